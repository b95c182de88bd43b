package evvaren

import com.daltara.nisnass.core.base.BasePresenter

class EmirateSelectionWrapper: BasePresenter<Any>()
