/*
 * Answers permission questions for the app: whether a runtime permission is granted, whether every
 * one in an array is, and whether the package info lists a permission as requested at all.
 */
package app.media

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionChecker {
    
    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        val grantedPermissions = mutableListOf<String>()
        for(permission in permissions) {
            if(hasPermission(context, permission)) {
                grantedPermissions.add(permission)
            }
        }
        // The check passes when the granted count equals the array size, so an empty array gives
        // true. A name repeated in the array is checked and counted once per occurrence.
        return grantedPermissions.size == permissions.size
    }

    fun isPermissionDeclared(context: Context, permission: String): Boolean {
        val list = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_PERMISSIONS
        ).requestedPermissions
        // requestedPermissions is null when the package requests none; both that case and finding
        // no match return false.
        if (list != null && list.isNotEmpty()) {
            for (p in list) {
                if (p == permission) return true
            }
        }
        return false
    }
}
