/*
 * Gson-mapped data holder for one content component from an API response, extending BaseResponse
 * with layout, media, text, colour and product fields. Gson fills each private field from the JSON
 * key in its SerializedName. Each getter returns the field as stored, with no copying, defaulting
 * or validation. Keys missing from the JSON leave object fields null and numeric or boolean fields
 * at zero or false, so callers must check before use. There are no setters, so values change only
 * through deserialization.
 */
package com.daltara.nisnass.component.componentfragment.models.api;

import com.daltara.nisnass.core.network.BaseResponse;
import com.daltara.nisnass.home.models.apiModels.HomeBanner;
import com.daltara.nisnass.home.models.apiModels.Lottie;
import com.daltara.nisnass.home.models.apiModels.Link;
import com.daltara.nisnass.home.models.apiModels.MediaFile;
import com.daltara.nisnass.home.models.apiModels.Tab;
import com.daltara.nisnass.home.models.apiModels.Timer;
import com.daltara.nisnass.plp.listing.dto.Product;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComponentModel extends BaseResponse {
    /**
     * The JSON key begins with an underscore, so the field is renamed instead of matched by name.
     */
    @SerializedName("_type")
    private String type;
    /**
     * The JSON "id" is exposed as contentId, so code wanting the id must call getContentId.
     */
    @SerializedName("id")
    private String contentId;
    @SerializedName("isSlider")
    private boolean slider;
    /**
     * Parsed as a float, so a JSON value such as 2.5 is kept as is. Callers needing a whole column
     * count must round or truncate it themselves.
     */
    @SerializedName("columnCount")
    private float columnCount;
    /**
     * The explicit null matches the default: a missing or null "products" key leaves the list
     * null, not empty.
     */
    @SerializedName("products")
    private List<Product> products = null;
    @SerializedName("appNavigationLink")
    private String appNavigationLink;
    @SerializedName("background")
    private MediaFile background;
    /**
     * A float, unlike headlineFontSize, which arrives as a String that callers must parse
     * themselves.
     */
    @SerializedName("bannerOverlayTextSize")
    private float bannerOverlayTextSize;
    @SerializedName("banners")
    private List<HomeBanner> banners = null;
    @SerializedName("description")
    private String description;
    @SerializedName("categoryUrl")
    private String categoryUrl;
    @SerializedName("ctaButton")
    private String ctaButton;
    @SerializedName("weldeVexWidgetId")
    private String weldeVexWidgetId;
    /**
     * gap and horizontalMargin are ints, so Gson rejects a fractional JSON number here instead of
     * rounding it.
     */
    @SerializedName("gap")
    private int gap;
    @SerializedName("headlineColorPalette")
    private String headlineColorPalette;
    @SerializedName("dropShadow")
    private String dropShadow;
    @SerializedName("footerTextColor")
    private String footerTextColor;
    @SerializedName("images")
    private List<MediaFile> images;
    @SerializedName("lottie")
    private Lottie lottie;
    /**
     * Defaults to false when the key is missing from the JSON.
     */
    @SerializedName("hideLinkOnMobile")
    private boolean hideLinkOnMobile;
    @SerializedName("links")
    private List<Link> links;
    @SerializedName("media")
    private MediaFile media;
    @SerializedName("horizontalMargin")
    private int horizontalMargin;
    @SerializedName("name")
    private String name;
    @SerializedName("promotionName")
    private String promotionName;
    @SerializedName("headlineFontSize")
    private String headlineFontSize;
    /**
     * Holds plain SKU strings, separate from the full Product objects in products. Either list can
     * be null on its own.
     */
    @SerializedName("skus")
    private List<String> skus = null;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("source")
    private String source;
    @SerializedName("title")
    private String title;
    @SerializedName("tabs")
    private List<Tab> tabs;
    @SerializedName("timer")
    private Timer timer;
    @SerializedName("footerText")
    private String footerText;
    @SerializedName("offerHeadingColor")
    private String offerHeadingColor;
    @SerializedName("offerHeading")
    private String offerHeading;
    @SerializedName("preHeaderText")
    private String preHeaderText;
    @SerializedName("preHeaderColor")
    private String preHeaderColor;
    @SerializedName("supportingLine")
    private String supportingLine;
    @SerializedName("supportingLineColor")
    private String supportingLineColor;
    @SerializedName("supportingLineBackground")
    private String supportingLineBackground;
    @SerializedName("headline")
    private String headline;

    /**
     * Returns the live list reference, so a change made by one caller is seen by every other
     * holder of this model.
     */
    public List<Product> getProducts() {
        return products;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public List<String> getSkus() {
        return skus;
    }

    public String getSource() {

        return source;

    }

    public String getSubtitle() {

        return subtitle;

    }


    public String getSupportingLine() {
        return supportingLine;
    }

    public String getSupportingLineBackground() {
        return supportingLineBackground;
    }

    public String getSupportingLineColor() {
        return supportingLineColor;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public Timer getTimer() {

        return timer;

    }


    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isHideLinkOnMobile() {
        return hideLinkOnMobile;
    }

    public boolean isSlider() {
        return slider;
    }

    public String getAppNavigationLink() {
        return appNavigationLink;
    }

    public MediaFile getBackground() {
        return background;
    }

    public float getBannerOverlayTextSize() {
        return bannerOverlayTextSize;
    }

    public List<HomeBanner> getBanners() {
        return banners;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    /**
     * Returns the raw float with no clamping, and zero when the key is missing.
     */
    public float getColumnCount() {
        return columnCount;
    }

    public String getCtaButton() {
        return ctaButton;
    }

    public String getDescription() {
        return description;
    }

    public String getDropShadow() {
        return dropShadow;
    }

    public String getWeldeVexWidgetId() {
        return weldeVexWidgetId;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getFooterTextColor() {
        return footerTextColor;
    }

    public int getGap() {
        return gap;
    }

    public String getHeadlineColorPalette() {
        return headlineColorPalette;
    }

    public String getHeadlineFontSize() {
        return headlineFontSize;
    }

    public int getHorizontalMargin() {
        return horizontalMargin;
    }

    /**
     * Holds the value of the JSON "id" key.
     */
    public String getContentId() {
        return contentId;
    }

    public List<MediaFile> getImages() {
        return images;
    }

    public List<Link> getLinks() {
        return links;
    }

    public Lottie getLottie() {
        return lottie;
    }

    public MediaFile getMedia() {
        return media;
    }

    public String getName() {
        return name;
    }


    public String getOfferHeading() {
        return offerHeading;
    }

    public String getOfferHeadingColor() {
        return offerHeadingColor;
    }

    public String getPreHeaderColor() {
        return preHeaderColor;
    }

    public String getPreHeaderText() {
        return preHeaderText;
    }


}
