package com.obdeza.net.ui.mypage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.base.PoppableVpnFragment
import base.withAccount
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import app.binding.FragmentMyBinding
import di.ProviderHolder
import ui.dialog.ConfirmCodeDialog
import ui.dialog.ConfirmInputDialog
import inject.ViewModelSupplier
import javax.inject.Inject
import kotlinx.coroutines.launch
import main.AccountViewModel
import mypage.MyPageViewModel
import network.DomainManager
import settings.DefaultOptions
import app.util.ApiUrls
import app.util.AppPreferences
import app.util.DeviceInfo
import ui.extensions.getStringRes
import ui.extensions.openInBrowser
import ui.extensions.setGone
import ui.extensions.stopAnimations

class MyPageFragment : PoppableVpnFragment() {
    override val destinationId = R.id.MyFragment

    @Inject
    lateinit var viewModelFactory: ProviderHolder

    @Inject
    lateinit var viewModelProvider: ViewModelSupplier

    @Inject
    lateinit var toFragmentViewModelProvider: ViewModelSupplier

    lateinit var binding: FragmentMyBinding

    internal val accountViewModel: MyPageViewModel by lazy {
        val factory = SecondaryViewModelFactory(viewModelFactory, viewModelProvider)
        ViewModelProviders.of(this, factory)[MyPageViewModel::class.java]
    }

    /**
     * This view model is scoped to the activity, so the fragment shares one instance with other
     * fragments of the same activity; accountViewModel is scoped to this fragment only.
     */
    internal val sharedViewModel: AccountViewModel by lazy {
        val mainViewModelFactory = MainViewModelFactory(viewModelFactory, toFragmentViewModelProvider)
        ViewModelProviders.of(requireActivity(), mainViewModelFactory)[AccountViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection must complete before any lazy view model below is first read, because both
        // factories are built from the injected fields.
        super.onAttach(context)
        (requireActivity().applicationContext as KmApplication).appComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is recreated on every onCreateView, so listeners are set up again against
        // the new views each time.
        binding = FragmentMyBinding.inflate(inflater)
        setupListeners()
        return binding.root
    }

    override fun onAccountChanged(account: Account) {
        showAccount(account)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loading animation is stopped when the view goes away, so it does not keep running on
        // a detached view.
        binding.imgAccountLoading.stopAnimations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
    }

    private fun observeViewModels() {
        // Collection of CollectActionsJob is tied to the view lifecycle, so it is cancelled in
        // onDestroyView and restarted each time the view reaches STARTED again.
        viewLifecycleOwner.lifecycleScope.launch {  // UI 전용 스코프
            repeatOnLifecycle(Lifecycle.State.STARTED, CollectActionsJob(this@MyPageFragment))
        }

        // CollectFocusJob runs only while RESUMED, a narrower window than the actions job, and is
        // restarted on every resume.
        viewLifecycleOwner.lifecycleScope.launch {  // UI 전용 스코프
            repeatOnLifecycle(Lifecycle.State.RESUMED, CollectFocusJob(this@MyPageFragment))
        }
    }

    private fun showAccount(account: Account) {
        // The loading indicator is stopped and hidden before account details are shown, so it
        // never stays visible alongside them.
        binding.imgAccountLoading.stopAnimations()
        binding.imgAccountLoading.setGone()
        setAccount(account)
        binding.accountText.text = getStringRes(R.string.my_account) + account.id
    }

    private fun setupListeners() {
        binding.buyHistory.setOnClickListener { onBuyClicked(it) }
        binding.security.setOnClickListener { onSecurityClicked(it) }
        binding.contactService.setOnClickListener { onContactClicked(it) }
        binding.aboutUs.setSubContent("v1.7")
        binding.aboutUs.setOnClickListener { onAboutClicked(it) }
        binding.speedUpMode.setOnClickListener { onSpeedUpModeClicked(it) }
        binding.accountLeftButton.setOnClickListener { onLogoutClicked(it) }
        binding.accountRightButton.setOnClickListener { onAccountActionClicked(it) }
        binding.renveRix.setOnClickListener { onDeleteAccountClicked(it) }

        // Only the first matching type sets the subtitle; when none matches, the subtitle is left
        // as the layout provides it.
        AppPreferences.run {
            if (isTypeOne()) {
                binding.speedUpMode.setSubContent(getStringRes(R.string.speed_up_mode_all))
            } else if (isTypeTwo()) {
                binding.speedUpMode.setSubContent(getStringRes(R.string.speed_up_mode_application))
            } else if (isTypeThree()) {
                binding.speedUpMode.setSubContent(getStringRes(R.string.speed_up_mode_smart))
            }
        }
        if(DeviceInfo.isTv()) {
            binding.speedUpMode.setGone()
        }
        // An account that is already known is shown right away instead of waiting for
        // onAccountChanged; when it is null the loading state stays.
        val account = DefaultOptions.currentAccount()
        if (account != null) {
            showAccount(account)
        }
    }

    private fun onBuyClicked(view: View) {
        withAccount {
            // Navigation happens only while this fragment is the current destination, so a
            // repeated tap after navigating does not trigger a second navigate call.
            if (isAtDestination()) {
                findNavController().navigate(R.id.nav_my_to_buy)
            }
        }
    }

    private fun onSecurityClicked(view: View) {
        withAccount {
            if (isAtDestination()) {
                findNavController().navigate(R.id.nav_my_to_security)
            }
        }
    }

    private fun onContactClicked(view: View) {
        withAccount {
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

    private fun onLogoutClicked(view: View) {
        withActivity {
            ConfirmCodeDialog(it)
                .setConfirmListener { email, code ->
                    accountViewModel.updateCredentials(email, code)
                }
                .setResendListener {
                    // With no current account the resend action does nothing and opens no URL.
                    DefaultOptions.currentAccount()?.let { account ->
                        val url = ApiUrls.getHelpUrl(
                            DomainManager.instance, account, 1
                        )
                        // If no app can open the URL, the activity shows its no-browser dialog
                        // instead.
                        url.openUrl {
                            withActivity { act -> act.showNoBrowserDialog() }
                        }
                    } ?: return@setResendListener
                }
                .apply { setDialog(this) }
                .show()
        }
    }

    private fun onAccountActionClicked(view: View) {
        withAccount { acc ->
            withActivity {
                ConfirmInputDialog(it)
                    .setInputListener {
                        // The entered text is passed together with the account captured when the
                        // dialog opened, not whatever account is current at confirm time.
                        accountViewModel.deleteAccount(acc, it)
                    }
                    .setConfirmListener {
                        val url = ApiUrls.getHelpUrl(
                            DomainManager.instance, acc, 2
                        )
                        url.openUrl {
                            withActivity { act -> act.showNoBrowserDialog() }
                        }
                    }
                    .apply { setDialog(this) }
                    .show()
            }
        }
    }

    private fun onDeleteAccountClicked(view: View) {
        withAccount(block = RenveRixNavigator(this@MyPageFragment))
    }

    companion object {
        private val TAG = "MyPageFragment"
    }
}
