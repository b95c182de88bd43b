/*
 * Turns a product API model into a PdpUIModel, and listing products into ProductTileModels.
 * toPdpUIModel takes the group coded "color" as colours and the first other group as sizes. It
 * marks an option selected when it matches the product's own colour or size id, and builds the
 * images, carousels, SLA regions and analytics. It then fills relatedProductsLookup with each
 * related product mapped recursively, plus one entry for each SKU of each colour, copied from that
 * colour's model with the SKU's size and stock. getColorAndSizeSelector builds a small variant
 * model for each colour SKU for the selector. Pager images use the default host, zoom images the
 * staging host, thumbnails the CDN host and swatches the API host.
 */
package com.daltara.nisnass.pdp.model

import com.daltara.nisnass.addtobag.AddToBagUIModel
import com.daltara.nisnass.addtobag.OptionsUIModel
import com.daltara.nisnass.colorandsize.model.ColorAndSizeObjectUIModel
import com.daltara.nisnass.colorandsize.model.ColorAndSizeSelectorUIModel
import com.daltara.nisnass.core.UrlBuilder
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.core.storage.CdnUrlStorage
import com.daltara.nisnass.home.dto.ProductDTO
import com.daltara.nisnass.pdp.model.ui.AnalyticsModel
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.pdp.model.ui.ProductInfoUIModel
import com.daltara.nisnass.pdp.model.ui.SlaRegionUIModel
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper
import com.daltara.nisnass.plp.listing.dto.FilterOption
import com.daltara.nisnass.plp.listing.dto.FilterOptionGroup
import com.daltara.nisnass.plp.listing.dto.Product
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import com.daltara.nisnass.ui.views.titleanddescriptionview.TitleAndDescriptionUIModel
import java.math.BigInteger

/**
 * Maps the product API models to the product details and product tile UI models
 */
open class PdpModelMapper(
    private val badgeUiModelMapper: BadgeUiModelMapper,
    urlStorage: CdnUrlStorage,
    private val imageUrlCreator: UrlBuilder,
    settingsStorage: ApplicationSettings
) {

    /**
     * COLOR marks the colour group, and any other code counts as size; SIZE_CODE is only the type
     * label put on size options.
     */
    companion object {
        private const val COLOR = "color"
        private const val SIZE_CODE = "sizeCode"
        private const val MEDIA_IMAGE = "image"
    }

    fun toPdpUIModel(product: Product?): PdpUIModel {
        // A null product gives a default model rather than an error.
        if (product == null) return PdpUIModel()
        val options = product.configurableAttributes.orEmpty()
        val colorGroup = options.firstOrNull { it.code == COLOR }
        // With groups [color, size, fit] only size gives size options; fit's SKUs still reach the
        // siblings list below.
        val sizeGroup = options.firstOrNull { it.code != COLOR }
        val colorOptions = colorGroup?.options.orEmpty().map { toOptionsUIModel(it, COLOR, product.colorId) }
        val sizeOptions = sizeGroup?.options.orEmpty().map { toOptionsUIModel(it, SIZE_CODE, product.sizeCodeId) }
        // True when there are no options at all; otherwise true when at least one colour or size
        // option is in stock. For example, two colours out of stock and one size in stock gives
        // true.
        val anyOptionInStock = (colorOptions + sizeOptions).isEmpty() || (colorOptions + sizeOptions).any { it.isInStock }
        // Media are ordered once by position, so images, zoom images and video URLs keep that
        // order; empty video URLs are skipped.
        val media = product.media.orEmpty().sortedBy { it.position }
        val imageMedia = media.filter { it.mediaType == MEDIA_IMAGE }
        // Each image's alt text is the SKU.
        val images = imageMedia.map { toImage(imageUrlCreator.withDefaultHost(it.src.orEmpty()), product.sku.orEmpty()) }
        val specialPrice = product.specialPrice.orEmpty()

        // Discounted only when a special price exists and differs from price: "900" against
        // "1,000" is discounted, "1,000" against "1,000" is not. The brand prefers
        // designerCategoryName over designer, and itemId falls back to productId's string. When
        // isSizeless is absent it is true exactly when there are no size options.
        val model = PdpUIModel(
            name = product.name.orEmpty(),
            inStock = product.isInStock,
            inHomeDeliveryStock = product.isInHomeDeliveryStock,
            images = images,
            zoomImages = imageMedia.map { toImage(imageUrlCreator.withStagingHost(it.src.orEmpty()), product.sku.orEmpty()) },
            titleAndDescriptionUIModels = product.copyAttributes.orEmpty().map {
                TitleAndDescriptionUIModel(
                    title = it.name.orEmpty(),
                    body = it.value.orEmpty(),
                    link = it.link.orEmpty(),
                    linkText = it.linkText.orEmpty(),
                    key = it.key.orEmpty()
                )
            },
            colorAndSizeSelectorUIModels = getColorAndSizeSelector(product),
            addToBagUIModel = AddToBagUIModel(
                colorOptionsUIModels = colorOptions,
                sizeOptionsUIModels = sizeOptions,
                sizeGuideUrl = product.sizeGuideUrl.orEmpty(),
                countryOfOrigin = product.countryOfOrigin.orEmpty(),
                hasAnyOptionInStock = anyOptionInStock,
                initialItemInStock = product.isInStock
            ),
            carousels = product.carousels.orEmpty().map {
                // componentID and weldeVexWidgetId both take the carousel's id.
                ProductDisplayViewModel(
                    componentID = it.id.orEmpty(),
                    componentName = it.name.orEmpty(),
                    label = it.title.orEmpty(),
                    weldeVexWidgetId = it.id.orEmpty(),
                    skus = it.skus.orEmpty()
                )
            },
            brand = product.designerCategoryName ?: product.designer.orEmpty(),
            price = product.price.orEmpty(),
            isDiscounted = specialPrice.isNotEmpty() && specialPrice != product.price,
            amberText = product.amberPointsPerItem.orEmpty(),
            vatText = product.vatInfo.orEmpty(),
            color = product.colorHex.orEmpty(),
            colorID = product.colorId ?: BigInteger.ZERO,
            colorName = product.color.orEmpty(),
            sku = product.sku.orEmpty(),
            parentSku = product.parentSku.orEmpty(),
            sizeCodeId = product.sizeCodeId ?: BigInteger.ZERO,
            sizeCode = product.sizeCode.orEmpty(),
            thumbnail = imageUrlCreator.withCdnHost(product.thumbnail.orEmpty()),
            sizeGuideUrl = product.sizeGuideUrl.orEmpty(),
            shippingInfo = product.staticInfo.orEmpty(),
            specialPrice = specialPrice,
            swatchImage = imageUrlCreator.withApiHost(product.swatchImage.orEmpty()),
            countryOfOrigin = product.countryOfOrigin.orEmpty(),
            motherReference = product.motherReference.orEmpty(),
            videoUrls = media.mapNotNull { it.videoUrl?.takeIf { url -> url.isNotEmpty() } },
            badgeList = badgeUiModelMapper.convertAll(product.badges),
            designerCategoryUrl = product.designerCategoryUrl.orEmpty(),
            priceMatchUrl = product.priceMatchUrl.orEmpty(),
            deepLink = product.deepLink.orEmpty(),
            stockTriggerText = product.stockTriggerText.orEmpty(),
            deepLinkFacebook = product.deepLinkFacebook.orEmpty(),
            hasColorOptions = colorOptions.isNotEmpty(),
            hasSizeOptions = sizeOptions.isNotEmpty(),
            isAnyOptionInStock = anyOptionInStock,
            slaRegions = product.regions.orEmpty().map {
                // A region without isDefault counts as not default.
                SlaRegionUIModel(it.id.orEmpty(), it.code.orEmpty(), it.name.orEmpty(), it.isDefault ?: false)
            },
            slaDeliveryLabel = product.regionsLabel.orEmpty(),
            slaShippingInfoDetailsUrl = product.shippingInfoDetailsUrl.orEmpty(),
            // The SKUs whose delivery estimates the page can show: this one, its sizes and its other colours
            siblings = (listOfNotNull(product.sku) + options.flatMap { group -> group.options.orEmpty().flatMap { it.simpleProductSkus.orEmpty() } } +
                product.siblings.orEmpty()).distinct(),

            analytics = product.analytics?.let {
                // analytics stays null when the product has none.
                AnalyticsModel(
                    it.designer.orEmpty(),
                    it.className.orEmpty(),
                    it.subClass.orEmpty(),
                    it.productClass.orEmpty(),
                    it.department.orEmpty()
                )
            },
            styleColorId = product.styleColorId.orEmpty(),
            itemId = product.itemId ?: product.productId.toString(),
            isSizeless = product.isSizeless ?: sizeOptions.isEmpty(),
            productInfoFields = ArrayList(product.productInfoFields.orEmpty().map {
                // A missing size becomes 0f, and the attributes are copied into a new ArrayList.
                ProductInfoUIModel(it.text.orEmpty(), it.color.orEmpty(), it.size ?: 0f, ArrayList(it.attributes.orEmpty()))
            })
        )

        // The variants the colour and size options point at, by their SKU
        product.relatedProductsLookup?.forEach { (sku, related) ->
            model.relatedProductsLookup[sku] = toPdpUIModel(related)
        }
        // The base model is this one for the product's own colour, otherwise the related model
        // with that colour id; a colour with neither is skipped. The related models are already in
        // the lookup, since the recursive mapping above runs first.
        for (option in colorGroup?.options.orEmpty()) {
            val styleModel = if (option.optionId == product.colorId) model
            else model.relatedProductsLookup.values.firstOrNull { it.colorID == option.optionId } ?: continue
            // Each SKU of the colour gets its own entry and overwrites any related product mapped
            // under the same SKU.
            for (sku in option.simpleProductSkus.orEmpty()) {
                // the size as the colour's own product gives it, with that colour's stock
                val size = styleModel.addToBagUIModel?.sizeOptionsUIModels?.firstOrNull { it.relatedSkus.contains(sku) }
                // The copy gets an empty lookup, so entries don't nest. A SKU found in no size
                // option keeps the colour's stock, size id zero and an empty size code. For
                // example, a red SKU listed by red's in-stock size M gives inStock true and
                // sizeCode "M".
                model.relatedProductsLookup[sku] = styleModel.copy(
                    sku = sku,
                    inStock = (size?.isInStock ?: option.isInStock) == true,
                    sizeCodeId = size?.optionId ?: BigInteger.ZERO,
                    sizeCode = size?.label.orEmpty(),
                    relatedProductsLookup = HashMap()
                )
            }
        }
        return model
    }

    /**
     * Builds one PdpUIModel for every SKU of every colour, keyed by SKU, then gives each option of
     * both groups the variants its SKUs point at. A SKU listed under two colours keeps only the
     * later colour's model.
     */
    fun getColorAndSizeSelector(product: Product): ColorAndSizeSelectorUIModel {
        val options = product.configurableAttributes.orEmpty()
        val colorGroup = options.firstOrNull { it.code == COLOR }
        val sizeGroup = options.firstOrNull { it.code != COLOR }
        val variants = HashMap<String, PdpUIModel>()
        for (color in colorGroup?.options.orEmpty()) {
            for (sku in color.simpleProductSkus.orEmpty()) {
                // The size is the first size option listing this SKU; with none, both stock flags
                // come from the colour option, and a null isInStock counts as out of stock.
                val size = sizeGroup?.options?.firstOrNull { it.simpleProductSkus.orEmpty().contains(sku) }
                variants[sku] = PdpUIModel(
                    name = product.name.orEmpty(),
                    sku = sku,
                    styleColorId = product.styleColorId.orEmpty(),
                    inStock = (size?.isInStock ?: color.isInStock) == true,
                    inHomeDeliveryStock = (size?.isInStock ?: color.isInStock) == true,
                    colorID = color.optionId ?: BigInteger.ZERO,
                    colorName = color.label.orEmpty(),
                    color = color.attributeSpecificProperties?.hex.orEmpty(),
                    thumbnail = swatchUrl(color),
                    sizeCodeId = size?.optionId ?: BigInteger.ZERO,
                    sizeCode = size?.label.orEmpty()
                )
            }
        }
        // The selector shows the size guide link (its title) and the country of origin (its description)
        return ColorAndSizeSelectorUIModel.Builder()
            .setTitle(product.sizeGuideUrl.orEmpty())
            .setDescription(product.countryOfOrigin.orEmpty())
            .setColors(toColorAndSizeObjects(colorGroup, variants, true, product.colorId))
            .setSizes(toColorAndSizeObjects(sizeGroup, variants, false, product.sizeCodeId))
            .build()
    }

    /**
     * One tile for each product, in input order; an empty list gives an empty list.
     */
    fun createProductTiles(products: ArrayList<ProductDTO>): ArrayList<ProductTileModel> {
        val tiles = ArrayList<ProductTileModel>()
        for (product in products) {
            val imageMedia = product.media.filter { it.mediaType == MEDIA_IMAGE }.sortedBy { it.position }
            // newPrice is the special price, or the regular price when the special price is empty;
            // transitionName reuses the SKU.
            tiles.add(
                ProductTileModel(
                    productId = product.productId.toString(),
                    title = product.designer,
                    description = product.name,
                    imageUrl = imageUrlCreator.withDefaultHost(product.image),
                    price = product.price,
                    badgeList = product.badges,
                    isDiscountAvailable = product.specialPrice.isNotEmpty() && product.specialPrice != product.price,
                    discountPrice = product.specialPrice,
                    sku = product.sku,
                    motherReference = product.motherReference,
                    slug = product.slug,
                    name = product.name,
                    newPrice = product.specialPrice.ifEmpty { product.price },
                    thumbnailUrl = imageUrlCreator.withCdnHost(product.thumbnail),
                    transitionName = product.sku,
                    stockTriggerText = product.stockTriggerText,
                    colorAndSizeSelectorUIModels = product.colorAndSizeSelectorUIModels,
                    styleColorId = product.styleColorId,
                    images = imageMedia.map { toImage(imageUrlCreator.withDefaultHost(it.src), product.sku) },
                    zoomImages = imageMedia.map { toImage(imageUrlCreator.withStagingHost(it.src), product.sku) }
                )
            )
        }
        return tiles
    }

    /**
     * Selected only when the option has an id equal to selectedId, so a null id never matches,
     * even a null selectedId; a null isInStock counts as out of stock.
     */
    private fun toOptionsUIModel(option: FilterOption, type: String, selectedId: BigInteger?) = OptionsUIModel(
        optionId = option.optionId ?: BigInteger.ZERO,
        label = option.label.orEmpty(),
        relatedSkus = option.simpleProductSkus.orEmpty(),
        imageUrl = swatchUrl(option),
        colorCode = option.attributeSpecificProperties?.hex.orEmpty(),
        isInStock = option.isInStock == true,
        isSelected = option.optionId != null && option.optionId == selectedId,
        type = type
    )

    private fun toColorAndSizeObjects(
        group: FilterOptionGroup?,
        variants: Map<String, PdpUIModel>,
        isColor: Boolean,
        selectedId: BigInteger?
    ): List<ColorAndSizeObjectUIModel> = group?.options.orEmpty().map { option ->
        val optionId = option.optionId ?: BigInteger.ZERO
        // Unlike toOptionsUIModel, a missing id becomes zero before the comparison, so it matches
        // a selectedId of zero. The option id also goes in as quantity. Colour options get their
        // hex as size name and their swatch URL as colour hex, while sizes get empty strings
        // there. The SKU set is the option's first.
        ColorAndSizeObjectUIModel.Builder()
            .setColorId(optionId)
            .setQuantity(optionId)
            .setColorName(option.label.orEmpty())
            .setSizeName(if (isColor) option.attributeSpecificProperties?.hex.orEmpty() else "")
            .setColorHex(if (isColor) swatchUrl(option) else "")
            .setSku(option.simpleProductSkus?.firstOrNull().orEmpty())
            .setAvailable(option.isInStock == true)
            .setSelected(optionId == selectedId)
            .setImages(option.simpleProductSkus.orEmpty().mapNotNull { variants[it] })
            .build()
    }

    /**
     * Empty when the option has no swatch image; otherwise that path on the API host.
     */
    private fun swatchUrl(option: FilterOption) =
        option.attributeSpecificProperties?.swatchImage?.let { imageUrlCreator.withApiHost(it) }.orEmpty()

    private fun toImage(url: String, altText: String) = ImageViewerPagerItemModel().apply {

        imageUrl = url
        this.altText = altText
    }
}
