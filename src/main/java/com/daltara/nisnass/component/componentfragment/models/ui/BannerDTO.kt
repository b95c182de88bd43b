/*
 * Parcelable UI model for one banner, with an image or video source and playback flags,
 * call-to-action data, text with colours and an optional Lottie animation.
 */
package com.daltara.nisnass.component.componentfragment.models.ui

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field is mutable and has a default, so an empty `BannerDTO()` is valid; the aspect and
 * video ratios then stay at 0f, and the text and colour fields stay empty.
 */
@Parcelize
data class BannerDTO(
    var url: String = "",
    var videoUrl: String = "",
    var autoPlay: Boolean = true,
    var categoryUrl: String = "",
    var headline: String = "",
    var ctaButton: String = "",
    var aspectRatio: Float = 0f,
    var videoRatio: Float = 0f,
    var appNavigationLink : String = "",
    var ctaButtonUIModel: CtaButtonUIModel = CtaButtonUIModel(),
    var ctaButtons: ArrayList<CtaButtonUIModel> = arrayListOf(),
    var shouldShowControllers: Boolean = false,
    var footerText: String = "",
    var text: String = "",
    var textColor: String = "",
    var subText: String = "",
    var subTextColor: String = "",
    var dropShadow: String = "",
    var lottie: LottieModel? = null,
    var videoMuted: Boolean = false
) : Parcelable
