/*
 * Shows one order's detail screen as an MVP view. Its arguments hold either a full order model
 * plus a guest flag, or just an order id. It asks the presenter to load the order while a shimmer
 * placeholder shows, then renders the result when the presenter calls showOrder. showOrder is the
 * one render path: it stores the model in order, passes it to orderManager, hides the placeholder
 * and binds the header, items, summary, addresses, payment, progress steps and shipment.
 * Cancelling takes two dialogs (confirm, then reason) and ends in onReasonSelected. Returning
 * opens ReturnOrderFragment; its onReturnRequested callback sets returnPending and reloads, so the
 * next showOrder can open the schedule-return sheet.
 */
package app.orderdetails

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.account.myorders.OrderManager
import com.daltara.nisnass.account.myorders.model.ui.OrderItemUIModel
import com.daltara.nisnass.account.myorders.model.ui.OrderStatus
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.account.myorders.model.ui.ShipmentCarrier
import com.daltara.nisnass.account.myorders.model.ui.ShipmentUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.OrderTotalType
import com.daltara.nisnass.account.orderdetails.model.ui.PaymentMethod
import com.daltara.nisnass.account.orderdetails.model.ui.ProgressStepUiModel
import com.daltara.nisnass.account.orderdetails.returnorder.ReturnOrderCallback
import com.daltara.nisnass.account.orderdetails.returnorder.ReturnOrderFragment
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.Refreshable
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.callback.Navigation as NavigationHolder
import com.daltara.nisnass.core.util.DateUtils
import com.daltara.nisnass.home.ProductViewPair
import com.daltara.nisnass.ui.dialogs.ActionListener
import com.daltara.nisnass.ui.dialogs.AlertDialogFragment
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassLinearLayout
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.PriceView
import com.daltara.nisnass.ui.views.itemorderdetailview.ItemOrderDetailCallback
import com.daltara.nisnass.ui.views.itemorderdetailview.ItemOrderDetailView
import com.daltara.nisnass.ui.views.orderprogress.OrderProgressContainerLayout
import com.daltara.nisnass.ui.views.shipment.ShipmentView
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import app.di.core.CancelReasonCallback
import app.di.core.CancelReasonDialog
import app.di.session.ScheduleOrderReturnFragment
import app.dy.WeldeVexManager
import app.dy.PageKind
import app.analytics2.OrderEvents
import app.analytics2.PdpEvents
import app.user.UserManager
import com.daltara.android.common.utils.isNotEmptyOrNull
import io.supercharge.shimmerlayout.ShimmerLayout
import java.util.Locale
import javax.inject.Inject

/**
 * Besides the view contract, it implements the return and cancel-reason callbacks
 * (onReturnRequested, onReasonSelected) and Refreshable (refresh).
 */
class OrderDetailsFragment : BaseMvpFragment<OrderDetailsView, OrderDetailsPresenter>(), OrderDetailsView,
		ReturnOrderCallback, CancelReasonCallback, Refreshable {

	/**
	 * Receives each shown order through updateOrder, and has its orders cleared after a successful
	 * cancel.
	 */
	@Inject
	lateinit var orderManager: OrderManager
	/**
	 * Read only for isLoggedIn in onStart, which decides whether a guest order is reloaded or
	 * shown from the passed model.
	 */
	@Inject
	lateinit var userManager: UserManager

	/**
	 * Placeholder container, shown by showLoadingState and hidden by hideLoadingState together
	 * with the shimmer layouts and recycler below.
	 */
	private val animatedView: LinearLayout by ViewBinder.bindView(this, R.id.fragmentOrderDetailAnimatedView)
	private val animatedRecyclerView: ShimmerRecyclerView by ViewBinder.bindView(this, R.id.fragmentOrderDetailAnimatedRecyclerView)
	/**
	 * All three shimmer blocks are started and stopped together.
	 */
	private val animatedShimmerLayouts: List<ShimmerLayout> by ViewBinder.bindViews(this,
			R.id.fragmentOrderDetailAnimatedViewSummary,
			R.id.fragmentOrderDetailAnimatedViewProduct,
			R.id.fragmentOrderDetailAnimatedViewProduct2)

	/**
	 * Revealed in showOrder only once order data has arrived.
	 */
	private val scrollViewRoot: ScrollView by ViewBinder.bindView(this, R.id.fragmentOrderDetailScrollViewRoot)
	/**
	 * The header views below reuse itemMyOrders ids; onViewCreated makes this root non-clickable
	 * and hides the chevron.
	 */
	private val linearLayoutRoot: NisnassLinearLayout by ViewBinder.bindView(this, R.id.itemMyOrdersLinearLayoutRoot)
	private val textViewOrderId: NisnassTextView by ViewBinder.bindView(this, R.id.itemMyOrdersTextViewOrderId)
	private val textViewDate: NisnassTextView by ViewBinder.bindView(this, R.id.itemMyOrdersTextViewDate)
	private val textViewDeliveryTime: NisnassTextView by ViewBinder.bindView(this, R.id.itemMyOrdersTextViewDeliveryTime)
	private val textViewStatus: NisnassTextView by ViewBinder.bindView(this, R.id.itemMyOrdersTextViewStatus)
	private val linearLayoutDeliveryTime: LinearLayout by ViewBinder.bindView(this, R.id.itemMyOrdersLinearLayoutDeliveryTime)
	private val imageViewChevron: NisnassImageView by ViewBinder.bindView(this, R.id.itemMyOrdersImageViewChevron)
	/**
	 * Rebuilt from scratch on each showOrder by addOrderItems.
	 */
	private val linearLayoutItems: LinearLayout by ViewBinder.bindView(this, R.id.fragmentOrderDetailLinearLayoutOrderItems)
	/**
	 * Cleared and refilled by bindSummary: one row per payment segment, plus an optional
	 * shipping-description row.
	 */
	private val linearLayoutSummaryItemsArea: LinearLayout by ViewBinder.bindView(this, R.id.fragmentOrderDetailLinearLayoutSummaryItemsArea)
	private val textViewOrderTotal: PriceView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewOrderTotal)
	private val textViewDeliveryAddressNameSurname: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewDeliveryAddressNameSurname)
	private val textViewDeliveryAddressPhone: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewDeliveryAddressPhone)
	private val textViewDeliveryAddressStreet: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewDeliveryAddressStreet)
	private val textViewDeliveryAddressCity: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewDeliveryAddressCity)
	private val textViewDeliveryAddressRegion: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewDeliveryAddressRegion)
	private val textViewDeliveryAddressCountry: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewDeliveryAddressCountry)
	private val textViewBillingAddressNameSurname: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewBillingAddressNameSurname)
	private val textViewBillingAddressPhone: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewBillingAddressPhone)
	private val textViewBillingAddressStreet: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewBillingAddressStreet)
	private val textViewBillingAddressCity: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewBillingAddressCity)
	private val textViewBillingAddressRegion: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewBillingAddressRegion)
	private val textViewBillingAddressCountry: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewBillingAddressCountry)
	private val textViewBillingPaymentText: NisnassTextView by ViewBinder.bindView(this, R.id.fragmentOrderDetailTextViewBillingPaymentText)
	private val imageViewPaymentType: NisnassImageView by ViewBinder.bindView(this, R.id.fragmentOrderDetailImageViewPayment)

	/**
	 * Visibility comes from canCreateRma in bindStatus.
	 */
	private val buttonReturnOrder: NisnassButton by ViewBinder.bindView(this, R.id.fragmentOrderDetailButtonReturnOrder)
	/**
	 * Visibility comes from cancellable in showOrder.
	 */
	private val buttonCancelOrder: NisnassButton by ViewBinder.bindView(this, R.id.fragmentOrderDetailButtonCancelOrder)
	/**
	 * Hidden when the order has no progress-step list.
	 */
	private val orderProgressContainerLayout: OrderProgressContainerLayout by ViewBinder.bindView(this, R.id.fragmentOrderDetailsOrderProgressContainerLayout)
	/**
	 * Hidden when the order has no shipment model.
	 */
	private val shipmentView: ShipmentView by ViewBinder.bindView(this, R.id.fragmentOrderDetailsShipmentView)

	/**
	 * Auth panel: filled and shown by showSignInOption or showReturnOption, hidden by
	 * hideAuthLayout.
	 */
	private val constraintLayoutSignInRoot: ConstraintLayout by ViewBinder.bindView(this, R.id.layoutOrderAuthContraintLayoutRoot)
	private val buttonAuth: NisnassButton by ViewBinder.bindView(this, R.id.layoutOrderAuthButtonSignInOrUp)
	private val textViewAuthInfo: TextView by ViewBinder.bindView(this, R.id.layoutOrderAuthTextViewDescription)

	/**
	 * Set from the MODEL argument in onCreate and replaced on each showOrder; most click actions
	 * do nothing while it is null.
	 */
	override var order: OrderUIModel? = null

	/**
	 * Taken from the forGuest argument; false when the key is absent, as with
	 * newInstanceForOrderId.
	 */
	private var forGuest = false

	// Set when a return was requested; consumed by the next showOrder to open the schedule-return dialog.
	private var returnPending = false

	private val recipientFullName: String
		get() = "${order?.shippingAddress?.countryName ?: ""} ${order?.shippingAddress?.countryCode ?: ""}"

	/**
	 * Set only by newInstanceForOrderId; when it is empty, onStart skips the id-based load.
	 */
	private var orderId = ""
	/**
	 * A click opens the schedule-return sheet; showOrder makes it visible only for a
	 * return-authorized, trackable order.
	 */
	private val textViewSchedulingOptions: TextView by ViewBinder.bindView(this, R.id.itemMyOrdersTextViewSchedulingOptions)

	override fun createNavigation(): NavigationHolder<*> {
		return NavigationBuilder.create(R.layout.fragment_order_details)
				.apply { enableToolbar() }
				.setTitleRes(R.string.fragment_order_detail_title)
				// 1: back arrow as the toolbar navigation icon
				.setNavigationType(1)
	}

	/**
	 * Runs on every start, so the order is reloaded each time the screen comes back. With a model,
	 * a signed-out guest gets presenter.showOrder on the passed model, with isVerified true
	 * because forGuest is true; everyone else reloads by the model's orderId. With only an order
	 * id, the last block loads by that id.
	 */
	override fun onStart() {
		super.onStart()
		order?.let {
			if (forGuest) {
				if (!userManager.isLoggedIn) {
					presenter.showOrder(it, isVerified = forGuest)
				} else {
					loadOrder(true, it.orderId)
				}

			} else {
				loadOrder(true, it.orderId)
			}
		}

		// The base callback is registered for signed-out guests and for id-only screens; refresh()
		// clears it again.
		if (forGuest && !userManager.isLoggedIn) {
			setBaseCallback(this)
		} else {
			if (orderId.isNotEmpty()) {
				setBaseCallback(this)
			}
		}
		if (orderId.isNotEmpty()) {
			loadOrder(true, orderId)
		}
	}

	/**
	 * Logs the page view under getScreenName and wires the clicks once per view; the header is
	 * then turned into a static display.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		dyManager.logPageView(getScreenName() ?: "", PageKind.Other)
		setupClickListeners()
		linearLayoutRoot.isClickable = false
		ViewUtils.hide(imageViewChevron)
	}

	/**
	 * Arguments are read here, before any views exist. The keys must match those the Factory
	 * methods write; missing keys leave order null, forGuest false and orderId empty.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			order = it.getParcelable("MODEL")
			forGuest = it.getBoolean("forGuest", false)
			orderId = it.getString("ORDER_ID") ?: ""
		}
	}

	override fun hideAuthLayout() {
		ViewUtils.hide(constraintLayoutSignInRoot)
	}

	/**
	 * Drops the base callback registered in onStart before handing off to presenter.openHome.
	 */
	override fun refresh() {
		setBaseCallback(null)
		presenter.openHome()
	}

	/**
	 * Inside run, orderId resolves to the order's own id, not the fragment field. The flag is set
	 * before the reload so the showOrder that follows sees it.
	 */
	override fun onReturnRequested() {
		returnPending = true
		order?.run {
			loadOrder(false, orderId)
		}
	}

	/**
	 * Read-and-clear, so it returns true at most once per request. Example: with the flag true it
	 * returns true and leaves false, and the next call returns false.
	 */
	private fun consumeReturnPending(): Boolean {
		val pending = returnPending
		returnPending = false
		return pending
	}

	/**
	 * Called once from onViewCreated. Each handler reads order at click time, so it uses the
	 * latest loaded model.
	 */
	private fun setupClickListeners() {
		buttonAuth.setOnClickListener {
			// Passes false when no order is loaded.
			presenter.logOrderActionEvent(order?.emailAvailableForRegistration ?: false)
		}
		buttonCancelOrder.setOnClickListener {
			showCancelConfirmDialog()
		}
		buttonReturnOrder.setOnClickListener {
			showReturnOrderDialog()
		}
		textViewSchedulingOptions.setOnClickListener {
			showScheduleReturnDialog()
		}
	}

	/**
	 * Opens the sheet with the order's awbNumber and dhlReturnUrl; does nothing while order is
	 * null.
	 */
	private fun showScheduleReturnDialog() {
		order?.let { order ->
			ScheduleOrderReturnFragment
					.newInstance(order.awbNumber, order.dhlReturnUrl)
					.show(childFragmentManager, "ScheduleOrderReturnBottomSheetDialogFragment")

		}
	}

	/**
	 * Reverses showLoadingState; showOrder calls it before binding content.
	 */
	private fun hideLoadingState() {
		animatedShimmerLayouts.forEach(ShimmerLayout::stopShimmerAnimation)
		animatedRecyclerView.hideShimmerAdapter()
		ViewUtils.hide(animatedView)
	}

	/**
	 * loadOrder calls this before each request.
	 */
	private fun showLoadingState() {
		animatedShimmerLayouts.forEach(ShimmerLayout::startShimmerAnimation)
		animatedRecyclerView.showShimmerAdapter()
		ViewUtils.show(animatedView)
	}

	/**
	 * Turns the auth panel into a create-account prompt with a teal button. It shares buttonAuth
	 * and textViewAuthInfo with showSignInOption, so whichever runs last sets the panel.
	 */
	override fun showReturnOption() {
		buttonAuth.text = getString(R.string.fragment_sign_up_create_account)
		textViewAuthInfo.text = getString(R.string.fragment_order_detail_create_account_info)
		buttonAuth.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.greenish_teal))
		ViewUtils.show(constraintLayoutSignInRoot)
	}

	/**
	 * The sign-in variant of the same panel, with a black button.
	 */
	override fun showSignInOption() {
		buttonAuth.text = getString(R.string.common_signin_button_text)
		buttonAuth.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
		textViewAuthInfo.text = getString(R.string.fragment_order_detail_sing_in_info)
		ViewUtils.show(constraintLayoutSignInRoot)
	}

	/**
	 * Binds in a fixed order: store the model and pass it to orderManager, hide the shimmer,
	 * reveal the content, then fill the header, items, summary, addresses, billing, steps and
	 * shipment. The pending-return check runs last, so the sheet opens over a fully bound screen.
	 */
	override fun showOrder(orderUIModel: OrderUIModel) {
		order = orderUIModel
		// Matches the status against the enum name ignoring case, unlike bindStatus, which needs
		// an exact match. Example: "RMA_AUTHORIZED" passes here.
		if (orderUIModel.status.equals(OrderStatus.rma_authorized.name, true) && isDhlTrackable(orderUIModel)) {
			ViewUtils.show(textViewSchedulingOptions)
		}
		order?.let { orderManager.updateOrder(it) }
		hideLoadingState()
		ViewUtils.show(scrollViewRoot)
		// Set both ways, so a reload that makes the order non-cancellable hides the button again.
		buttonCancelOrder.visibility = if (orderUIModel.cancellable) View.VISIBLE else View.GONE
		// The delivery-time row appears only when the description is not empty.
		if (orderUIModel.shippingDescription.isNotEmptyOrNull()) {
			textViewDeliveryTime.text = orderUIModel.shippingDescription
			ViewUtils.show(linearLayoutDeliveryTime)
		}
		addOrderItems(orderUIModel)
		textViewOrderId.text = orderUIModel.orderId
		textViewDate.text = DateUtils.formatLongDate(orderUIModel.date)
		textViewStatus.text = orderUIModel.statusName

		bindStatus(orderUIModel.status, orderUIModel.canCreateRma)
		bindSummary(orderUIModel)
		bindDeliveryAddress(orderUIModel)
		bindBillingDetails(orderUIModel)
		showProgressSteps(orderUIModel.progressStepUiModels)
		bindShipment(orderUIModel.shipmentUIModel)

		// consumeReturnPending is evaluated first, so the flag is cleared even when the order is
		// not trackable.
		if (consumeReturnPending() && isDhlTrackable(orderUIModel)) {
			showScheduleReturnDialog()
		}
	}

	/**
	 * A null model hides the view. Otherwise the view gets the data and a track handler that logs
	 * the click and opens the given url in a web page titled with the track-my-shipment string.
	 */
	private fun bindShipment(shipmentUIModel: ShipmentUIModel?) {
		if (shipmentUIModel == null) {
			shipmentView.visibility = View.GONE
			return
		}

		shipmentView.setData(model = shipmentUIModel)
		shipmentView.setOnShipmentTrackClicked { url ->
			OrderEvents.logTrackMyShipmentClick(firebaseEventsManager)
			val title = getString(R.string.account_order_details_track_my_shipment_title)
			presenter.openWebPage(title, url)
		}
	}

	/**
	 * A null list hides the container; a non-null list is passed to populateSteps.
	 */
	private fun showProgressSteps(orderProgressStepUiModelArrayList: ArrayList<ProgressStepUiModel>?) {
		orderProgressStepUiModelArrayList?.let {
			orderProgressContainerLayout.populateSteps(it)
		} ?: ViewUtils.hide(orderProgressContainerLayout)
	}

	/**
	 * Clears the area first, so binding again after a reload does not duplicate rows. The total is
	 * set once; segment rows follow in paymentSegments order.
	 */
	private fun bindSummary(orderUIModel: OrderUIModel) {
		linearLayoutSummaryItemsArea.removeAllViews()
		textViewOrderTotal.setPriceAmount(orderUIModel.totalAmount, orderUIModel.currency)
		orderUIModel.paymentSegments.forEach {
			val view = layoutInflater.inflate(R.layout.item_order_summary, null)
			val textViewSummaryItemLabel: NisnassTextView = view.findViewById(R.id.fragmentOrderDetailTextViewSummaryItemLabel)
			val textViewSummaryItem: PriceView = view.findViewById(R.id.fragmentOrderDetailTextViewSummaryItem)
			textViewSummaryItemLabel.text = it.name
			textViewSummaryItem.setPriceAmount(it.amount, orderUIModel.currency)
			// Negative amounts get the red text color.
			if (it.amount < 0) {
				textViewSummaryItem.setTextColor(R.color.pale_red)
			}
			linearLayoutSummaryItemsArea.addView(view)

			// Codes must match OrderTotalType names exactly. valueOf throws on unknown codes,
			// which fall back to none and skip the shipping branch. Example: code "shipping" with
			// amount 0.0 shows the free string, and the description row follows.
			if (try {
						OrderTotalType.valueOf(it.code)
					} catch (e: Exception) {
						OrderTotalType.none
					} == OrderTotalType.shipping) {
				// An exact 0.0 check; the row's price text is replaced by the free string.
				if (it.amount == 0.0) {
					textViewSummaryItem.updatePrices(getString(R.string.free), "", false, orderUIModel.currency)
				}


				// Added right after the shipping row, so it appears directly beneath it.
				if (orderUIModel.shippingDescription.isNotEmptyOrNull()) {
					val shippingDescription = layoutInflater.inflate(R.layout.item_order_summary_shipping_description, null) as NisnassTextView
					shippingDescription.text = orderUIModel.shippingDescription
					linearLayoutSummaryItemsArea.addView(shippingDescription)
				}
			}
		}
	}

	private fun bindDeliveryAddress(orderUIModel: OrderUIModel) {
		val address = orderUIModel.shippingAddress
		textViewDeliveryAddressNameSurname.text = recipientFullName
		textViewDeliveryAddressPhone.text = address.city
		textViewDeliveryAddressStreet.text = address.street
		textViewDeliveryAddressCity.text = address.telephone
		textViewDeliveryAddressRegion.text = address.lastName
		textViewDeliveryAddressCountry.text = Locale("", address.company).displayCountry
	}

	private fun bindBillingDetails(orderUIModel: OrderUIModel) {
		val billingAddress = orderUIModel.shippingAddress
		textViewBillingAddressNameSurname.text = recipientFullName
		textViewBillingAddressPhone.text = billingAddress.city
		textViewBillingAddressStreet.text = billingAddress.street
		textViewBillingAddressCity.text = billingAddress.telephone
		textViewBillingAddressRegion.text = billingAddress.lastName
		textViewBillingAddressCountry.text = Locale("", billingAddress.company).displayCountry
		textViewBillingPaymentText.text = orderUIModel.paymentText

		// The icon follows the fromType result; discover, otherCard and any unmatched type all use
		// the generic card icon.
		when (PaymentMethod.fromType(orderUIModel.paymentType)) {
			PaymentMethod.visa -> imageViewPaymentType.setImageResource(R.drawable.ic_visa)
			PaymentMethod.paypal -> imageViewPaymentType.setImageResource(R.drawable.ic_paypal)
			PaymentMethod.masterCard -> imageViewPaymentType.setImageResource(R.drawable.ic_master_card)
			PaymentMethod.amex -> imageViewPaymentType.setImageResource(R.drawable.ic_amex)
			PaymentMethod.discover -> imageViewPaymentType.setImageResource(R.drawable.ic_credit_card_general)
			PaymentMethod.cashOnDelivery -> imageViewPaymentType.setImageResource(R.drawable.ic_cash)
			PaymentMethod.loyalty -> imageViewPaymentType.setImageResource(R.drawable.ic_payment_free)
			PaymentMethod.otherCard -> imageViewPaymentType.setImageResource(R.drawable.ic_credit_card_general)
			PaymentMethod.applePay -> imageViewPaymentType.setImageResource(R.drawable.ic_apple_pay)
			else -> imageViewPaymentType.setImageResource(R.drawable.ic_credit_card_general)
		}
	}

	/**
	 * Adds one ItemOrderDetailView per item, in list order. requireContext throws if the fragment
	 * is detached, so this must only run while attached.
	 */
	private fun addOrderItems(orderUIModel: OrderUIModel) {
		linearLayoutItems.removeAllViews()
		orderUIModel.items.forEach { orderItem ->
			linearLayoutItems.addView(ItemOrderDetailView(requireContext()).apply {
				bindItem(this, orderItem, orderUIModel.showPriceMatch, orderUIModel.currency)
			})
		}
	}

	/**
	 * Both conditions must hold: a non-empty awbNumber, and a shipping type equal, ignoring case,
	 * to the ShipmentCarrier.DHL name. It gates both the scheduling link and the sheet opened
	 * after a return.
	 */
	private fun isDhlTrackable(orderUIModel: OrderUIModel): Boolean =
			orderUIModel.awbNumber.isNotEmpty() &&
			orderUIModel.daltaraShippingType.equals(ShipmentCarrier.DHL.name, ignoreCase = true)

	/**
	 * Example: "complete" turns the status text green-teal. "Complete" makes valueOf throw and
	 * falls to invalid and black; an empty status also gives invalid.
	 */
	private fun bindStatus(status: String, canCreateRma: Boolean) {
		buttonReturnOrder.visibility = if (canCreateRma) View.VISIBLE else View.GONE
		val orderStatus = try {
			if (status.isNotEmptyOrNull()) {
				OrderStatus.valueOf(status)
			} else {
				OrderStatus.invalid
			}
		} catch (e: Exception) {
			OrderStatus.invalid
		}
		when (orderStatus) {
			OrderStatus.complete -> textViewStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.greenish_teal))
			OrderStatus.cancelled -> textViewStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.pale_red))
			else -> textViewStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
		}
	}

	/**
	 * Binds data and currency, shows the claim button from the order-level price-match flag, and
	 * sets transitionName to the item name. The product is mapped once and captured by the
	 * handlers. Only cancellable items get a callback here, so other rows get no click handling
	 * from this code.
	 */
	private fun bindItem(
			itemOrderDetailView: ItemOrderDetailView,
			orderItem: OrderItemUIModel,
			showPriceMatch: Boolean,
			currencyCode: String
	) {
		itemOrderDetailView.bindItem(orderItem, currencyCode)
		itemOrderDetailView.setClaimButtonVisible(showPriceMatch)
		itemOrderDetailView.transitionName = orderItem.name
		val product = presenter.mapToProduct(orderItem)
		if (orderItem.isCancellable) {
			itemOrderDetailView.callback = (object : ItemOrderDetailCallback {
				// Image and description clicks post the same ProductViewPair, carrying this row's
				// view.
				override fun onImageClicked() {
					presenter.postEvent(ProductViewPair(product, itemOrderDetailView))
				}

				override fun onDescriptionClicked() {
					presenter.postEvent(ProductViewPair(product, itemOrderDetailView))

				}

				// Posts the item event, then logs a price_match_start click.
				override fun onPriceMatchClicked() {
					presenter.postItemEvent(orderItem)
					PdpEvents.logPdpClick(
							firebaseEventsManager,
							eventName = "price_match_start"
					)
				}
			})
		}
	}

	/**
	 * Also used as the page-view name in onViewCreated.
	 */
	override fun getScreenName(): String = "My Account Order Details"

	/**
	 * Starts the shimmer before asking the presenter, passing both arguments through; the
	 * placeholder stays until showOrder calls hideLoadingState.
	 */
	private fun loadOrder(keepGrandTotalTruthful: Boolean, orderId: String) {
		showLoadingState()
		presenter.cancelOrder(keepGrandTotalTruthful, orderId)
	}

	/**
	 * Clears orderManager.orders, then shows a success dialog that cannot be cancelled. Its Close
	 * button presses back on the activity to leave the screen.
	 */
	override fun showOrderCancelledDialog() {
		orderManager.orders = null
		val title = getString(R.string.fragment_order_detail_cancel_success_dialog_message)
		AlertDialogFragment.newInstance().run {
			setTitle(title)
			setPositiveText(this@OrderDetailsFragment.getString(R.string.close))
			setIconRes(R.drawable.ic_success)
			setPositiveListener(object : ActionListener {
				override fun onAction() {
					this@OrderDetailsFragment.requireActivity().onBackPressed()
				}
			})
			isCancelable = false
			showDialog(this@OrderDetailsFragment.childFragmentManager)
		}
	}

	/**
	 * First of two steps: the positive answer opens CancelReasonDialog with the order's
	 * cancelReasonUIModels, which are null when no order is loaded.
	 */
	private fun showCancelConfirmDialog() {
		AlertDialogFragment.newInstance().run {
			setTitle(this@OrderDetailsFragment.getString(R.string.fragment_order_detail_cancel_dialog_title))
			setMessage(this@OrderDetailsFragment.getString(R.string.fragment_order_detail_cancel_dialog_message))
			setPositiveText(this@OrderDetailsFragment.getString(R.string.yes))
			setPositiveListener(object : ActionListener {
				override fun onAction() {
					CancelReasonDialog.newInstance(this@OrderDetailsFragment.order?.cancelReasonUIModels)
							.show(this@OrderDetailsFragment.childFragmentManager, "CancelReasonBottomSheetDialogFragment")
				}
			})
			setNegativeText(this@OrderDetailsFragment.getString(R.string.no))
			showDialog(this@OrderDetailsFragment.childFragmentManager)
		}
	}

	/**
	 * Opens ReturnOrderFragment with orderId and entityId and logs a screen view; nothing happens
	 * while order is null.
	 */
	private fun showReturnOrderDialog() {
		order?.let {
			ReturnOrderFragment
					.newInstance(it.orderId, it.entityId)
					.show(childFragmentManager, "ReturnOrderFragment")
			logScreenView("My Account Order Details Return an Item")
		}
	}

	/**
	 * Second step of cancelling: sends entityId, orderId and the chosen reason code to
	 * presenter.cancelOrderWithReason; ignored while order is null.
	 */
	override fun onReasonSelected(reasonCode: String) {
		order?.let {
			presenter.cancelOrderWithReason(it.entityId, it.orderId, reasonCode)
		}
	}

	/**
	 * Two entry points that match onCreate's keys: MODEL plus forGuest, or ORDER_ID alone;
	 * forGuest defaults to false.
	 */
	companion object Factory {
		fun newInstance(orderUIModel: OrderUIModel, forGuest: Boolean = false) =
				OrderDetailsFragment().apply {
					arguments = bundleOf(
							"MODEL" to orderUIModel,
							"forGuest" to forGuest)
				}

		/**
		 * The order model starts null, so onStart loads purely by this id.
		 */
		fun newInstanceForOrderId(orderId: String) =
				OrderDetailsFragment().apply {
					arguments = bundleOf("ORDER_ID" to orderId)
				}
	}
}
