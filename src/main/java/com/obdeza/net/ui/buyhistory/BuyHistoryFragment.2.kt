package com.obdeza.net.ui.buyhistory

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
import com.obdeza.net.inject.ViewModelSupplier
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.BuyRecord
import com.obdeza.net.network.result.ApiResult
import com.obdeza.net.ui.buyhistory.list.BuyHistoryAdapter
import com.obdeza.net.ui.buyhistory.list.BuyHistoryView
import com.obdeza.net.viewmodel.ProviderHolder
import com.obdeza.net.viewmodel.account.AccountViewModel
import com.obdeza.net.viewmodel.buyhistory.BuyHistoryViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.extensions.getStringRes
import ui.extensions.setGone
import ui.extensions.setVisible

class BuyHistoryFragment : PoppableVpnFragment(), BuyHistoryView {

    @Inject
    lateinit var viewModelFactory: ProviderHolder

    @Inject
    lateinit var viewModelProvider: ViewModelSupplier

    @Inject
    lateinit var toFragmentViewModelProvider: ViewModelSupplier

    private lateinit var binding: FragmentBuyHistoryBinding
    private lateinit var adapter: BuyHistoryAdapter

    private val buyHistoryViewModel: BuyHistoryViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory ignores modelClass: it casts whatever the holder's provider returns,
                // and falls back to the injected supplier when there is no provider.
                return (viewModelFactory.provider?.invoke() ?: viewModelProvider.get()) as T
            }
        })[BuyHistoryViewModel::class.java]
    }

    private val sharedViewModel: AccountViewModel by lazy {
        // This is scoped to the activity, so other fragments of the same activity get this same
        // AccountViewModel.
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return (viewModelFactory.provider?.invoke() ?: toFragmentViewModelProvider.get()) as T
            }
        })[AccountViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection must finish before either lazy view model is first read, since both factories
        // use injected fields.
        super.onAttach(context)
        (requireActivity().applicationContext as KmApplication).component().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are built here, so initViews can wire listeners before observeState collects into
        // the binding.
        binding = FragmentBuyHistoryBinding.inflate(layoutInflater)
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        binding.recyclerView.post {
            // As many records per page as fit into the list's height
            val pageSize = binding.recyclerView.height / resources.getDimensionPixelSize(R.dimen.buy_history_item_height)
            buyHistoryViewModel.setPageSize(pageSize)
            // Loading starts only after the page size is set, so the first request already uses
            // it.
            account?.let { buyHistoryViewModel.loadRecords(it) }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            popBackIfAtDestination()
        }
    }

    private fun initViews() {
        binding.titleBar.setLeftImgClickListener { popBackIfAtDestination() }
        // Both buttons start disabled until the first loaded state reports hasNext and
        // hasPrevious.
        binding.pageNavigation.updateButtons(hasNext = false, hasPrevious = false)
        binding.pageNavigation.setNextClickListener {
            account?.let { buyHistoryViewModel.loadNextPage(it) }
        }
        binding.pageNavigation.setPreviousClickListener {
            account?.let { buyHistoryViewModel.loadPreviousPage(it) }
        }

        adapter = BuyHistoryAdapter(layoutInflater, this)
        // Whole pages are swapped through setRecords, so item animations are turned off.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
    }

    private fun observeState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                buyHistoryViewModel.uiState.collect { result ->
                    if (result is ApiResult.Loaded) {
                        val state = result.data
                        if (state.isLoading) binding.imgLoading.setVisible() else binding.imgLoading.setGone()
                        adapter.setRecords(state.records)
                        binding.pageNavigation.updateButtons(state.hasNext, state.hasPrevious)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events are collected only while the fragment is at least STARTED.
                buyHistoryViewModel.events.collect(EventCollector(this@BuyHistoryFragment))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Null accounts are skipped, and each non-null account triggers a fresh load of
                // the records.
                sharedViewModel.account.collect { account ->
                    if (account != null) onAccountChanged(account)
                }
            }
        }
    }

    private class EventCollector(private val fragment: BuyHistoryFragment) : FlowCollector<ApiResult<BuyRecord>> {

        override suspend fun emit(result: ApiResult<BuyRecord>) {
            // The progress dialog from a confirmed delete is closed here, on success or on error.
            // Success reloads the list.
            if (result is ApiResult.Deleted<BuyRecord>) {
                fragment.dismissDialog()
                fragment.account?.let { fragment.buyHistoryViewModel.loadRecords(it) }
            } else if (result is ApiResult.ApiResultError<BuyRecord>) {
                fragment.dismissDialog()
                fragment.withActivity {
                    it.showMessageOnlyDialog(message = result.message)
                }
            }
        }
    }

    override fun onAccountChanged(account: Account) {
        buyHistoryViewModel.loadRecords(account)
    }

    override val savedDestinationId: Int get() = spanCount

    override val destinationId: Int = R.id.BuyHistoryFragment

    override fun confirmDelete(
        position: Int,
        data: BuyRecord
    ) {
        withActivity {
            setDialog(
                it.showMessageOnlyDialog(
                    message = getStringRes(R.string.confirm_to_delete),
                    cancelable = false,
                    action = {
                        account?.let { account ->
                            buyHistoryViewModel.deleteRecord(data, account)
                            // The progress dialog stays open until EventCollector gets a Deleted
                            // or error result.
                            showDialog()
                        } ?: run {
                            // With no account, nothing is deleted and the dialog is closed right
                            // away.
                            dismissDialog()
                        }
                    },
                    actionText = getStringRes(R.string.cancel)
                )
            )
        }
    }

    /**
     * Used as the value of savedDestinationId.
     */
    private val spanCount = 3
}
