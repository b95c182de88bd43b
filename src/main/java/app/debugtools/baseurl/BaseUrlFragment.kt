/*
 * Lets the user edit RetrofitUrlManager's global domain. The text field starts with the current
 * domain. Set passes non-blank input to BaseUrlPresenter.setBaseUrl, and Reset asks the presenter
 * to restore the host URL for the stored locale. The fragment uses plain BaseView, so any outcome
 * reaches the rest of the app only through the events the presenter posts.
 */
package app.debugtools.baseurl

import android.os.Bundle
import android.view.View
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassEditText
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

internal class BaseUrlFragment : BaseMvpFragment<BaseView, BaseUrlPresenter>() {

    private val editText by bindView<NisnassEditText>(R.id.fragmentDebugToolsCustomBaseUrlEditText)
    private val buttonSet by bindView<NisnassButton>(R.id.fragmentDebugToolsCustomBaseUrlButtonSet)
    private val buttonReset by bindView<NisnassButton>(R.id.fragmentDebugToolsCustomBaseUrlButtonReset)

    override fun createNavigation(): Navigation<*> = NavigationBuilder.create(R.layout.fragment_debug_tools_custom_base_url)
        .apply { enableToolbar() }
        .setTitleRes(R.string.fragment_debug_tools_custom_base_url_title)
        .setNavigationType(1) // back arrow

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        editText.setText(RetrofitUrlManager.getInstance().globalDomain.toString())

        buttonSet.setOnClickListener {
            val text = editText.text.toString()
            // Empty input, or input made only of whitespace, is dropped without feedback. Other
            // text is passed untrimmed, so leading or trailing spaces reach setBaseUrl.
            if (text.isNotBlank()) {
                presenter.setBaseUrl(text)
            }
        }

        buttonReset.setOnClickListener {
            // The field is not rewritten here, so it keeps showing whatever text was there before
            // Reset.
            presenter.loadBaseUrl()
        }
    }

    companion object {
        fun newInstance() = BaseUrlFragment()
    }
}
