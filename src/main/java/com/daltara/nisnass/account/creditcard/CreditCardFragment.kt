/*
 * Shows the credit cards passed in through its arguments and lets the user delete one by swiping
 * it. newInstance puts the list in the Bundle, and onCreate reads it back into cards. applyToolbar
 * then switches between the empty view and the list, building the adapter and swipe helper on
 * first use. A swipe reports a position, the card at that position is kept in selectedCard and
 * sent to the presenter. When showCardDeleted is called, that same card is removed from cards and
 * the screen is redrawn.
 */
package com.daltara.nisnass.account.creditcard

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.account.model.ui.CreditCardUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import app.dy.PageKind

class CreditCardFragment : BaseMvpFragment<CreditCardView, CreditCardPresenter>(),
    CreditCardView, CreditCardSwipeCallback.CreditCardSwipeListener {

    private val linearLayoutEmpty by bind<LinearLayout>(R.id.fragmentCrediCardsLinearLayoutEmpty)
    private val recyclerViewCards by bind<RecyclerView>(R.id.fragmentCrediCardsRecyclerViewCards)

    private var cards: ArrayList<CreditCardUIModel>? = null
    private var adapter: CreditCardAdapter? = null
    /**
     * Keeps the card sent for deletion between the swipe and the presenter's callback.
     * showCardDeleted removes exactly this instance from cards.
     */
    private var selectedCard: CreditCardUIModel? = null

    override fun createNavigation(): Navigation<*> {
        return with(NavigationBuilder.create(R.layout.fragment_credit_cards)) {
            enableToolbar()
            setTitleRes(R.string.fragment_credit_cards_title)
                .setNavigationType(1) // back arrow
        }
    }

    override fun onCardRemoveRequested(position: Int) {
        // The position comes from the swiped row. If cards is null, the method returns without
        // calling the presenter.
        selectedCard = cards?.get(position)
        presenter.deleteCard(selectedCard ?: return)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // If the CARDS key is absent, cards stays null and applyToolbar shows the empty view.
            takeIf { containsKey(CARDS) }?.run {
                cards = this.getParcelableArrayList(CARDS)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dyManager.logPageView(
            getScreenName() ?: "",
            PageKind.Other
        )
        applyToolbar()
    }

    private fun applyToolbar() {
        // Covers both a null list and an empty one, such as after the last card is deleted.
        if (CollectionUtils.isEmpty(cards)) {

            ViewUtils.hide(recyclerViewCards)
            ViewUtils.show(linearLayoutEmpty)
        } else {
            // The layout manager, adapter and touch helper are set up only once. Later calls just
            // replace the items, so a second ItemTouchHelper is never attached to the list.
            if (adapter == null) {
                recyclerViewCards.layoutManager = LinearLayoutManager(context)
                adapter = CreditCardAdapter(context!!, cards!!)
                recyclerViewCards.itemAnimator = DefaultItemAnimator()
                ItemTouchHelper(CreditCardSwipeCallback(context!!, this)).attachToRecyclerView(
                    recyclerViewCards
                )
                recyclerViewCards.adapter = adapter
            } else {
                adapter?.setItems(cards)
                adapter?.notifyDataSetChanged()
            }
            ViewUtils.hide(linearLayoutEmpty)
            ViewUtils.show(recyclerViewCards)
        }
    }

    override fun showCardDeleted() {
        // If cards or selectedCard is null, nothing is removed, but the view is still refreshed.
        cards?.let {
            selectedCard?.let { card ->
                it.remove(card)
            }
        }
        applyToolbar()
    }

    override fun showDeleteCardError() {
        showSnackbar(getString(R.string.fragment_credit_cards_delete_error))
    }

    override fun hideLoading() {
        // Rebinds every row, which also brings back a row that ItemTouchHelper left swiped off
        // screen.
        adapter?.notifyDataSetChanged()
    }

  override fun getScreenName(): String = "My Account Credit Cards"

    companion object {

        private const val CARDS = "CARDS"

        /**
         * Stored under CARDS as a parcelable list, which is read back in onCreate using the same
         * key.
         */
        fun newInstance(creditCards: ArrayList<CreditCardUIModel>): CreditCardFragment {
            return CreditCardFragment().apply {
                arguments = bundleOf(CARDS to creditCards)
            }
        }
    }
}
