/*
 * Builds navigation actions for one Activity. Each public method creates the Intent for a target
 * screen or external action, then returns it wrapped, together with the held activity, in a new
 * AnswerSubmitTask. Most intents come from static builders on the target activities or from
 * UpdateStoreIntents; a few are built inline from a URI string. The activity is fixed at
 * construction and serves both as the Context for intent builders and as the first argument of
 * every task. ProductDetailsManager is read only by openIntentWithTransition.
 */
package com.daltara.nisnass.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daltara.android.common.core.task.AnswerSubmitTask;
import com.daltara.nisnass.authentication.AuthActivity;
import com.daltara.nisnass.cart.CartUiModel;
import com.daltara.nisnass.checkout.CheckoutActivity;
import com.daltara.nisnass.core.util.UpdateStoreIntents;
import com.daltara.nisnass.countryselection.CountrySelectionActivity;
import com.daltara.nisnass.deeplink.navigator.NavigatorActivity;
import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel;
import com.daltara.nisnass.home.HomeActivity;
import com.daltara.nisnass.onboarding.OnboardingActivity;
import com.daltara.nisnass.pdp.PdpActivity;
import com.daltara.nisnass.pdp.ProductDetailsManager;
import com.daltara.nisnass.plp.PlpContainerActivity;
import com.daltara.nisnass.plp.ui.PlpUiModel;
import com.daltara.nisnass.quicksearch.QuickSearchActivity;
import com.daltara.nisnass.remotecontent.RemoteContentContainerActivity;
import com.daltara.nisnass.shop.CategoriesActivity;
import com.daltara.nisnass.sizeguide.SizeGuideActivity;
import com.daltara.nisnass.videoplayer.VideoActivity;

import java.util.ArrayList;

public class Navigator {
    private final Activity activity;
    /**
     * Not final, but no method here reassigns it, and only openIntentWithTransition reads it.
     */
    private ProductDetailsManager pdpSettings;

    public Navigator(Activity activity, ProductDetailsManager pdpSettings) {
        this.activity = activity;
        this.pdpSettings = pdpSettings;
    }

    /**
     * showWarning is passed unchanged to the settings-based builder. The deeplink and country-code
     * variants below use their own CountrySelectionActivity builders.
     */
    public AnswerSubmitTask openCountrySelection(boolean showWarning) {
        return new AnswerSubmitTask(activity, CountrySelectionActivity.newIntentFromSettings(activity, showWarning));
    }

    public AnswerSubmitTask openHome() {
        return new AnswerSubmitTask(activity, HomeActivity.newIntent(activity));
    }

    public AnswerSubmitTask openOnboarding(DeeplinkSourceUIModel deeplinkModel) {
        return new AnswerSubmitTask(activity, OnboardingActivity.createIntent(activity, deeplinkModel));
    }

    public AnswerSubmitTask openWebPage(String url) {
        return new AnswerSubmitTask(activity, UpdateStoreIntents.webPageIntent(url));
    }

    /**
     * Only the SKU id is passed; PdpActivity's builder supplies everything else.
     */
    public AnswerSubmitTask openPdp(String skuId) {
        return new AnswerSubmitTask(activity, PdpActivity.createSkuIntent(activity, skuId));
    }

    public AnswerSubmitTask openSizeGuide(String description) {
        return new AnswerSubmitTask(activity, SizeGuideActivity.createIntent(activity, description));
    }

    public AnswerSubmitTask openVideo(String url) {
        return new AnswerSubmitTask(activity, VideoActivity.createIntent(activity, url));
    }

    public AnswerSubmitTask openAppLink(String appLink) {
        return new AnswerSubmitTask(activity, UpdateStoreIntents.appLinkIntent(appLink));
    }

    public AnswerSubmitTask openDeepLink(String deeplink) {
        return new AnswerSubmitTask(activity, UpdateStoreIntents.deepLinkIntent(deeplink));
    }

    public AnswerSubmitTask openCountrySelectionFromDeeplink(DeeplinkSourceUIModel deeplinkModel) {
        return new AnswerSubmitTask(activity, CountrySelectionActivity.newIntentWithDeeplink(activity, deeplinkModel));
    }

    public AnswerSubmitTask openQuickSearch(int tabId) {
        return new AnswerSubmitTask(activity, QuickSearchActivity.createIntent(activity, tabId));
    }

    /**
     * Argument order matters: category id, filter name, then light title, as
     * newCategorySearchIntent receives them.
     */
    public AnswerSubmitTask openPlpWithFilters(String categoryId, String filterName, String lightTitle) {
        return new AnswerSubmitTask(activity, PlpContainerActivity.newCategorySearchIntent(activity, categoryId, filterName, lightTitle));
    }

    public AnswerSubmitTask openCategories(String styleCategoryUrl) {
        return new AnswerSubmitTask(activity, CategoriesActivity.createIntent(activity, styleCategoryUrl));
    }

    /**
     * The boolean s is passed unchanged as the second argument of newIntentWithCountry.
     */
    public AnswerSubmitTask openCountrySelectionWithCode(boolean s, String countryCode) {
        return new AnswerSubmitTask(activity, CountrySelectionActivity.newIntentWithCountry(activity, s, countryCode));
    }

    /**
     * Opens the same home screen as openHome, but through the overload that also takes a tab id.
     */
    public AnswerSubmitTask openHomeTab(int tabId) {
        return new AnswerSubmitTask(activity, HomeActivity.newIntent(activity, tabId));
    }

    public AnswerSubmitTask openNavigator(DeeplinkSourceUIModel deeplinkSourceUIModel) {
        return new AnswerSubmitTask(activity, NavigatorActivity.newIntent(activity, deeplinkSourceUIModel));
    }

    public AnswerSubmitTask openHomeTabWithCart(int tabId, CartUiModel cartUiModel) {
        return new AnswerSubmitTask(activity, HomeActivity.newCartIntent(activity, tabId, cartUiModel));
    }

    /**
     * The SKUs travel as an ArrayList, the concrete type newQuestionnaireIntent takes.
     */
    public AnswerSubmitTask openHomeWithList(ArrayList<String> skus, String categoryPath) {
        return new AnswerSubmitTask(activity, HomeActivity.newQuestionnaireIntent(activity, skus, categoryPath));
    }

    /**
     * The string is parsed as a full URI, so the caller must include the mailto scheme, that is
     * "mailto:" followed by the address.
     */
    public AnswerSubmitTask sendEmail(String email) {
        return new AnswerSubmitTask(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse(email)));
    }

    /**
     * When transitions are disabled, a plain two-argument task is returned. Otherwise
     * UpdateStoreIntents.transitionOptions builds options from the shared view and the activity,
     * and a three-argument task carries them.
     */
    public AnswerSubmitTask openIntentWithTransition(Intent intent, View view) {
        if (pdpSettings.isTransitionDisabled())
            return new AnswerSubmitTask(activity, intent);
        return new AnswerSubmitTask(activity, intent, UpdateStoreIntents.transitionOptions(view, activity));
    }

    public AnswerSubmitTask openCheckout(CartUiModel data) {
        return new AnswerSubmitTask(activity, CheckoutActivity.createIntent(activity, data));
    }

    /**
     * The two auth variants use different builders: this one passes a back-handling flag, while
     * the next passes a source string through createIntentWithEmail.
     */
    public AnswerSubmitTask openAuth(int authLevel, boolean removeFragmentOnBack) {
        return new AnswerSubmitTask(activity, AuthActivity.createIntentWithDetails(activity, authLevel, removeFragmentOnBack));
    }

    public AnswerSubmitTask openAuthWithSource(int authLevel, String source) {
        return new AnswerSubmitTask(activity, AuthActivity.createIntentWithEmail(activity, authLevel, source));
    }


    /**
     * The parameters arrive as url then title, but newIntent receives title then url, so keep both
     * orders in step when changing either side.
     */
    public AnswerSubmitTask openRemoteContent(String url, String title) {
        return new AnswerSubmitTask(activity, RemoteContentContainerActivity.newIntent(activity, title, url));
    }

    /**
     * Title, deeplink and category id are passed in this same order to newPathSearchIntent.
     */
    public AnswerSubmitTask openPlp(String title, String deeplink, String categoryId) {
        return new AnswerSubmitTask(activity, PlpContainerActivity.newPathSearchIntent(activity, title, deeplink, categoryId));
    }

    public AnswerSubmitTask openPlpModel(PlpUiModel plpUiModel) {
        return new AnswerSubmitTask(activity, PlpContainerActivity.newModelIntent(activity, plpUiModel));
    }

    /**
     * As with sendEmail, the string is parsed as is and needs the tel scheme. ACTION_DIAL opens
     * the dialer with the number but does not place the call.
     */
    public AnswerSubmitTask dialPhone(String s) {
        return new AnswerSubmitTask(activity, new Intent(Intent.ACTION_DIAL, Uri.parse(s)));
    }

    public AnswerSubmitTask openCurrentActivity() {
        return new AnswerSubmitTask(activity, UpdateStoreIntents.currentActivityIntent(activity));
    }

    /**
     * The number is appended as given to the fixed messaging address, so it should contain only
     * URL-safe characters such as digits.
     */
    public AnswerSubmitTask toWhatsApp(String number) {
        return new AnswerSubmitTask(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number)));
    }

    /**
     * Opens the store listing through the market scheme, with packageName appended as given.
     */
    public AnswerSubmitTask toStore(String packageName) {
        return new AnswerSubmitTask(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
