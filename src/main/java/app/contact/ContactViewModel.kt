package app.contact

import account.FocusTarget
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the contact service screen and its two pages: the tab, focus and refresh requests between them. */
class ContactViewModel : ViewModel() {
    /**
     * Holds the last request; a new observer receives it at once.
     */
    private val target = MutableLiveData<FocusTarget?>()

    val focusTarget: LiveData<FocusTarget?>
        get() = target

    /**
     * Uses setValue, so call on the main thread; null clears the request.
     */
    fun setNavigationEvent(event: FocusTarget?) {
        target.value = event
    }
}
