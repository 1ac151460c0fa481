/*
 * Shows the account security screen and routes its button presses to an activity-scoped
 * AccountViewModel and a fragment-scoped AccountSecurityViewModel. Binding an email and getting
 * back an account both open a ResendCodeDialog: its send listener asks the view model for a code,
 * and its confirm listener sends the four code parts and the email for verification. Deleting asks
 * for confirmation first. The order of calls matters: onAttach injects the dependencies that the
 * lazy view models need, onCreateView inflates the binding before wiring listeners, and
 * onViewCreated starts the flow observers on the view lifecycle.
 */
package com.obdeza.net.ui.security

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account

import app.base.PoppableVpnFragment
import app.binding.FragmentAccountSecurityBinding
import app.util.DeviceInfo
import ui.dialog.ResendCodeDialog

import account.AccountViewModel

import securitymodel.AccountSecurityViewModel

import viewmodel.ProviderHolder

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.launch
import ui.extensions.getStringRes

class AccountSecurityFragment : PoppableVpnFragment() {

    override fun getDestinationId() = R.id.AccountSecurityFragment

    override val savedDestinationId: Int? = 5

    /**
     * Lazy, so it is built on first use, after onAttach has filled the injected factory and
     * provider; touching it earlier would hit an uninitialized lateinit.
     */
    internal val viewModel: AccountSecurityViewModel by lazy {
        ViewModelProviders.of(this, ViewModelCreator(viewModelFactory, viewModelProvider))
            .get(AccountSecurityViewModel::class.java)
    }

    /**
     * Scoped to the activity, so fragments of the same activity get the same instance; it needs an
     * attached activity.
     */
    internal val activityViewModel: AccountViewModel by lazy {
        ViewModelProviders.of(requireActivity(), AccountViewModelCreator(viewModelFactory, toFragmentViewModelProvider))
            .get(AccountViewModel::class.java)
    }

    lateinit var binding: FragmentAccountSecurityBinding
    internal var emailMode = true

    @Inject
    lateinit var viewModelFactory: ProviderHolder

    @Inject
    lateinit var viewModelProvider: Provider<AccountSecurityViewModel>

    @Inject
    lateinit var toFragmentViewModelProvider: Provider<AccountViewModel>

    /**
     * Keeps the screen's view model in step whenever the current account changes.
     */
    override fun onAccountChanged(newAccount: Account) {
        viewModel.updateAccount(newAccount)
    }

    private fun initViews() {
        // Formats the device type into the information text through the application-wide context
        // rather than the fragment's.
        binding.tvInformation.text = KmApplication.localContext.getString(
            R.string.account_security_information,
            DeviceInfo.getDeviceType()
        )
        binding.bindEmail.setOnClickListener(::onBindEmailClick)
        binding.getBackAccount.setOnClickListener(::onGetBackAccountClick)
        binding.titleBar.setLeftImgClickListener(::onBackClick)
        binding.btnDelete.setOnClickListener(::onDeleteClick)
        binding.btnDelete.setOnFocusChangeListener (::onDeleteFocusChanged)
    }

    private fun onBindEmailClick(view: View) {
        // No dialog opens without an account; the listeners read account again when they fire
        // instead of capturing this value.
        if (account == null) return

        withActivity {
            val dialog = ResendCodeDialog(
                it,
                getStringRes(R.string.bind_email),
                lifecycleScope,
                true
            ).setConfirmListener { first, second, third, fourth, email ->
                viewModel.verifyCode(first, second, third, fourth, email, account!!, true)
            }
            // onCodeSent runs only when requestCode returns true, so a failed request leaves the
            // dialog as it was.
            val sendDialog = dialog.setSendListener { email ->
                if(viewModel.requestCode(email, account!!, true)) {
                    dialog.onCodeSent()
                }
            }
            setDialog(sendDialog)
            sendDialog.show()
        }
    }

    /**
     * Same flow as binding an email, except that false goes to the dialog and to both view model
     * calls.
     */
    private fun onGetBackAccountClick(view: View) {
        if (account == null) return

        withActivity {
            val dialog = ResendCodeDialog(
                it,
                getStringRes(R.string.get_back_account),
                lifecycleScope,
                false
            ).setConfirmListener { first, second, third, fourth, email ->
                viewModel.verifyCode(first, second, third, fourth, email, account!!, false)
            }
            val sendDialog = dialog.setSendListener { email ->
                if(viewModel.requestCode(email, account!!, false)) {
                    dialog.onCodeSent()
                }
            }
            setDialog(sendDialog)
            sendDialog.show()
        }
    }

    private fun onBackClick(view: View) {
        popBackIfAtDestination()
    }

    /**
     * The account comes from getAccount's callback and is captured, so the confirmed deletion
     * targets the account seen when the button was pressed.
     */
    private fun onDeleteClick(view: View) {
        getAccount { acc ->
            withActivity {
                // Not cancelable, so the dialog closes only through the delete or cancel button,
                // and only the positive action deletes.
                val dialog = it.showMessageOnlyDialog(
                    msg = getStringRes(R.string.delete_account_content),
                    cancelable = false,
                    positiveAction = {
                        viewModel.deleteAccount(acc)
                    },
                    negativeText = getStringRes(R.string.cancel)
                )
                setDialog(dialog)
                dialog.show()
            }
        }
    }

    /**
     * Focus gives the button the translucent color and an elevation of 15. Losing focus restores
     * the normal color and an elevation of 0.
     */
    private fun onDeleteFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.btnDelete.setViewBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.delete_button_trans_color
                )
            )
            binding.btnDelete.cardElevation =15f
        } else {
            binding.btnDelete.setViewBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.delete_button_color
                )
            )
            binding.btnDelete.cardElevation =0f
        }
    }

    // Each observer runs while the fragment is at least in the given lifecycle state.
    private fun observeFlows() {
        // Each observer gets its own coroutine because repeatOnLifecycle suspends until the
        // lifecycle is destroyed, so a second call in the same launch would never start. The view
        // lifecycle stops the observers when the view goes away, even if the fragment stays.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, SubContentObserver(this@AccountSecurityFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, AccountEventObserver(this@AccountSecurityFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Focus events are collected only while the fragment is resumed, not merely started.
            repeatOnLifecycle(Lifecycle.State.RESUMED, FocusEventObserver(this@AccountSecurityFragment))
        }
    }

    override fun onAttach(context: Context) {
        // Injection has to happen here, before any code touches the lazy view models.
        super.onAttach(context)
        (requireActivity().applicationContext as KmApplication).appComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before initViews, which reads it.
        binding = FragmentAccountSecurityBinding.inflate(inflater)

        initViews()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeFlows()

        // Bound to the view lifecycle, so the callback is removed with the view, and the system
        // back key behaves like the title bar's back arrow.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            popBackIfAtDestination()
        }
    }
}
