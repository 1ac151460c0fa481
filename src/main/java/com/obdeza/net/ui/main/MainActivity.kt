/*
 * Hosts the three-tab main screen: onCreate injects dependencies, starts observers, loads data and
 * builds a tab bar that a TabLayoutMediator ties to a ViewPager2 users cannot swipe. Three view
 * models are built lazily, and each one is taken from viewModelFactory.provider when that yields
 * an instance, otherwise from the injected Provider. TabState holds the mediator's tabs and the
 * selected index. When the pager gains focus, that index decides which FocusTarget goes to the
 * account view model. Observers react to test-mode changes, repository refreshes and VPN refusal
 * messages.
 */
package com.obdeza.net.ui.main

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.ump.FormError
import com.obdeza.net.ConsentManager
import com.obdeza.net.KmApplication
import com.obdeza.net.ObdeZaService
import com.obdeza.net.R
import app.base.BaseActivity
import app.base.SoundPlayer
import app.binding.MainActivityBinding
import app.binding.TabLayoutItemBinding
import account.AccountViewModel
import account.FocusTarget
import main.MainPagerAdapter
import main.MainView
import main.MainViewModel
import main.TestEnvironment
import app.pricing.PriceViewModel
import feedback.ClickFeedback
import app.util.CrashReporter
import app.util.DeviceInfo
import app.util.SignatureChecker
import app.vpn.state.VpnState
import util.TabState
import viewmodel.ProviderHolder
import network.ActionThrottle
import network.DomainManager
import ui.dialog.ReminderDialog
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import ui.extensions.addDisposable
import ui.extensions.getStringRes
import ui.extensions.observeOnMain
import ui.extensions.playAnimation
import ui.extensions.setFocusScaleEffect
import ui.extensions.setGone
import ui.extensions.setVisible
import ui.extensions.stopAnimations

class MainActivity : BaseActivity(), MainView {
    /**
     * These fields are filled by inject() at the start of onCreate, and the lazy view models below
     * read them, so no view model may be touched before that call.
     */
    @Inject
    lateinit var viewModelFactory: ProviderHolder
    @Inject
    lateinit var viewModelProvider: Provider<MainViewModel>
    @Inject
    lateinit var pricePageViewModelProvider: Provider<PriceViewModel>
    @Inject
    lateinit var toFragmentViewModelProvider: Provider<AccountViewModel>

    /**
     * Assigned in onCreate only after observeData has subscribed, so view code reached from those
     * subscriptions must check isInitialized first, as setTestBannerVisible does.
     */
    internal lateinit var binding: MainActivityBinding
    internal var reminderDialog: ReminderDialog? = null

    /**
     * ViewModelProviders keeps the instance in the activity's store, so the factory runs only when
     * no MainViewModel is stored yet, and later accesses reuse it.
     */
    internal val mainViewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // A null provider, or a provider returning null, falls through to the injected
                // Provider. A provider returning another view model type throws ClassCastException
                // at this cast.
                val viewModel = viewModelFactory.provider?.invoke() as MainViewModel?
                    ?: viewModelProvider.get()
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }).get(
            MainViewModel::class.java
        )
    }

    /**
     * Uses the same lookup order as mainViewModel, applied to PriceViewModel.
     */
    private val pageViewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val viewModel = viewModelFactory.provider?.invoke() as PriceViewModel?
                    ?: pricePageViewModelProvider.get()
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }).get(
            PriceViewModel::class.java
        )
    }
    /**
     * Uses the same lookup order again, for the AccountViewModel that receives pager focus
     * targets.
     */
    private val toFragmentViewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val viewModel = viewModelFactory.provider?.invoke() as AccountViewModel?
                    ?: toFragmentViewModelProvider.get()
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }).get(
            AccountViewModel::class.java
        )
    }

    /**
     * Shared by the tab-selected listener, the mediator block that fills tabs(), and the pager
     * focus listener that reads index().
     */
    private val tabState = TabState()
    /**
     * The account and price tabs have separate throttles, so taps on one tab never count against
     * the other.
     */
    private val accountTabThrottle = ActionThrottle(3000, 5)
    private val priceTabThrottle = ActionThrottle(3000, 5)
    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as KmApplication).appComponent().inject(this)
        super.onCreate(savedInstanceState)
        // Subscribes before binding exists, so an early banner event is ignored by the
        // isInitialized guard.
        observeData()

        DomainManager.resetDomains()
        mainViewModel.loadData()
        pageViewModel.load()
        ClickFeedback.playClick()
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTabs()
        // Show test environment banner
        setTestBannerVisible(TestEnvironment.isTestMode())
        if (SoundPlayer.isSoundEnabled) {
            loadSoundPlayer()

            // Posted so the focus request runs after onCreate has returned and the adapter is set.
            binding.viewPager.post { requestPageFocus() }
        }
        ObdeZaService.setLineId(0)
        // The spacer takes the status bar height and is made visible only when that height is
        // positive; a height of 0 leaves its visibility untouched.
        binding.statusBarSpace.updateLayoutParams<ViewGroup.LayoutParams> {
            height = getStatusBarHeight()
            if (height > 0) binding.statusBarSpace.setVisible()
        }

        // Any Throwable from the signature steps is only reported, so onCreate still reaches the
        // consent step.
        try {
            SignatureChecker.saveFilesDirState()
            SignatureChecker.reportSignatureCode()
        } catch (e: Throwable) {
            CrashReporter.logException(e)
        }
        // Only a form error is acted on, and only by logging a warning; completion without an
        // error does nothing.
        ConsentManager(this).gatherConsent(this, object : ConsentManager.ConsentGatheringListener {
            override fun onComplete(formError: FormError?) {
                formError?.let { Timber.w("consent: ${it.errorCode} ${it.message}") }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The loader is stopped only once it is GONE; a VISIBLE or INVISIBLE loader keeps its
        // state across the pause.
        if (binding.preloadLottie.visibility == View.GONE) {
            binding.preloadLottie.stopAnimations()
        }
    }

    override fun onResume() {
        super.onResume()

        // INVISIBLE marks a loader that has not yet played. It starts the animation, and the
        // listener hides it with setGone when the animation starts, so a later onPause stops it.
        if (binding.preloadLottie.visibility == View.INVISIBLE) {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.preloadLottie.playAnimation(R.raw.signal_loading, 0)
                binding.preloadLottie.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.preloadLottie.setGone()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        }
    }
    override fun onStart() {
        super.onStart()

        // Runs every time the activity becomes visible, in addition to loadData in onCreate and
        // the repository-driven refreshes.
        mainViewModel.refresh()
    }

    private fun setupTabs() {
        val pagerAdapter = MainPagerAdapter(supportFragmentManager, lifecycle)
        binding.tabs.addOnTabSelectedListener(tabState.listener())

        // A focused pager sends a FocusTarget picked by the selected tab index; for example, index
        // 1 sends FOCUS_PRICE_END, and any index outside 0..2 sends nothing.
        binding.viewPager.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                when (tabState.index()) {
                    0 -> toFragmentViewModel.moveFocus(FocusTarget.FOCUS_HOME_END)
                    1 -> toFragmentViewModel.moveFocus(FocusTarget.FOCUS_PRICE_END)
                    2 -> toFragmentViewModel.moveFocus(FocusTarget.FOCUS_MY_END)
                }
            }
        }
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.isUserInputEnabled = false
        // Runs once per adapter position, so tabs() collects the tabs in position order.
        // autoRefresh=false means later adapter changes do not rebuild the tabs, and
        // smoothScroll=false jumps straight to the page.
        TabLayoutMediator(binding.tabs, binding.viewPager, false, false) { tab, position ->
            tabState.tabs().add(tab)
            val item = TabLayoutItemBinding.inflate(layoutInflater)
            // The generated id lets the focus-neighbour assignments below point a tab at its own
            // view.
            tab.view.id = ViewCompat.generateViewId()

            tab.view.setFocusScaleEffect(1.2f, onFocusChanged = { _, hasFocus ->
                if (hasFocus) {
                    ClickFeedback.playClick()
                }
            })

            // Replaces the tab view's click handling: every click calls pagerAdapter.selectTab,
            // and positions 2 and 1 also submit their throttled actions.
            tab.view.setOnClickListener { view ->
                ClickFeedback.playClick()
                pagerAdapter.selectTab(position)
                if (position == 2) {
                    this.accountTabThrottle.submit {
                        Toast.makeText(this@MainActivity, "1.7 (10702), website", Toast.LENGTH_LONG).show()
                    }
                }
                if (position == 1) {
                    priceTabThrottle.submit {
                        TestEnvironment.resetSession()
                    }
                }

            }
            tab.view.setBackgroundResource(R.drawable.focus_background)

            tab.customView = item.root
            when (position) {
                0 -> {
                    item.image.setImageResource(R.drawable.home_tab_icon)
                    item.text.text = getStringRes(R.string.homepage)
                    // Pointing left focus at the tab itself keeps D-pad focus from leaving the
                    // first tab; position 2 does the same for right.
                    tab.view.nextFocusLeftId = tab.view.id
                }
                1 -> {
                    item.image.setImageResource(R.drawable.price_tab_icon)
                    item.text.text = getStringRes(R.string.buy)
                }
                2 -> {
                    item.image.setImageResource(R.drawable.my_tab_icon)
                    item.text.text = getStringRes(R.string.mypage)
                    tab.view.nextFocusRightId = tab.view.id
                }
            }
            // Pressing up from any tab moves focus into the pager, which fires the FocusTarget
            // forwarding set up earlier.
            tab.view.nextFocusUpId = R.id.view_pager
        }.attach()
    }
    private fun requestPageFocus() {
        binding.viewPager.requestFocus()
    }

    private fun observeData() {
        // repeatOnLifecycle restarts the UI-event collection each time the activity reaches
        // STARTED and cancels it when the activity drops below STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                CollectUiEventsBlock(this@MainActivity)
            )
        }
        TestEnvironment.bannerVisibility().subscribe { visible ->
                setTestBannerVisible(visible)
        }.addDisposable(getDisposables())
        // Each repository refresh event calls mainViewModel.refresh, the same call onStart makes.
        DeviceInfo.instance().repository().refreshes().subscribe { mainViewModel.refresh() }.addDisposable(getDisposables())
        // Why the VPN could not connect (the service's refusals).
        VpnState.messages.observeOnMain().subscribe { showMessageOnlyDialog(it) }.addDisposable(getDisposables())
    }

    internal fun setTestBannerVisible(visible: Boolean) {
        // Returns without effect before onCreate inflates the binding, and onCreate then applies
        // TestEnvironment.isTestMode itself.
        if (this::binding.isInitialized) {
            if (visible) {
                binding.tvInTest.setVisible()
            } else {
                binding.tvInTest.setGone()
            }
        }
    }
}
