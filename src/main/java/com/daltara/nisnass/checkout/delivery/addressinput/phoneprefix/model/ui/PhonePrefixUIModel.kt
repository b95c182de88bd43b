package com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui

import android.os.Parcelable
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListItem
import kotlinx.android.parcel.Parcelize

/**
 * A calling code to choose: the country's name, its prefix (e.g. +971), its flag and the length of its
 * mobile numbers.
 */
@Parcelize
class PhonePrefixUIModel(
    val name: String,
    val prefix: String,
    val flag: String,
    val minLength: Int,
    val maxLength: Int
) : AlphabeticalListItem(name.take(1)), Parcelable {

    override fun copy(): AlphabeticalListItem = PhonePrefixUIModel(name, prefix, flag, minLength, maxLength)
}
