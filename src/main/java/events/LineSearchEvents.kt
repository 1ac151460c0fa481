package events

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Whether the app is looking for the VPN lines (the home page shows a hint meanwhile). */
object LineSearchEvents {
    /**
     * Starts at false, and a late subscriber gets the latest value at once.
     */
    private val searching = BehaviorSubject.createDefault(false)

    fun searching(): BehaviorSubject<Boolean> = searching
}
