/*
 * Returns the same constant float, about 0.12, on every call.
 */
package com.obdeza.net.ui.homepage

internal object ContainerAlphaProvider : () -> Float {
    override fun invoke(): Float = 0.120000005f
}
