package app.deeplink.handler

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel
import app.deeplink.data.DeepLinkSource
import app.core.utils.StringUtils

object DeepLinkNavigator {

    @JvmStatic
    fun navigateDeepLink(
        presenter: BasePresenter<*>,
        helperInteractor: HelperInteractor,
        helperInteractorObserver: BaseActionHandler,
        action: String,
        appNavigationLink: String
    ) {
        if (StringUtils.isNotNullOrEmpty(appNavigationLink)) {
            presenter.navigator
                .navigate(DeeplinkSourceUIModel(DeepLinkSource.NOTIFICATION, appNavigationLink))
                .execute()
        } else if (StringUtils.isNotNullOrEmpty(action)) {
            helperInteractor
                .loadPlp(action, helperInteractorObserver)
                .let { interactor ->
                    presenter.addNewRequest(
                        interactor,
                        { helperInteractorObserver.handlePlpUiModel(it) },
                        0,
                        // on error the whole navigation is tried again
                        doOnError = {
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
