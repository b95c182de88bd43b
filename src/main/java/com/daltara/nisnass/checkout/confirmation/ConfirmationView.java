/*
 * Screen operations ConfirmationFragment implements for its presenter: account state changes,
 * order progress steps and a live chat menu for a package name.
 */
package com.daltara.nisnass.checkout.confirmation;

import com.daltara.nisnass.account.orderdetails.model.ui.ProgressStepUiModel;
import com.daltara.nisnass.core.base.BaseView;

import java.util.ArrayList;

public interface ConfirmationView extends BaseView {
	void showLoggedInState();

	void showSignInState();

    void showOrderProgress(ArrayList<ProgressStepUiModel> progressStepUiModels);

	void showLiveChatMenu(String targetAppPackageName);
}
