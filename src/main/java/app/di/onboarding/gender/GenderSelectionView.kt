/*
 * Marker view contract for the gender picker; it adds nothing to BaseView.
 */
package app.di.onboarding.gender

import com.daltara.nisnass.core.base.BaseView

interface GenderSelectionView : BaseView
