/*
 * Connects ConfirmationFragment's fields and click handlers to an inflated view tree, and
 * disconnects them again. The constructor looks up each bound id in source, checks its type and
 * stores it on the fragment. Three views get debouncing click listeners that call the fragment's
 * @OnClick methods. unbind nulls every field and listener so the fragment no longer holds views,
 * and it may be called only once per binding.
 */
package com.daltara.nisnass.checkout.confirmation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltara.android.common.ui.DelayedHintEditText;
import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.DictionaryItemLayout;
import com.daltara.nisnass.ui.views.NisnassButton;
import com.daltara.nisnass.ui.views.NisnassImageView;
import com.daltara.nisnass.ui.views.NisnassTextView;
import com.daltara.nisnass.ui.views.orderprogress.OrderProgressContainerLayout;
import com.google.android.material.textfield.TextInputLayout;

public class ConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which marks the binding as cleared.
   */
  private ConfirmationFragment target;

  /**
   * The three click targets are kept so that unbind can remove their listeners.
   */
  private View viewCreateAccount;

  private View viewViewOrder;

  private View viewContinueShopping;

  @UiThread
  public ConfirmationFragment_ViewBinding(final ConfirmationFragment target, final View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type, so the layout must keep these ids and view types.
    target.dictionaryItemLayoutOrderId = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationDictionaryOrderId, "field 'dictionaryItemLayoutOrderId'", DictionaryItemLayout.class);
    target.dictionaryItemLayoutEstimatedDelivery = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationDictionaryEstimatedDelivery, "field 'dictionaryItemLayoutEstimatedDelivery'", DictionaryItemLayout.class);
    target.dictionaryItemLayoutDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationDictionaryDeliveryAddress, "field 'dictionaryItemLayoutDeliveryAddress'", DictionaryItemLayout.class);
    target.textViewOrderInfo = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationTextViewOrderInfo, "field 'textViewOrderInfo'", NisnassTextView.class);
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationTextInputLayoutPassword, "field 'textInputLayoutPassword'", TextInputLayout.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationEditTextPassword, "field 'editTextPassword'", DelayedHintEditText.class);
    // The create-account button is both a field and a click target. It is found once, then cast
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.fragmentConfirmationButtonCreateAccount, "field 'buttonCrateAccount' and method 'onCreateAccountClick'");
    target.buttonCrateAccount = Utils.castView(view, R.id.fragmentConfirmationButtonCreateAccount, "field 'buttonCrateAccount'", NisnassButton.class);
    viewCreateAccount = view;
    // The debouncing listener ignores a click that arrives in quick succession after another, so a
    // double tap does not call onCreateAccountClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onCreateAccountClick();
      }
    });
    target.textViewTerms = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationTextViewTerms, "field 'textViewTerms'", NisnassTextView.class);
    target.nisnassTextViewBagCount = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationTextViewOrderBagCount, "field 'nisnassTextViewBagCount'", NisnassTextView.class);
    target.textViewSms = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationTextViewSms, "field 'textViewSms'", NisnassTextView.class);
    target.layoutNextStepItems = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationLayoutNextSteps, "field 'layoutNextStepItems'", LinearLayout.class);
    target.layoutWarningTexts = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationLayoutWarningTexts, "field 'layoutWarningTexts'", LinearLayout.class);
    target.orderProgressContainerLayout = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationOrderProgresLayout, "field 'orderProgressContainerLayout'", OrderProgressContainerLayout.class);
    target.imageViewViewOrderChevron = Utils.findRequiredViewAsType(source, R.id.fragmentConfirmationViewOrderImageViewChevron, "field 'imageViewViewOrderChevron'", NisnassImageView.class);
    // The view-order layout and the continue-shopping view are click targets only; the fragment
    // has no field for either.
    view = Utils.findRequiredView(source, R.id.fragmentConfirmationLayoutViewOrder, "method 'onViewOrderClick'");
    viewViewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onViewOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentConfirmationContinueShopping, "method 'onContinueShoppingClick'");
    viewContinueShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onContinueShoppingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final ConfirmationFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its view without keeping references to the
    // views.
    target.dictionaryItemLayoutOrderId = null;
    target.dictionaryItemLayoutEstimatedDelivery = null;
    target.dictionaryItemLayoutDeliveryAddress = null;
    target.textViewOrderInfo = null;
    target.textInputLayoutPassword = null;
    target.editTextPassword = null;
    target.buttonCrateAccount = null;
    target.textViewTerms = null;
    target.nisnassTextViewBagCount = null;
    target.textViewSms = null;
    target.layoutNextStepItems = null;
    target.layoutWarningTexts = null;
    target.orderProgressContainerLayout = null;
    target.imageViewViewOrderChevron = null;

    // Removing the listeners stops the detached views from calling back into the fragment.
    viewCreateAccount.setOnClickListener(null);
    viewCreateAccount = null;
    viewViewOrder.setOnClickListener(null);
    viewViewOrder = null;
    viewContinueShopping.setOnClickListener(null);
    viewContinueShopping = null;
  }
}
