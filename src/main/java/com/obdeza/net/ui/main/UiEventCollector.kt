/*
 * Turns each ApiResult from the event flow into something the user sees on the activity: dialogs
 * for errors, messages, reminders and new versions, or a toast. emit only forwards to handleEvent,
 * so both paths behave the same. Result types not matched here fall to the else branch and do
 * nothing.
 */
package com.obdeza.net.ui.main

import app.ui.ApiResult
import app.util.UiUtils
import com.obdeza.net.R
import kotlinx.coroutines.flow.FlowCollector
import ui.dialog.ReminderDialog
import util.update

internal class UiEventCollector(
    private val activity: MainActivity,
) : FlowCollector<ApiResult> {

    override suspend fun emit(value: ApiResult) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: ApiResult) {
        with(activity) {
            when (event) {
                is ApiResult.Error                -> showMessageOnlyDialog(event.errorMessage)
                is ApiResult.ShowToast            -> UiUtils.showToast(this, event.message)
                is ApiResult.ShowReminder         -> {
                    // Only one reminder dialog is shown at a time.
                    // An already visible reminder wins: the new event is dropped, not queued.
                    if (reminderDialog?.isShowing == true) return
                    // Kept in reminderDialog so the check above can find it next time; it is not
                    // cancellable, so back presses and outside taps do not close it.
                    ReminderDialog(this, event.reminderList, ReminderSelectHandler(this))
                        .apply { setCancelable(false); show() }
                        .also { reminderDialog = it }
                }
                is ApiResult.ShowMessage -> {
                    // A positive action is attached only when the event carries doOnPositive, and
                    // it is wrapped in ServerSelectAction.
                    showMessageOnlyDialog(event.message, positiveAction = event.doOnPositive?.let { ServerSelectAction(this, it) })
                }
                is ApiResult.ShowVersion -> {
                    // A forced update offers no way to go on with this version.
                    val version = event.version
                    // A missing description becomes an empty message.
                    showMessageOnlyDialog(
                        version.localizedDescription.orEmpty(),
                        title = getString(R.string.new_version, version.versionNo),
                        positiveText = getString(R.string.update_now),
                        positiveAction = { update(version) },
                        negativeText = if (version.isForcedUpdate) null else getString(R.string.cancel),
                    )
                }
                else -> Unit
            }
        }
    }
}
