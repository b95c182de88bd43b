/*
 * Shows an order return dialog with an AWB code, a button that opens the return web page, and a
 * copy-code link. Both values come in as fragment arguments from newInstance and are copied into
 * fields in onViewCreated. A copy click goes to the presenter, which calls back copyCode to put
 * the code on the system clipboard. The schedule click passes the stored URL to the presenter for
 * navigation.
 */
package app.di.session

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.AddToBagPresenter
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassTextView
import kotlin.properties.Delegates

class ScheduleOrderReturnFragment : AddToBagPresenter<ScheduleOrderReturnView, ScheduleOrderReturnPresenter>(), ScheduleOrderReturnView {

    private val buttonSchedule by bind<NisnassButton>(R.id.fragmentScheduleOrderReturnButtonSchedule)
    private val textViewCopyCode by bind<NisnassTextView>(R.id.fragmentScheduleOrderReturnTextViewCopyCode)
    private val textViewAWBCode by bind<NisnassTextView>(R.id.fragmentScheduleOrderReturnTextViewAWBCode)
    private val textViewSubDescription by bind<NisnassTextView>(R.id.fragmentScheduleOrderReturnTextViewSubDescription)
    private val textViewClose by bind<NisnassTextView>(R.id.fragmentScheduleOrderReturnTextViewClose)

    /**
     * These notNull delegates throw IllegalStateException if read before onViewCreated assigns
     * them, and it assigns them only when arguments are present.
     */
    private var awbNumber: String by Delegates.notNull()
    private var dhlReturnUrl: String by Delegates.notNull()

    /**
     * This is looked up on each access and is null when the fragment has no context; copyCode then
     * does nothing.
     */
    private val clipboard: ClipboardManager?
        get() = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }

    override fun createNavigationBuilder(): Navigation<*> = NavigationBuilder.create(R.layout.fragment_schedule_order_detail)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A missing key yields an empty string, so both fields are assigned whenever arguments
            // exist.
            awbNumber = it.getString(EXTRA_AWB_NUMBER) ?: ""
            dhlReturnUrl = it.getString(EXTRA_DHL_RETURN_URL) ?: ""
            textViewAWBCode.text = awbNumber
        }
        buttonSchedule.setOnClickListener { presenter.submitReturn(dhlReturnUrl) }
        textViewClose.setOnClickListener { dismissDialog() }
        textViewCopyCode.setOnClickListener { presenter.onCopyClicked() }
    }

    override fun copyCode() {
        // The code is used as both the clip label and its text.
        val clip: ClipData = ClipData.newPlainText(awbNumber, awbNumber)
        clipboard?.setPrimaryClip(clip)
    }

    companion object {

        private const val EXTRA_AWB_NUMBER = "CODE"
        private const val EXTRA_DHL_RETURN_URL = "URL"

        /**
         * Both values travel as fragment arguments under fixed keys, so the system restores them
         * when it recreates the fragment.
         */
        fun newInstance(awbNumber: String, dhlReturnUrl: String): ScheduleOrderReturnFragment {
            return ScheduleOrderReturnFragment().apply {
                arguments = bundleOf(EXTRA_AWB_NUMBER to awbNumber, EXTRA_DHL_RETURN_URL to dhlReturnUrl)
            }
        }
    }
}
