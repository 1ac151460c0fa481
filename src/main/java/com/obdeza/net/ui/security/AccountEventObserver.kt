/*
 * Collects account results from the fragment's view model and turns each into a UI reaction:
 * loading shows a dialog, errors and messages open a message dialog, and finished actions close
 * the dialog before telling the user. It runs as a suspend function for as long as the collecting
 * coroutine lives and does not use its scope argument. All state is reached through the fragment:
 * its view model, its account and its dialog helpers.
 */
package com.obdeza.net.ui.security

import com.obdeza.net.R
import kotlinx.coroutines.CoroutineScope
import app.ui.ApiResult
import app.vpn.state.VpnState
import ui.extensions.getStringRes

class AccountEventObserver(
    private val fragment: AccountSecurityFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.accountEvents.collect { event ->
            when (event) {
                is ApiResult.Loading -> fragment.showDialog()
                is ApiResult.Error -> {
                    fragment.withActivity { act -> act.showMessageOnlyDialog(event.errorMessage) }
                    fragment.hideDialog()
                }
                is ApiResult.ShowMessage -> {
                    // A plain message leaves the loading dialog as it is.
                    fragment.withActivity { act -> act.showMessageOnlyDialog(event.message) }
                }
                is ApiResult.Success<*> -> {
                    // The email is bound.
                    fragment.dismissDialog()
                    // fragment.account must be set before a success arrives, since the !! throws
                    // on null.
                    fragment.viewModel.saveAccount(fragment.account!!)
                    fragment.withActivity { act ->
                        act.showMessageOnlyDialog(getStringRes(R.string.bind_email_success))
                    }
                }
                is ApiResult.NewAccount -> {
                    // The account was got back; the view model stored it.
                    fragment.dismissDialog()
                    // The VPN is stopped only when its current status counts as connected.
                    if (VpnState.isConnectedStatus(VpnState.status)) {
                        fragment.stopVpnService()
                    }

                    fragment.withActivity { act ->
                        act.showMessageOnlyDialog(
                            getStringRes(R.string.get_back_account_success),
                        )
                    }
                }
                is ApiResult.Deleted -> {
                    fragment.dismissDialog()
                    // The dialog's positive button finishes the host activity.
                    fragment.withActivity { act ->
                        act.showMessageOnlyDialog(
                            getStringRes(R.string.delete_account_success),
                            positiveText = getStringRes(R.string.finish_app),
                            positiveAction = {
                                fragment.requireActivity().finish()
                            }
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
