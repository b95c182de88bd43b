/*
 * Turns the listing response's facet DTOs into UI models for the product list filters. mapFacets
 * is the entry point: it runs one mapper per facet and hands every result to a PlpFilters builder.
 * Most facet mappers wrap their input in MaybeValue and return a one-entry SimpleArrayMap keyed by
 * the facet group's name. When there is no data they use the key "empty" instead, usually mapped
 * to null through fillEmpty. In several mappers, null or blank strings and null numbers become ""
 * or 0. Category trees are mapped recursively, with an extra "all" entry placed above each
 * non-empty child list.
 */
package com.daltara.nisnass.plp.interactor;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.daltara.nisnass.R;
import com.daltara.nisnass.brands.models.ui.BrandsUIModel;
import com.daltara.nisnass.brands.presenter.BrandsPresenter;
import com.daltara.nisnass.core.MaybeValue;
import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.util.CollectionUtils;
import com.daltara.nisnass.plp.filters.models.CategoryChildUiModel;
import com.daltara.nisnass.plp.filters.models.CategoryUiModel;
import com.daltara.nisnass.plp.filters.models.ColorUiModel;
import com.daltara.nisnass.plp.filters.models.MinPriceUiModel;
import com.daltara.nisnass.plp.filters.models.SaleUIModel;
import com.daltara.nisnass.plp.filters.models.ShoeSizeCodeUiModel;
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel;
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel;
import com.daltara.nisnass.plp.filters.models.SortByUiModel;
import com.daltara.nisnass.plp.listing.dto.BrandGroup;
import com.daltara.nisnass.plp.listing.dto.Category;
import com.daltara.nisnass.plp.listing.dto.CategoryFacet;
import com.daltara.nisnass.plp.listing.dto.ColorGroup;
import com.daltara.nisnass.plp.listing.dto.ColorOption;
import com.daltara.nisnass.plp.listing.dto.CountryGroup;
import com.daltara.nisnass.plp.listing.dto.DiscountPercentRounded;
import com.daltara.nisnass.plp.listing.dto.DiscountGroup2;
import com.daltara.nisnass.plp.listing.dto.DiscountOption;
import com.daltara.nisnass.plp.listing.dto.DiscountPercentRoundedValue;
import com.daltara.nisnass.plp.listing.dto.Facets;
import com.daltara.nisnass.plp.listing.dto.FilterEntry;
import com.daltara.nisnass.plp.listing.dto.NameValue;
import com.daltara.nisnass.plp.listing.dto.PriceBucket;
import com.daltara.nisnass.plp.listing.dto.PriceGroup;
import com.daltara.nisnass.plp.listing.dto.ShoeSizeCodeGroup;
import com.daltara.nisnass.plp.listing.dto.SizeCodeGroup;
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentUiModel;
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel;

import java.util.ArrayList;
import java.util.List;

public class FilterMapper {
    /**
     * Used only to pass each color option's image path through withApiHost.
     */
    private UrlBuilder filterApi;
    /**
     * Used only to read the formatted filter_category_all label for category children.
     */
    private ResourceProvider repository;
    /**
     * Builds the brands UI model from the brand group's value list.
     */
    private BrandsPresenter brandMapper;

    public FilterMapper(UrlBuilder filterApi, ResourceProvider repository, BrandsPresenter brandsV2Mapper) {
        this.filterApi = filterApi;
        this.repository = repository;
        this.brandMapper = brandsV2Mapper;
    }

    /**
     * Public entry for the brand facet. The result is keyed by the group's name, or holds "empty"
     * mapped to null when the wrapper reports empty.
     */
    public SimpleArrayMap<String, BrandsUIModel> mapBrands(BrandGroup brandGroup) {
        return mapBrandsValue(new MaybeValue<>(brandGroup));
    }

    private SimpleArrayMap<String, BrandsUIModel> mapBrandsValue(MaybeValue<BrandGroup> value) {
        SimpleArrayMap<String, BrandsUIModel> brands = new SimpleArrayMap<>(1);

        if (value.isEmpty()) {
            fillEmpty(brands);
            return brands;
        }
        BrandGroup brandGroup = value.getValue();
        BrandsUIModel brandUIModels = brandMapper.buildBrandsUIModel(brandGroup.getValue());
        brands.put(brandGroup.getName(), brandUIModels);
        return brands;
    }


    private SimpleArrayMap<String, DiscountPercentUiModel> mapDiscountPercents(DiscountPercentRounded g) {
        return mapDiscountPercentValue(new MaybeValue<>(g));
    }

    private SimpleArrayMap<String, DiscountPercentUiModel> mapDiscountPercentValue(MaybeValue<DiscountPercentRounded> value) {
        DiscountPercentUiModel discountPercentUiModel = new DiscountPercentUiModel();
        SimpleArrayMap<String, DiscountPercentUiModel> discountPercent = new SimpleArrayMap<>(1);

        // Unlike the other facets, the empty case maps "empty" to a blank DiscountPercentUiModel
        // rather than null, so this map always holds a non-null model.
        if (value.isEmpty()) {
            discountPercent.put("empty", discountPercentUiModel);
            return discountPercent;
        }

        DiscountPercentRounded discountGroup = value.getValue();
        String name = discountGroup.getName();
        // A null or blank group name becomes "", so both the map key and the model name are
        // non-null; a blank name gives the key "".
        if (TextUtils.isEmpty(name)) name = "";
        discountPercentUiModel.setName(name);
        discountPercentUiModel.setValue(mapDiscountValues(discountGroup.getValue()));

        discountPercent.put(name, discountPercentUiModel);
        return discountPercent;
    }

    /**
     * Returns an empty list for null or empty input. Otherwise it makes one model per entry in
     * input order, with blank name, applied text and text replaced by "" and a null value by 0.
     */
    private ArrayList<DiscountPercentValueUiModel> mapDiscountValues(List<DiscountPercentRoundedValue> discountValues) {
        ArrayList<DiscountPercentValueUiModel> discountValuesUiModels = new ArrayList<>();
        if (CollectionUtils.isEmpty(discountValues)) return discountValuesUiModels;

        for (DiscountPercentRoundedValue discountValue : discountValues) {
            String name = discountValue.getName();
            String appliedText = discountValue.getAppliedText();
            String text = discountValue.getText();
            Integer value = discountValue.getValue();

            if (TextUtils.isEmpty(name)) name = "";
            if (TextUtils.isEmpty(appliedText)) appliedText = "";
            if (TextUtils.isEmpty(text)) text = "";
            if (value == null) value = 0;

            DiscountPercentValueUiModel discountValueUiModel = new DiscountPercentValueUiModel();
            discountValueUiModel.setAppliedText(appliedText);
            discountValueUiModel.setName(name);
            discountValueUiModel.setText(text);
            discountValueUiModel.setValue(value);

            discountValuesUiModels.add(discountValueUiModel);
        }

        return discountValuesUiModels;
    }


    /**
     * Returns the value of the first option named "yes", ignoring case, or 0 when none matches.
     * For example, [no:40, Yes:12] gives 12.
     */
    private int findYesSaleValue(ArrayList<DiscountOption> values) {
        for (DiscountOption v : values)
            if (v.getName().equalsIgnoreCase("yes")) return v.getValue();
        return 0;
    }

    private SimpleArrayMap<String, SaleUIModel> mapSaleValue(MaybeValue<DiscountGroup2> value) {
        SimpleArrayMap<String, SaleUIModel> sales = new SimpleArrayMap<>(1);

        if (value.isEmpty()) {
            fillEmpty(sales);
            // fillEmpty stored "empty"→null as the only entry, so index 0 is that entry. Replacing
            // it means the sale facet maps to a default SaleUIModel rather than null.
            sales.setValueAt(0, new SaleUIModel());
            return sales;
        }
        DiscountGroup2 discountGroup = value.getValue();
        SaleUIModel uiModel = new SaleUIModel();
        ArrayList<DiscountOption> values = discountGroup.getValues();
        // Availability and count are set only when there are at least two options. [no:40, yes:12]
        // gives available with count 12, while a single [yes:12] leaves the model as constructed.
        if (!CollectionUtils.isEmpty(values) && values.size() > 1) {
            uiModel.setDiscountAvailable(true);
            uiModel.setCount(findYesSaleValue(values));
        }
        sales.put(discountGroup.getName(), uiModel);
        return sales;
    }

    private SimpleArrayMap<String, ArrayList<ColorUiModel>> mapColorsValue(MaybeValue<ColorGroup> value) {
        SimpleArrayMap<String, ArrayList<ColorUiModel>> colors = new SimpleArrayMap<>(1);
        // A missing group and a group without options both yield the "empty"→null entry.
        if (value.isEmpty()) {

            fillEmpty(colors);
            return colors;
        }

        ColorGroup colorGroup = value.getValue();
        ArrayList<ColorOption> colorsMaybe = colorGroup.getValues();
        if (CollectionUtils.isEmpty(colorsMaybe)) {
            fillEmpty(colors);
            return colors;
        }
        ArrayList<ColorUiModel> availableColors = new ArrayList<>(colorsMaybe.size());
        for (int i = 0; i < colorsMaybe.size(); i++) {
            ColorUiModel colorOption;
            ColorOption color = colorsMaybe.get(i);

            // Luminance of 0.9 or more marks a color for darkening because the test is >=. For
            // example, 0.95 and 0.9 are marked, and 0.89 is not.
            boolean shouldDarkenColor = Double.compare(color.getLuminance(), 0.9) >= 0;
            // Name and hex fall back to "" when null or blank, the value is passed unchanged, and
            // the image path goes through withApiHost.
            colorOption = new ColorUiModel(
                    TextUtils.isEmpty(color.getName()) ? "" : color.getName(),
                    color.getValue(),
                    TextUtils.isEmpty(color.getHex()) ? "" : color.getHex(),
                    filterApi.withApiHost(color.getImage()),
                    shouldDarkenColor);
            availableColors.add(colorOption);
        }
        colors.put(colorGroup.getName(), availableColors);
        return colors;
    }

    /**
     * A null group returns a map with no entries at all, not the "empty" marker used elsewhere.
     * Callers therefore see size 0 for a missing color facet.
     */
    public SimpleArrayMap<String, ArrayList<ColorUiModel>> mapColors(ColorGroup colorGroup) {
        if (colorGroup == null) {
            return new SimpleArrayMap<>();
        }
        return mapColorsValue(new MaybeValue<>(colorGroup));
    }

    public SortByUiModel mapSortBy(NameValue s) {
        return new SortByUiModel(s.getName(), s.getValue(), false);
    }

    private SimpleArrayMap<String, ArrayList<MinPriceUiModel>> mapMinPricesValue(MaybeValue<PriceGroup> value) {
        SimpleArrayMap<String, ArrayList<MinPriceUiModel>> minPrices = new SimpleArrayMap<>(1);
        if (value.isEmpty()) {
            fillEmpty(minPrices);
            return minPrices;
        }
        PriceGroup minPriceValue = value.getValue();
        ArrayList<PriceBucket> minPriceMaybes = minPriceValue.getValues();
        if (CollectionUtils.isEmpty(minPriceMaybes)) {
            fillEmpty(minPrices);
            return minPrices;
        }
        ArrayList<MinPriceUiModel> minPricesArray = new ArrayList<>(minPriceMaybes.size());
        for (int i = 0; i < minPriceMaybes.size(); i++) {
            MinPriceUiModel minPriceUiModel;
            PriceBucket minPrice = minPriceMaybes.get(i);
            // Null buckets are skipped, so the list can be shorter than the input, or even empty
            // while the group's name key is still stored.
            if (minPrice == null) continue;
            minPriceUiModel = new MinPriceUiModel(minPrice.getMin(), minPrice.getMax(), minPrice.getName());
            minPricesArray.add(minPriceUiModel);
        }
        minPrices.put(minPriceValue.getName(), minPricesArray);
        return minPrices;
    }

    public SimpleArrayMap<String, ArrayList<MinPriceUiModel>> mapMinPrices(PriceGroup minPrice) {
        return mapMinPricesValue(new MaybeValue<>(minPrice));
    }

    private SimpleArrayMap<String, ArrayList<ShoeSizeCodeUiModel>> mapShoeSizeCodesValue(MaybeValue<ShoeSizeCodeGroup> value) {
        SimpleArrayMap<String, ArrayList<ShoeSizeCodeUiModel>> shoeSizeCodes = new SimpleArrayMap<>(1);
        if (value.isEmpty()) {
            fillEmpty(shoeSizeCodes);
            return shoeSizeCodes;
        }

        ShoeSizeCodeGroup shoeSizeCodeValue = value.getValue();
        ArrayList<CountryGroup> shoeSizeCodeMaybes = shoeSizeCodeValue.getValue();
        if (CollectionUtils.isEmpty(shoeSizeCodeMaybes)) {
            fillEmpty(shoeSizeCodes);
            return shoeSizeCodes;
        }
        ArrayList<ShoeSizeCodeUiModel> shoeSizeCodeArray = new ArrayList<>(shoeSizeCodeMaybes.size());

        // Makes one ShoeSizeCodeUiModel per country group, in input order. Entries without a name
        // or key are dropped from that country's list. The inner list's initial capacity is the
        // country count, which only sizes the first allocation.
        for (CountryGroup value1 : shoeSizeCodeMaybes) {
            ShoeSizeCodeUiModel shoeSizeCodeUiModel;
            String countryName = value1.getCountryName();
            ArrayList<SizeCodeInnerUiModel> values = new ArrayList<>(shoeSizeCodeValue.getValue().size());

            for (FilterEntry f : value1.getValues()) {
                if (TextUtils.isEmpty(f.getName()) || TextUtils.isEmpty(f.getKey())) continue;
                values.add(new SizeCodeInnerUiModel(f.getName(), f.getKey(), f.getValue()));
            }
            shoeSizeCodeUiModel = new ShoeSizeCodeUiModel(countryName, values);
            shoeSizeCodeArray.add(shoeSizeCodeUiModel);
        }

        shoeSizeCodes.put(shoeSizeCodeValue.getName(), shoeSizeCodeArray);
        return shoeSizeCodes;
    }

    private SimpleArrayMap<String, ArrayList<ShoeSizeCodeUiModel>> mapShoeSizeCodes(ShoeSizeCodeGroup sizeCodeValue) {
        return mapShoeSizeCodesValue(new MaybeValue<>(sizeCodeValue));
    }

    private SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> mapSizeCodesValue(MaybeValue<SizeCodeGroup> value) {
        SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> sizeCodes = new SimpleArrayMap<>(1);

        if (value.isEmpty()) {
            fillEmpty(sizeCodes);
            return sizeCodes;
        }
        SizeCodeGroup sizeCodeMaybe = value.getValue();
        ArrayList<FilterEntry> sizeCodeArray = sizeCodeMaybe.getValue();
        if (CollectionUtils.isEmpty(sizeCodeArray)) {
            fillEmpty(sizeCodes);
            return sizeCodes;
        }
        ArrayList<SizeCodeUiModel> sizeCodesArray = new ArrayList<>(sizeCodeArray.size());
        // Unlike the price and shoe mappers, no entries are filtered here; each becomes a
        // SizeCodeUiModel built from its name and value.
        for (int i = 0; i < sizeCodeArray.size(); i++) {
            SizeCodeUiModel sizeUiCode;
            FilterEntry sizeCode = sizeCodeArray.get(i);
            sizeUiCode = new SizeCodeUiModel(sizeCode.getName(), sizeCode.getValue());
            sizeCodesArray.add(sizeUiCode);
        }
        sizeCodes.put(sizeCodeMaybe.getName(), sizeCodesArray);
        return sizeCodes;
    }

    public SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> mapSizeCodes(SizeCodeGroup sizeCodeMaybe) {
        return mapSizeCodesValue(new MaybeValue<>(sizeCodeMaybe));
    }

    /**
     * Applies exactly the same mapping as mapSizeCodes, but to the separate rtw size-code group of
     * the facets.
     */
    public SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> mapRtwSizeCodes(SizeCodeGroup sizeCodeMaybe) {
        return mapSizeCodesValue(new MaybeValue<>(sizeCodeMaybe));
    }

    /**
     * A null list gives an empty list. Every option is built through mapSortBy, which passes false
     * as the third constructor argument.
     */
    public ArrayList<SortByUiModel> mapSortByList(ArrayList<NameValue> sorts) {
        if (sorts == null) return new ArrayList<>();
        ArrayList<SortByUiModel> sortByArray = new ArrayList<>(sorts.size());
        for (NameValue s : sorts) {
            sortByArray.add(mapSortBy(s));
        }
        return sortByArray;
    }

    private SimpleArrayMap<String, CategoryUiModel> mapCategoriesValue(MaybeValue<CategoryFacet> value) {
        SimpleArrayMap<String, CategoryUiModel> categories = new SimpleArrayMap<>(1);
        if (value.isEmpty()) {
            fillEmpty(categories);
            return categories;
        }
        CategoryFacet categoryMaybe = value.getValue();
        // mapCategoryChild can return null, so the stored CategoryUiModel may carry a null child
        // even though the key is set.
        CategoryUiModel categoryUiModel = new CategoryUiModel(categoryMaybe.getName(), mapCategoryChild(categoryMaybe.getValue()));
        categories.put(categoryMaybe.getName(), categoryUiModel);
        return categories;
    }

    public SimpleArrayMap<String, CategoryUiModel> mapCategories(CategoryFacet value) {
        return mapCategoriesValue(new MaybeValue<>(value));
    }

    /**
     * Stores the marker key "empty" with a null value and returns the same map, which the mappers
     * use as their no-data result.
     */
    private <T> SimpleArrayMap<String, T> fillEmpty(SimpleArrayMap<String, T> s) {
        s.put("empty", null);
        return s;
    }

    /**
     * Returns null when the root, its id or its name is null. Otherwise the root gets "" as its
     * parent id, and its children are mapped with the root's id as their parent.
     */
    private CategoryChildUiModel mapCategoryChild(Category category) {
        if (category == null || category.getCategoryId() == null || category.getName() == null) {
            return null;
        }
        return new CategoryChildUiModel(category.getCategoryId(), category.getName(), category.getValue(), mapCategoryChildren(category.getChildren(), category.getCategoryId()), "", false);
    }

    /**
     * Recursion goes as deep as the category tree, and each level passes its own id down as its
     * children's parent id. A null or empty child list ends that branch with an empty list.
     */
    private ArrayList<CategoryChildUiModel> mapCategoryChildren(ArrayList<Category> categories, String parentCategoryId) {
        if (CollectionUtils.isEmpty(categories)) {
            return new ArrayList<>();
        }
        ArrayList<CategoryChildUiModel> result = new ArrayList<>(categories.size());
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);

            //If this category has children, we have to add that "ALL X" sub-item
            ArrayList<CategoryChildUiModel> childs = mapCategoryChildren(category.getChildren(), category.getCategoryId());
            // A null id or name becomes "" for the regular entry built below.
            String categoryId = category.getCategoryId() == null ? "" : category.getCategoryId();
            String name = category.getName() == null ? "" : category.getName();

            // For a category that has children, an "all" entry is put first in its child list. It
            // has the same id and value, a label from filter_category_all formatted with the name,
            // no children, and the category's own id as parent. For example, Shoes (id 10) with
            // Boots and Sandals gets children [all-entry (id 10, parent 10), Boots (parent 10),
            // Sandals (parent 10)].
            if (!CollectionUtils.isEmpty(childs)) {
                String allName = repository.getString(R.string.filter_category_all, category.getName());
                CategoryChildUiModel all = new CategoryChildUiModel(categoryId, allName, category.getValue(), new ArrayList<>(), categoryId, false);
                childs.add(0, all);
            }
            CategoryChildUiModel cat = new CategoryChildUiModel(categoryId, name, category.getValue(), childs, parentCategoryId, false);
            result.add(cat);
        }
        return result;
    }

    /**
     * facets must not be null, because its getters are called directly. Nine facets are each
     * passed to their own mapper, and every result is set on the builder before build().
     */
    public PlpFilters mapFacets(Facets facets) {
        PlpFilters.PlpFiltersBuilder builder = new PlpFilters.PlpFiltersBuilder();
        builder.setColors(mapColors(facets.getColor()));
        builder.setMinPrices(mapMinPrices(facets.getMinPrice()));
        builder.setSizeCodes(mapSizeCodes(facets.getSizeCode()));
        builder.setRtwSizeCodes(mapRtwSizeCodes(facets.getRtwSizeCode()));
        builder.setCategories(mapCategories(facets.getCategories()));
        builder.setBrands(mapBrands(facets.getDesignerCategoryName()));
        builder.setSales(mapSales(facets.getDiscounted()));
        builder.setShoeSizeCodes(mapShoeSizeCodes(facets.getShoeSizeCode()));
        builder.setDiscountPercents(mapDiscountPercents(facets.getDiscountPercentRounded()));
        return builder.build();
    }

    public SimpleArrayMap<String, SaleUIModel> mapSales(DiscountGroup2 discountedValue) {
        return mapSaleValue(new MaybeValue<>(discountedValue));
    }
}
