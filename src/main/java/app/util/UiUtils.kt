package app.util

import android.content.Context
import android.widget.Toast

object UiUtils {
    /**
     * A short toast. The call must come from a thread with a Looper, normally the main thread.
     */
    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
