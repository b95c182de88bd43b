package com.daltara.nisnass.core.share

import android.content.Context
import android.content.Intent

private const val FACEBOOK_PACKAGE = "com.facebook.katana"

/**
 * A chooser to share [text]; Facebook, when installed, is offered first with [facebookText]
 * (Facebook shares only the link it is given).
 */
fun createShareIntent(context: Context, title: String, text: String, facebookText: String): Intent {
    val share = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    val chooser = Intent.createChooser(share, title)
    val facebook = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .setPackage(FACEBOOK_PACKAGE)
        .putExtra(Intent.EXTRA_TEXT, facebookText)
    if (facebook.resolveActivity(context.packageManager) != null) {
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(facebook))
    }
    return chooser
}
