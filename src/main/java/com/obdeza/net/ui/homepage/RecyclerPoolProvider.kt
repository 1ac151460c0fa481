/*
 * Creates a new, empty RecycledViewPool on every call instead of sharing one.
 */
package com.obdeza.net.ui.homepage

import androidx.recyclerview.widget.RecyclerView

internal object RecyclerPoolProvider : () -> RecyclerView.RecycledViewPool {
    override fun invoke(): RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
}
