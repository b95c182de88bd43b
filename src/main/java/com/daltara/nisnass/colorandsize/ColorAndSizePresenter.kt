/*
 * Drives a color and size selector. showSelector gives the view both option lists and adapter
 * listeners, and each tap goes through updateSelection. That method either resolves a
 * single-product option straight to its SKU, or rebuilds option lists through colorListener or
 * sizeListener and a ProductMapper, then matches a product against the view's current selection.
 * Every view read and write goes through runOnView. Results leave those actions through Ref
 * holders, so a method returns its default (-1, null or false) if the action has not written
 * before the return. The products field keeps the last multi-product image list for later lookups.
 */
package com.daltara.nisnass.colorandsize

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.android.common.utils.StringUtils
import com.daltara.nisnass.colorandsize.model.ColorAndSizeObjectUIModel
import com.daltara.nisnass.colorandsize.model.ColorAndSizeSelectorUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.sizeguide.SizeGuideUrl
import java.util.TreeMap
import kotlin.jvm.internal.Ref

open class ColorAndSizePresenter : BasePresenter<ColorAndSizeView>() {

    /**
     * This runs when a multi-product option from the color adapter is chosen. It maps the option's
     * images with sizeMapper and passes the result to updateColorOptions.
     */
    protected val colorListener = object : OptionSelectListener {
        override fun onOptionSelected(colorAndSizeObjectUIModel: ColorAndSizeObjectUIModel) {
            runOnView(object : ViewAction<ColorAndSizeView> {
                override fun perform(view: ColorAndSizeView) {
                    view.updateColorOptions(
                        buildOptionList(
                            colorAndSizeObjectUIModel,
                            sizeMapper
                        )
                    )
                }
            })
        }
    }

    /**
     * This is the size adapter's counterpart. It maps with colorMapper and passes the result to
     * updateSizeOptions.
     */
    protected val sizeListener = object : OptionSelectListener {
        override fun onOptionSelected(colorAndSizeObjectUIModel: ColorAndSizeObjectUIModel) {
            runOnView(object : ViewAction<ColorAndSizeView> {
                override fun perform(view: ColorAndSizeView) {
                    view.updateSizeOptions(
                        buildOptionList(
                            colorAndSizeObjectUIModel,
                            colorMapper
                        )
                    )
                }
            })
        }
    }

    /**
     * Holds the image list of the last selected option that had several images. Options without
     * images are later resolved by SKU against it.
     */
    private var products:List<PdpUIModel>? = null

    /**
     * Only posts an event and does not touch the view.
     */
    fun showSizeGuide(sizeGuideUrl: String){
        postEvent(SizeGuideUrl(sizeGuideUrl))
    }

    /**
     * Returns the index of the last color option whose colorName equals the argument, because the
     * loop never breaks. For example, [Red, Blue, Red] with "Red" gives 2. It returns -1 when
     * nothing matches.
     */
    protected fun getColorIndex(colorName: String): Int {
        var temp = Ref.IntRef()
        temp.element = -1
        runOnView(object : ViewAction<ColorAndSizeView> {
            override fun perform(view: ColorAndSizeView) {
                var colorList = view.getColorOptions()

                for (i in 0..colorList.size - 1) {
                    if (colorList[i].colorName == colorName) {
                        temp.element = i
                    }
                }
            }
        })

        return temp.element
    }

    /**
     * Wires the color adapter to colorListener and the size adapter to sizeListener, so each tap
     * reaches updateSelection with the matching listener.
     */
    fun showSelector(uiModel: ColorAndSizeSelectorUIModel) {
        runOnView(object : ViewAction<ColorAndSizeView> {
            override fun perform(view: ColorAndSizeView) {
                view.showSelector(uiModel)

                val colors = uiModel.colors
                view.showColors(colors, createOptionsListener(colorListener))

                val sizes = uiModel.sizes
                view.showSizes(sizes, createOptionsListener(sizeListener))
            }
        })
    }

    /**
     * Orders options by ascending quantity, which holds colorID or sizeCodeId depending on the
     * mapper. A null second option compares as equal.
     */
    private object OptionComparator : Comparator<ColorAndSizeObjectUIModel> {
        override fun compare(
            first: ColorAndSizeObjectUIModel,
            second: ColorAndSizeObjectUIModel?
        ): Int {
            if (second != null) {
                return first.getQuantity().compareTo(second.getQuantity())
            }

            return 0
        }
    }

    /**
     * Maps each image of the model through the given mapper. If the model or its images are null,
     * the list stays empty.
     */
    protected fun buildOptionList(model: ColorAndSizeObjectUIModel?, callable: ProductMapper): List<ColorAndSizeObjectUIModel> {
        val options = ArrayList<ColorAndSizeObjectUIModel>()
        runOnView(object : ViewAction<ColorAndSizeView> {
            override fun perform(view: ColorAndSizeView) {
                model?.getImages()?.asSequence()?.forEach { product ->
                    val optionsMap = TreeMap<Int, ColorAndSizeObjectUIModel>()
                    val option = callable.toOptionModel(product)
                    val index = optionsMap.size - 1

                    // An option with a size name is keyed by its position in the view's color
                    // list, unless that position equals the unselected id read as an int.
                    if (StringUtils.isNotEmpty(option.getSizeName())) {
                        val colorIndex = getColorIndex(option.colorName)

                        if (colorIndex != view.getUnselectedId().toInt()) {
                            optionsMap.put(colorIndex, option)
                        } else {
                            optionsMap.put(index, option)
                        }
                    } else {
                        optionsMap.put(index, option)
                    }

                    options.addAll(optionsMap.values)
                }

                // Sorting happens once, after every product has been appended.
                sortOptions(options)
            }
        })

        return options;
    }

    private fun sortOptions(options: ArrayList<ColorAndSizeObjectUIModel>) {
        options.sortWith(OptionComparator)
    }

    /**
     * Adapts an OptionSelectListener to the adapter callback, routing every selection through
     * updateSelection.
     */
    protected fun createOptionsListener(updateOptions: OptionSelectListener): ColorAndSizeAdapter.OnItemSelectedListener {
        return object : ColorAndSizeAdapter.OnItemSelectedListener {
            override fun onItemSelected(model: ColorAndSizeObjectUIModel?, isClick: Boolean) {
                updateSelection(model, isClick, updateOptions)
            }
        }
    }

    /**
     * A null model does nothing. If the model has no images, its own SKU is looked up in the saved
     * products. With one image, that product's SKU is selected directly and no list is rebuilt.
     */
    private fun updateSelection(model: ColorAndSizeObjectUIModel?, isClick: Boolean, optionListener: OptionSelectListener) {
        model?.let {
            if (CollectionUtils.isNotEmpty(it.getImages())) {
                if (it.getImages().size == 1) {
                    val product = it.getImages()[0]
                    updateSelection(it.getImages(), product.sku, isClick)
                } else {
                    // With several images, the listener rebuilds the opposite option list first.
                    // The matching product is then selected, if one is found.
                    optionListener.onOptionSelected(it)

                    // The list is saved before searching, so later options without images resolve
                    // against it.
                    products = it.getImages()
                    val product = findMatchingProduct(it.getImages(), it)

                    if (product != null) {
                        updateSelection(it.getImages(), product.sku, isClick)
                    }
                }
            } else {
                updateSelection(products, it.sku, isClick)
            }

        }
    }

    /**
     * Matches SKUs case-insensitively. Each matching product updates the shown option and the
     * color selection, and the size selection changes only for clicks. A null list or SKU leaves
     * the view unchanged.
     */
    protected fun updateSelection(products: List<PdpUIModel>?, sku: String?, fromClick: Boolean) {
        runOnView(object : ViewAction<ColorAndSizeView> {
            override fun perform(view: ColorAndSizeView) {
                if (products != null && sku != null) {
                    for (product in products) {
                        if (sku.equals(product.sku, true)) {
                            view.showOption(sku, product.styleColorId, fromClick, product.inStock)
                            view.setColorSelected(product.colorID, product.inStock)

                            if (fromClick) {
                                view.setSizeSelected(product.sizeCodeId, product.inStock)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns the last matching product, or null for a null model or no match.
     */
    protected fun findMatchingProduct(products: List<PdpUIModel>, model: ColorAndSizeObjectUIModel?): PdpUIModel? {
        var searchResult = Ref.ObjectRef<PdpUIModel?>()
        searchResult.element = null

        runOnView(object : ViewAction<ColorAndSizeView> {
            override fun perform(view: ColorAndSizeView) {
                if (model != null) {
                    for (product in products) {
                        // An option without a size name comes from sizeMapper. It matches a
                        // product whose sizeCodeId equals its quantity and whose colorID is the
                        // selected color.
                        if (model.getSizeName().isNullOrEmpty()) {
                            if (product.sizeCodeId == model.getQuantity() && product.colorID == view.getSelectedColorId()) {
                                searchResult.element = product
                            }
                        } else if (product.colorID == model.getQuantity() && (view.getSelectedSizeId().equals(view.getUnselectedId()) || (!view.getSelectedSizeId().equals(view.getUnselectedId()) && (product.sizeCodeId == view.getSelectedSizeId())))) {
                            searchResult.element = product
                        }
                    }
                }

            }
        })

        return searchResult.element
    }

    /**
     * Builds a color option. Quantity and colorId both hold colorID, the size name holds the
     * color, colorHex holds the thumbnail, and images start empty. A non-empty color gives it the
     * size name that findMatchingProduct tests.
     */
    protected val colorMapper = object : ProductMapper {
        override fun toOptionModel(pdpUIModel: PdpUIModel): ColorAndSizeObjectUIModel {
            val selected = isColorSelected(pdpUIModel)
            // If this product's color is the selected one, the view shows it animated and marks
            // its size selected.
            runOnView(SelectedOptionUpdater(selected, pdpUIModel))

            val colorAndSizeObjectUIModelBuilder = ColorAndSizeObjectUIModel.Builder()
            colorAndSizeObjectUIModelBuilder.setColorName(pdpUIModel.colorName)
            colorAndSizeObjectUIModelBuilder.setSku(pdpUIModel.sku)
            colorAndSizeObjectUIModelBuilder.setAvailable(pdpUIModel.inStock)
            colorAndSizeObjectUIModelBuilder.setSelected(selected)
            colorAndSizeObjectUIModelBuilder.setQuantity(pdpUIModel.colorID)
            colorAndSizeObjectUIModelBuilder.setColorId(pdpUIModel.colorID)
            colorAndSizeObjectUIModelBuilder.setSizeName(pdpUIModel.color)
            colorAndSizeObjectUIModelBuilder.setColorHex(pdpUIModel.thumbnail)
            colorAndSizeObjectUIModelBuilder.setImages(ArrayList<PdpUIModel>())
            return colorAndSizeObjectUIModelBuilder.build()
        }

        // This is true when the view's selected color id compares equal to the product's colorID.
        private fun isColorSelected(model: PdpUIModel): Boolean {
            var selected = Ref.BooleanRef()
            selected.element = false
            runOnView(ColorMatchCheck(selected, model))
            return selected.element
        }
    }

    /**
     * Builds a size option. Quantity and colorId hold sizeCodeId, colorName holds the size code,
     * and no size name is set, so findMatchingProduct treats it as a size option.
     */
    protected val sizeMapper: ProductMapper = object : ProductMapper {
        override fun toOptionModel(pdpUIModel: PdpUIModel): ColorAndSizeObjectUIModel {
            val selected = isSizeSelected(pdpUIModel)
            // If this product's size is the selected one, the view shows it without animation and
            // marks its color selected.
            runOnView(DeselectedOptionUpdater(selected, pdpUIModel))

            val colorAndSizeObjectUIModelBuilder = ColorAndSizeObjectUIModel.Builder()
            colorAndSizeObjectUIModelBuilder.setColorId(pdpUIModel.sizeCodeId)
            colorAndSizeObjectUIModelBuilder.setColorName(pdpUIModel.sizeCode)
            colorAndSizeObjectUIModelBuilder.setQuantity(pdpUIModel.sizeCodeId)
            colorAndSizeObjectUIModelBuilder.setSku(pdpUIModel.sku)
            colorAndSizeObjectUIModelBuilder.setAvailable(pdpUIModel.inStock)
            colorAndSizeObjectUIModelBuilder.setAvailable(pdpUIModel.inHomeDeliveryStock)
            colorAndSizeObjectUIModelBuilder.setSelected(selected)
            colorAndSizeObjectUIModelBuilder.setImages(ArrayList<PdpUIModel>())
            return colorAndSizeObjectUIModelBuilder.build()
        }
    }

    private fun isSizeSelected(model: PdpUIModel): Boolean {
        var selected = Ref.BooleanRef()
        selected.element = false
        runOnView(SizeMatchCheck(selected, model))
        return selected.element
    }

    /**
     * Called with a multi-product option so the other option list can be rebuilt.
     */
    interface OptionSelectListener {
        fun onOptionSelected(model: ColorAndSizeObjectUIModel)
    }

    /**
     * Turns one product into an option model. colorMapper and sizeMapper are the two
     * implementations here.
     */
    interface ProductMapper {
        fun toOptionModel(pdpUIModel: PdpUIModel): ColorAndSizeObjectUIModel
    }

    /**
     * Matches only when a size is selected, meaning the selected id differs from the unselected
     * id, and that id equals the product's sizeCodeId.
     */
    private class SizeMatchCheck internal constructor(private val matched: Ref.BooleanRef, private val pdpUIModel: PdpUIModel) :
            ViewAction<ColorAndSizeView> {

        override fun perform(view: ColorAndSizeView) {
            val integer = view.getSelectedSizeId()
            matched.element = !integer.equals(view.getUnselectedId()) && integer == pdpUIModel.sizeCodeId
        }
    }

    /**
     * Unlike SizeMatchCheck, this check does not exclude the unselected id.
     */
    private class ColorMatchCheck internal constructor(private val matched: Ref.BooleanRef, private val pdpUIModel: PdpUIModel) :
            ViewAction<ColorAndSizeView> {
        override fun perform(view: ColorAndSizeView) {
            val selectedColorId = view.getSelectedColorId()
            matched.element = selectedColorId.compareTo(pdpUIModel.colorID) == 0
        }
    }

    /**
     * Does nothing when selected is false.
     */
    private class DeselectedOptionUpdater internal constructor(private val selected: Boolean, private val pdpUIModel: PdpUIModel) : ViewAction<ColorAndSizeView> {
        override fun perform(view: ColorAndSizeView) {
            if (selected) {
                view.showOption(pdpUIModel.sku, pdpUIModel.styleColorId, false, pdpUIModel.inStock)
                view.setColorSelected(pdpUIModel.colorID, pdpUIModel.inStock)
            }
        }
    }

    /**
     * Does nothing when selected is false. When true, it animates the option and marks the
     * product's size selected.
     */
    private class SelectedOptionUpdater internal constructor(private val selected: Boolean, private val pdpUIModel:PdpUIModel) : ViewAction<ColorAndSizeView> {
        override fun perform(view: ColorAndSizeView) {
            if (selected) {
                view.showOption(pdpUIModel.sku, pdpUIModel.styleColorId, true, pdpUIModel.inStock)
                view.setSizeSelected(pdpUIModel.sizeCodeId, pdpUIModel.inStock)
            }
        }
    }
}
