/*
 * Moves focus on the account security screen when the shared view model asks for FOCUS_MY_END;
 * other targets are ignored.
 */
package com.obdeza.net.ui.security

import account.FocusTarget
import kotlinx.coroutines.CoroutineScope

class FocusEventObserver(
    private val fragment: AccountSecurityFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.activityViewModel.focusTargets.collect { target ->
            when (target) {
                FocusTarget.FOCUS_MY_END -> {
                    // emailMode acts as a one-shot flag: the next request focuses the email item
                    // and clears it, and return@collect skips only this event.
                    if (fragment.emailMode){
                        fragment.binding.bindEmail.requestFocus()
                        fragment.emailMode = false
                        return@collect
                    }
                    fragment.binding.btnDelete.requestFocus()
                }
                else -> { }
            }
        }
    }
}
