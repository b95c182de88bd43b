/*
 * Edits DebugToolsManager's custom header map as a column of key-value rows.
 * HeadersPresenter.loadHeaders adds one row per saved header through addHeader, and an empty row
 * is added when none exist. Add appends more empty rows. Done collects the rows into a map and
 * passes it to HeadersPresenter.saveHeaders. Until then, the rows in container are the only state.
 */
package app.debugtools.headers

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.DebugToolsKeyValueView
import com.daltara.nisnass.ui.views.NisnassButton

internal class HeadersFragment : BaseMvpFragment<HeadersView, HeadersPresenter>(), HeadersView {

    private val container by bindView<LinearLayout>(R.id.fragmentDebugToolsCustomHeadersLinearLayoutContainer)
    private val buttonAdd by bindView<NisnassButton>(R.id.fragmentDebugToolsCustomHeadersButtonAdd)
    private val buttonDone by bindView<NisnassButton>(R.id.fragmentDebugToolsCustomHeadersButtonDone)

    override fun createNavigation(): Navigation<*> = NavigationBuilder
        .create(R.layout.fragment_debug_tools_custom_headers)
        .apply { enableToolbar() }
        .setTitleRes(R.string.fragment_debug_tools_custom_headers_title)
        .setNavigationType(1) // back arrow

    override fun addHeader(key: String, value: String) {
        // Without an attached context no row is built, and the header is skipped.
        context?.let {
            val child = DebugToolsKeyValueView(it)
            with(child) {
                setKey(key)
                setValue(value)
            }
            container.addView(child)
        }
    }

    private fun collectHeadersOf(): HashMap<String, String> {
        val result = HashMap<String, String>()
        // Keeps only key-value rows whose key and value are both non-blank, without trimming them.
        // A later row with the same key overwrites an earlier one, so rows (A,1) and (A,2) yield
        // {A=2}.
        container
            .children
            .filter { it is DebugToolsKeyValueView && it.getKey().isNotBlank() && it.getValue().isNotBlank() }
            .forEach {
                val pair = (it as DebugToolsKeyValueView).run { getKey() to getValue() }
                result[pair.first] = pair.second
            }
        return result
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        presenter.loadHeaders()

        // This counts the rows that loadHeaders has added by this point, so the empty row appears
        // only when none exist yet.
        if (container.childCount == 0) {
            // always show at least 1
            addHeader(
                key = "",
                value = ""
            )
        }

        buttonAdd.setOnClickListener {
            val first = container
                .children
                .firstOrNull()
                ?.let { it as? DebugToolsKeyValueView }

            if (first != null) {
                // Only the first row's key is checked, not the newest row's. With rows (X, blank)
                // and (blank, blank), Add still appends a third row. With a blank first key, or no
                // key-value first row, Add does nothing.
                if (first.getKey().isNotBlank()) {
                    addHeader(
                        key = "",
                        value = ""
                    )
                }
            }
        }

        buttonDone.setOnClickListener {
            presenter.saveHeaders(collectHeadersOf())
        }
    }

    companion object {
        fun newInstance() = HeadersFragment()
    }
}
