/*
 * Routes deep-link actions to replaceable callbacks, and each dispatch first runs onBeforeAction,
 * then one specific callback. By default the shop, listing and brand callbacks post matching
 * events on the optional EventBus, and nothing is posted when it is null. The Builder creates one
 * dispatcher up front and its setters change that object, so build returns the same instance every
 * time and later setter calls still affect it.
 */
package app.deeplink.handler

import com.daltara.nisnass.brands.BrandSelection
import com.daltara.nisnass.home.PlpFilterState
import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.shop.ShopEvent
import com.daltara.nisnass.shop.models.ui.ShopUIModel
import org.greenrobot.eventbus.EventBus

class ActionDispatcher(private val eventBus: EventBus?) :
    BaseActionHandler() {

    private var onBeforeAction: () -> Unit = {}
    private var onPlpLoaded: () -> Unit = {}
    private var shopListener: (String, ShopUIModel?) -> Unit = { action, model -> postShopEvent(action, model) }
    private var plpListener: (PlpUiModel) -> Unit = { postPlpEvent(it) }
    private var actionListener: (String) -> Unit = { postBrandsEvent(it) }

    override fun dispatchActionLink(action: String) {
        onBeforeAction.invoke()
        actionListener.invoke(action)
    }

    override fun dispatchPlpLoaded(plpUiModel: PlpUiModel) {
        onBeforeAction.invoke()
        onPlpLoaded.invoke()
    }

    override fun dispatchPlpUiModel(plpUiModel: PlpUiModel) {
        onBeforeAction.invoke()
        plpListener.invoke(plpUiModel)
    }

    override fun dispatchShopAction(action: String, shopUiModel: ShopUIModel) {
        onBeforeAction.invoke()
        shopListener.invoke(action, shopUiModel)
    }

    companion object {

        fun builder(eventBus: EventBus?): Builder = Builder(eventBus)

    }

    class Builder(eventBus: EventBus?) {

        private var target: ActionDispatcher = ActionDispatcher(eventBus)

        fun setOnBeforeAction(callback: () -> Unit): Builder = apply {
            target.onBeforeAction = callback
        }

        fun setOnPlpLoaded(callback: () -> Unit): Builder = apply {
            target.onPlpLoaded = callback
        }

        /**
         * Accepts nullable parameters, which still fits the field's type because function
         * parameter types are contravariant.
         */
        fun setShopListener(callback: (String?, ShopUIModel?) -> Unit): Builder = apply {
            target.shopListener = callback
        }

        fun setPlpListener(callback: (PlpUiModel) -> Unit): Builder = apply {
            target.plpListener = callback
        }

        fun setActionListener(callback: (String?) -> Unit): Builder = apply {
            target.actionListener = callback
        }

        fun build(): ActionDispatcher = target
    }

    private fun postPlpEvent(plpUiModel: PlpUiModel) {
        // The listing model is wrapped in a new PlpFilterState before posting, so subscribers
        // receive that type rather than PlpUiModel.
        val plpFilterState = PlpFilterState()
        plpFilterState.setPlpUiModel(plpUiModel)
        eventBus?.post(plpFilterState)
    }

    private fun postShopEvent(action: String?, shopUIModel: ShopUIModel?) {
        eventBus?.post(ShopEvent(action, shopUIModel))
    }

    private fun postBrandsEvent(action: String?) {
        // A plain action string becomes the brand name of a BrandSelection event.
        val brandSelection = BrandSelection()
        brandSelection.brandName = action
        eventBus?.post(brandSelection)
    }

}
