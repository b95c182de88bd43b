/*
 * Readiness stages for experiments: not ready, ready from local cache, updated, or needing no
 * update.
 */
package com.weldevex.state;

public enum DYExperimentsState {
    DY_NOT_READY,
    DY_READY_LOCAL_CACHE,
    DY_READY_AND_UPDATED,
    DY_READY_NO_UPDATE_NEEDED,
}
