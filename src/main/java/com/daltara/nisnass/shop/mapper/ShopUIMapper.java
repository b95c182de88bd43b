/*
 * Turns a parsed ShopResponseDTO into the ShopUIModel the shop screen renders. toUiModel is the
 * only public entry point: it reads the content section once and hands it to mapComponents and
 * mapLogoUrl, while the category list goes to mapCategoryTabs. Each helper returns an empty value
 * instead of failing when its input is absent, so the model object itself is always non-null.
 */
package com.daltara.nisnass.shop.mapper;

import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper;
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO;
import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.core.base.ValidationHelper;
import com.daltara.nisnass.quicksearch.model.dto.CategoryItem;
import com.daltara.nisnass.shop.mapper.api.ShopMediaDTO;
import com.daltara.nisnass.shop.mapper.api.ShopResponseDTO;
import com.daltara.nisnass.shop.mapper.api.ShopSectionDTO;
import com.daltara.nisnass.shop.models.ui.ShopUIModel;
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel;

import java.util.ArrayList;
import java.util.List;

public class ShopUIMapper extends ValidationHelper {
    /**
     * Converts the raw component models of the content section into UI components.
     */
    private ComponentUiMapper componentMapper;
    /**
     * Used here only to pass the brand logo URL through withHttps.
     */
    private UrlBuilder resourceProvider;

    public ShopUIMapper(UrlBuilder urlBuilder, ComponentUiMapper componentUiMapper) {
        this.resourceProvider = urlBuilder;
        this.componentMapper = componentUiMapper;
    }

    /**
     * Builds one tab per category, in list order. categoryId and isSelected are unboxed, so each
     * item must carry non-null values for both or the loop throws a NullPointerException.
     */
    private ArrayList<NisnassTabUIModel> mapCategoryTabs(List<CategoryItem> list) {
        ArrayList<NisnassTabUIModel> tabs = new ArrayList<>();
        // If isNull rejects the list, the empty list created above is returned rather than null.
        if (!isNull(list)) {
            // Presized to the input length, so three categories give a list sized for three tabs.
            tabs = new ArrayList<>(list.size());
            for (CategoryItem categoryItem : list) {
                NisnassTabUIModel nisnassTabUIModel = new NisnassTabUIModel();
                nisnassTabUIModel.setName(categoryItem.getName());
                nisnassTabUIModel.setCategoryId(categoryItem.getCategoryId().intValue());
                nisnassTabUIModel.setCategoryUrl(categoryItem.getUrl());
                nisnassTabUIModel.setSelected(categoryItem.getIsSelected().booleanValue());
                tabs.add(nisnassTabUIModel);
            }
        }
        return tabs;
    }

    public ShopUIModel toUiModel(ShopResponseDTO shopResponseDTO) {
        ShopUIModel shopUIModel = new ShopUIModel();
        // A null response yields a model with empty category tabs, null components and a null
        // brand logo, since none of the setters run.
        if (!isNull(shopResponseDTO)) {
            ShopSectionDTO content = shopResponseDTO.getContent();
            shopUIModel.setComponents(mapComponents(content));
            // Checking content here lets mapLogoUrl return an empty string whether the content or
            // its brand logo is missing.
            shopUIModel.setBrandLogo(mapLogoUrl(content != null ? content.getBrandLogo() : null));
            shopUIModel.setCategoryTabs(mapCategoryTabs(shopResponseDTO.getCategoryTabs()));
        }
        return shopUIModel;
    }

    private String mapLogoUrl(ShopMediaDTO shopMediaDTO) {
        return shopMediaDTO != null ? this.resourceProvider.withHttps(shopMediaDTO.getUrl()) : "";
    }

    private ArrayList<UIComponentDTO> mapComponents(ShopSectionDTO shopSectionDTO) {
        ArrayList<UIComponentDTO> emptyList = new ArrayList<>();
        // A missing section gives an empty list; otherwise the component mapper's result is
        // returned as is.
        return !isNull(shopSectionDTO) ? this.componentMapper.toUIComponents(shopSectionDTO.getComponents()) : emptyList;
    }
}
