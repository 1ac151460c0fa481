/*
 * Shows a paged list of usage records (date, used duration, used data) for the inherited account,
 * with the page size set by how many rows fit the list's height. Dependencies are injected in
 * onAttach, and onCreateView builds the header and wires the paging and back buttons.
 * onViewCreated starts collecting state and, after layout, requests the first page. Paging clicks
 * and account changes go to UsedRecordViewModel, whose recordResults flow drives the loading
 * image, empty text, page info and rows. An activity-scoped AccountViewModel supplies focus
 * targets while the fragment is resumed.
 */
package com.obdeza.net.ui.renverix

import account.AccountViewModel
import account.FocusTarget
import adapter.RecordListAdapter
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.ApiResult
import app.base.PoppableVpnFragment
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import app.binding.UsedRecordBinding
import javax.inject.Provider
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.renverix.UsedRecordViewModel
import viewmodel.ProviderHolder
import ui.extensions.getStringRes
import ui.extensions.setGone
import ui.extensions.setTextStyle
import ui.extensions.setVisible

class UsedRecordFragment : PoppableVpnFragment() {
    @Inject
    lateinit var viewModelFactory: ProviderHolder

    @Inject
    lateinit var viewModelProvider: Provider<UsedRecordViewModel>

    @Inject
    lateinit var toFragmentViewModelProvider: Provider<AccountViewModel>

    /**
     * Scoped to this fragment. It is lazy, so it must not be read before onAttach has injected the
     * factory and provider.
     */
    private val recordViewModel: UsedRecordViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory.factory(viewModelProvider))
            .get(UsedRecordViewModel::class.java)
    }
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    private val sharedViewModel: AccountViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory.factory(toFragmentViewModelProvider))
            .get(AccountViewModel::class.java)
    }
    private val fragmentId = R.id.RenveRixFragment
    override fun getDestinationId(): Int = fragmentId

    private val savedId = 6

    private var adapter: RecordListAdapter? = null

    lateinit var binding: UsedRecordBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity().applicationContext as KmApplication).appComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UsedRecordBinding.inflate(layoutInflater)
        initViews()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeState()

        // Posting defers the call until the list has been laid out, so its height is no longer 0
        // when the page size is computed.
        binding.recyclerView.post { loadInitialRecords() }

        // Registered with viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            popBackIfAtDestination()
        }
    }

    override fun onAccountChanged(account: Account) {
        // Reloads the list for the new account without changing the page size.
        recordViewModel.loadPage(account)
    }

    private fun initViews() {
        binding.pageNavigation.setPreviousClickListener(::onPreviousClicked)
        binding.pageNavigation.setNextClickListener(::onNextClicked)
        binding.titleBar.setLeftImgClickListener(::onLeftImageClicked)

        adapter = RecordListAdapter(layoutInflater)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isFocusable = false
        binding.recyclerView.isFocusableInTouchMode = false

        setHeaderLabel(binding.listHeader.leftText, getStringRes(R.string.date))
        setHeaderLabel(binding.listHeader.middleText, getStringRes(R.string.used_duration))
        setHeaderLabel(binding.listHeader.rightText, getStringRes(R.string.used_data))

        // The header's divider is drawn thicker than the rows' ones.
        binding.listHeader.divider.layoutParams.height = binding.root.context.resources
            .getDimensionPixelSize(R.dimen.f2dp)
    }

    private fun onPreviousClicked(btn: View) {
        // Does nothing while there is no account; the same holds for the next and initial loads.
        account?.also(recordViewModel::loadPrevious)
    }

    private fun onNextClicked(btn: View) {
        account?.also(recordViewModel::loadNext)
    }

    private fun onLeftImageClicked(img: View) {
        popBackIfAtDestination()
    }

    // The page size is the number of rows that fit into the list's height
    private fun loadInitialRecords() {
        val rvHeight = binding.recyclerView.height
        val dp45 = resources.getDimensionPixelSize(R.dimen.used_record_list_item_height)
        // Integer division drops a partly visible row, e.g. a 930 px list with 90 px rows gives 10
        // rows. A list shorter than one row gives 0.
        val itemCount = rvHeight / dp45
        recordViewModel.setPageSize(itemCount)
        account?.also(recordViewModel::loadPage)
    }

    private fun setHeaderLabel(tvLabel: TextView, text: String) {
        tvLabel.text = text
        tvLabel.setTextStyle(Typeface.BOLD)
        tvLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_ffffff))
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view is stopped and restarts from the flow on the next
            // start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordViewModel.recordResults.collect { result ->
                    when(result) {
                        is ApiResult.UsedRecord -> {
                            // Each UsedRecord result sets both the loading and empty views, so a
                            // later result fully replaces the earlier state.
                            if (result.uiStats.isLoading) {
                                binding.imgLoading.setVisible()
                            } else {
                                binding.imgLoading.setGone()
                            }
                            if (result.uiStats.isEmpty) {
                                binding.tvEmpty.setVisible()
                            } else {
                                binding.tvEmpty.setGone()
                            }
                            // Page navigation and rows are updated on every result, including
                            // while loading.
                            binding.pageNavigation.setPageInfo(result.uiStats.currentPage, result.uiStats.pageCount)
                            adapter?.apply { setItems(result.uiStats.items) }
                        }
                        is ApiResult.Error -> {
                            // Errors only show a message dialog and leave the current rows and
                            // navigation as they are; any other result type is ignored.
                            withActivity { act ->
                                act.showMessageOnlyDialog(result.errorMessage)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Focus requests are handled only while the fragment is resumed, so a fragment in the
            // background does not move focus.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                sharedViewModel.focusTargets.collect { focusTarget ->
                    when(focusTarget) {
                        FocusTarget.FOCUS_MY_END -> {
                            // Focus moves to the title bar's back image only when neither paging
                            // button holds it, so focus already on the page navigation stays
                            // there.
                            if (!binding.pageNavigation.hasFocusedButton())
                                binding.titleBar.requestLeftImageFocus()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Always returns savedId, whatever state the fragment is in.
     */
    override val savedDestinationId: Int? get() = savedId
}
