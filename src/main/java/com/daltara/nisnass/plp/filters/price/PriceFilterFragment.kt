/*
 * Lets the user pick a price range from a list of preset ranges or by typing minimum and maximum
 * amounts, and reports the result to a host Listener. Arguments supply the presets and any
 * starting prices. After the view is built, the presenter is asked to load the presets, and it
 * calls back into setMinPriceItems, setPriceLimits and selectMatchingPriceItem. Text watchers keep
 * minPrice and maxPrice in step with the two fields and roll back input outside the limits. Every
 * apply path reads the raw field text, the presenter parses it, and showRange forwards the parsed
 * pair to the listener.
 */
package com.daltara.nisnass.plp.filters.price

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.core.util.KeyboardUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.nisnass.core.SimpleTextWatcher
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.plp.filters.FilterChangeListener
import com.daltara.nisnass.plp.filters.models.MinPriceUiModel
import com.daltara.nisnass.plp.filters.views.FilterCheckableContainer
import com.daltara.nisnass.ui.views.NisnassEditText
import com.daltara.nisnass.ui.views.NisnassTextView
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class PriceFilterFragment : BaseMvpFragment<PriceFilterView, PriceFilterPresenter>(),
  PriceFilterView, FilterCheckableContainer.OnButtonCheckedListener, FilterChangeListener {

  private val filterCheckableContainerPrices: FilterCheckableContainer by bindView(R.id.fragmentFilterPriceFilterCheckableContainerPrices)
  private val editTextMinAmount: NisnassEditText by bindView(R.id.fragmentFilterPriceEditTextMinAmount)
  private val editTextMaxAmount: NisnassEditText by bindView(R.id.fragmentFilterPriceEditTextMaxAmount)
  private val textViewMinCurrency: NisnassTextView by bindView(R.id.fragmentFilterPriceTextViewMinAmountCurrency)
  private val textViewMaxCurrency: NisnassTextView by bindView(R.id.fragmentFilterPriceTextViewMaxAmountCurrency)
  private val textViewMinLimit: NisnassTextView by bindView(R.id.fragmentFilterPriceTextViewMinLimit)
  private val textViewMaxLimit: NisnassTextView by bindView(R.id.fragmentFilterPriceTextViewMaxLimit)

  /**
   * Preset ranges in the same order as the labels shown in the container, so a checked position
   * indexes straight into this list.
   */
  private var minPriceItems: ArrayList<MinPriceUiModel>? = null
  /**
   * Current typed or selected prices, where -1 means not entered; the text watchers overwrite
   * these as the fields change.
   */
  private var minPrice: Int = 0
  private var maxPrice: Int = 0

  private var listener: Listener? = null
  /**
   * Handle for the keyboard visibility subscription, released in onDestroyView.
   */
  private var keyboardListener: Unregistrar? = null

  companion object Factory {
    private const val ARG_MIN_PRICE_ITEMS = "minPriceItems"
    private const val ARG_MIN_PRICE = "minPrice"
    private const val ARG_MAX_PRICE = "maxPrice"

    fun newInstance(
      minPriceItems: ArrayList<MinPriceUiModel>?,
      minPrice: Int?,
      maxPrice: Int?
    ): PriceFilterFragment {
      return PriceFilterFragment().apply {
        arguments = bundleOf(
          Pair(Factory.ARG_MIN_PRICE_ITEMS, minPriceItems),
          Pair(Factory.ARG_MIN_PRICE, minPrice),
          Pair(Factory.ARG_MAX_PRICE, maxPrice)
        )
      }
    }
  }

  interface Listener {
    fun onPriceRangeChanged(min: Int, max: Int)
  }

  override fun createNavigation(): Navigation<*> {
    val navigationLayout = NavigationBuilder.create(R.layout.fragment_price_filter).enableToolbar().asNavigation()
    navigationLayout.setToolbarId(R.id.fragmentDialogFilterToolbarInner)
    return navigationLayout
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      minPriceItems = it.getParcelableArrayList(ARG_MIN_PRICE_ITEMS)
      // getInt returns 0 when the entry is null or missing, so a null price passed to newInstance
      // arrives here as 0, not -1.
      minPrice = it.getInt(ARG_MIN_PRICE)
      maxPrice = it.getInt(ARG_MAX_PRICE)
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // setupViews runs before loadMinPriceItems, and the text watchers are only added by the later
    // setPriceLimits callback, so the starting text set in setupViews skips the range checks.
    setupViews()
    presenter.loadMinPriceItems(minPriceItems)
  }

  override fun setMinPriceText(minPrice: Int) {
    setTextAndSelectEnd(editTextMinAmount, minPrice.toString())
  }

  override fun setMaxPriceText(maxPrice: Int) {
    setTextAndSelectEnd(editTextMaxAmount, maxPrice.toString())
  }

  override fun setMinPriceItems(minPriceUiModelList: ArrayList<String>) {
    filterCheckableContainerPrices.setItems(minPriceUiModelList)
  }

  override fun onDestroyView() {
    keyboardListener?.unregister()
    view?.let { KeyboardUtils.hideKeyboard(it) }
    super.onDestroyView()
  }

  override fun onDetach() {
    // The listener is set only in onInjectionComplete, and once it is cleared here, showRange
    // reports nothing.
    listener = null
    super.onDetach()
  }

  override fun onInjectionComplete() {
    listener = findListener(Listener::class.java)
  }

  override fun clearInputs() {
    // Emptying the fields runs any installed text watchers, which set minPrice and maxPrice to the
    // limits. The -1 assignments below must come after this to override them.
    editTextMinAmount.setText("")
    editTextMaxAmount.setText("")

    // -1 marks a price that has not been entered
    minPrice = -1
    maxPrice = -1

    filterCheckableContainerPrices.clearSelection()
  }

  override fun onButtonChecked(position: Int) {
    // SelectAction writes the item's min and max into the fields, then applyFilter sends that text
    // back to the presenter as a range.
    presenter.selectPriceItem(minPriceItems?.get(position))
    applyFilter()
  }

  override fun onButtonUnchecked(position: Int) {
    // The inputs are cleared first, so applyFilter sends two empty strings and the listener
    // receives -1 and -1.
    presenter.resetFilter()
    applyFilter()
  }

  override fun onFiltersReset() {
    // This only clears the inputs; unlike onButtonUnchecked, no range is sent to the listener.
    presenter.clearFilter()
  }

  override fun selectMatchingPriceItem() {
    minPriceItems?.forEachIndexed { itemIndex, item ->
      if (item.min == minPrice && (item.max == maxPrice || maxPrice == -1)) {
        // The checked listener is detached while selecting, so this selection cannot reach
        // onButtonChecked and apply the filter.
        filterCheckableContainerPrices.onCheckedChangeListener = null
        filterCheckableContainerPrices.setSelected(itemIndex)
        setTextAndSelectEnd(editTextMinAmount, minPrice.toString())
        setTextAndSelectEnd(editTextMaxAmount, maxPrice.toString())
        filterCheckableContainerPrices.onCheckedChangeListener = this
      }
    }
  }

  override fun showRange(min: Int, max: Int) {
    this.listener?.onPriceRangeChanged(min, max)
  }

  override fun setPriceLimits(
    minLimit: Int,
    maxLimit: Int
  ) {
    val currency = CurrencyStore.getSelectedCurrency(requireContext())

    textViewMinLimit.text =
      getString(R.string.fragment_dialog_filter_price_min, currency, minLimit.toString())
    textViewMaxLimit.text =
      getString(R.string.fragment_dialog_filter_price_max, currency, maxLimit.toString())

    // The watchers capture minLimit and maxLimit from this call's arguments.
    editTextMinAmount.addTextChangedListener(object : SimpleTextWatcher() {
      private var previousText: String = ""

      override fun afterTextChanged(
        s: Editable
      ) {
        if (s.isNotEmpty()) {
          // Text that does not parse maps to -1 and is rolled back, and a typed -1 is rolled back
          // the same way. With maxLimit 500, changing 450 to 4500 restores 450 and leaves minPrice
          // at 450.
          val value = s.toString().toIntOrNull() ?: -1
          if (value == -1)
            setTextWithWatcher(editTextMinAmount, previousText, this)
          else if (value > maxLimit) {
            minPrice = (previousText.toIntOrNull() ?: 0)
            setTextWithWatcher(editTextMinAmount, previousText, this)
          } else {
            minPrice = value
          }
        } else {
          // An empty min field sets minPrice to the lower limit, not -1.
          minPrice = minLimit
        }
      }

      override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
      ) {
        // Records the text before each edit so afterTextChanged can restore it.
        previousText = s.toString()
      }
    })

    editTextMaxAmount.addTextChangedListener(object : SimpleTextWatcher() {
      private var previousText: String = ""

      override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) {
          // Unparsable text maps to maxLimit + 1, so it fails the range check below and is rolled
          // back. The max field is checked only against the limits, not against minPrice.
          val value = s.toString().toIntOrNull() ?: maxLimit + 1
          if (value < minLimit || value > maxLimit) {
            maxPrice = (previousText.toIntOrNull() ?: 0)
            setTextWithWatcher(editTextMaxAmount, previousText, this)
          } else {
            maxPrice = value
          }
        } else {
          // An empty max field sets maxPrice to the upper limit.
          maxPrice = maxLimit
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        previousText = s.toString()
      }
    })
  }

  private fun setupViews() {
    // -1 means there is no starting price, so the field is left empty.
    if (minPrice != -1) editTextMinAmount.setText(minPrice.toString())
    if (maxPrice != -1) editTextMaxAmount.setText(maxPrice.toString())

    filterCheckableContainerPrices.onCheckedChangeListener = this

    // Clicking a currency or limit label clicks the related EditText
    textViewMinCurrency.setOnClickListener { editTextMinAmount.performClick() }
    textViewMinLimit.setOnClickListener { editTextMinAmount.performClick() }
    textViewMaxCurrency.setOnClickListener { editTextMaxAmount.performClick() }
    textViewMaxLimit.setOnClickListener { editTextMaxAmount.performClick() }

    // Apply the filter when either EditText loses focus
    editTextMaxAmount.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        applyFilter()
      }
    }

    editTextMinAmount.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        applyFilter()
      }
    }

    // Apply on the Done action of the keyboard
    editTextMaxAmount.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) applyFilter()
      // Returning false leaves the Done action unconsumed, so the keyboard's default handling
      // still runs.
      return@setOnEditorActionListener false
    }

    // Apply if the keyboard is hidden
    if (keyboardListener == null) {
      keyboardListener = KeyboardVisibilityEvent.registerEventListener(activity, object : KeyboardVisibilityEventListener {
        override fun onVisibilityChanged(isOpen: Boolean) {
          if (!isOpen) {
            if (editTextMaxAmount.hasFocus() && editTextMaxAmount.text.toString().isNotEmpty()) {
              applyFilter()
            }
          }
        }
      })
    }

    val currency = CurrencyStore.getSelectedCurrency(requireContext())

    textViewMinCurrency.text = currency
    textViewMaxCurrency.text = currency
  }

  private fun applyFilter() {
    // The raw text is passed on; parsing and the -1 defaults happen in the presenter's
    // applyPriceRange.
    val minPrice = editTextMinAmount.text.toString()
    val maxPrice = editTextMaxAmount.text.toString()
    presenter.applyPriceRange(minPrice, maxPrice)
  }

  private fun setTextAndSelectEnd(editText: EditText, text: String) {
    editText.setText(text)
    // Places the cursor at the end of the new text.
    editText.setSelection(editText.text.length)
  }

  private fun setTextWithWatcher(
    editText: EditText, text: String, watcher: TextWatcher
  ) {
    // The watcher is removed while the text is restored, so the rollback does not re-enter
    // afterTextChanged or overwrite previousText in beforeTextChanged.
    editText.removeTextChangedListener(watcher)
    setTextAndSelectEnd(editText, text)
    editText.addTextChangedListener(watcher)
  }
}
