package com.daltara.nisnass.core.helper.imagehelper

import com.bumptech.glide.annotation.GlideExtension

@GlideExtension
object ImageHelper
