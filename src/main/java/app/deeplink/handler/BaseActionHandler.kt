package app.deeplink.handler

import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.shop.models.ui.ShopUIModel

/**
 * Receives the page an in-app action leads to, as [HelperInteractor] resolves it.
 */
abstract class BaseActionHandler {

    /** The action leads to a page other than a listing or a shop page (e.g. the brands list). */
    abstract fun dispatchActionLink(action: String)

    /** The listing the action leads to has nothing to show. */
    abstract fun dispatchPlpLoaded(plpUiModel: PlpUiModel)

    /** The listing the action leads to. */
    abstract fun dispatchPlpUiModel(plpUiModel: PlpUiModel)

    /** The action leads to a shop page. */
    abstract fun dispatchShopAction(action: String, shopUiModel: ShopUIModel)

    fun handlePlpUiModel(plpUiModel: PlpUiModel) {
        dispatchPlpUiModel(plpUiModel)
    }
}
