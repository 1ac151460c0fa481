/*
 * Hosts a two-tab pager with a new-message page and a message-history page, both with D-pad focus
 * rules for TV. An activity-scoped ContactViewModel carries navigation events as observable state:
 * this fragment both reads it and writes to it to pass focus requests to the pages. The tabs are
 * built by a TabLayoutMediator in initViews, and configureTab records the history tab and
 * registers each tab with TabState. Focus targets from the shared AccountViewModel are turned into
 * page-specific focus events. Injection happens in onAttach, before either lazy view model is
 * used.
 */
package com.obdeza.net.ui.contactus

import account.AccountViewModel
import account.FocusTarget
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.PoppableVpnFragment
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import contact.ContactServicePagerAdapter
import app.contact.ContactViewModel
import app.binding.ContactServiceBinding
import app.binding.ContactServiceTabItemBinding
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.util.DeviceInfo
import util.TabState
import viewmodel.ProviderHolder
import ui.extensions.getStringRes

/**
 * 联系人服务。
 */
class ContactServiceFragment : PoppableVpnFragment() {
    private lateinit var binding: ContactServiceBinding
    /** 留言历史的tab. */
    private var messageTab: Tab? = null
    override fun getDestinationId(): Int = fragmentId
    override val savedDestinationId: Int?
        get() = savedId

    /** 提供了vm提供的工厂。 */
    @Suppress("SpellCheckingInspection")
    @Inject
    lateinit var viewModelFactory: ProviderHolder

    /** Provider for [AccountViewModel]. */
    @Inject
    lateinit var toFragmentViewModelProvider: Provider<AccountViewModel>

    /** 联系人服务viewModel专用的工厂提供者. */
    @Inject
    lateinit var contactServiceViewModelProvider: Provider<ContactViewModel>

    /** [getDestinationId] */
    private val fragmentId = R.id.ContactServiceFragment

    /** [savedDestinationId] */
    private val savedId = 4

    /**
     * A [TabState].
     */
    private val tabManager = TabState()

    /** Activity-scoped [AccountViewModel]. */
    private val accountViewModel: AccountViewModel by lazy {
        // Built through the holder's factory with the injected provider and scoped to the
        // activity, so it is shared with other screens.
        ViewModelProviders.of(
                requireActivity(),
                viewModelFactory.factory(toFragmentViewModelProvider)
        )[AccountViewModel::class.java]
    }

    /** Activity-scoped [ContactViewModel]. */
    private val contactViewModel: ContactViewModel by lazy {
        ViewModelProviders.of(
                requireActivity(),
                viewModelFactory.factory(contactServiceViewModelProvider)
        )[ContactViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as KmApplication).appComponent()
                .inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ContactServiceBinding.inflate(layoutInflater)
        initViews()
        return binding.root
    }

    /**
     * The view model outlives this fragment. Observers receive the latest stored value when they
     * subscribe, so clearing it stops a stale event from reaching the next instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        //退出时清楚掉数据
        contactViewModel.setNavigationEvent(null)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        observeViewModels()
        /*注册后退事件监听*/
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            popBackIfAtDestination()
        }
    }

    /**
     * 初始化视图.
     */
    private fun initViews() {
        //添加tab监听
        binding.tabLayout.addOnTabSelectedListener(tabManager.listener())
        // When the pager itself takes focus, focus moves to the start of the current page.
        binding.viewPager.setOnFocusChangeListener(::onTabFocusChange)
        binding.titleBar.setLeftImgClickListener(::onBackClick)
        binding.viewPager.adapter = ContactServicePagerAdapter(childFragmentManager, lifecycle)
        //设置不允许滚动
        binding.viewPager.isUserInputEnabled = false
        // Neither auto-refresh nor smooth scrolling is used. configureTab runs once per page when
        // the mediator attaches.
        TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                false,
                false,
                ::configureTab
        ).attach()
    }

    /**
     * 观察者vm.
     */
    private fun observeViewModels() {
        // Observed with the view lifecycle, so the observer goes away with the view.
        contactViewModel.focusTarget.observe(viewLifecycleOwner, ::handleNavigation)
        viewLifecycleOwner.lifecycleScope.launch {
            // Account focus targets are collected only while the fragment is resumed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                accountViewModel.focusTargets.collect(object : FlowCollector<FocusTarget?> {
                    override suspend fun emit(event: FocusTarget?) = handleEvent(event)

                    private fun handleEvent(event: FocusTarget?) {
                        when (event) {
                            FocusTarget.FOCUS_MY_END -> focusList(false)
                            else -> {
                                //not support
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Handle navigation for [FocusTarget]
     *
     * @param event the navigation event
     */
    private fun handleNavigation(event: FocusTarget?) {
        // A null value is the cleared state set in onDestroy.
        if (event == null) return
        when (event) {
            //跳转到留言历史
            FocusTarget.GO_TO_MESSAGE_LIST -> messageTab?.let {
                binding.tabLayout.selectTab(it)
                // TV上把焦点移到tab
                if (DeviceInfo.isTv()) it.view.requestFocus()
                // Replaces the stored event with one this method ignores. If the observer is
                // attached again, the go-to-list event is not handled a second time.
                contactViewModel.setNavigationEvent(FocusTarget.REFRESH_MESSAGE_LIST)
            }
            else -> {
                //not support
            }
        }
    }

    /**
     * 焦点视图重置
     *
     * @param isStart position头和尾
     */
    private fun focusList(isStart: Boolean) {
        // The index comes from TabState's selection listener. Tab 0 always gets its start event
        // whatever isStart is; tab 1 gets the start or end event. Any other index sends nothing.
        when (tabManager.index()) {
            //新建留言
            0 -> contactViewModel.setNavigationEvent(FocusTarget.FOCUS_LEAVE_MESSAGE_START)
            //用户留言记录
            1 -> when {
                isStart -> contactViewModel.setNavigationEvent(FocusTarget.FOCUS_MESSAGE_LIST_START)
                else -> contactViewModel.setNavigationEvent(FocusTarget.FOCUS_MESSAGE_LIST_END)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTabFocusChange(view: View, hasFoucus: Boolean) {
        if (hasFoucus) focusList(true)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClick(view: View) = popBackIfAtDestination()

    /**
     * 设置TAB栏目.
     *
     * @param tab a [Tab]
     * @param position tab position
     */
    private fun configureTab(tab: Tab, position: Int) {
        val tabview = ContactServiceTabItemBinding.inflate(layoutInflater)
        // A fresh id lets the tab name itself as its own next-focus target below.
        tab.view.id = ViewCompat.generateViewId()
        tab.view.setBackgroundResource(R.drawable.focus_background)
        tab.view.isFocusable = true
        tab.customView = tabview.root
        when (position) {
            //新建留言
            0 -> {
                tabview.tv.text = getStringRes(R.string.new_message)
                // Pointing left at itself keeps the D-pad from leaving the first tab to the left.
                tab.view.nextFocusLeftId = tab.view.id
            }
            //留言历史
            1 -> {
                tabview.tv.text = getStringRes(R.string.message_history)
                this.messageTab = tab
                // Likewise, pressing right on the last tab keeps focus there.
                tab.view.nextFocusRightId = tab.view.id
            }
            else -> {
            }
        }
        // Pressing down from either tab moves into the pager.
        tab.view.nextFocusDownId = R.id.view_pager
        // TabState keeps the tab so its selection listener can report the current index.
        tabManager.tabs()
                .add(tab)
    }
}
