package common.util

import android.content.pm.PackageManager

/**
 * Questions about the apps installed on the device.
 */
object AppUtil {

    @JvmStatic
    fun isAppInstalled(packageManager: PackageManager, packageName: String): Boolean =
        try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
