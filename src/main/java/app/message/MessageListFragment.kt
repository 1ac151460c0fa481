/*
 * Shows the current account's reply messages as a paged list, with header labels, previous/next
 * buttons, a loading image and an empty-state text. onAttach injects the providers that the lazy
 * view-model factories call, so neither view model may be touched before then. onCreateView
 * inflates the binding and wires the views. onViewCreated starts collecting list state and errors
 * while STARTED, follows the activity-scoped ContactViewModel's focus target, and posts the first
 * load until after layout. Adapter callbacks send delete confirmations and file dialogs back to
 * MessageViewModel.
 */
package app.message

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
import app.adapter.MessageListAdapter
import app.adapter.MessageListCallback
import app.ui.ApiResult
import app.base.VpnBaseFragment
import app.binding.MessageListBinding
import app.contact.ContactViewModel
import ui.dialog.ReplyDialogFragment
import account.FocusTarget
import viewmodel.ProviderHolder
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.ReplyMessage
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import ui.extensions.getStringRes
import ui.extensions.setGone
import ui.extensions.setVisible

class MessageListFragment : VpnBaseFragment(), MessageListCallback {
    /**
     * Set in onCreateView; every other method here reads it, so none may run before inflation.
     */
    private lateinit var binding : MessageListBinding
    /**
     * Created in setupViews, which runs before observeViewModels, so the state collector always
     * finds it initialised.
     */
    private lateinit var adapter : MessageListAdapter
    // the factory's own creator is used when set, otherwise the injected provider
    private val messageViewModelLazy = lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is not consulted; whatever the chosen creator returns is cast to T,
                // so get(MessageViewModel) depends on that creator producing a MessageViewModel.
                return (viewModelFactory.provider?.invoke() ?: viewModelProvider.get()) as T
            }
        }).get(MessageViewModel::class.java)
    }

    private val contactViewModelLazy = lazy {
        // Stored in the activity's ViewModelStore, so this instance outlives the fragment and is
        // the one any other of(requireActivity()).get(ContactViewModel) call returns.
        ViewModelProviders.of(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return (viewModelFactory.provider?.invoke() ?: contactServiceViewModelProvider.get()) as T
            }
        }).get(ContactViewModel::class.java)
    }
    private val messageViewModel : MessageViewModel by messageViewModelLazy
    private val contactViewModel : ContactViewModel by contactViewModelLazy

    @Inject lateinit var viewModelFactory: ProviderHolder
    @Inject lateinit var viewModelProvider: Provider<MessageViewModel>
    @Inject lateinit var contactServiceViewModelProvider: Provider<ContactViewModel>

    private fun setupViews() {
        // Both buttons start disabled until the first MessageList state supplies
        // hasPrevious/hasNext.
        binding.pageNavigation.updateButtonStates(false, false)
        adapter =  MessageListAdapter(layoutInflater,this)
        binding.recyclerView.adapter = adapter
        // With no item animator, each setRecords swap is drawn at once, without change animations.
        binding.recyclerView.itemAnimator = null
        binding.listHeader.topDivider.setGone()
        binding.listHeader.tvTime.text = getStringRes(R.string.message_time)
        binding.listHeader.tvContext.text = getStringRes(R.string.message_context)
        binding.listHeader.tvStatus.text = getStringRes(R.string.reply_status)
        binding.pageNavigation.setPreviousClickListener { onPreviousClick(it) }
        binding.pageNavigation.setNextClickListener { onNextClick(it) }
    }

    private fun onPreviousClick(v: View) {
        account?.let {
            messageViewModel.previousPage(it)
            // After a page change the list is scrolled back to its first row; with no account
            // nothing is requested or scrolled.
            binding.recyclerView.layoutManager?.scrollToPosition(0)
        }
    }

    private fun onNextClick(v: View) {
        account?.let {
            messageViewModel.nextPage(it)
            binding.recyclerView.layoutManager?.scrollToPosition(0)
        }
    }

    private fun loadFirstPage() {
        // page size is the number of rows that fit into the list's height
        var itemHeight = resources.getDimensionPixelSize(R.dimen.message_list_item_height)
        // Integer division drops partial rows, e.g. a 700px list with 64px rows gives 10; a list
        // shorter than one row gives 0. Height is only valid after layout, which is why
        // onViewCreated posts this call.
        val displayCount = binding.recyclerView.height / itemHeight
        messageViewModel.setPageSize(displayCount)
        account?.let {
            messageViewModel.loadFirstPage(it)
        }
    }

    private fun observeViewModels() {
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageViewModel.uiState.collect {
                    // Other ApiResult kinds are ignored by this collector.
                    if(it is ApiResult.MessageList) {
                        if(it.uiStats.isLoading) {
                            binding.imgLoading.setVisible()
                        }else {
                            binding.imgLoading.setGone()
                        }
                        if(it.uiStats.isEmpty()) {
                            binding.tvEmpty.setVisible()
                        }else {
                            binding.tvEmpty.setGone()
                        }
                        adapter.setRecords(it.uiStats.items)
                        binding.pageNavigation.updateButtonStates(it.uiStats.hasPrevious, it.uiStats.hasNext)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs in its own coroutine because the state collect above never returns.
                collectErrors(this@MessageListFragment)
            }
        }
        contactViewModel.focusTarget.observe(viewLifecycleOwner) { target ->
            when(target) {
                FocusTarget.FOCUS_MESSAGE_LIST_START -> {
                    binding.recyclerView.requestFocus()
                }
                FocusTarget.FOCUS_MESSAGE_LIST_END -> {
                    // END refocuses the list only when neither navigation button holds focus, so
                    // focus already on a button is left there.
                    if(!binding.pageNavigation.hasFocusedButton()) {
                        binding.recyclerView.requestFocus()
                    }
                }
                FocusTarget.REFRESH_MESSAGE_LIST -> {
                    account?.let {
                        // Reloads with the page size set earlier; setPageSize is not recomputed
                        // here.
                        messageViewModel.loadFirstPage(it)
                    }
                }
                else ->{
                }
            }
        }
    }

    /** Shows each error of the view model in a dialog of [fragment]'s activity. */
    private suspend fun collectErrors(fragment: VpnBaseFragment) {
        messageViewModel.errors.collect { fragment.withActivity(ShowErrorAction(it)) }
    }

    override fun onAccountChanged(account: Account) {
        // Uses the account passed in, not the account property, and keeps the current page size.
        messageViewModel.loadFirstPage(account)
    }

    override fun onDeleteRequested(position: Int, data: ReplyMessage) {
        withActivity {
            val dialog = it.showMessageOnlyDialog(
                    getStringRes(R.string.confirm_to_delete),
                cancelable = false,
                negativeText = getStringRes(R.string.cancel),
                positiveAction = {
                    account?.let { account ->
                        showDialog()
                        messageViewModel.delete(account, data)
                    }
                }
            )
            setDialog(dialog)
        }
    }

    override fun onFileRequested(position: Int, data: ReplyMessage) {
        account?.let {
            // The dialog receives this fragment's MessageViewModel instance, so its actions act on
            // the same state the list shows.
            ReplyDialogFragment(viewModel = this.messageViewModel, account = it, data = data).show(parentFragmentManager, "message_file_dialog")
        }
    }

    override fun setItemChecked(position: Int, checked: Boolean) {
        adapter.setChecked(position, checked)
    }

    override fun onAttach(context: Context) {
        // Injection happens right after super, before onCreateView, so the lazy view models have
        // their providers ready.
        super.onAttach(context)
        (requireActivity().applicationContext as KmApplication).appComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageListBinding.inflate(inflater)
        setupViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        // post defers the first load until the RecyclerView has been laid out and has a real
        // height.
        binding.recyclerView.post {
            loadFirstPage()
        }
    }
}
