package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.obdeza.net.KmApplication

object NetworkUtil {
    /** Whether the active network reaches the internet. */
    fun isOnline(): Boolean {
        val cm = KmApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.getNetworkCapabilities(cm.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
