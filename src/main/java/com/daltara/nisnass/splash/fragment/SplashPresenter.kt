/*
 * Loads the launch configuration from the repository, stores its parts in the shared stores (CDN
 * urls, NFC toggle, WhatsApp number, wishlist), then routes to home or to country selection. The
 * fragment calls requestLaunchData once the ad id lookup finishes. Both success and error end in
 * openNextScreen, so a failed load still leaves the splash unless updateDialogManager.flag is set.
 * retry asks the view to start the load again.
 */
package com.daltara.nisnass.splash.fragment

import app.account.whatsapp.WhatsAppChatManager
import com.daltara.android.common.core.task.AnswerSubmitTask
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.base.FlagState
import com.daltara.nisnass.core.state.ToggleFlag
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.core.storage.CdnUrlStorage
import com.daltara.nisnass.splash.fragment.repository.SplashRepository
import com.daltara.nisnass.wishlist.WishlistManager
import com.daltara.android.common.utils.StringUtils

class SplashPresenter internal constructor(private val launchInteractor: SplashRepository, private val applicationSettingsStorage: ApplicationSettings, private val urlStorage: CdnUrlStorage, private val nfcManager: ToggleFlag, private val whatsappManager: WhatsAppChatManager, private val wishListManager: WishlistManager, private val updateDialogManager: FlagState) : BasePresenter<SplashView>() {

    /**
     * Set only by a successful load and passed on to country selection; it stays null when the
     * load failed.
     */
    private var launchId: String? = null

    override fun retry() {
        runOnView(ViewAction<SplashView> { it.loadLaunchData() })
    }

    fun openNextScreen() {
        // While this flag is true, navigation is skipped entirely, whether the load succeeded or
        // failed.
        if(updateDialogManager.flag) {
            return
        }

        val navigation: AnswerSubmitTask
        // A completed onboarding goes to home; otherwise the user starts at country selection,
        // which receives the launch id.
        if (applicationSettingsStorage.isOnboardingCompleted) {
            navigation = navigator.openHome()
        } else {
            navigation = navigator.openCountrySelectionWithCode(false, launchId)
        }

        // The back stack is cleared before navigating, with the splash fade animations applied to
        // the transition.
        navigation.clearBackStack()
        navigation.setAnimations(R.anim.splash_fade_in, R.anim.splash_fade_out)
        navigation.navigate()
    }

    internal fun ensureSettingsSaved() {
        if (StringUtils.isEmpty(applicationSettingsStorage.language)) {
            applicationSettingsStorage.language = applicationSettingsStorage.language
        }
    }

    internal fun requestLaunchData(googleAdId: String?, adId: String?, androidId: String) {
        var adId = adId
        // An id that is null or empty is replaced by the Android id, so the repository always
        // receives a non-empty second id when androidId is non-empty.
        if (StringUtils.isEmpty(adId)) {
            adId = androidId
        }

        val call = launchInteractor.load(googleAdId, adId)
        // The error path shows the error view and still calls openNextScreen, so users without
        // launch data continue with a null launchId.
        call(call, onError = {
            runOnView(ViewAction<SplashView> {
                it.showError()
                openNextScreen()
            })
        }, onSuccess = {
            launchId = it.launchId
            urlStorage.saveUrls(it.urls.baseUrl, it.urls.swatchUrl, it.urls.productLargeUrl, it.urls.productXLargeUrl, it.urls.productThumbnailUrl, it.urls.hostUrl)
            nfcManager.enabled = it.nfcEnabled
            whatsappManager.setPhoneNumber(it.whatsappNumber)
            wishListManager.replaceItems(it.wishlistItems)
            openNextScreen()
        })
    }
}
