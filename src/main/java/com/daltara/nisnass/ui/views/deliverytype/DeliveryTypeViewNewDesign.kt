/*
 * Renders one horizontal delivery row: a label, a description, and optional emirate link, warning,
 * preselected message and express icon. setState is the entry point. It first calls resetState to
 * restore the plain icon and hide the optional children, then picks the label from the city list
 * or title. It then fills the description with a calculating message, a styled error with a
 * tappable retry line, or the model's own text. Callbacks are stored in nullable fields and read
 * only when a tap happens, so they can be registered before or after setState.
 */
package com.daltara.nisnass.ui.views.deliverytype

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.daltara.android.common.ui.ATDDrawable
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassFrameLayout
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import androidx.core.content.ContextCompat

class DeliveryTypeViewNewDesign : LinearLayout {

    private val textViewLabel by ViewBinder.bindView<NisnassTextView>(this, R.id.deliveryTypeTextViewLabel)
    private val textViewDescription by ViewBinder.bindView<NisnassTextView>(
        this,
        R.id.deliveryTextViewDescription
    )
    private val textViewChangeEmirate by ViewBinder.bindView<NisnassTextView>(
        this,
        R.id.deliveryTypeTextViewChangeEmirate
    )
    private val textViewWarning by ViewBinder.bindView<NisnassTextView>(
        this,
        R.id.deliveryTypeTextViewWarning
    )
    private val frameLayoutIconContainer by ViewBinder.bindView<NisnassFrameLayout>(
        this,
        R.id.deliveryTypeFrameLayoutIconContainer
    )
    private val imageViewIcon by ViewBinder.bindView<NisnassImageView>(
        this,
        R.id.deliveryTypeImageViewIcon
    )
    private val textViewPreselectedMessage by ViewBinder.bindView<NisnassTextView>(
        this,
        R.id.deliveryTextViewPreselectedMessage
    )
    private val viewPreselectedArrowRectangle by ViewBinder.bindView<View>(this, R.id.deliveryTypePreselectedArrowTriangle)

    /**
     * Receives the selected city and the full city list; setState re-binds the click listener on
     * each call, so both values come from the latest model.
     */
    private var onEmirateClicked: ((String, List<String>) -> Unit)? = null
    var onDetailsClicked: ((String) -> Unit)? = null
    var onTryAgainClicked: (() -> Unit)? = null
    /**
     * One span is created per view and reused by every error render; it reads onTryAgainClicked at
     * click time, so replacing the listener later still takes effect.
     */
    private val tryAgainSpan: ClickableSpan

    /**
     * Built lazily on the first express state and then reused, giving the icon container a teal
     * oval background.
     */
    private val expressStateBgDrawable by lazy {
        ATDDrawable.Builder(context)
            .setBackgroundColorResId(R.color.greenish_teal)
            .setShape(ATDDrawable.Shape.OVAL)
            .addType(ATDDrawable.Target2.BACKGROUND)
            .build()
    }

    /**
     * All three constructors repeat the same setup because tryAgainSpan is a val with no
     * initializer and must be assigned in each one.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_delivery_type_view_new_design, this)
        setGravity(Gravity.CENTER_VERTICAL)
        orientation = LinearLayout.HORIZONTAL
        tryAgainSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTryAgainClicked?.invoke()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_delivery_type_view_new_design, this)
        setGravity(Gravity.CENTER_VERTICAL)
        orientation = LinearLayout.HORIZONTAL
        tryAgainSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTryAgainClicked?.invoke()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate(context, R.layout.layout_delivery_type_view_new_design, this)
        setGravity(Gravity.CENTER_VERTICAL)
        orientation = LinearLayout.HORIZONTAL
        tryAgainSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTryAgainClicked?.invoke()
            }
        }
    }

    /**
     * Builds two lines: the error text in red, a newline, then the retry text underlined, teal and
     * clickable. boldSpanStart is taken while the builder is empty, so bold covers everything;
     * with texts of lengths 10 and 9, red spans 0–10, the retry spans run 11–20, and bold spans
     * 0–20.
     */
    private fun showErrorDescription() {
        val goWentWrong = context.getString(R.string.product_sla_error_went_wrong)
        val tryAgain = context.getString(R.string.product_sla_error_try_again)
        val builder = SpannableStringBuilder()

        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldSpanStart = builder.length
        val redColor = ContextCompat.getColor(context, R.color.pale_red)
        val redSpan = ForegroundColorSpan(redColor)
        val redColorSpanStart = builder.length
        builder.append(goWentWrong)
        builder.setSpan(redSpan, redColorSpanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("\n")

        // Clickable, underlined "try again" line
        val color = ContextCompat.getColor(context, R.color.greenish_teal)
        val defaultColorSpan = ForegroundColorSpan(color)
        val defaultColorSpanStart = builder.length
        val underlineSpan = UnderlineSpan()
        val underlineSpanStart = builder.length
        val tryAgainStart = builder.length
        builder.append(tryAgain)
        builder.setSpan(tryAgainSpan, tryAgainStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(underlineSpan, underlineSpanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(defaultColorSpan, defaultColorSpanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.setSpan(boldSpan, boldSpanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val text = SpannedString(builder)

        // Without LinkMovementMethod the TextView would not pass taps to tryAgainSpan.
        textViewDescription.setMovementMethod(LinkMovementMethod.getInstance())
        textViewDescription.setTextOrVisibility(text)
    }

    private fun showCalculatingDescription() {
        val text = context.getString(R.string.product_sla_calculating)
        textViewDescription.setTextOrVisibility(text)
    }

    /**
     * Each call rebuilds the view from the model alone, because resetState clears what an earlier
     * model turned on.
     */
    fun setState(uiModel: DeliveryTypeUIModel) {
        resetState()
        var selectedCity = ""
        if (uiModel.cities.isNotEmpty()) {
            // An empty dropdownLabel selects the first city; otherwise the match must be exact.
            // With cities [A, B], "B" gives index 1, and "C" gives -1, which leaves the label as
            // it was and selectedCity empty.
            val selectedCityIndex = when (uiModel.dropdownLabel.isEmpty()) {
                true -> 0
                false -> uiModel.cities.indexOfFirst { it == uiModel.dropdownLabel }
            }
            if (selectedCityIndex != -1) {
                selectedCity = uiModel.cities[selectedCityIndex]
                // Passing false keeps updateLabel from writing the calculating text, since the
                // description is set just below.
                updateLabel(selectedCity, false)
            }
        } else {
            // updateLabel's default showCalculating is true here, but the when block below
            // overwrites the description right after.
            updateLabel(defaultTitle = uiModel.title)
        }
        when {
            uiModel.loading -> showCalculatingDescription()
            uiModel.errorShown -> showErrorDescription()
            else -> {
                textViewDescription.setFormattedTextOrVisibility(uiModel.description)
                ViewUtils.setVisible(textViewChangeEmirate, uiModel.cities.isNotEmpty())
            }
        }
        textViewChangeEmirate.setOnClickListener {
            onEmirateClicked?.invoke(
                selectedCity,
                uiModel.cities
            )
        }
        // Non-express models keep resetState's null background and default truck icon.
        if (uiModel.isExpress) {
            frameLayoutIconContainer.background = expressStateBgDrawable
            imageViewIcon.setImageResource(R.drawable.ic_delivery_truck_white)
        }
        // An empty warning or preselected text leaves that view hidden, as resetState left it.
        if (uiModel.warningText.isNotEmpty()) textViewWarning.setTextOrVisibility(
            uiModel.warningText
        )
        if (uiModel.preselectedText.isNotEmpty()) {
            textViewPreselectedMessage.setTextOrVisibility(uiModel.preselectedText)
            ViewUtils.show(viewPreselectedArrowRectangle)
        }
    }

    /**
     * A non-empty defaultTitle wins; otherwise city is formatted into the label string, so an
     * empty city still yields that template. The default showCalculating = true also replaces the
     * description with the calculating text.
     */
    fun updateLabel(city: String = "", showCalculating: Boolean = true, defaultTitle: String = "") {
        if (defaultTitle.isNotEmpty()) {
            textViewLabel.text = defaultTitle
        } else {
            textViewLabel.text =
                resources.getString(R.string.pdp_delivery_view_label, city)
        }
        if (showCalculating) {
            this.showCalculatingDescription()
        }
    }

    fun setTryAgainListener(listener: () -> Unit) {
        onTryAgainClicked = listener
    }

    fun setDetailsListener(listener: (String) -> Unit) {
        onDetailsClicked = listener
    }

    /**
     * The label text is not reset here, so it persists until updateLabel writes a new one.
     */
    private fun resetState() {
        frameLayoutIconContainer.background = null
        imageViewIcon.setImageResource(R.drawable.ic_delivery_truck)

        ViewUtils.hide(textViewDescription)
        ViewUtils.hide(textViewChangeEmirate)
        ViewUtils.hide(textViewWarning)
        ViewUtils.hide(textViewPreselectedMessage)
        ViewUtils.hide(viewPreselectedArrowRectangle)
    }

    fun setOnEmirateClicked(func: (String, List<String>) -> Unit) {
        onEmirateClicked = func
    }
}
