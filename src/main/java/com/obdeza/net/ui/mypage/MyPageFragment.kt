/*
 * Runs the account page: it shows the current account id, menu rows that open other screens, and
 * dialogs for switching account or setting a password. Row clicks either navigate at once or go
 * through getAccount and withActivity to dialogs, whose input goes to a MyPageViewModel scoped to
 * this fragment. That view model answers with an ApiResult flow, which ActionCollector and
 * ActionEventHandler turn into progress dialogs, messages and account changes. A shared
 * AccountViewModel sends focus targets. Both flows are collected on the view lifecycle, so binding
 * must be inflated in onCreateView before onViewCreated starts collecting.
 */
package com.obdeza.net.ui.mypage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.base.BaseActivity
import app.base.PoppableVpnFragment
import app.ui.ApiResult
import app.vpn.state.AccountManager
import app.vpn.state.VpnState
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import app.binding.FragmentMyBinding
import viewmodel.ProviderHolder
import ui.dialog.ConfirmCodeDialog
import ui.dialog.ConfirmInputDialog
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import account.AccountViewModel
import account.FocusTarget
import mypage.MyPageViewModel
import network.DomainManager
import app.util.ApiUrls
import app.util.AppPreferences
import app.util.DeviceInfo
import ui.extensions.getStringRes
import ui.extensions.openInBrowser
import ui.extensions.setGone
import ui.extensions.stopAnimations

class MyPageFragment : PoppableVpnFragment() {
    /**
     * Every navigation action used below is a nav_my_to_* action from this destination, and each
     * one is reached only after an isAtDestination check.
     */
    override fun getDestinationId() = R.id.MyFragment

    /**
     * The provider in this holder, when set and returning a non-null model, takes precedence over
     * the injected providers in both factories below.
     */
    @Inject
    lateinit var viewModelFactory: ProviderHolder

    @Inject
    lateinit var viewModelProvider: Provider<MyPageViewModel>

    @Inject
    lateinit var toFragmentViewModelProvider: Provider<AccountViewModel>

    /**
     * Assigned in onCreateView and never cleared, so showAccount, onDestroyView and the focus
     * collector read the same instance; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMyBinding

    /**
     * Created lazily on first use, which comes after onAttach has injected the lateinit fields the
     * factory needs; touching it before onAttach would throw.
     */
    internal val myPageViewModel: MyPageViewModel by lazy {
        val factory = MyPageViewModelFactory(viewModelFactory, viewModelProvider)
        ViewModelProviders.of(this, factory)[MyPageViewModel::class.java]
    }

    /**
     * This view model is scoped to the activity, so the fragment shares one instance with other
     * fragments of the same activity; myPageViewModel is scoped to this fragment only.
     */
    internal val sharedViewModel: AccountViewModel by lazy {
        val factory = AccountViewModelFactory(viewModelFactory, toFragmentViewModelProvider)
        ViewModelProviders.of(requireActivity(), factory)[AccountViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as KmApplication).appComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyBinding.inflate(inflater)
        // Listeners and the initial account display are set up here, before onViewCreated starts
        // the flow collectors.
        setupListeners()
        return binding.root
    }

    /**
     * Uses the same showAccount path as setupListeners, so an account that arrives later renders
     * just like one already known at creation.
     */
    override fun onAccountChanged(account: Account) {
        showAccount(account)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding outlives the view, so the loading animation is stopped explicitly when the
        // view goes away.
        binding.accountLoading.stopAnimations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
    }

    /**
     * Two coroutines on the view's lifecycle: actions are collected while at least STARTED, focus
     * targets only while RESUMED. repeatOnLifecycle cancels each block when the state is left and
     * reruns it on re-entry, which creates a fresh collector each time.
     */
    private fun observeViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {  // UI 전용 스코프
            repeatOnLifecycle(Lifecycle.State.STARTED, CollectActionsJob(this@MyPageFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {  // UI 전용 스코프
            repeatOnLifecycle(Lifecycle.State.RESUMED, CollectFocusJob(this@MyPageFragment))
        }
    }

    /**
     * Hides the spinner, stores the account in the inherited account property, then shows the
     * my_account text followed by the id; for a prefix "Account: " and id 42 the text is "Account:
     * 42".
     */
    private fun showAccount(account: Account) {
        binding.accountLoading.stopAnimations()
        binding.accountLoading.setGone()
        this.account = account
        binding.accountText.text = getStringRes(R.string.my_account) + account.id
    }

    private fun setupListeners() {
        binding.buyHistory.setOnClickListener { onBuyClicked(it) }
        binding.security.setOnClickListener { onSecurityClicked(it) }
        binding.contactService.setOnClickListener { onContactClicked(it) }
        binding.aboutUs.setSubContent("v1.7")
        binding.aboutUs.setOnClickListener { onAboutClicked(it) }
        binding.speedUpMode.setOnClickListener { onSpeedUpModeClicked(it) }
        binding.accountLeftButton.setOnClickListener { onSwitchAccountClicked(it) }
        binding.accountRightButton.setOnClickListener { onSetPasswordClicked(it) }
        binding.usedRecord.setOnClickListener { onUsedRecordClicked(it) }

        // Checked in order all, application, smart: the first true flag picks the text, and if
        // none is true the row keeps its layout default.
        AppPreferences.run {
            if (isSpeedUpAll) {
                binding.speedUpMode.setSubContent(getStringRes(R.string.speed_up_mode_all))
            } else if (isSpeedUpApplication) {
                binding.speedUpMode.setSubContent(getStringRes(R.string.speed_up_mode_application))
            } else if (isSpeedUpSmart) {
                binding.speedUpMode.setSubContent(getStringRes(R.string.speed_up_mode_smart))
            }
        }
        // On TV the row is hidden, but its listener and sub-content were already set above.
        if(DeviceInfo.isTv()) {
            binding.speedUpMode.setGone()
        }
        // With no account yet, the spinner stays visible until onAccountChanged delivers one.
        val account = AccountManager.account
        if (account != null) {
            showAccount(account)
        }
    }

    /**
     * Buy, security and contact navigate from inside the block given to getAccount; about and
     * speed-up mode navigate directly.
     */
    private fun onBuyClicked(view: View) {
        getAccount {
            if (isAtDestination()) {
                findNavController().navigate(R.id.nav_my_to_buy)
            }
        }
    }

    private fun onSecurityClicked(view: View) {
        getAccount {
            if (isAtDestination()) {
                findNavController().navigate(R.id.nav_my_to_security)
            }
        }
    }

    private fun onContactClicked(view: View) {
        getAccount {
            if (isAtDestination()) {
                findNavController().navigate(R.id.nav_my_to_contact)
            }
        }
    }

    private fun onAboutClicked(view: View) {
        if (isAtDestination()) {
            findNavController().navigate(R.id.nav_my_to_about)
        }
    }

    private fun onSpeedUpModeClicked(view: View) {
        if (isAtDestination()) {
            findNavController().navigate(R.id.nav_my_to_speed_mode)
        }
    }

    /**
     * The dialog is built from the activity supplied by withActivity and handed to setDialog
     * before show(). Confirming sends the entered account and password to updateCredentials, whose
     * outcome returns through ActionCollector.
     */
    private fun onSwitchAccountClicked(view: View) {
        withActivity {
            ConfirmCodeDialog(it)
                .setConfirmListener { account, password ->
                    myPageViewModel.updateCredentials(account, password)
                }
                .setLinkListener {
                    // With no current account the link does nothing and opens no URL.
                    AccountManager.account?.let { account ->
                        val url = ApiUrls.getHelpUrl(
                            DomainManager.currentDomain(), account, 1
                        )
                        // The block given to openInBrowser asks the activity for its no-browser
                        // dialog; this dialog passes 1 to getHelpUrl, the password dialog passes
                        // 2.
                        url.openInBrowser {
                            withActivity { act -> act.showNoBrowserDialog() }
                        }
                    } ?: return@setLinkListener
                }
                .apply { setDialog(this) }
                .show()
        }
    }

    /**
     * The account is captured as acc when the row is clicked, so both setPassword and the help
     * link use that account even if AccountManager changes while the dialog is open.
     */
    private fun onSetPasswordClicked(view: View) {
        getAccount { acc ->
            withActivity {
                ConfirmInputDialog(it)
                    .setInputListener {
                        // Here `it` is the listener's input and shadows the activity `it` of the
                        // enclosing withActivity block.
                        myPageViewModel.setPassword(acc, it)
                    }
                    .setLinkListener {
                        val url = ApiUrls.getHelpUrl(
                            DomainManager.currentDomain(), acc, 2
                        )
                        url.openInBrowser {
                            withActivity { act -> act.showNoBrowserDialog() }
                        }
                    }
                    .apply { setDialog(this) }
                    .show()
            }
        }
    }

    private fun onUsedRecordClicked(view: View) {
        // UsedRecordNavigator takes the place of a lambda; it ignores the account it is given and
        // only navigates.
        getAccount(invoke = UsedRecordNavigator(this@MyPageFragment))
    }


    /**
     * Function object run by repeatOnLifecycle; collect suspends until the block is cancelled on
     * leaving RESUMED, and the scope argument is not used.
     */
    private class CollectFocusJob(
        private val fragment: MyPageFragment,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.sharedViewModel.focusTargets
                .collect(FocusEventCollector(fragment))
        }
    }

    /**
     * Same shape as CollectFocusJob, but it collects observeActions() and stays active down to
     * STARTED.
     */
    private class CollectActionsJob(
        private val fragment: MyPageFragment,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.myPageViewModel.observeActions()
                .collect(ActionCollector(fragment))
        }
    }

    /**
     * Each emitted result is handled inside withActivity through a new ActionEventHandler.
     */
    private class ActionCollector(
        private val fragment: MyPageFragment,
    ) : FlowCollector<ApiResult> {

        override suspend fun emit(value: ApiResult) {
            handleState(value)
        }

        suspend fun handleState(result: ApiResult) {
            fragment.withActivity {
                ActionEventHandler(result, fragment).showResult(it)
            }
        }
    }

    /**
     * Maps each result to UI: Loading shows the fragment's dialog; SetPassword and NewAccount show
     * a success message and dismiss it; Error shows the message and calls hideDialog, not
     * dismissDialog; ShowMessage leaves the dialog alone; any other subtype is ignored.
     */
    private class ActionEventHandler(
        private val result: ApiResult,
        private val fragment: MyPageFragment,
    ) {
        fun showResult(act: BaseActivity) {
            if (result is ApiResult.SetPassword) {
                act.showMessageOnlyDialog(getStringRes(R.string.set_password_success))
                fragment.dismissDialog()
            } else if (result is ApiResult.NewAccount) {
                // The new account is stored first, then an active VPN service is stopped, and only
                // then is the success message shown.
                AccountManager.setAccount(result.account)
                if (VpnState.getIsActive()) {
                    fragment.stopVpnService()
                }
                act.showMessageOnlyDialog(getStringRes(R.string.switch_account_done))
                fragment.dismissDialog()
            } else if (result is ApiResult.ShowMessage) {
                act.showMessageOnlyDialog(result.message)
            } else if (result is ApiResult.Loading) {
                fragment.showDialog()
            } else if (result is ApiResult.Error) {
                act.showMessageOnlyDialog(result.errorMessage)
                fragment.hideDialog()
            }

        }
    }


    /**
     * Only FOCUS_MY_END changes focus; every other target is received and dropped.
     */
    private class FocusEventCollector(
        private val fragment: MyPageFragment,
    ) : FlowCollector<FocusTarget> {

        override suspend fun emit(value: FocusTarget) {
            handleFocus(value)
        }

        suspend fun handleFocus(target: FocusTarget) {
            when (target) {
                FocusTarget.FOCUS_MY_END -> {
                    // The last row is the page's end: the view nearest the tab row below.
                    fragment.binding.aboutUs.requestFocus()
                }

                else -> {
                }
            }
        }
    }

    /**
     * Returns the holder's model when the provider exists and yields a non-null AccountViewModel,
     * otherwise the injected fallback; modelClass is not consulted.
     */
    class AccountViewModelFactory(
        private val holder: ProviderHolder,
        private val fallback: Provider<AccountViewModel>,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModel: ViewModel =
                (holder.provider?.invoke() as AccountViewModel?) ?: fallback.get()
            return viewModel as T
        }
    }


    /**
     * Same selection as AccountViewModelFactory, for MyPageViewModel.
     */
    class MyPageViewModelFactory(
        private val holder: ProviderHolder,
        private val fallback: Provider<MyPageViewModel>,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModel: ViewModel =
                (holder.provider?.invoke() as MyPageViewModel?) ?: fallback.get()
            return viewModel as T
        }
    }

    /**
     * The account argument is unused; navigation to used records happens only while
     * isAtDestination holds.
     */
    private class UsedRecordNavigator(private val fragment: MyPageFragment) : (Account) -> Unit {
        override fun invoke(account: Account) {
            if (fragment.isAtDestination()) {
                fragment.findNavController().navigate(R.id.nav_my_to_used_record)
            }
        }
    }

    companion object {
        private val TAG = "MyPageFragment"
    }
}
