/*
 * Shows the order confirmation screen after a payment. onCreate reads the payment result and guest
 * checkout models from the arguments and logs the transaction. bindViews fills the order id,
 * address, bag count, next steps and warnings, and gives guests a password field and a
 * create-account button. onViewCreated asks the presenter to check live chat and to load order
 * progress; the presenter then updates the screen through the ConfirmationView methods.
 * paymentSuccess, guestCheckout and signedIn are shared by the lifecycle methods and click
 * handlers, and only onCreate sets the two models.
 */
package com.daltara.nisnass.checkout.confirmation;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltara.android.common.ui.DelayedHintEditText;
import com.daltara.android.common.ui.typography.SpannableHelper;
import com.daltara.nisnass.R;
import com.daltara.nisnass.account.orderdetails.model.ui.ProgressStepUiModel;
import com.daltara.nisnass.checkout.GuestCheckoutUIModel;
import com.daltara.nisnass.checkout.payment.web.model.ui.NextStepUIModel;
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel;
import com.daltara.nisnass.core.Refreshable;
import com.daltara.nisnass.core.base.BaseMvpFragment;
import com.daltara.nisnass.core.callback.Navigation;
import com.daltara.nisnass.core.callback.NavigationBuilder;
import com.daltara.nisnass.core.toolbar.menu.ActionMenuListener;
import com.daltara.nisnass.core.util.CollectionUtils;
import com.daltara.nisnass.core.util.EmailValidator;
import com.daltara.nisnass.ui.dialogs.AlertDialogFragment;
import com.daltara.nisnass.ui.views.DictionaryItemLayout;
import com.daltara.nisnass.ui.views.DrawableDictionaryItemLayout;
import com.daltara.nisnass.ui.views.NisnassButton;
import com.daltara.nisnass.ui.views.NisnassImageView;
import com.daltara.nisnass.ui.views.NisnassTextView;
import com.daltara.nisnass.ui.views.orderprogress.OrderProgressContainerLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.analytics.AnalyticsTracker;
import app.analytics2.CheckoutEvents;
import app.analytics2.OrderEvents;
import app.user.UserManager;
import lib.common.ktx.android.PackageUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConfirmationFragment extends BaseMvpFragment<ConfirmationView, ConfirmationPresenter> implements ConfirmationView, Refreshable {
	@BindView(R.id.fragmentConfirmationDictionaryOrderId)
	DictionaryItemLayout dictionaryItemLayoutOrderId;
	@BindView(R.id.fragmentConfirmationDictionaryEstimatedDelivery)
	DictionaryItemLayout dictionaryItemLayoutEstimatedDelivery;
	@BindView(R.id.fragmentConfirmationDictionaryDeliveryAddress)
	DictionaryItemLayout dictionaryItemLayoutDeliveryAddress;
	@BindView(R.id.fragmentConfirmationTextViewOrderInfo)
	NisnassTextView textViewOrderInfo;
	@BindView(R.id.fragmentConfirmationTextInputLayoutPassword)
	TextInputLayout textInputLayoutPassword;
	@BindView(R.id.fragmentConfirmationEditTextPassword)
	DelayedHintEditText editTextPassword;
	@BindView(R.id.fragmentConfirmationButtonCreateAccount)
	NisnassButton buttonCrateAccount;
	@BindView(R.id.fragmentConfirmationTextViewTerms)
	NisnassTextView textViewTerms;
	@BindView(R.id.fragmentConfirmationTextViewOrderBagCount)
	NisnassTextView nisnassTextViewBagCount;
	@BindView(R.id.fragmentConfirmationTextViewSms)
	NisnassTextView textViewSms;
	@BindView(R.id.fragmentConfirmationLayoutNextSteps)
	LinearLayout layoutNextStepItems;
	@BindView(R.id.fragmentConfirmationLayoutWarningTexts)
	LinearLayout layoutWarningTexts;
	@BindView(R.id.fragmentConfirmationOrderProgresLayout)
	OrderProgressContainerLayout orderProgressContainerLayout;
	@BindView(R.id.fragmentConfirmationViewOrderImageViewChevron)
	NisnassImageView imageViewViewOrderChevron;
	/**
	 * Must be set before onCreate runs, because onCreate calls analyticsTracker when the payment
	 * model has an old cart.
	 */
	@Inject
	UserManager customerSession;
	@Inject
	AnalyticsTracker analyticsTracker;

	/**
	 * Payment result from the arguments. When it is null, bindViews, onViewCreated and the click
	 * handlers skip all their work.
	 */
	private PaymentSuccessUIModel paymentSuccess;
    /**
     * Passed to createAccount, and read for its email when a guest's order progress is fetched.
     */
    private GuestCheckoutUIModel guestCheckout;
	/**
	 * Only showSignInState sets this to true. It switches onCreateAccountClick from creating an
	 * account to the sign-in path.
	 */
	private boolean signedIn = false;

	/**
	 * Runs from the menu item added in showLiveChatMenu. If the package is installed, the
	 * presenter opens live chat; otherwise findToolbar shows a dialog. Returns early when the
	 * fragment has no context.
	 */
	private void handleLiveChat(final String packagename) {
		if (getContext() == null) {
			return;
		}
		if(PackageUtils.isPackageInstalled(getContext().getPackageManager(), packagename)) {
			getPresenter().openLiveChat();
		} else {
			findToolbar();
		}
	}

	/**
	 * Shows a dialog saying the live chat app is not installed. Its positive button asks the
	 * presenter to openWhatsApp; the negative button gets only a label and no listener here.
	 */
	private void findToolbar() {
		final AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance();
		alertDialogFragment.setMessage(getString(R.string.livechat_not_installed_error));
		alertDialogFragment.setPositiveText(getString(R.string.livechat_take_me_to_store));
		alertDialogFragment.setPositiveListener(() -> getPresenter().openWhatsApp());
		alertDialogFragment.setNegativeText(getString(R.string.cancel));
		alertDialogFragment.showDialog(getChildFragmentManager());
	}

    /**
     * The bundle keys must match the ones onCreate reads. A null model is stored as a null value
     * under its key, so onCreate finds the key but reads null.
     */
    public static ConfirmationFragment newInstance(final PaymentSuccessUIModel paymentSuccessUIModel, final GuestCheckoutUIModel guestCheckoutUIModel) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("keyPaymentUIModel", paymentSuccessUIModel);
	    bundle.putParcelable("keyGuestCheckout", guestCheckoutUIModel);
		final ConfirmationFragment confirmationFragment = new ConfirmationFragment();
        confirmationFragment.setArguments(bundle);
        return confirmationFragment;
    }

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments survive fragment recreation, so this logging runs again each time onCreate
		// runs on a recreated fragment with an old cart.
		if (getArguments() != null) {
            if (getArguments().containsKey("keyPaymentUIModel")) {
                paymentSuccess = getArguments().getParcelable("keyPaymentUIModel");
	            if (paymentSuccess != null && paymentSuccess.getOldCart() != null) {
		            analyticsTracker.setUserName(paymentSuccess.getCustomerName(), paymentSuccess.getGuestEmail());
		            CheckoutEvents.logTransactionPayment(getFirebaseEventsManager(), paymentSuccess);
	            }
            }
	        if (getArguments().containsKey("keyGuestCheckout")) {
                guestCheckout = getArguments().getParcelable("keyGuestCheckout");
	        }
        }
	}

	@Override
	protected void bindViews(final LayoutInflater inflater, final View view) {
		super.bindViews(inflater, view);
		// Every step below needs the payment model; without it, the layout keeps the texts and
		// visibility it was inflated with.
		if (paymentSuccess != null) {
			// The SMS text is only ever made visible here, and only for cash-on-delivery orders.
			if (paymentSuccess.isOrderCOD()) {
				textViewSms.setVisibility(View.VISIBLE);
			}

			dictionaryItemLayoutOrderId.setValue(paymentSuccess.getOrderId());

			if (paymentSuccess.getOldCart() != null) {
				dictionaryItemLayoutEstimatedDelivery.setValue(paymentSuccess.getOldCart().getCurrency());
			}

			// Logged-in users get the plain order info text. Guests get styled text, a terms link,
			// a password field and a create-account button.
			if (customerSession.isLoggedIn()) {
				textViewOrderInfo.setText(getString(R.string.fragment_confirmation_view_your_order_info_logged_in));
			} else {
				SpannableStringBuilder orderInfo = SpannableHelper.INSTANCE.colorContent(ContextCompat.getColor(textViewOrderInfo.getContext(), R.color.warm_grey))
										   .append(" ").append(SpannableHelper.INSTANCE.boldContent());
				textViewOrderInfo.setText(orderInfo);

				// Tapping the linked part of the terms text asks the presenter to open the static
				// terms page, passing its title and content strings.
				final ClickableSpan clickableSpan = new ClickableSpan() {
					@Override
					public void onClick(final View widget) {
						getPresenter().openPage(getString(R.string.static_content_terms_and_conditions_title), getString(R.string.static_content_terms_and_conditions));
					}
				};
				final Context context = textViewTerms.getContext();
				// Builds the terms line as the greyish-brown part, a space, then the black
				// clickable second part that carries the span above.
				final CharSequence termsAndCondition = SpannableHelper.INSTANCE.colorContent(ContextCompat.getColor(context, R.color.greyish_brown))
										   .append(" ")
										   .append(SpannableHelper.INSTANCE.clickableContent(clickableSpan,
												   SpannableHelper.INSTANCE.colorContent(ContextCompat.getColor(context, R.color.black), getString(R.string.fragment_sign_up_terms_and_condition_second))));

				textViewTerms.setText(termsAndCondition);

				textInputLayoutPassword.setVisibility(View.VISIBLE);
				buttonCrateAccount.setVisibility(View.VISIBLE);
				textViewTerms.setVisibility(View.VISIBLE);

				editTextPassword.setDelayedHint(getString(R.string.fragment_delivery_create_account_password_hint, 6));
				editTextPassword.addTextChangedListener(new TextWatcher()
						{
							@Override
							public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
							}

							@Override
							public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
							}

							@Override
							public void afterTextChanged(final Editable s) {
								// Enables the create-account button once the typed text passes
								// EmailValidator.isValidPassword; the button text is read again
								// when it is clicked.
								if (EmailValidator.isValidPassword(s.toString())) {
									buttonCrateAccount.setEnabled(true);
								}
							}
						}
				);
			}

			// The address row is filled from the old cart's street and city through a format
			// string. The bag count is the quantity as decimal text, so a quantity of 3 shows "3".
			if (paymentSuccess.getOldCart() != null) {
				final String addressHolder = getString(R.string.fragment_confirmation_address_holder,
						paymentSuccess.getOldCart().getAddress().getStreet(), paymentSuccess.getOldCart().getAddress().getCity());
				dictionaryItemLayoutDeliveryAddress.setValue(addressHolder);
				nisnassTextViewBagCount.setText(String.valueOf(paymentSuccess.getOldCart().getQuantity()));
			}
			// Next steps and warnings are shown whether or not an old cart exists.
			showNextSteps(paymentSuccess.getNextSteps());
			showWarningTexts(paymentSuccess.getWarningTexts());
		}
	}

	/**
	 * Adds one DrawableDictionaryItemLayout per step, each with the step's icon and text. A null
	 * or empty list returns before the container is made visible. Items are appended without
	 * clearing the container, so each call adds a full set.
	 */
	private void showNextSteps(final List<NextStepUIModel> nextSteps) {
		if (CollectionUtils.isNullOrEmpty(nextSteps)) {
			return;
		}
		layoutNextStepItems.setVisibility(View.VISIBLE);
		for (final NextStepUIModel nextStepUIModel : nextSteps) {
			final DrawableDictionaryItemLayout item = new DrawableDictionaryItemLayout(layoutNextStepItems.getContext());
			item.setImageDrawableRes(nextStepUIModel.getIconRes());
			item.setText(nextStepUIModel.getText());
			layoutNextStepItems.addView(item);
		}
	}

	/**
	 * Adds one text view per warning in the small regular style. The colour is set after
	 * setTextAppearance because a text appearance can change the colour, and the warm grey would
	 * then be lost.
	 */
	private void showWarningTexts(final List<String> warningTexts) {
		if (CollectionUtils.isNullOrEmpty(warningTexts)) {
			return;
		}
		layoutWarningTexts.setVisibility(View.VISIBLE);
		for (final String warningText : warningTexts) {
			final NisnassTextView textView = new NisnassTextView(layoutWarningTexts.getContext());
			textView.setText(warningText);
			TextViewCompat.setTextAppearance(textView, R.style.NisnassTextAppearance_Regular_Small_Spacing);
			textView.setTextColor(ContextCompat.getColor(layoutWarningTexts.getContext(), R.color.warm_grey));
			layoutWarningTexts.addView(textView);
		}
	}

    /**
     * Hands the step list unchanged to the progress layout.
     */
    @Override
    public void showOrderProgress(final ArrayList<ProgressStepUiModel> progressStepUiModels) {
        orderProgressContainerLayout.populateSteps(progressStepUiModels);
    }

	/**
	 * Uses the confirmation layout, navigation type -1 and the thank-you title. showLiveChatMenu
	 * builds the same settings plus a menu action, so changes here must also be made there.
	 */
	@Override
	protected Navigation createNavigation() {
		final NavigationBuilder navigationBuilder = NavigationBuilder.create(R.layout.fragment_confirmation);
		navigationBuilder.setNavigationType(-1);
		return navigationBuilder.setTitleRes(R.string.thank_you);
	}

	/**
	 * Switches to the logged-in order text, hides the password field, the account button and the
	 * terms, and shows the view-order chevron.
	 */
	@Override
	public void showLoggedInState() {
		textViewOrderInfo.setText(R.string.fragment_confirmation_view_your_order_info_logged_in);
		textInputLayoutPassword.setVisibility(View.GONE);
		buttonCrateAccount.setVisibility(View.GONE);
		textViewTerms.setVisibility(View.GONE);
		imageViewViewOrderChevron.setVisibility(View.VISIBLE);
	}

	/**
	 * Calls showLoggedInState first and then undoes part of it. The button comes back labelled for
	 * sign-in and enabled. The chevron becomes INVISIBLE, so it keeps its space. signedIn makes
	 * the next button click take the sign-in path.
	 */
	@Override
	public void showSignInState() {
		showLoggedInState();
		imageViewViewOrderChevron.setVisibility(View.INVISIBLE);
		signedIn = true;
		buttonCrateAccount.setText(R.string.fragment_sign_up_sing_in);
		buttonCrateAccount.setEnabled(true);
		buttonCrateAccount.setVisibility(View.VISIBLE);
	}

	/**
	 * Refreshing the screen only asks the presenter to postConfirmationUtils.
	 */
	@Override
	public void refresh() {
		getPresenter().postConfirmationUtils();
	}

	@OnClick(R.id.fragmentConfirmationContinueShopping)
	void onContinueShoppingClick() {
        getPresenter().onPrimaryAction();
    }

	/**
	 * The live chat check runs every time the view is created. The order progress fetch needs the
	 * payment model. A guest fetch also needs guestCheckout to be non-null, since its email is
	 * read.
	 */
	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setBaseCallback(this);
		getPresenter().checkLiveChat();
        if (paymentSuccess != null) {
	        if (customerSession.isLoggedIn()) {
	            // If logged in, we fetch the order to populate the order progress view.
                getPresenter().fetchOrderProgress(paymentSuccess.getOrderId());
	        } else {
                // If not logged in, we fetch the guest order to populate the order progress view.
                getPresenter().fetchGuestOrder(paymentSuccess.getOrderId(), guestCheckout.getEmail());
	        }
        }
	}

	@Override
	protected String getScreenName() {
		return "Checkout Thank You";
	}

	/**
	 * Does nothing without a payment model. After showSignInState, it calls onOrderCancelled with
	 * 431, the order id and the guest email (only when an old cart exists), then logs a sign-in
	 * click. Otherwise it sends guestCheckout, the typed password and the order id to
	 * createAccount and logs a create-account click.
	 */
	@OnClick(R.id.fragmentConfirmationButtonCreateAccount)
	void onCreateAccountClick() {
		if (paymentSuccess != null) {
			if (signedIn) {
				if (paymentSuccess.getOldCart() != null) {
					getPresenter().onOrderCancelled(431, paymentSuccess.getOrderId(), paymentSuccess.getGuestEmail());
				}
				OrderEvents.logSignInClick(getFirebaseEventsManager());
			} else {
				getPresenter().createAccount(guestCheckout, editTextPassword.getText().toString(), paymentSuccess.getOrderId());
				OrderEvents.logCreateAccountClick(getFirebaseEventsManager());
			}
		}
	}

	/**
	 * The tap is ignored unless the payment model, its old cart and a logged-in session are all
	 * present. This means the isLoggedIn value passed to fetchOrder is always true here.
	 */
	@OnClick(R.id.fragmentConfirmationLayoutViewOrder)
	void onViewOrderClick() {
		if (paymentSuccess != null && paymentSuccess.getOldCart() != null && customerSession.isLoggedIn()) {
			getPresenter().fetchOrder(paymentSuccess.getOrderId(), paymentSuccess.getGuestEmail(), customerSession.isLoggedIn());
			OrderEvents.logViewOrderClick(getFirebaseEventsManager());
		}
	}

	/**
	 * Rebuilds the same navigation as createNavigation and adds the confirmation menu. Its
	 * operator item calls handleLiveChat with the given package.
	 */
	@Override
	public void showLiveChatMenu(final String packagename) {
		final NavigationBuilder navigationBuilder = NavigationBuilder.create(R.layout.fragment_confirmation);
		navigationBuilder.setNavigationType(-1);

		// setTitleRes's result is cast back to NavigationBuilder so that addAction can be called
		// on it.
		final Navigation navigation = ((NavigationBuilder) navigationBuilder.setTitleRes(R.string.thank_you))
				.addAction(R.menu.menu_confirmation,
						ActionMenuListener.MenuItemFactory.of(R.id.menuItemConfirmationOperator,
								() -> handleLiveChat(packagename)));

		setNavigation(navigation);
	}
}
