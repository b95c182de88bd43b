/*
 * View contract of the city selection screen; it adds nothing to BaseView.
 */
package app.cityselection

import com.daltara.nisnass.core.base.BaseView

interface CitySelectionView: BaseView
