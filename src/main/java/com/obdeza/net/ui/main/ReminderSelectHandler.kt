/*
 * Adapts MainActivity into a Reminder callback that forwards each selected reminder to
 * mainViewModel.
 */
package com.obdeza.net.ui.main

import com.obdeza.net.network.api.model.Reminder

class ReminderSelectHandler(private val activity: MainActivity) : (Reminder) -> Unit {
    override fun invoke(reminder: Reminder) {
        activity.mainViewModel.onReminderSelected(reminder)
    }
}
