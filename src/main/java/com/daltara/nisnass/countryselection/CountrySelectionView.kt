/*
 * Country selection view contract that declares no members beyond BaseView's.
 */
package com.daltara.nisnass.countryselection

import com.daltara.nisnass.core.base.BaseView

interface CountrySelectionView : BaseView
