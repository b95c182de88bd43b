/*
 * A collapsible coupon-entry view. Tapping the heading flips the arrow animation and toggles the
 * expandable section. Typing keeps the apply button enabled only while the field is editable and
 * holds non-blank text. The apply and remove buttons hand the field's current text to the host
 * callbacks. setApplied and resetToEditable switch between a locked state, which shows the remove
 * button, and an editable state, which shows the apply button.
 */
package com.daltara.nisnass.ui.views.applycoupon

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.daltara.android.common.ui.typography.binding.bindClickListener
import com.daltara.nisnass.R
import kotlinx.android.synthetic.main.layout_apply_coupon_view.view.*

class ApplyCouponView : LinearLayout {

    // Both callbacks start as null, so apply and remove taps do nothing until the host assigns
    // them.
    var onCouponCodeApplied: ((String) -> Unit)? = null
    var onCouponCodeRemoved: ((String) -> Unit)? = null

    constructor(context: Context):super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int):super(context, attrs, defStyleAttr)

    // Runs after whichever constructor was used. The inflate must come first, because every
    // synthetic child lookup below reads views from this inflated layout.
    init {
        LinearLayout.inflate(context, R.layout.layout_apply_coupon_view, this)
        orientation = VERTICAL
        applyCouponHeadingLayout.setOnClickListener(HeadingClickListener(this))
        applyCouponButtonApply.setOnClickListener(ApplyClickListener(this))
        applyCouponButtonRemove.setOnClickListener(RemoveClickListener(this))
        // Links the field to CouponTextChangeListener, so the apply button's enabled state follows
        // the entered code.
        applyCouponEditTextCouponCode.bindClickListener(CouponTextChangeListener(this))
    }

    // These listeners only hold the view and forward to the companion functions, which call its
    // private methods.
    private class ApplyClickListener(private val couponView: ApplyCouponView): View.OnClickListener{
        override fun onClick(v: View?) {
            onApplyClicked(couponView)
        }
    }

    private class RemoveClickListener(private val couponView: ApplyCouponView): View.OnClickListener {
        override fun onClick(v: View?) {
            onRemoveClicked(couponView)
        }
    }

    private class HeadingClickListener(private val couponView: ApplyCouponView): View.OnClickListener {
        override fun onClick(v: View?) {
            onHeadingClicked(couponView)
        }
    }

    private class CouponTextChangeListener(private val couponView: ApplyCouponView):((String)->Unit){
        override fun invoke(couponCode: String) {
            updateApplyButton(couponCode)
        }

        private fun updateApplyButton(couponCode: String) {
            // For example, an enabled field holding "  " disables the button. After setApplied
            // disables the field, the button stays disabled whatever the text.
            couponView.applyCouponButtonApply.isEnabled = couponView.applyCouponEditTextCouponCode.isEnabled && !couponCode.isNullOrBlank()
        }
    }

    companion object {
        private fun onHeadingClicked(couponView: ApplyCouponView){
            couponView.toggleExpanded()
        }

        private fun onApplyClicked(couponView: ApplyCouponView){
            couponView.notifyCouponApplied()
        }

        private fun onRemoveClicked(couponView: ApplyCouponView){
            couponView.notifyCouponRemoved()
        }
    }

    private fun toggleExpanded(){
        // The arrow direction is chosen from the state before toggling. An expanded section
        // animates the arrow to its initial pose and then collapses.
        if(applyCouponExpandableLayout.isExpanded()) {
            applyCouponArrowView.animateToInitial()
        } else {
            applyCouponArrowView.animateToFinal()
        }
        applyCouponExpandableLayout.toggle()
    }

    // Locks the field to the given code and swaps apply for remove. It expands the section if
    // collapsed, so the applied code is visible.
    fun setApplied(couponCode: String){
        applyCouponEditTextCouponCode.isEnabled = false
        applyCouponEditTextCouponCode.setText(couponCode)
        applyCouponButtonRemove.visibility = View.VISIBLE
        applyCouponButtonApply.visibility = View.GONE
        if(!applyCouponExpandableLayout.isExpanded()){
            applyCouponExpandableLayout.expand(true)
        }
    }

    // Clears and unlocks the field, but leaves the section expanded or collapsed as it was.
    fun resetToEditable(){
        applyCouponEditTextCouponCode.isEnabled = true
        applyCouponEditTextCouponCode.setText("")
        applyCouponButtonRemove.visibility = View.GONE
        applyCouponButtonApply.visibility = View.VISIBLE
    }

    private fun notifyCouponApplied(){
        val couponCode = applyCouponEditTextCouponCode.text.toString()
        // Blank input such as "   " returns early, so the host never receives an empty code.
        if(couponCode.isNullOrBlank()){
            return
        }
        this.onCouponCodeApplied?.invoke(couponCode)
    }

    private fun notifyCouponRemoved(){
        // Reports the code currently shown in the field, normally the one placed there by
        // setApplied.
        val couponCode = applyCouponEditTextCouponCode.text.toString()
        if(couponCode.isNullOrBlank()){
            return
        }
        this.onCouponCodeRemoved?.invoke(couponCode)
    }
}
