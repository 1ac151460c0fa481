/*
 * Registers an empty application-level Glide module, so Glide's annotation processor generates the
 * app's Glide API.
 */
package com.obdeza.net.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class KmGlideModule : AppGlideModule()
