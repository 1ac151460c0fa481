/*
 * Shows an about screen with a website entry and a share entry, and moves focus whenever the
 * shared account view model emits a focus request. onAttach injects dependencies before anything
 * reads the lazy account view model, whose factory depends on those injected fields. onCreateView
 * inflates the binding and wires the click handlers. onViewCreated then collects focus targets
 * while the view is resumed and routes back presses to the same pop used by the title bar.
 */
package com.obdeza.net.ui.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import account.AccountViewModel
import account.FocusTarget
import app.base.PoppableVpnFragment
import app.binding.FragmentAboutUsBinding
import app.util.ApiUrls
import app.util.CrashReporter
import app.util.DeviceInfo
import viewmodel.ProviderHolder
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import kotlinx.coroutines.launch
import network.DomainManager
import ui.extensions.getStringRes
import ui.extensions.openInBrowser
import ui.extensions.setFocusScaleEffect
import ui.extensions.setGone
import javax.inject.Provider

class AboutUsFragment : PoppableVpnFragment() {
    override fun getDestinationId() = R.id.AboutUsFragment

    override val savedDestinationId: Int?
        get() = 2

    private lateinit var binding: FragmentAboutUsBinding

    lateinit var viewModelFactory: ProviderHolder

    lateinit var toFragmentViewModelProvider: Provider<AccountViewModel>

    /**
     * The view model is scoped to the activity, so the factory runs only when none exists there
     * yet; it takes the holder's provider result and falls back to the injected provider when the
     * holder has no provider or that provider returns null.
     */
    private val accountViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ((viewModelFactory.provider?.invoke() as AccountViewModel?) ?: toFragmentViewModelProvider.get()) as T
            },
        )[AccountViewModel::class.java]
    }

    /**
     * Injection has to happen here, before onCreateView or onViewCreated read accountViewModel,
     * because its factory uses the injected fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as KmApplication).appComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAboutUsBinding.inflate(layoutInflater)
        setupViews()
        return binding.root
    }

    private fun setupViews() {
        binding.scrollView.isFocusable = false
        binding.titleBar.setLeftImgClickListener { popBackIfAtDestination() }

        binding.websiteContainer.setFocusScaleEffect(1.3f)
        binding.websiteContainer.setOnClickListener {
            // Opens the current domain's URL with a language parameter; the lambda runs only when
            // no browser can open it, and shows a dialog through the host activity.
            ApiUrls.withLangParam(DomainManager.currentDomain()).openInBrowser {
                withActivity { act -> act.showNoBrowserDialog() }
            }
        }

        binding.shareContainer.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                // The shared text is the localized message followed by a link on its own line.
                putExtra(Intent.EXTRA_TEXT, getStringRes(R.string.about_us_message) + "\n" + "https://app.example")
            }
            val shareIntent = Intent.createChooser(sendIntent, null)
            // A failure to start the chooser is reported and swallowed, so the click does nothing
            // instead of crashing.
            try {
                startActivity(shareIntent)
            } catch (exception: Exception) {
                CrashReporter.logException(exception)
            }
        }
        binding.shareContainer.setFocusScaleEffect(1.3f)
        // On TV the share entry is hidden, leaving only the website entry.
        if (DeviceInfo.isTv()) {
            binding.shareContainer.setGone()
        }
    }

    // The first focus request goes to the title bar, later ones to the website entry.
    private var firstFocus = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on each resume, while
            // firstFocus keeps its value because it is a fragment field.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                accountViewModel.focusTargets.collect { target ->
                    when (target) {
                        // Only FOCUS_MY_END is handled: the first one focuses the title bar's back
                        // image, and every later one focuses the website entry.
                        FocusTarget.FOCUS_MY_END -> {
                            if (firstFocus) {
                                binding.titleBar.requestLeftImageFocus()
                            } else {
                                binding.websiteContainer.requestFocus()
                            }
                            firstFocus = false
                        }

                        else -> {}
                    }
                }
            }
        }
        // The callback is tied to the view lifecycle, so it is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            popBackIfAtDestination()
        }
    }
}
