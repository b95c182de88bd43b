/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface, with each method returning a
 * Deferred to be awaited from a coroutine. This requires a Deferred-producing call adapter on the
 * Retrofit instance that implements it. Paths with a leading slash resolve from the host root of
 * the base URL, while those without resolve relative to it. Several server routes are declared
 * more than once, either as Kotlin overloads that differ by body or query type or under separate
 * names. Callers pick the variant matching the data they hold. Error bodies from these calls are
 * what ErrorMessageParser reads.
 */
package com.daltara.nisnass.core.network

import com.daltara.nisnass.account.ambersignin.model.api.TriggerAmberMobilePinRequest
import com.daltara.nisnass.account.ambersignin.model.api.TriggerAmberMobilePinResponse
import com.daltara.nisnass.account.ambersignin.otp.model.api.LinkAmberWithMobilePinRequest
import com.daltara.nisnass.account.ambersignin.otp.model.api.LinkAmberWithMobilePinResponse
import com.daltara.nisnass.account.creditcard.h.DeleteCreditCardResponse
import com.daltara.nisnass.account.help.sendemail.model.api.ContactTypesResponse
import com.daltara.nisnass.account.help.sendemail.model.api.ContactUsRequest
import com.daltara.nisnass.account.help.sendemail.model.api.ContactUsResponse
import com.daltara.nisnass.account.myorders.api.OrdersResponse
import com.daltara.nisnass.account.myprofile.customer.CustomerProfile
import com.daltara.nisnass.account.myprofile.edit.model.api.UpdatePasswordRequest
import com.daltara.nisnass.account.myprofile.edit.model.api.UpdatePasswordResponse
import com.daltara.nisnass.account.myprofile.edit.model.api.UpdateProfileRequest
import com.daltara.nisnass.account.myprofile.upsertaddress.model.RemoveAddressRequest
import com.daltara.nisnass.account.myprofile.upsertaddress.model.RemoveAddressResponse
import com.daltara.nisnass.account.myprofile.upsertaddress.model.UpsertAddressRequest
import com.daltara.nisnass.account.orderdetails.model.api.CancelEligibility
import com.daltara.nisnass.account.orderdetails.model.api.CancelOrderRequest
import com.daltara.nisnass.account.orderdetails.model.api.OrderAttributesResponse
import com.daltara.nisnass.account.orderdetails.model.api.OrderDetailsResponse
import com.daltara.nisnass.account.orderdetails.returnorder.model.api.ReturnOrderRequest
import com.daltara.nisnass.account.orderdetails.returnorder.model.api.ReturnOrderResponse
import com.daltara.nisnass.account.settings.communicationpreferences.model.api.ChannelStatus
import com.daltara.nisnass.account.settings.communicationpreferences.model.api.UpdateNewsletterSubscriptionStatusRequest
import app.account.model2.AccountDetailsEmpty
import app.account.model2.AccountDetailsResponse
import com.daltara.nisnass.brands.response.BrandsResponse
import com.daltara.nisnass.cart.models.AddCouponRequest
import com.daltara.nisnass.cart.models.BaseCartRequest
import com.daltara.nisnass.cart.models.CartResponse
import com.daltara.nisnass.cart.models.RemoveItemRequest
import com.daltara.nisnass.cart.models.UpdateCartRequest
import com.daltara.nisnass.checkout.confirmation.RegisterAndLinkOrderRequest
import com.daltara.nisnass.checkout.delivery.addressinput.data.api.EmailAvailableAndHasPasswordResponse
import com.daltara.nisnass.checkout.delivery.model.api.AddressFieldResponse
import com.daltara.nisnass.checkout.delivery.model.api.AddressFieldsResponse
import com.daltara.nisnass.checkout.delivery.shipment.model.api.SetNewShippingInformationRequest
import com.daltara.nisnass.checkout.delivery.shipment.model.api.SetSavedShippingInformationRequest
import com.daltara.nisnass.checkout.delivery.shipment.model.api.SetShippingInformationResponseMobileApiModel
import com.daltara.nisnass.checkout.delivery.shipment.model.api.ShippingMethodsApiModel
import com.daltara.nisnass.checkout.factory.SignPayfortResponse
import com.daltara.nisnass.checkout.payment.amber.model.api.AmberPointsRequest
import com.daltara.nisnass.checkout.payment.amber.model.api.AmberRequest
import com.daltara.nisnass.checkout.payment.amber.model.api.AmberResponse
import com.daltara.nisnass.checkout.payment.amber.model.api.AttemptAmberSoftLoginRequest
import com.daltara.nisnass.checkout.payment.coupon.ApplyStoreCreditRequest
import com.daltara.nisnass.checkout.payment.model.api.CheckVerificationCodeRequest
import com.daltara.nisnass.checkout.payment.model.api.CheckVerificationCodeResponse
import com.daltara.nisnass.checkout.payment.model.api.PaidWithCashOnDeliveryRequest
import com.daltara.nisnass.checkout.payment.model.api.PaidWithLoyaltyOrDiscountsRequest
import com.daltara.nisnass.checkout.payment.model.api.PaidWithPaypalRequest
import com.daltara.nisnass.checkout.payment.model.api.PaymentPaypalTokenResponse
import com.daltara.nisnass.checkout.payment.model.api.PaymentTokenRequest
import com.daltara.nisnass.checkout.payment.model.api.ResendOtpForCODVerificationResponse
import com.daltara.nisnass.checkout.payment.model.api.SignPayfortNewCardRequest
import com.daltara.nisnass.checkout.payment.model.api.UpdatePhoneNumberForCODVerificationRequest
import com.daltara.nisnass.checkout.payment.model.api.UpdatePhoneNumberForCODVerificationResponse
import com.daltara.nisnass.checkout.payment.web.factory.option.PaymentSuccessResponse
import com.daltara.nisnass.component.componentfragment.models.api.EmailSubscriptionRequest
import com.daltara.nisnass.home.models.apiModels.FindBySkusRequest
import com.daltara.nisnass.home.models.apiModels.HomeSectionResponse
import com.daltara.nisnass.onboarding.genderselection.GenderSelectionRequest
import com.daltara.nisnass.onboarding.genderselection.model.dto.SetGenderAndGetOnboardingResponse
import com.daltara.nisnass.onboarding.questionnaire.model.api.SetSegmentAndGetHomeRequest
import com.daltara.nisnass.pdp.model.AddItemToCartRequestModel
import com.daltara.nisnass.pdp.model.sla.SlaResponse
import com.daltara.nisnass.plp.listing.dto.PlpPage
import com.daltara.nisnass.plp.listing.dto.Product
import com.daltara.nisnass.plp.listing.dto.ProductListingResponse
import com.daltara.nisnass.quicksearch.model.dto.SearchResponse
import com.daltara.nisnass.shop.mapper.api.ShopResponseDTO
import com.daltara.nisnass.splash.ui.model.api.LaunchRequest
import com.daltara.nisnass.splash.ui.model.api.LaunchResponse
import com.daltara.nisnass.user.forgotpassword.ForgotPasswordRequest
import com.daltara.nisnass.user.forgotpassword.ForgotPasswordResponse
import com.daltara.nisnass.user.login.LoginResponse
import com.daltara.nisnass.user.login.LoginWithEmailRequest
import com.daltara.nisnass.user.register.RegisterRequest
import com.daltara.nisnass.wishlist.model.api.AddToWishlist2Request
import com.daltara.nisnass.wishlist.model.api.AddToWishlistRequest
import com.daltara.nisnass.wishlist.model.api.MoveWishListItemToCartRequest
import com.daltara.nisnass.wishlist.model.api.MoveWishListItemToCartResponse
import com.daltara.nisnass.wishlist.model.api.UpdateWishListItemRequest
import com.daltara.nisnass.wishlist.model.api.WishlistResponse
import app.callus.response.ContactDetailsResponse
import app.deeplink.data.DeepLinkRoute
import app.deeplink.data.PageRoute

import kotlinx.coroutines.Deferred

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The Async suffix is only a naming habit. getPlp, removeCouponCode, removeCybersourcePaymentToken
 * and findProductsBySkus return Deferred too.
 */
interface NisnassApiService {

    /**
     * The same CustomerProfile type also comes back from updateProfileAsync and
     * upsertAddressAsync.
     */
    @GET("/customer/getProfile")
    fun getProfileAsync(): Deferred<CustomerProfile>

    @POST("/customer/sendPasswordResetEmail")
    fun forgotPasswordAsync(@Body forgotPasswordRequest: ForgotPasswordRequest): Deferred<ForgotPasswordResponse>

    /**
     * registerAsync and loginWithFacebookAsync return the same LoginResponse type, so their
     * results can share handling.
     */
    @POST("/customer/loginWithEmail")
    fun loginWithEmailAsync(@Body loginWithEmailRequest: LoginWithEmailRequest): Deferred<LoginResponse>

    /**
     * Logout is a GET with no parameters, and its reply is mapped to AccountDetailsEmpty.
     */
    @GET("/customer/logout")
    fun logoutAsync(): Deferred<AccountDetailsEmpty>

    @POST("/customer/triggerAmberMobilePin")
    fun triggerAmberMobilePinAsync(@Body triggerAmberMobilePinRequest: TriggerAmberMobilePinRequest): Deferred<TriggerAmberMobilePinResponse>

    @POST("/customer/orderCreateReturn")
    fun returnItemsAsync(@Body request: ReturnOrderRequest): Deferred<ReturnOrderResponse>

    @POST("/customer/linkAmberWithMobilePin")
    fun linkAmberWithMobilePinAsync(@Body request: LinkAmberWithMobilePinRequest): Deferred<LinkAmberWithMobilePinResponse>

    /**
     * This path has no leading slash, so it resolves relative to the base URL, unlike the
     * neighbouring /customer routes.
     */
    @POST("customer/subscribeGuestToNewsletter")
    fun subscribeEmailNewsletterAsync(@Body request: EmailSubscriptionRequest): Deferred<BaseResponse>

    @POST("/customer/register")
    fun registerAsync(@Body request: RegisterRequest): Deferred<LoginResponse>

    /**
     * categoryName is inserted into the path without escaping (encoded = true), so a slash in it
     * becomes a real path separator. Each ArrayList parameter repeats its key once per element;
     * for example, color = [red, blue] sends color=red&color=blue. Null parameters are left out,
     * and urlParams adds extra key-value pairs.
     */
    @GET("api/{categoryName}")
    fun getPlp(
        @Path(value = "categoryName", encoded = true) categoryName: String,
        @Query("p") pageNumber: Int?,
        @Query("sortBy") sortQuery: String?,
        @Query("color") colorQueries: ArrayList<String>?,
        @Query("discounted") discountQuery: String?,
        @Query("minPrice") minPrice: String?,
        @Query("categoryIds") category: ArrayList<String>?,
        @Query("facets") facets: Int?,
        @Query("sizeCode") puleSize: ArrayList<String>?,
        @Query("rtwSizeCode") clothingSize: ArrayList<String>?,
        @Query("designerCategoryName") designerCategoryName: ArrayList<String>?,
        @Query("shoeSizeCode") shoeSize: ArrayList<String>?,
        @Query("discountPercentRounded") discountRate: ArrayList<String>?,
        @QueryMap urlParams: Map<String, String>?,
        @Query("q") searchText: String?,
        @Query("_fields") fieldsToReturn: String?
    ) : Deferred<ProductListingResponse>

    /**
     * This is the same route as getPlp, but categoryName is escaped, so a slash in it is sent as
     * %2F rather than as a separator. hits takes the place of the page and sort parameters, and
     * the reply is read as PlpPage.
     */
    @GET("api/{categoryName}")
    fun getFacetsAsync(
        @Path("categoryName") categoryName: String,
        @Query("q") searchText: String?,
        @Query("hits") hits: Int?,
        @Query("color") colorQueries: ArrayList<String>?,
        @Query("discounted") discountQuery: String?,
        @Query("minPrice") minPrice: String?,
        @Query("categoryIds") category: ArrayList<String>?,
        @Query("sizeCode") puleSize: ArrayList<String>?,
        @Query("rtwSizeCode") clothingSize: ArrayList<String>?,
        @Query("designerCategoryName") designerCategoryName: ArrayList<String>?,
        @Query("shoeSizeCode") shoeSize: ArrayList<String>?,
        @Query("discountPercentRounded") discountRate: ArrayList<String>?
    ) : Deferred<PlpPage>

    /**
     * Uses the same listing route with no filters at all; categoryName is escaped as in
     * getFacetsAsync.
     */
    @GET("api/{categoryName}")
    fun getDealsAsync(@Path("categoryName") categoryName: String) : Deferred<ProductListingResponse>

    @POST("/customer/update")
    fun updateProfileAsync(@Body updateProfileRequest: UpdateProfileRequest) : Deferred<CustomerProfile>

    @POST("/customer/contactUs")
    fun sendContactUsRequestAsync(@Body request: ContactUsRequest): Deferred<ContactUsResponse>

    @GET("/customer/getContactTypes")
    fun getContactTypesAsync(): Deferred<ContactTypesResponse>

    @GET("/customer/getAccountDetails")
    fun getAccountDetailsAsync() : Deferred<AccountDetailsResponse>

    /**
     * The trailing slash is part of the requested path and is sent as written.
     */
    @POST("/mobile/launch/")
    fun launchAsync(@Body request: LaunchRequest): Deferred<LaunchResponse>

    /**
     * A null categoryUrl drops the query parameter entirely instead of sending an empty value.
     */
    @GET("/api/shop")
    fun getShopAsync(
        @Query("categoryUrl") categoryUrl: String?
    ): Deferred<ShopResponseDTO>

    @GET("/customer/getNewsletterSubscriptionStatus")
    fun getNewsletterSubscriptionStatusAsync() : Deferred<List<ChannelStatus>>

    /**
     * The reply is typed Any, so no specific model is mapped and callers can rely only on success
     * or failure.
     */
    @POST("/customer/setNewsletterSubscriptionStatus")
    fun updateNewsletterSubscriptionStatusAsync(@Body updateNewsletterSubscriptionStatusRequest: UpdateNewsletterSubscriptionStatusRequest) : Deferred<Any>

    @GET("/jsoncms/getHome")
    fun getHomeAsync(): Deferred<HomeSectionResponse>

    @POST("/customer/changePassword")
    fun updatePasswordAsync(@Body request: UpdatePasswordRequest): Deferred<UpdatePasswordResponse>

    /**
     * Returns the same HomeSectionResponse as getHomeAsync, so the home screen can be filled from
     * either call.
     */
    @POST("/customer/setSegmentAndGetHome")
    fun setSegmentAndGetHomeAsync(@Body segmentModel: SetSegmentAndGetHomeRequest): Deferred<HomeSectionResponse>

    @POST("/customer/setGenderAndGetOnboarding/v2")
    fun setGenderAndGetOnboardingAsync(@Body request: GenderSelectionRequest): Deferred<SetGenderAndGetOnboardingResponse>

    /**
     * Both shipping-method calls hit one route: this one sends regionId, the next sends countryId,
     * and a null id sends no parameter.
     */
    @GET("checkout/getShippingMethods")
    fun getGccShippingMethodsAsync(@Query("regionId") regionId: String?
    ): Deferred<ShippingMethodsApiModel>

    @GET("checkout/getShippingMethods")
    fun getInternationalShippingMethodsAsync(@Query("countryId") countryId: String?
    ): Deferred<ShippingMethodsApiModel>

    @GET("/order/list")
    fun getMyOrdersAsync(): Deferred<OrdersResponse>

    /**
     * The access token and email travel as query parameters of a GET, so both are part of the
     * request URL.
     */
    @GET("/customer/facebookConnectCallback")
    fun loginWithFacebookAsync(@Query("accessToken") accessToken: String?,
                               @Query("email") email: String?): Deferred<LoginResponse>

    /**
     * Deferred of Cart Response
     * This API is used to get the cart details Of the user.
     */
    @GET("/cart/get")
    fun getCartAsync(
        @Query("city") city: String? = null,
        @Query("getPaymentCards") getPaymentCard: Int? = null
    ): Deferred<CartResponse>

    /**
     * The slug is sent as a query parameter; the trailing slash in the path is kept.
     */
    @GET("/product/findbyslug/")
    fun getProductAsync(@Query("slug") slug: String?): Deferred<Product>

    /**
     * The key siblingSkus[] is repeated once per list entry, so an empty list sends no sku at all.
     * city defaults to null and is then omitted.
     */
    @GET("/product/getSLAs")
    fun getProductSLAsAsync(@Query("siblingSkus[]") sku: List<String>, @Query("city") city: String? = null): Deferred<SlaResponse>

    /**
     * fields goes out under the same _fields name that getPlp uses, and null leaves it out.
     */
    @GET("/checkout/getDeliveryPageV2")
    fun getDeliveryPageAsync(@Query("_fields") fields: String?): Deferred<AddressFieldsResponse>

    /**
     * The sort=sortByGCC query is fixed inside the annotation, so every call sends it.
     */
    @GET("/directory/callingCodes?sort=sortByGCC")
    fun getCountryCodesAsync(): Deferred<List<AddressFieldResponse>>

    @GET("/api/brands")
    fun getBrandsAsync(
        @Query("categoryUrl") categoryUrl: String?
    ): Deferred<BrandsResponse>

    /**
     * email is sent as a query parameter of a GET; a null email omits it.
     */
    @GET("/customer/isEmailAvailable")
    fun isEmailAvailableAsync(@Query("email") email: String?): Deferred<EmailAvailableAndHasPasswordResponse>

    /**
     * Adding or editing an address replies with the whole CustomerProfile rather than just the
     * address.
     */
    @POST("/customer/upsertAddress")
    fun upsertAddressAsync(@Body request: UpsertAddressRequest): Deferred<CustomerProfile>

    /**
     * This overload and the next post to the same route. Kotlin chooses between them by body type,
     * saved-address request here and new-address request below, and both return one response
     * model.
     */
    @POST("checkout/setShippingInformationV2")
    fun setShippingInformationAsync(
        @Body request: SetSavedShippingInformationRequest
    ): Deferred<SetShippingInformationResponseMobileApiModel>

    @POST("checkout/setShippingInformationV2")
    fun setShippingInformationAsync(
        @Body request: SetNewShippingInformationRequest
    ): Deferred<SetShippingInformationResponseMobileApiModel>

    /**
     * Resolves the page route for the given deep link URL.
     */
    @DeepLinkRoute
    @GET
    fun deepLinkAsync(@Url url: String): Deferred<PageRoute>

    /**
     * Relative path, like most cart routes here; addItemToCartAsync and removeCouponCode use a
     * leading slash instead.
     */
    @POST("cart/addCouponCode")
    fun addCouponAsync(@Body request: AddCouponRequest): Deferred<CartResponse>

    /**
     * A DELETE with no body or parameters; it replies with a CartResponse, as addCouponAsync does.
     */
    @DELETE("/cart/removeCouponCode")
    fun removeCouponCode(): Deferred<CartResponse>

    /**
     * This method and addToWishlist2Async post different request types to the same wishlist route
     * under different names.
     */
    @POST("/customer/addToWishList")
    fun addToWishlistAsync(@Body request: AddToWishlistRequest): Deferred<WishlistResponse>

    @POST("/customer/addToWishList")
    fun addToWishlist2Async(@Body request: AddToWishlist2Request): Deferred<WishlistResponse>

    /**
     * A null sku leaves the query empty, so the server gets the route with no item identifier.
     */
    @DELETE("/customer/removeFromWishList")
    fun removeFromWishlistAsync(@Query("sku") sku: String?): Deferred<WishlistResponse>

    /**
     * styleColorId is required, while sku and itemId default to null and are then left out of the
     * query.
     */
    @DELETE("/customer/removeFromWishList")
    fun removeFromWishlist2Async(
        @Query("styleColorId") styleColorId: String,
        @Query("sku") sku: String? = null,
        @Query("itemId") itemId: String? = null
    ): Deferred<WishlistResponse>

    @GET("/customer/wishList")
    fun getWishlistAsync(): Deferred<WishlistResponse>

    /**
     * The item is chosen by the itemId query parameter, and its changes travel in the PUT body.
     */
    @PUT("/customer/updateWishListItem")
    fun updateWishListItemAsync(
        @Query("itemId") itemId: String?,
        @Body request: UpdateWishListItemRequest
    ): Deferred<WishlistResponse>

    @GET("/mobile/getContactDetails")
    fun getContactDetailsAsync(): Deferred<ContactDetailsResponse>

    /**
     * q and categoryUrl are both optional, and a null value drops that parameter from the URL.
     */
    @GET("/api/quick-search")
    fun quickSearchAsync(@Query("q") query: String?, @Query("categoryUrl") categoryUrl: String?): Deferred<SearchResponse>

    /**
     * Removal is a POST carrying a request body rather than a DELETE.
     */
    @POST("/customer/removeAddress")
    fun removeAddressAsync(@Body request: RemoveAddressRequest): Deferred<RemoveAddressResponse>

    /**
     * Sign the data by Payfort, for creating a new credit card.
     *
     * @param request Contains all the data required to sign by Payfort.
     * */
    @POST("checkout/get-payment-redirect-info")
    fun signPayfortAsync(@Body request: SignPayfortNewCardRequest): Deferred<SignPayfortResponse>

    /**
     * Sign the data by Payfort, for using a saved credit card.
     *
     * @param request Contains all the data required to sign by Payfort.
     * */
    @POST("checkout/get-payment-redirect-info")
    fun signPayfortAsync(@Body request: PaymentTokenRequest): Deferred<SignPayfortResponse>

    @POST("/customer/attemptAmberSoftLogin")
    fun attemptAmberSoftLoginAsync(@Body request: AttemptAmberSoftLoginRequest): Deferred<AmberResponse>

    /**
     * Moves in the direction from cart to wishlist and replies with the cart.
     * moveWishListItemToCartAsync goes the other way and has its own response type.
     */
    @POST("cart/moveToWishList")
    fun moveToWishListAsync(@Body baseCartRequestModel: BaseCartRequest): Deferred<CartResponse>

    /**
     * itemId travels in the query while the request model goes in the body.
     */
    @POST("/customer/moveWishListItemToCart")
    fun moveWishListItemToCartAsync(@Query("itemId") itemId: String?,
                                    @Body request: MoveWishListItemToCartRequest): Deferred<MoveWishListItemToCartResponse>

    /**
     * Overloaded with the next method on one route: this one sends only orderId, the other adds
     * email, and both return OrderDetailsResponse.
     */
    @GET("/customer/orderDetail")
    fun getOrderDetailsAsync(
        @Query("orderId") orderId: String?
    ): Deferred<OrderDetailsResponse>

    /**
     * A null email leaves that parameter out, which makes the request the same as the
     * single-argument overload.
     */
    @GET("/customer/orderDetail")
    fun getOrderDetailsAsync(
        @Query("orderId") orderId: String?,
        @Query("email") email: String?
    ): Deferred<OrderDetailsResponse>

    /**
     * The reply is typed Any, as with updateNewsletterSubscriptionStatusAsync, so only success or
     * failure is meaningful to callers.
     */
    @GET("/mobile/foreground")
    fun onAppForegroundAsync(): Deferred<Any>

    /**
     * Gets the PayPal client token.
     */
    @GET("payment/getPaypalClientTokenV2")
    fun getPaypalClientTokenAsync(): Deferred<PaymentPaypalTokenResponse>

    /**
     * Apply the given amount of Amber points to the user's shopping basket.
     */
    @POST("/cart/applyAmberPoints")
    fun applyAmberPointsAsync(@Body applyAmberPointsRequest: AmberPointsRequest): Deferred<CartResponse>

    /**
     * Update the quantity of a specific product in the cart.
     * */
    @POST("cart/updateItemQuantity")
    fun updateCartItemQuantityAsync(@Body request: UpdateCartRequest): Deferred<CartResponse>

    /**
     * Remove an item from the cart items
     *
     * @param request Contains all the required parameters to remove an item from the cart items
     */
    @POST("cart/removeItem")
    fun removeItemFromCartAsync(@Body request: RemoveItemRequest): Deferred<CartResponse>

    /**
     * Apply the given store credit to the user's shopping basket.
     */
    @POST("cart/applyStoreCredit")
    fun applyStoreCreditAsync(@Body applyStoreCreditRequest: ApplyStoreCreditRequest): Deferred<CartResponse>

    /**
     * Disapply the store credit from the user's shopping basket.
     */
    @POST("cart/disapplyStoreCredit")
    fun disapplyStoreCreditAsync(): Deferred<CartResponse>

    /**
     * The three paidWith calls each post their own request type but share PaymentSuccessResponse,
     * so one success path can handle any of them.
     */
    @POST("payment/paidWithLoyaltyOrDiscountsV2")
    fun paidWithLoyaltyOrDiscountsAsync(
        @Body request: PaidWithLoyaltyOrDiscountsRequest
    ) : Deferred<PaymentSuccessResponse>

    @POST("payment/paidWithCashOnDeliveryV2")
    fun paidWithCashOnDeliveryAsync(
        @Body request: PaidWithCashOnDeliveryRequest
    ) : Deferred<PaymentSuccessResponse>

    /**
     * Unlike the two routes above, this path has no V2 suffix.
     */
    @POST("payment/paidWithPayPal")
    fun paidWithPayPalAsync(
        @Body request: PaidWithPaypalRequest
    ) : Deferred<PaymentSuccessResponse>

    /**
     * This cart route has a leading slash, unlike cart/updateItemQuantity and cart/removeItem, so
     * it resolves from the host root.
     */
    @POST("/cart/addItem")
    fun addItemToCartAsync(@Body request: AddItemToCartRequestModel): Deferred<CartResponse>

    @POST("customer/checkVerificationCode")
    fun checkVerificationCodeAsync(@Body request: CheckVerificationCodeRequest): Deferred<CheckVerificationCodeResponse>

    /**
     * Relative cart path; the request carries the phone number to use for cash-on-delivery
     * verification.
     */
    @POST("cart/updatePhoneNumber")
    fun updatePhoneNumberCODVerificationAsync(@Body request: UpdatePhoneNumberForCODVerificationRequest): Deferred<UpdatePhoneNumberForCODVerificationResponse>

    @POST("customer/resendCODVerificationCode")
    fun resendOtpForCODVerificationAsync(): Deferred<ResendOtpForCODVerificationResponse>

    /**
     * The Int id is written into the path as text; for example, 42 gives
     * /customer/removeCybersourcePaymentToken/42.
     */
    @DELETE("/customer/removeCybersourcePaymentToken/{cybersourcePaymentTokenId}")
    fun removeCybersourcePaymentToken(@Path(value = "cybersourcePaymentTokenId") cybersourcePaymentTokenId: Int): Deferred<DeleteCreditCardResponse>

    /**
     * Unlink the Amber account from the user.
     */
    @GET("customer/unlinkAmber")
    fun unlinkAmberAsync(): Deferred<AmberRequest>

    /**
     * Register the user and link the order to the new account.
     */
    @POST("/customer/registerAndLinkOrder")
    fun registerAndLinkOrderAsync(@Body request: RegisterAndLinkOrderRequest): Deferred<BaseResponse>

    /**
     * This route lives under /api/customer rather than /customer, unlike the other order calls.
     */
    @GET("/api/customer/orderReturnForm")
    fun getOrderReturnFormAsync(
        @Query("orderId") orderId: String?
    ): Deferred<OrderAttributesResponse>

    /**
     * The reply is read as CancelEligibility rather than as an order model.
     */
    @POST("/order/cancel")
    fun cancelOrderAsync(@Body request: CancelOrderRequest): Deferred<CancelEligibility>

    /**
     * The reply is a bare JSON array mapped to List<Product>, the same Product type that
     * getProductAsync returns.
     */
    @POST("/product/findBySkus")
    fun findProductsBySkus(@Body request: FindBySkusRequest): Deferred<List<Product>>
}
