/*
 * Shows an ApiResult.Error's message in a dialog on the given activity.
 */
package app.message

import app.ui.ApiResult
import app.base.BaseActivity

class ShowErrorAction(val error: ApiResult) : (BaseActivity) -> Unit{
    override fun invoke(act: BaseActivity) {
        act.showMessageOnlyDialog((error as ApiResult.Error).errorMessage)
    }
}
