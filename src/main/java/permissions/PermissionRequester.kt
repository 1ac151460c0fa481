package permissions

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable

/** Asks the user for a runtime permission from a fragment; emits whether it is granted at the time of asking. */
class PermissionRequester(private val fragment: Fragment) {
    /**
     * Cold: the check, and the prompt if one is needed, run on each subscription.
     */
    fun request(permission: String): Observable<Boolean> = Observable.fromCallable {
        val granted = ContextCompat.checkSelfPermission(fragment.requireContext(), permission) ==
            PackageManager.PERMISSION_GRANTED
        // The user's answer is not emitted; a denied check emits false even if the permission is
        // granted later.
        if (!granted) fragment.requestPermissions(arrayOf(permission), REQUEST_CODE)
        granted
    }

    private companion object {
        const val REQUEST_CODE = 1
    }
}
