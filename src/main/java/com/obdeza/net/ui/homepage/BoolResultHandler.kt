/*
 * When the Boolean result is true, this shows PromptHelper's prompt; a false result does nothing.
 */
package com.obdeza.net.ui.homepage

import app.callback.ResultCallback
import app.prompt.PromptHelper

internal object BoolResultHandler : ResultCallback<Boolean> {
    override fun onResult(granted: Boolean) = handleBool(granted)
    private fun handleBool(granted: Boolean) {
        if (granted) {
            PromptHelper.show()
        }
    }
}
