/*
 * Bottom sheet that inflates the fragment_forgot_password_success layout and dismisses itself when
 * done is clicked; the click is wired by its ViewBinding class.
 */
package com.daltara.nisnass.authentication.forgotpassword;

import butterknife.OnClick;

import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.dialogs.BottomSheetFragment;

public class ForgotPasswordSuccessBottomSheetDialogFragment extends BottomSheetFragment {

  @Override public int getLayoutResId() {
    return R.layout.fragment_forgot_password_success;
  }

  public static ForgotPasswordSuccessBottomSheetDialogFragment newInstance() {
    return new ForgotPasswordSuccessBottomSheetDialogFragment();
  }

  @OnClick
  public void onDoneClicked() {
    dismiss();
  }

}
