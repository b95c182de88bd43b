/*
 * Gson model of one home banner entry, carrying text, styling, media, video and animation settings
 * plus navigation links. The class has no setters, so its fields are filled only by
 * deserialization and read back through getters. The media field leads into the MediaFile,
 * MediaDetails and ImageDimensions chain.
 */
package com.daltara.nisnass.home.models.apiModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeBanner {

    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("media")
    private MediaFile media;
    @SerializedName("headline")
    private String headline;
    @SerializedName("categoryUrl")
    private String categoryUrl;
    /**
     * The JSON key carries a leading underscore, which the Java field name drops.
     */
    @SerializedName("_type")
    private String type;
    @SerializedName("ctaButton")
    private String ctaButton;
    @SerializedName("appNavigationLink")
    private String appNavigationLink;
    @SerializedName("id")
    private String id;

    /**
     * A banner can carry a list of links under links and a single link under link; the two are
     * read independently.
     */
    @SerializedName("links")
    private List<Link> links;

    @SerializedName("link")
    private Link link;

    @SerializedName("video")
    private LinkApiModel video;

    /**
     * The video flags are primitives, so a missing key leaves them false rather than null; the
     * same holds for videoMuted.
     */
    @SerializedName("autoPlay")
    private boolean autoPlay;
    @SerializedName("showControllers")
    private boolean showControllers;
    @SerializedName("videoRatio")
    private String videoRatio;


    @SerializedName("footerText")
    private String footerText;

    @SerializedName("text")
    private String text;

    /**
     * Colours, the drop shadow and the video ratio arrive as raw strings; nothing in this class
     * parses or checks them.
     */
    @SerializedName("textColor")
    private String textColor;

    @SerializedName("subText")
    private String subText;

    @SerializedName("subTextColor")
    private String subTextColor;


    @SerializedName("dropShadow")
    private String dropShadow;

    @SerializedName("lottie")
    private Lottie lottie;

    @SerializedName("videoMuted")
    private boolean videoMuted;

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public String getAppNavigationLink() {
        return appNavigationLink;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public String getCtaButton() {
        return ctaButton;
    }

    public String getDropShadow() {
        return dropShadow;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    public Link getLink() {
        return link;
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

    public String getSubText() {
        return subText;
    }

    public String getSubTextColor() {
        return subTextColor;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public LinkApiModel getVideo() {
        return video;
    }

    public String getVideoRatio() {
        return videoRatio;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isShowControllers() {
        return showControllers;
    }


}
