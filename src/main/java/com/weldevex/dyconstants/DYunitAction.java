/*
 * Four kinds of unit action, from impression through front-page click.
 */
package com.weldevex.dyconstants;

public enum DYunitAction {
        UNIT_IMPRESSION, UNIT_REAL_IMPRESSION, UNIT_CLICKED,UNIT_FRONT_PAGE_CLICKED
}
