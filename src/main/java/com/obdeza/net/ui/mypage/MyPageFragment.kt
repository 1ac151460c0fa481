package com.obdeza.net.ui.mypage

import app.base.BaseActivity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import apiresult.ApiResult
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import layout.LayoutIndex
import main.AccountViewModel
import main.FocusTarget
import provider.ProviderHolder
import resource.getString
import shared.SharedViewModel
import supplier.ViewModelSupplier
import vpn.DefaultOptions
import vpn.VpnState

/*
 * メインフラグメント
 */
@AndroidEntryPoint
class MyPageFragment : DrawerFragment() {

    /* 初期化処理  */
    override fun onFragmentCreated(savedInstanceState: Bundle?) {
        // The three launches run at the same time, so the first login may emit actions before the
        // collectors below have subscribed.
        lifecycleScope.launch {
            console("***** firstLogin")
            accountViewModelOf().loginViewModel.firstLogin()
        }

        lifecycleScope.launch {
            CollectFocusJob(this@MyPageFragment).invoke(this)
        }


        lifecycleScope.launch {
            CollectActionsJob(this@MyPageFragment).invoke(this)
        }
    }

    private class CollectFocusJob(
        private val fragment: MyPageFragment,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // The flow is collected for as long as the fragment's lifecycle scope lives and stops
            // when that scope is cancelled.
            fragment.sharedViewModelOf().observeFocus()
                .collect(FocusEventCollector(fragment))
        }
    }

    private class CollectActionsJob(
        private val fragment: MyPageFragment,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.accountViewModelOf().observeActions()
                .collect(ActionCollector(fragment))
        }
    }

    private class ActionCollector(
        private val fragment: MyPageFragment,
    ) : FlowCollector<ApiResult> {

        override suspend fun emit(value: ApiResult) {
            handleState(value)
        }

        suspend fun handleState(result: ApiResult) {
            // Results are shown only while an activity is attached; what happens otherwise depends
            // on withActivity.
            fragment.withActivity {
                ActionEventHandler(result, fragment).showResult(this)
            }
        }
    }

    private class ActionEventHandler(
        private val result: ApiResult,
        private val fragment: MyPageFragment,
    ) {
        fun showResult(act: BaseActivity) {
            if (result is ApiResult.PasswordSet) {
                act.showMessageOnlyDialog(getString(R.string.set_password_success))
                fragment.dismissDialog()
            } else if (result is ApiResult.AccountSwitched) {
                // Saving comes before the dialog, so the new account is stored even if the dialog
                // cannot be shown.
                DefaultOptions.saveAccount(result.account)
                // A running VPN session is stopped because it was started for the previous
                // account, and the saved account above is the one used next time.
                if (VpnState.instance.isRunning()) {
                    fragment.stopVpnService()
                }
                act.showMessageOnlyDialog(getString(R.string.switch_account_done))
                fragment.dismissDialog()
            } else if (result is ApiResult.Message) {
                act.showMessageOnlyDialog(result.message)
            } else if (result is ApiResult.Loading) {
                fragment.showDialog()
            } else if (result is ApiResult.ApiResultError) {
                act.showMessageOnlyDialog(result.message)
                fragment.hideDialog()
            }

        }
    }


    private class FocusEventCollector(
        private val fragment: MyPageFragment,
    ) : FlowCollector<FocusTarget> {

        override suspend fun emit(value: FocusTarget) {
            handleFocus(value)
        }

        suspend fun handleFocus(target: FocusTarget) {
            when (target) {
                FocusTarget.FOCUS_MY_END -> {
                    // the view to focus depends on the current layout type
                    val id = LayoutIndex.instance.currentIndex()


                    // Layout indices 2 to 6 each have their own end item; any other index,
                    // including 0 and 1, falls back to the normal layout's end item.
                    when (id) {
                        2 -> {
                            fragment.binding.normalEndItem.requestFocus()
                        }

                        3 -> {
                            fragment.binding.securityEndItem.requestFocus()
                        }

                        4 -> {
                            fragment.binding.businessEndItem.requestFocus()
                        }

                        5 -> {
                            fragment.binding.customEndItem.requestFocus()
                        }

                        6 -> {
                            fragment.binding.officialEndItem.requestFocus()
                        }

                        else -> {
                            fragment.binding.normalEndItem.requestFocus()
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    private fun accountViewModelOf(): AccountViewModel {
        // Both factories cast with no check on modelClass, so the holder's product or the fallback
        // must really be an AccountViewModel here, or a ClassCastException is raised where get()
        // returns it.
        return ViewModelProvider(site, MainViewModelFactory(MainProvider, this)).get()
    }

    class MainViewModelFactory(
        private val holder: ProviderHolder,
        private val fallback: ViewModelSupplier,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A null holder result falls through to the fallback; a holder result of another type
            // throws at this cast and never reaches the fallback.
            val viewModel: ViewModel =
                (holder.get()?.invoke() as AccountViewModel?) ?: fallback.get() as ViewModel
            return viewModel as T
        }
    }


    private fun sharedViewModelOf(): SharedViewModel {
        // This factory is tied to SharedViewModel, so reusing it for another class fails at the
        // call site's cast and not in create.
        return ViewModelProvider(site, SecondaryViewModelFactory(SubProvider, this)).get()
    }

    class SecondaryViewModelFactory(
        private val holder: ProviderHolder,
        private val fallback: ViewModelSupplier,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModel: ViewModel =
                (holder.get()?.invoke() as SharedViewModel?) ?: fallback.get() as ViewModel
            return viewModel as T
        }
    }

    private class RenveRixNavigator(private val fragment: MyPageFragment) : (Account) -> Unit {
        override fun invoke(account: Account) {
            // Navigating is skipped unless this fragment is the current destination, which keeps a
            // repeated callback from firing the action twice or from the wrong screen.
            if (fragment.isAtDestination()) {
                fragment.findNavController().navigate(R.id.nav_my_to_used_record)
            }
        }
    }
}
