/*
 * Gson model of a home section response: a name, a segment, a list of components and a brand logo,
 * on top of whatever BaseResponse carries. HomeMapper reads the components and segment from it.
 */
package com.daltara.nisnass.home.models.apiModels;

import com.daltara.nisnass.component.componentfragment.models.api.ComponentModel;
import com.daltara.nisnass.core.network.BaseResponse;
import com.daltara.nisnass.shop.mapper.api.ShopMediaDTO;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeSectionResponse extends BaseResponse {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("segment")
    private String segment;
    /**
     * Left null when the key is absent; HomeMapper.toComponentDtos screens it with
     * CollectionUtils.isListEmpty before mapping.
     */
    @Expose
    @SerializedName("components")
    private List<ComponentModel> components = null;

    @Expose
    @SerializedName("brandLogo")
    private ShopMediaDTO brandLogo = null;

    public ShopMediaDTO getBrandLogo() {
        return brandLogo;
    }

    public List<ComponentModel> getComponents() {
        return components;
    }

    public String getSegment() {
        return segment;
    }
}
