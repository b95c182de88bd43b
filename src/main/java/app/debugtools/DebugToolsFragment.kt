/*
 * Shows the debug tools screen: a switch mirrors the enabled flag of DebugToolsManager's session,
 * and two buttons ask DebugToolsPresenter to open the custom headers and base URL screens. The
 * state comes in through setChuckerEnabled and goes back out through onChuckerToggled. The base
 * URL button shows RetrofitUrlManager's current global domain.
 */
package app.debugtools

import android.os.Bundle
import android.view.View
import android.widget.Switch
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.AccountSettingsButton
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

internal class DebugToolsFragment : BaseMvpFragment<DebugToolsView, DebugToolsPresenter>(),
    DebugToolsView {

    private val buttonCustomHeaders by bindView<AccountSettingsButton>(R.id.fragmentDebugToolsCustomHeadersButton)
    private val buttonBaseUrl by bindView<AccountSettingsButton>(R.id.fragmentDebugToolsCustomBaseUrlButton)
    private val switchChucker by bindView<Switch>(R.id.fragmentDebugToolsNetworkLogsSwitch)

    override fun createNavigation(): Navigation<*> = NavigationBuilder.create(R.layout.fragment_debug_tools)
        .apply { enableToolbar() }
        .setTitleRes(R.string.fragment_debug_tools_title)
        .setNavigationType(1) // back arrow

    override fun setChuckerEnabled(isEnabled: Boolean) {
        switchChucker.isChecked = isEnabled
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // This runs before the switch listener is attached, so a state applied during this call is
        // not echoed back into onChuckerToggled.
        presenter.loadChuckerState()

        // The domain is read only here, so the description is not refreshed while this view stays
        // alive.
        buttonBaseUrl.setDescription(RetrofitUrlManager.getInstance().globalDomain.toString())

        buttonCustomHeaders.setOnClickListener { presenter.openCustomHeaders() }
        buttonBaseUrl.setOnClickListener { presenter.openBaseUrl() }

        switchChucker.setOnCheckedChangeListener { _, isChecked ->
            presenter.onChuckerToggled(isChecked)
        }
    }

    companion object {
        fun newInstance() = DebugToolsFragment()
    }
}
