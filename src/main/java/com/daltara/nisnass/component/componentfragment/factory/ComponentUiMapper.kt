/*
 * Turns the component models returned by the content API into UI objects for the screen's views.
 * toUIComponents is the entry point: it flattens each ComponentModel into a UIComponentDTO,
 * replacing missing strings, numbers and lists with empty or zero values and converting nested
 * banners, products, links, tabs, timer and Lottie data along the way. Each public to...Model or
 * to...Items method then reads only a UIComponentDTO and builds the model for one kind of view, so
 * toUIComponents must run first. Media URLs pass through UrlBuilder.withHttps, products go through
 * PdpModelMapper and BadgeUiModelMapper, and promotion analytics take the current language from
 * ApplicationSettings.
 */
package com.daltara.nisnass.component.componentfragment.factory

import com.daltara.nisnass.component.componentfragment.models.api.ComponentModel
import com.daltara.nisnass.component.componentfragment.models.ui.BannerDTO
import com.daltara.nisnass.component.componentfragment.models.ui.CtaButtonUIModel
import com.daltara.nisnass.component.componentfragment.models.ui.LottieModel
import com.daltara.nisnass.component.componentfragment.models.ui.TimerModel
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.base.ValidationHelper
import com.daltara.nisnass.core.UrlBuilder
import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.home.dto.MediaDTO
import com.daltara.nisnass.home.dto.ProductDTO
import com.daltara.nisnass.home.models.apiModels.HomeBanner
import com.daltara.nisnass.home.models.apiModels.ImageDimensions
import com.daltara.nisnass.home.models.apiModels.Lottie
import com.daltara.nisnass.home.models.apiModels.Link
import com.daltara.nisnass.home.models.apiModels.MediaFile
import com.daltara.nisnass.home.models.apiModels.Tab
import com.daltara.nisnass.home.models.apiModels.Timer
import com.daltara.nisnass.pdp.model.PdpModelMapper
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper
import com.daltara.nisnass.plp.listing.dto.Product
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel
import com.daltara.nisnass.tracking.firebase.models.PromotionEventItemModel
import com.daltara.nisnass.ui.views.bannerboxslider.BannerBoxSliderItemUIModel
import com.daltara.nisnass.ui.views.bannerboxslider.BannerBoxSliderUIModel
import com.daltara.nisnass.ui.views.bannerboxslider.BannerSliderItemUIModel
import com.daltara.nisnass.ui.views.bannerslider.BannerSliderViewModel
import com.daltara.nisnass.ui.views.boxslider.BoxSliderItem
import com.daltara.nisnass.ui.views.contentfultabbar.ContentfulTabbarUIModel
import com.daltara.nisnass.ui.views.herobannerslider.HeroBannerItemModel
import com.daltara.nisnass.ui.views.herobannerslider.g.HeroBannerModel
import com.daltara.nisnass.ui.views.instagramfeedview.InstagramFeedUIModel
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel
import com.daltara.nisnass.ui.views.paragraphview.ParagraphUIModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import com.daltara.nisnass.ui.views.promostrip.PromoStripModel
import com.daltara.nisnass.ui.views.subscriptionbox.SubscriptionBoxUIModel
import com.daltara.nisnass.ui.views.tworecbanner.TwoRecBannerViewModel

import com.daltara.android.common.extensions.FlagConverter
import com.daltara.android.common.utils.StringUtils

import java.util.Date

/**
 * The mapper has no fields of its own beyond the four constructor collaborators, which are only
 * read, so the results depend on the input and on what those collaborators return.
 */
class ComponentUiMapper (
    private val settingsStorage: ApplicationSettings,
    private val imageUrlCreator: UrlBuilder,
    private val productModelMapper: PdpModelMapper,
    private val badgeUiModelMapper: BadgeUiModelMapper
    ) : ValidationHelper() {


    /**
     * Produces one UIComponentDTO per input model, in input order and without removing duplicates;
     * a null list gives an empty list. The result is a new ArrayList, not the working list.
     */
    fun toUIComponents(childrenModels: List<ComponentModel>?): ArrayList<UIComponentDTO> {

        val uiComponents = ArrayList<UIComponentDTO>()

        if (childrenModels == null) {
            return ArrayList(uiComponents)
        }

        for (componentModel in childrenModels) {
            val uiComponent = UIComponentDTO()
            // Every nullable string is defaulted to "" here, so the view mappers below can copy
            // DTO fields straight across without null checks.
            uiComponent.componentId = componentModel.contentId ?: ""
            uiComponent.componentName = componentModel.name ?: ""
            uiComponent.title = componentModel.title ?: ""
            uiComponent.subtitle = componentModel.subtitle ?: ""
            uiComponent.source = componentModel.source ?: ""
            uiComponent.ctaButton = componentModel.ctaButton ?: ""
            uiComponent.categoryUrl = componentModel.categoryUrl ?: ""
            uiComponent.type = componentModel.type ?: ""
            uiComponent.productList = toProductDtos(componentModel.products)
            uiComponent.bannerDTOS = toBanners(componentModel.banners)
            uiComponent.analyticsContentModel = toAnalyticsContent(componentModel)
            // withHttps is called even when the media or its URL is missing, in which case it
            // receives "".
            uiComponent.mediaUrl = imageUrlCreator.withHttps(componentModel.media?.url ?: "")
            // The image ratio is height divided by width, for example 600 high by 1200 wide gives
            // 0.5; see toAspectRatio for the missing-dimension case.
            uiComponent.ratio = toAspectRatio(componentModel.media?.details?.image)
            uiComponent.appNavigationLink = componentModel.appNavigationLink ?: ""
            uiComponent.ctaButtonUIModels = toCtaButtons(componentModel.links)
            uiComponent.description = componentModel.description ?: ""
            uiComponent.headlineColorHex = componentModel.headlineColorPalette ?: ""
            // The font size string is reduced to whole pixels by parsePxValue, so only values such
            // as "24px" yield a non-zero size.
            uiComponent.headlineSizePx = parsePxValue(componentModel.headlineFontSize ?: "")
            uiComponent.instagramImageUrls = toImageUrls(componentModel.images ?: emptyList())
            uiComponent.instagramBackgroundImageUrl = imageUrlCreator.withHttps(componentModel.background?.url ?: "")
            uiComponent.promotionName = componentModel.promotionName ?: ""
            uiComponent.preHeaderText = componentModel.preHeaderText ?: ""
            uiComponent.preHeaderColor = componentModel.preHeaderColor ?: ""
            uiComponent.offerHeading = componentModel.offerHeading ?: ""
            uiComponent.offerHeadingColor = componentModel.offerHeadingColor ?: ""
            uiComponent.supportingLine = componentModel.supportingLine ?: ""
            uiComponent.supportingLineColor = componentModel.supportingLineColor ?: ""
            uiComponent.supportingLineBackground = componentModel.supportingLineBackground ?: ""
            uiComponent.footerText = componentModel.footerText ?: ""
            uiComponent.footerTextColor = componentModel.footerTextColor ?: ""
            uiComponent.dropShadow = componentModel.dropShadow ?: ""
            // The tab models built here are the input that toNisnassTabs later converts for the
            // tab layout view.
            uiComponent.tabUIModels = toContentfulTabs(componentModel.tabs ?: emptyList())
            uiComponent.timerModel = toTimerModel(componentModel.timer)
            uiComponent.lottieModel = toLottieModel(componentModel.lottie)
            uiComponent.columnCount = componentModel.columnCount
            uiComponent.gap = componentModel.gap
            uiComponent.horizontalMargin = componentModel.horizontalMargin
            uiComponent.isSlider = componentModel.isSlider
            uiComponent.hideLinkOnMobile = FlagConverter.toFlag(componentModel.isHideLinkOnMobile)
            uiComponent.bannerOverlayTextSize = componentModel.bannerOverlayTextSize
            uiComponent.weldeVexWidgetId = componentModel.weldeVexWidgetId ?: ""
            // The SKU list is copied into a new ArrayList, so the DTO does not share the API
            // model's list.
            uiComponent.skus = ArrayList(componentModel.skus ?: emptyList())

            uiComponents.add(uiComponent)
        }

        return ArrayList(uiComponents)
    }

    /**
     * Maps tabs one to one, keeping their order; a missing text size becomes 0 and missing strings
     * become "".
     */
    fun toContentfulTabs(tabs: List<Tab>): List<ContentfulTabbarUIModel> {
        val contentfulTabs = mutableListOf<ContentfulTabbarUIModel>()
        tabs.forEach { tab ->
            contentfulTabs.add(
                ContentfulTabbarUIModel(
                    tab.backgroundColor ?: "",
                    tab.borderColor ?: "",
                    tab.textSize ?: 0,
                    tab.title ?: "",
                    tab.textColor ?: "",
                    FlagConverter.toFlag(tab.isBold),
                    FlagConverter.toFlag(tab.isSelected),
                    tab.categoryUrl ?: "",
                    tab.appNavigationLink ?: "",
                    tab.id ?: ""
                )
            )
        }
        return contentfulTabs
    }

    /**
     * Builds one slider item per banner, keeping banner order, and attaches the component-level
     * id, links and timer to the slider as a whole.
     */
    fun toHeroBannerSliderModel(component: UIComponentDTO): HeroBannerModel {
        val sliderData = component.bannerDTOS.map { creative ->
            val ctaButtons: ArrayList<CtaButtonUIModel>? = when {
                !creative.ctaButtons.isEmpty() -> creative.ctaButtons
                creative.ctaButtonUIModel.buttonText.isNotEmpty() -> arrayListOf(creative.ctaButtonUIModel)
                else -> null
            }
            HeroBannerItemModel().apply {
                title = creative.headline
                imageUrl = creative.url
                videoUrl = creative.videoUrl
                autoPlay = creative.autoPlay
                shouldShowControllers = creative.shouldShowControllers
                action = creative.categoryUrl
                ratio = creative.aspectRatio
                videoRatio = creative.videoRatio
                appNavigationLink = creative.appNavigationLink
                ctaButtonUIModels = ctaButtons
                // A component-level Lottie animation replaces each banner's own animation whenever
                // it is present; the banner's animation is used only when the component has none.
                lottieModel = component.lottieModel ?: creative.lottie
            }
        }

        return HeroBannerModel(
            id = component.componentId,
            itemModels = ArrayList(sliderData),
            categoryUrl = component.categoryUrl,
            appNavigationLink = component.appNavigationLink,
            timerModel = component.timerModel
        )
    }

    /**
     * Unlike the slider, this builds exactly one item from the component's own media and text
     * fields, ignoring bannerDTOS, and it also passes the component title to the banner model.
     */
    fun toSingleHeroBannerModel(component: UIComponentDTO): HeroBannerModel {
        val item = HeroBannerItemModel(
            imageUrl = component.mediaUrl,
            action = component.categoryUrl,
            ratio = component.ratio,
            appNavigationLink = component.appNavigationLink,
            ctaButtonUIModels = component.ctaButtonUIModels,
            lottieModel = component.lottieModel,
            preHeaderText = component.preHeaderText,
            preHeaderColor = component.preHeaderColor,
            offerHeading = component.offerHeading,
            offerHeadingColor = component.offerHeadingColor,
            supportingLine = component.supportingLine,
            supportingLineColor = component.supportingLineColor,
            supportingLineBackground = component.supportingLineBackground,
            footerText = component.footerText,
            footerTextColor = component.footerTextColor,
            dropShadow = component.dropShadow
        )

        return HeroBannerModel(
            id = component.componentId,
            itemModels = arrayListOf(item),
            title = component.title,
            categoryUrl = component.categoryUrl,
            appNavigationLink = component.appNavigationLink,
            timerModel = component.timerModel
        )
    }

    /**
     * A null Lottie gives null. The ratio is height over width with a missing height taken as 0
     * and a missing width as 1, so 300 high by 600 wide gives 0.5 and no dimensions gives 0.
     */
    private fun toLottieModel(lottie: Lottie?): LottieModel? {
        return lottie?.let {
            LottieModel(
                imageUrlCreator.withHttps(it.mobileJsonFile?.url ?: ""),
                FlagConverter.toFlagOrFalse(it.autoPlay),
                FlagConverter.toFlag(it.autoReverse),
                FlagConverter.toFlagOrFalse(it.loop),
                it.width ?: 0,
                it.height ?: 0,
                (it.height ?: 0).toFloat() / (it.width ?: 1) /** Ratio calculating **/
            )
        }
    }

    /**
     * A null timer gives null; all missing text and colour values become "".
     */
    private fun toTimerModel(timer: Timer?): TimerModel? {
        return timer?.let {
            TimerModel(
                it.componentLiveDate ?: "",
                it.campaignStartDate ?: "",
                it.campaignEndDate ?: "",
                it.timerBorderColor ?: "",
                it.backgroundColor ?: "",
                it.campaignSubtext ?: "",
                it.campaignText ?: "",
                it.preCampaignSubtext ?: "",
                it.preCampaignText ?: "",
                it.timerColor ?: "",
                it.campaignTextColor ?: "",
                it.campaignSubtextColor ?: "",
                FlagConverter.toFlag(it.isHidden),
                it.campaignPosition == "Top",
                it.name ?: ""
            )
        }
    }

    /**
     * Reads the integer before the first "px": "16px" gives 16, while "16.5px", " 16px" (leading
     * space), "px" and "16" (no suffix) all give 0, because toIntOrNull accepts only a plain
     * integer and a missing suffix short-circuits to 0.
     */
    private fun parsePxValue(input: String): Int {
        val pxIndex = input.indexOf("px")
        return if (pxIndex != -1) {
            val numericString = input.substring(0, pxIndex)
            numericString.toIntOrNull() ?: 0
        } else {
            0
        }
    }

    /**
     * Keeps only the image URL and category link of each banner, in banner order.
     */
    fun toBannerSliderItems(component: UIComponentDTO): List<BannerSliderViewModel> {

        val models = ArrayList<BannerSliderViewModel>()
        for (bannerDTO in component.bannerDTOS) {
            val model = BannerSliderViewModel(bannerDTO.url, bannerDTO.categoryUrl)
            models.add(model)
        }

        return ArrayList(models)
    }

    /**
     * The box title is taken from the banner's footer text, not its headline.
     */
    fun toBoxSliderItems(component: UIComponentDTO): List<BoxSliderItem> {

        val models = ArrayList<BoxSliderItem>()
        for (bannerDTO in component.bannerDTOS) {
            val model = BoxSliderItem()
            model.title = bannerDTO.footerText
            model.imageUrl = bannerDTO.url
            model.link = bannerDTO.categoryUrl
            models.add(model)
        }

        return ArrayList(models)
    }

    /**
     * Converts the tab bar models produced by toContentfulTabs into the tab layout's own model,
     * field by field; the border colour is not carried over.
     */
    fun toNisnassTabs(data: List<ContentfulTabbarUIModel>): MutableList<NisnassTabUIModel> {
        val mappedList = mutableListOf<NisnassTabUIModel>()
        data.forEach {
            mappedList.add(
                NisnassTabUIModel(
                    name = it.title,
                    categoryUrl = it.categoryUrl,
                    appNavigationLink = it.appNavigationLink,
                    isSelected = it.isSelected,
                    contentfulId = it.id,
                    textColor = it.textColor,
                    textSize = it.textSize,
                    backgroundColor = it.backgroundColor,
                    isBold = it.isBold
                )
            )
        }
        return mappedList
    }

    /**
     * Each grid item takes its content from one banner, and three component-level settings are
     * copied into every item.
     */
    fun toNisnassGridItems(component: UIComponentDTO): List<NisnassGridItemViewModel> {

        val models = ArrayList<NisnassGridItemViewModel>()
        for (bannerDTO in component.bannerDTOS) {
            val model = NisnassGridItemViewModel().apply {
                categoryUrl = bannerDTO.categoryUrl
                imageUrl = bannerDTO.url
                videoUrl = bannerDTO.videoUrl
                autoPlayVideo = bannerDTO.autoPlay
                headline = bannerDTO.headline
                ctaButton = bannerDTO.ctaButton
                aspectRatio = bannerDTO.aspectRatio
                videoRatio = bannerDTO.videoRatio
                appNavigationLink = bannerDTO.appNavigationLink
                ctaButtonUIModel = bannerDTO.ctaButtonUIModel
                ctaButtons = bannerDTO.ctaButtons
                shouldShowControllers = bannerDTO.shouldShowControllers
                footerText = bannerDTO.footerText
                text = bannerDTO.text
                textColor = bannerDTO.textColor
                subText = bannerDTO.subText
                subTextColor = bannerDTO.subTextColor
                dropShadow = bannerDTO.dropShadow
                lottie = bannerDTO.lottie

                videoMuted = bannerDTO.videoMuted
                // These last three values are the same for all items of one component, since they
                // come from the component rather than the banner.
                bannerOverlayTextSize = component.bannerOverlayTextSize
                columnCount = component.columnCount
                hideLinkOnMobile = component.hideLinkOnMobile
            }
            models.add(model)
        }

        return ArrayList(models)
    }


    /**
     * Only the title, subtitle and promotion name are used.
     */
    fun toSubscriptionBoxModel(component: UIComponentDTO): SubscriptionBoxUIModel {
        return SubscriptionBoxUIModel(
            title = component.title,
            subtitle = component.subtitle,
            promotionName = component.promotionName
        )
    }

    /**
     * Image URLs and the background URL already passed through withHttps in toUIComponents.
     */
    fun toInstagramFeedModel(component: UIComponentDTO): InstagramFeedUIModel {
        return InstagramFeedUIModel().apply {
            title = component.title
            subtitle = component.subtitle
            images = component.instagramImageUrls
            backgroundImageUrl = component.instagramBackgroundImageUrl
        }
    }

    /**
     * The headline size is the pixel value parsed in toUIComponents, so it is 0 when the source
     * string had no usable "px" value.
     */
    fun toParagraphModel(component: UIComponentDTO): ParagraphUIModel {
        return ParagraphUIModel(
            title = component.title,
            description = component.description,
            headlineColorHex = component.headlineColorHex,
            headlineSize = component.headlineSizePx
        )
    }

    /**
     * Built entirely from component-level fields; banners are not used.
     */
    fun toPromoStripModel(component: UIComponentDTO): PromoStripModel {
        val promoStripModel = PromoStripModel()
        promoStripModel.id = component.componentId
        promoStripModel.imageUrl = component.mediaUrl
        promoStripModel.action = component.categoryUrl
        promoStripModel.title = component.title

        promoStripModel.offerHeading = component.offerHeading
        promoStripModel.offerHeadingColor = component.offerHeadingColor
        promoStripModel.supportingLine = component.supportingLine
        promoStripModel.supportingLineColor = component.supportingLineColor
        promoStripModel.supportingLineBackground = component.supportingLineBackground
        promoStripModel.footer = component.footerText
        promoStripModel.footerColor = component.footerTextColor
        promoStripModel.dropShadow = component.dropShadow

        promoStripModel.appNavigationLink = component.appNavigationLink
        promoStripModel.timerModel = component.timerModel
        promoStripModel.lottieModel = component.lottieModel

        return promoStripModel
    }

    /**
     * Fills the two sides only when there are at least two banners; with zero or one banner the
     * model is returned with its default values, and banners after the second are ignored.
     */
    fun toTwoRecBannerModel(component: UIComponentDTO): TwoRecBannerViewModel {
        val model = TwoRecBannerViewModel()
        val dtos = component.bannerDTOS
        if (dtos.size > 1) {
            model.label = component.title
            model.leftImageUrl = dtos[0].url
            model.leftCTA = dtos[0].categoryUrl
            model.leftHeadline = dtos[0].headline
            model.leftCtaButtons = dtos[0].let {
                // When the banner has no link list, its single CTA is wrapped in a list even if
                // its text is empty, unlike the hero slider, which would use null in that case.
                if (it.ctaButtons.isEmpty()) arrayListOf(it.ctaButtonUIModel) else it.ctaButtons
            }
            model.rightImageUrl = dtos[1].url
            model.rightCTA = dtos[1].categoryUrl
            model.rightHeadline = dtos[1].headline
            model.rightCtaButtons = dtos[1].let {
                if (it.ctaButtons.isEmpty()) arrayListOf(it.ctaButtonUIModel) else it.ctaButtons
            }
        }
        return model
    }

    /**
     * Produces at most one stand-alone slide followed by paired slides built from the rest of the
     * banners.
     */
    fun toBannerBoxSliderModel(component: UIComponentDTO): BannerBoxSliderUIModel {

        val model = BannerBoxSliderUIModel()
        model.title = component.title
        model.items = ArrayList()

        val dtos = component.bannerDTOS
        // The first banner is shown on its own, the remaining ones are grouped in pairs
        if (CollectionUtils.isEmpty(dtos).not()) {
            model.items.add(toBannerBoxSlide(dtos[0]))
        }

        // Walks the remaining banners two at a time: with six banners the loop visits indices 1, 3
        // and 5, giving pairs (1,2), (3,4) and a last item holding only banner 5.
        var index = 1
        while (index < dtos.size) {
            model.items.add(toBannerBoxSliderItem(dtos, index))
            index += 2
        }

        return model
    }

    /**
     * The CTA text and category link fill both the label CTA fields and the button CTA fields with
     * the same values.
     */
    fun toProductDisplayModel(uiComponent: UIComponentDTO): ProductDisplayViewModel {
        val model = ProductDisplayViewModel()
        model.componentID = uiComponent.componentId
        model.componentName = uiComponent.componentName
        model.label = uiComponent.title
        model.ctaText = uiComponent.ctaButton
        model.cta = uiComponent.categoryUrl
        model.buttonCTAText = uiComponent.ctaButton
        model.buttonCta = uiComponent.categoryUrl
        model.weldeVexWidgetId = uiComponent.weldeVexWidgetId

        // Product tiles are built from the ProductDTO list that toProductDtos created during
        // toUIComponents.
        model.listObjects = toProductTiles(uiComponent.productList)

        return model
    }

    /**
     * Delegates entirely to PdpModelMapper.createProductTiles.
     */
    fun toProductTiles(productList: ArrayList<ProductDTO>): ArrayList<ProductTileModel> {
        return productModelMapper.createProductTiles(productList)
    }

    /**
     * Requires index to be a valid position in dtos, which the loop in toBannerBoxSliderModel
     * ensures; the next image and link are set only when a following banner exists, otherwise they
     * keep the model's defaults.
     */
    private fun toBannerBoxSliderItem(dtos: List<BannerDTO>, index: Int): BannerBoxSliderItemUIModel {

        val dto = dtos[index]
        val model = BannerBoxSliderItemUIModel()
        model.link = dto.categoryUrl
        model.imageUrl = dto.url

        if (index + 1 < dtos.size) {
            model.nextImageUrl = dtos[index + 1].url
            model.nextLink = dtos[index + 1].categoryUrl
        }

        return model
    }

    /**
     * Used only for the first banner, which is the only one that gets a title and CTA text.
     */
    private fun toBannerBoxSlide(dto: BannerDTO): BannerSliderItemUIModel {

        val model = BannerSliderItemUIModel()
        model.imageUrl = dto.url
        model.title = dto.headline
        model.ctaButton = dto.ctaButton
        model.link = dto.categoryUrl
        return model
    }

    /**
     * A null banner list gives an empty list; otherwise there is one BannerDTO per banner, in
     * order.
     */
    private fun toBanners(banners: List<HomeBanner>?): ArrayList<BannerDTO> {

        val bannerDTOS = ArrayList<BannerDTO>()

        if (banners == null) {
            return ArrayList(bannerDTOS)
        }

        for (banner in banners) {
            val bannerDTO = BannerDTO()
            bannerDTO.categoryUrl = banner.categoryUrl ?: ""
            bannerDTO.headline = banner.headline ?: ""
            bannerDTO.ctaButton = banner.ctaButton ?: ""
            bannerDTO.appNavigationLink = banner.appNavigationLink ?: ""
            bannerDTO.aspectRatio = toAspectRatio(banner.media?.details?.image)
            // The video URL is "" when the banner has no video; when it has one, its fallback URL
            // goes through withHttps, with "" used for a missing fallback.
            bannerDTO.videoUrl = banner.video?.let { video ->
                imageUrlCreator.withHttps(video.fallback?.url ?: "")
            } ?: ""
            bannerDTO.autoPlay = FlagConverter.toFlagOrFalse(banner.isAutoPlay)
            bannerDTO.shouldShowControllers = FlagConverter.toFlag(banner.isShowControllers)
            // A missing or unparsable ratio string falls back to 16 by 9, giving 0.5625.
            bannerDTO.videoRatio = parseAspectRatio(banner.videoRatio)
            bannerDTO.url = imageUrlCreator.withHttps(StringUtils.nullToEmpty(banner.media?.url))
            bannerDTO.lottie = toLottieModel(banner.lottie)
            bannerDTO.ctaButtons = toCtaButtons(banner.links)
            bannerDTO.footerText = banner.footerText ?: ""
            bannerDTO.text = banner.text ?: ""
            bannerDTO.textColor = banner.textColor ?: ""
            bannerDTO.subText = banner.subText ?: ""
            bannerDTO.subTextColor = banner.subTextColor ?: ""
            bannerDTO.dropShadow = banner.dropShadow ?: ""
            // The single link always yields a CtaButtonUIModel, even when the banner has no link,
            // in which case every field is "".
            bannerDTO.ctaButtonUIModel = toCtaButton(banner.link)
            bannerDTO.videoMuted = FlagConverter.toFlag(banner.isVideoMuted)

            bannerDTOS.add(bannerDTO)
        }

        return ArrayList(bannerDTOS)
    }

    // Parses a "width:height" string into height / width, falling back to 16:9
    private fun parseAspectRatio(ratioString: String?): Float {
        // Only the first and last parts are read: "4:5" gives 5 / 4 = 1.25, "1:2:3" gives 3 / 1 =
        // 3, a single number such as "2" is both first and last and gives 1, and text like "abc"
        // falls back to both defaults.
        val ratios = ratioString?.split(":")
        val first = ratios?.firstOrNull()?.toFloatOrNull() ?: 16f
        val last = ratios?.lastOrNull()?.toFloatOrNull() ?: 9f
        return last / first
    }

    /**
     * A missing height counts as 0 and a missing width as 1, so absent dimensions give a ratio of
     * 0.
     */
    private fun toAspectRatio(imageDimensions: ImageDimensions?) =
        (imageDimensions?.height ?: 0).toFloat() / (imageDimensions?.width ?: 1)

    /**
     * Each media file gives one URL, in order, passed through withHttps.
     */
    private fun toImageUrls(mediaFile: List<MediaFile>): ArrayList<String> {
        val imageUrls = ArrayList<String>()
        for (link in mediaFile) {
            imageUrls.add(imageUrlCreator.withHttps(link.url))
        }
        return ArrayList(imageUrls)
    }

    /**
     * A null list gives an empty list rather than null.
     */
    private fun toCtaButtons(links: List<Link>?): ArrayList<CtaButtonUIModel> {
        val ctaButtonsModels = ArrayList<CtaButtonUIModel>()
        if (links != null) {
            for (link in links) {
                ctaButtonsModels.add(toCtaButton(link))
            }
        }
        return ArrayList(ctaButtonsModels)
    }

    /**
     * A null link gives a button model whose six fields are all "".
     */
    private fun toCtaButton(link: Link?): CtaButtonUIModel {
        return CtaButtonUIModel(
            link?.title ?: "",
            link?.categoryUrl ?: "",
            link?.appNavigationLink ?: "",
            link?.textColor ?: "",
            link?.backgroundColor ?: "",
            link?.borderColor ?: ""
        )
    }

    /**
     * The content id is defaulted to "" but the type is passed through as it is, so it can be null
     * here even though the DTO's type field never is.
     */
    private fun toAnalyticsContent(componentModel: ComponentModel): AnalyticsContentModel {

        return AnalyticsContentModel(
            componentModel.contentId ?: "",
            componentModel.type,
            toPromotionEvents(componentModel, componentModel.banners)
        )
    }

    /**
     * Positions are 1-based strings: with three banners the events get "1", "2" and "3". With a
     * null or empty banner list there is exactly one event, at position "1", which describes the
     * component itself.
     */
    private fun toPromotionEvents(
        componentModel: ComponentModel,
        banners: List<HomeBanner>?
    ): ArrayList<PromotionEventItemModel> {

        val promotionEvents = ArrayList<PromotionEventItemModel>()

        if (CollectionUtils.isEmpty(banners)) {
            val promotionEventDataModel = PromotionEventItemModel(
                StringUtils.nullToEmpty(componentModel.contentId),
                StringUtils.nullToEmpty(componentModel.name),
                settingsStorage.language,
                "1"
            )
            promotionEvents.add(promotionEventDataModel)
        } else {
            banners?.let {
                for ((index, banner) in it.withIndex()) {
                    val promotionEventDataModel =
                        PromotionEventItemModel(
                            banner.id,
                            banner.name,
                            settingsStorage.language,
                            (index + 1).toString()
                        )
                    promotionEvents.add(promotionEventDataModel)
                }
            }
        }
        return promotionEvents
    }

    /**
     * A null product list gives an empty list; otherwise there is one ProductDTO per product, in
     * order.
     */
    fun toProductDtos(products: List<Product>?): ArrayList<ProductDTO> {

        val productDTOS = ArrayList<ProductDTO>()

        if (products == null) {
            return ArrayList(productDTOS)
        }

        for (product in products) {
            val productDTO = ProductDTO()
            productDTO.productId = product.productId
            productDTO.name = StringUtils.nullToEmpty(product.name)
            productDTO.image = StringUtils.nullToEmpty(product.image)
            productDTO.slug = StringUtils.nullToEmpty(product.slug)
            // A missing creation date is replaced by the current time when the mapping runs.
            productDTO.createdAt = product.createdAt ?: Date()
            productDTO.description = StringUtils.nullToEmpty(product.description)
            productDTO.discounted = StringUtils.nullToEmpty(product.discounted)
            productDTO.price = StringUtils.nullToEmpty(product.price)
            productDTO.specialPrice =
                StringUtils.nullToEmpty(product.specialPrice ?: product.minPrice)
            productDTO.isInStock = product.isInStock
            productDTO.isInHomeDeliveryStock = product.isInHomeDeliveryStock
            // Colour and size lists are copied into new ArrayLists, with an empty list when
            // missing.
            productDTO.availableColors = product.availableColors?.let { ArrayList(it) } ?: ArrayList()
            productDTO.sizesInStock = product.sizesInStock?.let { ArrayList(it) } ?: ArrayList()
            productDTO.designer = StringUtils.nullToEmpty(product.designerCategoryName)
            productDTO.thumbnail = StringUtils.nullToEmpty(product.thumbnail)
            productDTO.motherReference = StringUtils.nullToEmpty(product.motherReference)
            productDTO.stockTriggerText = product.stockTriggerText ?: ""
            productDTO.sku = StringUtils.nullToEmpty(product.sku)
            // Colour and size selectors are built by PdpModelMapper from the raw API product, not
            // from the DTO being filled.
            productDTO.colorAndSizeSelectorUIModels = productModelMapper.getColorAndSizeSelector(product)
            productDTO.styleColorId = product.styleColorId ?: ""
            productDTO.badges = badgeUiModelMapper.convertAll(product.badges)
            // Each media entry becomes a MediaDTO with "" for missing strings and its position
            // copied as is; missing media gives an empty list.
            productDTO.media = product.media
                ?.map {
                    MediaDTO(
                        position = it.position,
                        mediaType = StringUtils.nullToEmpty(it.mediaType),
                        src = StringUtils.nullToEmpty(it.src),
                        videoUrl = StringUtils.nullToEmpty(it.videoUrl)
                    )
                }
                ?.let { ArrayList(it) } ?: ArrayList()

            productDTOS.add(productDTO)
        }

        return ArrayList(productDTOS)
    }

}
