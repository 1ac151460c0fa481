/*
 * Shows the account's purchase records one page at a time, with previous and next buttons and a
 * delete action on each row. Page size comes from the list's measured height, and every load, page
 * turn and delete goes through BuyHistoryViewModel using the current account; nothing is requested
 * while there is no account. Three coroutines read the view model's state, its one-off events and
 * the activity-wide focus targets. Dependencies are injected in onAttach before the lazily created
 * view models are first used. A delete shows a confirmation dialog that stays open until
 * EventCollector sees Deleted or Error.
 */
package com.obdeza.net.ui.buyhistory

import account.AccountViewModel
import account.FocusTarget
import android.content.Context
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
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import app.base.PoppableVpnFragment
import app.binding.FragmentBuyHistoryBinding
import app.ui.ApiResult
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.BuyRecord
import com.obdeza.net.ui.buyhistory.list.BuyHistoryAdapter
import com.obdeza.net.ui.buyhistory.list.BuyHistoryView
import viewmodel.ProviderHolder
import com.obdeza.net.viewmodel.buyhistory.BuyHistoryViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.extensions.getStringRes
import ui.extensions.setGone
import ui.extensions.setVisible

/**
 * 购买历史记录Fragment.
 */
class BuyHistoryFragment : PoppableVpnFragment(), BuyHistoryView {

    @Inject
    lateinit var viewModelFactory: ProviderHolder

    @Inject
    lateinit var viewModelProvider: Provider<BuyHistoryViewModel>

    @Inject
    lateinit var toFragmentViewModelProvider: Provider<AccountViewModel>

    private lateinit var binding: FragmentBuyHistoryBinding
    private lateinit var adapter: BuyHistoryAdapter

    /**
     * Fragment-scoped view model. The factory uses the holder's provider when it has one,
     * otherwise the injected BuyHistoryViewModel provider.
     */
    private val buyHistoryViewModel: BuyHistoryViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return (viewModelFactory.provider?.invoke() ?: viewModelProvider.get()) as T
            }
        })[BuyHistoryViewModel::class.java]
    }

    /**
     * Scoped to the activity, so focus targets sent from other screens reach this one too.
     */
    private val sharedViewModel: AccountViewModel by lazy {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return (viewModelFactory.provider?.invoke() ?: toFragmentViewModelProvider.get()) as T
            }
        })[AccountViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as KmApplication).appComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated here so initViews can wire listeners before the view is returned.
        binding = FragmentBuyHistoryBinding.inflate(layoutInflater)
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        // Posted so it runs after layout and the list has a real height. Integer division drops
        // partial rows, so a 600 px list with 80 px items gives 7 records per page.
        binding.recyclerView.post {
            // As many records per page as fit into the list's height
            val pageSize = binding.recyclerView.height / resources.getDimensionPixelSize(R.dimen.buy_history_item_height)
            buyHistoryViewModel.setPageSize(pageSize)
            account?.let { buyHistoryViewModel.loadRecords(it) }
        }
        // Tied to viewLifecycleOwner, so the back handler is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            popBackIfAtDestination()
        }
    }

    private fun initViews() {
        binding.titleBar.setLeftImgClickListener { popBackIfAtDestination() }
        // Both buttons stay disabled until the first state arrives from the view model.
        binding.pageNavigation.updateButtonStates(previousEnabled = false, nextEnabled = false)
        binding.pageNavigation.setNextClickListener {
            account?.let { buyHistoryViewModel.loadNextPage(it) }
        }
        binding.pageNavigation.setPreviousClickListener {
            account?.let { buyHistoryViewModel.loadPreviousPage(it) }
        }

        adapter = BuyHistoryAdapter(layoutInflater, this)
        // With no item animator, replacing a whole page does not animate row changes.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
    }

    private fun observeState() {
        // Each collect suspends until cancelled, so each flow needs its own coroutine.
        // repeatOnLifecycle stops collection below STARTED and restarts it when the fragment
        // starts again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                buyHistoryViewModel.uiState.collect { result ->
                    if (result is ApiResult.BuyHistory) {
                        val state = result.uiStats
                        if (state.isLoading) binding.imgLoading.setVisible() else binding.imgLoading.setGone()
                        adapter.setRecords(state.records)
                        binding.pageNavigation.updateButtonStates(state.hasPrevious, state.hasNext)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                buyHistoryViewModel.events.collect(EventCollector(this@BuyHistoryFragment))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.focusTargets.collect(FocusCollector(this@BuyHistoryFragment))
            }
        }
    }

    private class FocusCollector(private val fragment: BuyHistoryFragment) : FlowCollector<FocusTarget> {

        override suspend fun emit(value: FocusTarget) = handleEvent(value)

        /**
         * Only FOCUS_MY_END is handled. If no paging button already has focus, focus goes to the
         * list when it has rows, otherwise to the title bar's back image.
         */
        private fun handleEvent(event: FocusTarget) {
            when (event) {
                FocusTarget.FOCUS_MY_END -> {
                    if (!fragment.binding.pageNavigation.hasFocusedButton()) {
                        val count = fragment.binding.recyclerView.adapter?.itemCount
                        if (count != null && count > 0) {
                            fragment.binding.recyclerView.requestFocus()
                        } else {
                            fragment.binding.titleBar.requestLeftImageFocus()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    private class EventCollector(private val fragment: BuyHistoryFragment) : FlowCollector<ApiResult> {

        /**
         * Both outcomes dismiss the dialog stored by confirmDelete. A completed delete reloads
         * records for the current account, and an error shows its message.
         */
        override suspend fun emit(result: ApiResult) {
            if (result is ApiResult.Deleted) {
                fragment.dismissDialog()
                fragment.account?.let { fragment.buyHistoryViewModel.loadRecords(it) }
            } else if (result is ApiResult.Error) {
                fragment.dismissDialog()
                fragment.withActivity {
                    it.showMessageOnlyDialog(msg = result.errorMessage)
                }
            }
        }
    }

    override fun onAccountChanged(account: Account) {
        buyHistoryViewModel.loadRecords(account)
    }

    override val savedDestinationId: Int get() = savedId

    override fun getDestinationId(): Int = R.id.BuyHistoryFragment

    /**
     * The dialog is not cancelable and stays open after a positive click. setDialog stores it so
     * EventCollector can dismiss it later.
     */
    override fun confirmDelete(
        position: Int,
        data: BuyRecord
    ) {
        withActivity {
            setDialog(
                it.showMessageOnlyDialog(
                    msg = getStringRes(R.string.confirm_to_delete),
                    cancelable = false,
                    dismissOnPositive = false,
                    positiveAction = {
                        account?.let { account ->
                            buyHistoryViewModel.deleteRecord(data, account)
                            // Keeps the stored dialog showing while the deletion runs. It closes
                            // when the Deleted or Error event arrives.
                            showDialog()
                        } ?: run {
                            // With no account nothing is deleted, so the dialog closes at once.
                            dismissDialog()
                        }
                    },
                    negativeText = getStringRes(R.string.cancel)
                )
            )
        }
    }

    private val savedId = 3
}
