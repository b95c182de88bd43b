/*
 * Declares the screen operations that presenter error, loading and message handling call, plus the
 * locale used for error text.
 */
package com.daltara.nisnass.core.base

import com.daltara.android.common.mvp.MvpView

interface BaseView : MvpView {

    val locale: String
    fun showSnackbar(message: String)

    fun showErrorView(message: String)

    fun showWarning(message: String)

    fun showErrorDialog(message: String)

    fun showLoading()

    fun hideLoading()

    fun showToast(message: String?)
}
