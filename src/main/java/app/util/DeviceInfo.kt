package app.util

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.extensions.getStringRes

/** What the app needs to know of the device it runs on. */
object DeviceInfo {
    val isNougatOrAbove: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    fun isOreoOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun isPieOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun isTiramisuOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun isUpsideDownCakeOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    /** A TV: the UI mode says television, or the device offers the leanback launcher. */
    fun isTv(): Boolean {
        // Needs KmApplication.onCreate to have set appContext, as do the other helpers here that
        // read it.
        val context = KmApplication.appContext
        val uiMode = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiMode.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    fun getDeviceType(): String = getStringRes(if (isTv()) R.string.device_tv else R.string.device_phone)

    /**
     * Silences the lint warning on reading the device id. The result is "" when the system returns
     * null.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String =
        Settings.Secure.getString(KmApplication.appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** False when the active network resolves names through Private DNS. */
    fun isPrivateDnsOff(): Boolean {
        val cm = KmApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no link properties for it, counts as off.
        return cm.getLinkProperties(cm.activeNetwork)?.isPrivateDnsActive != true
    }

    /**
     * These return the singletons themselves, for callers that want an instance.
     */
    fun instance(): DeviceInfo = this

    fun repository(): Repository = Repository

    /** The backend's data the screens show: refresh() has them fetch it again. */
    object Repository {
        /**
         * A PublishSubject: only subscribers present at refresh() hear it, and nothing is replayed
         * to later ones.
         */
        private val refreshes = PublishSubject.create<Unit>()

        fun refreshes(): Observable<Unit> = refreshes

        fun refresh() = refreshes.onNext(Unit)
    }
}
