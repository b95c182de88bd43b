/*
 * Turns home-section API responses into UI models by handing component lists to a
 * ComponentUiMapper and brand media URLs to a UrlBuilder. Each entry point guards missing input
 * before delegating: toComponentList and toComponentDtos fall back to a new empty list,
 * toBrandLogoUrl to an empty string, and toSectionModel returns null. toComponentList funnels
 * through toComponentDtos, so both share the same empty-list check.
 */
package com.daltara.nisnass.home.mapper;

import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper;
import com.daltara.nisnass.component.componentfragment.models.api.ComponentModel;
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO;
import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.core.base.ValidationHelper;
import com.daltara.nisnass.core.util.CollectionUtils;
import com.daltara.nisnass.home.dto.HomeSectionModel;
import com.daltara.nisnass.home.models.apiModels.HomeSectionResponse;
import com.daltara.nisnass.shop.mapper.api.ShopMediaDTO;

import java.util.ArrayList;
import java.util.List;

public class HomeMapper extends ValidationHelper {

    private ComponentUiMapper componentMapper;
    private UrlBuilder urlResolver;

    public HomeMapper(
        ComponentUiMapper componentMapper,
        UrlBuilder urlResolver) {
        this.componentMapper = componentMapper;
        this.urlResolver = urlResolver;
    }

    public List<UIComponentDTO> toComponentList(HomeSectionResponse sectionResponse) {
        if (sectionResponse == null) {
            return new ArrayList<>();
        }

        return toComponentDtos(sectionResponse.getComponents());
    }

    /**
     * Returns null instead of a model when isNull holds for the response. Unlike toComponentDtos,
     * the component list reaches componentMapper without the emptiness check, and a null segment
     * becomes an empty string.
     */
    public HomeSectionModel toSectionModel(HomeSectionResponse homeSectionResponse) {
        if (isNull(homeSectionResponse)) {
            return null;
        }

        HomeSectionModel homeSectionModel = new HomeSectionModel();
        homeSectionModel.setComponents(
            componentMapper.toUIComponents(homeSectionResponse.getComponents()));
        homeSectionModel.setSegment(
            homeSectionResponse.getSegment() == null ? "" : homeSectionResponse.getSegment());

        return homeSectionModel;
    }

    public String toBrandLogoUrl(ShopMediaDTO brandLogoImages) {
        if (brandLogoImages == null) {
            return "";
        }

        return urlResolver.withHttps(brandLogoImages.getUrl());
    }

    /**
     * Only calls componentMapper when CollectionUtils.isListEmpty rejects the list; otherwise a
     * fresh, mutable empty list is returned on each call rather than a shared instance.
     */
    public List<com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO> toComponentDtos(List<ComponentModel> componentDtos) {
        if (CollectionUtils.isListEmpty(componentDtos)) {
            return new ArrayList<>();
        }

        return componentMapper.toUIComponents(componentDtos);
    }
}
