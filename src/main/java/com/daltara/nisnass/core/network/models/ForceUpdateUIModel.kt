package com.daltara.nisnass.core.network.models

/**
 * An app update the backend asks for: [type] is "optional" or "forced".
 */
class ForceUpdateUIModel(
    val type: String? = null,
    val updateVersion: String = "",
    val title: String? = null,
    val message: String? = null
)
