package app.topics.model

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** One row of the allowed-apps list: a section header or an app. */
data class ListItem(val header: Header? = null, val actionItem: ActionItemData? = null)

/**
 * colorRes is a color resource id, not a color value.
 */
data class Header(val title: CharSequence, @ColorRes val colorRes: Int, val showTopSpace: Boolean)

/** An app row; [icon] tells whether the app uses the VPN. */
data class ActionItemData(val info: AppInfo, @DrawableRes val icon: Int, val showDivider: Boolean)

data class AppInfo(val packageName: String, val title: CharSequence, val drawable: Drawable?)

/**
 * Receives the AppInfo of the app row whose action was clicked.
 */
interface ActionCallback {
    fun onActionClick(info: AppInfo)
}
