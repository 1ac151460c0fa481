/*
 * Shows the error's message in a message-only dialog on whichever BaseActivity it is given.
 */
package com.obdeza.net.ui.homepage

import app.ui.ApiResult
import app.base.BaseActivity

internal class ShowCommonDialogAction(private val error: ApiResult.Error) : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        activity.showMessageOnlyDialog(error.errorMessage)
    }
}
