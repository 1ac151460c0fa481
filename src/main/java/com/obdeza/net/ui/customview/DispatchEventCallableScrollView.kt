/*
 * ScrollView that runs a callback supplied by its owner after every key event that this view or
 * its children consumed.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.ScrollView

class DispatchEventCallableScrollView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ScrollView(context, attrs, defStyle) {
    private var dispatchEventCaller: (() -> Unit)? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Normal dispatch runs first, the callback fires only when it returns true, and the result
        // is passed back unchanged.
        val dispatchResult = super.dispatchKeyEvent(event)
        if (dispatchResult) {
            dispatchEventCaller?.invoke()
        }
        return dispatchResult
    }

    fun setDispatchEventCaller(caller: () -> Unit) {
        dispatchEventCaller = caller
    }
}
