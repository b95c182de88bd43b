@file:JvmName("PackageUtils")

package lib.common.ktx.android

import android.content.pm.PackageManager

/**
 * Whether the app with the given package name is installed on the device.
 */
fun PackageManager.isPackageInstalled(packageName: String): Boolean =
    try {
        getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
