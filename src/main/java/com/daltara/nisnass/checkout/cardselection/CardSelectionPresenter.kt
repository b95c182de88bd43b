/*
 * Answers card-selection queries against the payment cards that cartManager returns, fetched fresh
 * on every call, and sends results to CardSelectionView as ViewAction objects passed to runOnView.
 * Card matching uses whole-string Pattern.matches on per-card regexes, or prefix checks. The other
 * calls post events or read and set flags in applicationSettingsStorage. NFC reads arrive through
 * an EventBus subscription.
 */
package com.daltara.nisnass.checkout.cardselection

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.cart.CartPreferences
import com.daltara.nisnass.cart.PaymentCardUIModel
import com.daltara.nisnass.checkout.CheckoutPlaceholder
import com.daltara.nisnass.checkout.DisableNfcReaderEvent
import com.daltara.nisnass.checkout.OnNfcCardReadEvent
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.ApplicationSettings
import org.greenrobot.eventbus.Subscribe
import java.util.regex.Pattern

class CardSelectionPresenter(
    private val applicationSettingsStorage: ApplicationSettings,
    private val cartManager: CartPreferences
) : BasePresenter<CardSelectionView>() {

    /**
     * Cards with an empty validationRegex are skipped. Pattern.matches must match the whole text,
     * so a card regex of 4\d{15} accepts 4111111111111111 but not 4111.
     */
    fun hasMatchingCardPattern(text: String): Boolean {
        return cartManager.getPaymentCards().cards
            .filter { it.validationRegex.isNotEmpty() }
            .find { Pattern.matches(it.validationRegex, text) } != null
    }

    /**
     * Returns the first card in list order that fits, or null when none does.
     */
    fun findCardByNumber(text: String): PaymentCardUIModel? =
        cartManager.getPaymentCards().cards
            .find { card ->
                if (card.prefixes.isEmpty()) {
                    // A card with no prefixes falls back to a full match of its suggestionRegex.
                    Pattern.matches(card.suggestionRegex, text)
                } else {
                    // Otherwise the text only has to start with one of the card's prefixes, so a
                    // prefix of 4 already matches the partial input 41.
                    card.prefixes.any { prefix -> text.startsWith(prefix.prefix) }
                }
            }

    fun showCardReader() {
        postEvent(DisableNfcReaderEvent())
    }

    fun showCardList() {
        // Queues one ShowCardAction per card, so an empty card list shows nothing.
        cartManager.getPaymentCards().cards.forEach { card ->
            runOnView(ShowCardAction(card))
        }
    }

    fun isNfcEnabled(): Boolean {
        // The result is whatever isTutorialShown() reports.
        return applicationSettingsStorage.isTutorialShown()
    }

    fun showAddCard() {
        postEvent(CheckoutPlaceholder())
    }

    fun resetSavedCard() {
        // Sets the same stored flag that isNfcEnabled reads.
        applicationSettingsStorage.markTutorialShown()
    }

    /**
     * EventBus delivers a posted OnNfcCardReadEvent here only while this presenter is registered
     * with the bus.
     */
    @Subscribe
    fun onNfcCardRead(event: OnNfcCardReadEvent) {
        runOnView(ShowNfcCardAction(event))
    }

    /**
     * Passes the card's name, not a number, to showSelectedCardNumber.
     */
    class ShowCardAction(private val model: PaymentCardUIModel) : ViewAction<CardSelectionView> {

        override fun perform(view: CardSelectionView) {
            view.showSelectedCardNumber(model.name)
        }
    }

    class ShowNfcCardAction(val event: OnNfcCardReadEvent) : ViewAction<CardSelectionView> {

        override fun perform(view: CardSelectionView) {
            view.showNfcCardData(event.readCard)
        }
    }
}
