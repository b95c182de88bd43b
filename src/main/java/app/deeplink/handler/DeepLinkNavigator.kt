/*
 * Starts a deep-link navigation from a presenter. A non-empty app navigation link opens the
 * navigator as a notification-sourced link. Otherwise a non-empty action loads a listing through
 * the helper interactor and hands the result to the observer. When both are empty nothing happens.
 */
package app.deeplink.handler

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel
import app.deeplink.data.DeepLinkSource
import com.daltara.android.common.utils.StringUtils

object DeepLinkNavigator {

    @JvmStatic
    fun navigateDeepLink(
        presenter: BasePresenter<*>,
        helperInteractor: HelperInteractor,
        helperInteractorObserver: BaseActionHandler,
        action: String,
        appNavigationLink: String
    ) {
        // The link takes priority, so the action is ignored whenever a link is present.
        if (StringUtils.isNotNullOrEmpty(appNavigationLink)) {
            presenter.navigator
                .openNavigator(DeeplinkSourceUIModel(DeepLinkSource.NOTIFICATION, appNavigationLink))
                .navigate()
        } else if (StringUtils.isNotNullOrEmpty(action)) {
            // The load result goes to handlePlpUiModel on the same observer that was passed into
            // loadPlp.
            helperInteractor
                .loadPlp(action, helperInteractorObserver)
                .let { interactor ->
                    presenter.addNewRequest(
                        interactor,
                        { helperInteractorObserver.handlePlpUiModel(it) },
                        0,
                        // on error the whole navigation is tried again
                        onRetry = {
                            navigateDeepLink(
                                presenter,
                                helperInteractor,
                                helperInteractorObserver,
                                action,
                                appNavigationLink
                            )
                        })
                }
        }

    }

}
