/*
 * Subclasses BasePresenter with no members, serving as the emirate picker's type argument.
 */
package evvaren

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.base.BaseView

class EmirateSelectionWrapper: BasePresenter<BaseView>()
