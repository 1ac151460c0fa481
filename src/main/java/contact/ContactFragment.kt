/*
 * Lets the user write a message, optionally attach one picked photo and submit both, then reports
 * the outcome in a dialog. Click handlers pass the text, the account and the current photo Uri to
 * the fragment-scoped message view model. Its results stream re-enables the submit button and, on
 * success, clears the form and asks the activity-shared contact view model to navigate to the
 * message list. The photo Uri is the one piece of state behind the picture views, and each change
 * to it redraws them. Injection in onAttach must come before either lazy view model is first read.
 */
package contact

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.VpnBaseFragment
import app.message.MessageViewModel
import com.bumptech.glide.Glide
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import app.binding.LeaveMessageBinding
import ui.dialog.ItemMenuDialog
import account.FocusTarget
import network.DomainManager
import helper.PhotoHelper
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import logging.Logger
import app.ui.ApiResult
import app.contact.ContactViewModel
import app.util.ApiUrls
import app.util.DeviceInfo
import viewmodel.ProviderHolder
import ui.extensions.getStringRes
import ui.extensions.openInBrowser
import ui.extensions.setFocusScaleEffect
import ui.extensions.setGone
import ui.extensions.setVisible

/**
 * 留言板
 */
class ContactFragment : VpnBaseFragment() {
    /**
     * Builds the factories for both view models below from the injected providers.
     */
    @Inject
    lateinit var viewModelFactory: ProviderHolder

    @Inject
    lateinit var viewModelProvider: Provider<MessageViewModel>

    @Inject
    lateinit var contactServiceViewModelProvider: Provider<ContactViewModel>

    /**
     * Lives in this fragment's ViewModel store, unlike contactViewModel, which lives in the
     * activity's.
     */
    private val messageViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.factory(viewModelProvider)
        ).get(MessageViewModel::class.java)
    }

    // shared with the hosting activity
    private val contactViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory.factory(contactServiceViewModelProvider)
        ).get(ContactViewModel::class.java)
    }

    lateinit var binding: LeaveMessageBinding
    /**
     * Created in onCreate; while it is null, the safe call in onChooseFileClicked skips picking.
     */
    private var photoHelper: PhotoHelper? = null
    /**
     * Null means no picture is attached; the value is sent as-is with the message and survives
     * view recreation because it belongs to the fragment.
     */
    private var photoUri: Uri? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as KmApplication).appComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoHelper = PhotoHelper(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bindViews runs before the view is returned, so a new view gets its listeners and redraws
        // any photo still held in photoUri.
        binding = LeaveMessageBinding.inflate(layoutInflater)
        bindViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
    }

    private fun showSubmittingState() {
        // Disabled while a request is in flight so repeat taps cannot submit twice;
        // resetSubmitButton re-enables it when any result arrives.
        binding.btnSubmit.apply {
            setText(getStringRes(R.string.submitting))
            isEnabled = false
        }
    }

    private fun resetSubmitButton() {
        binding.btnSubmit.apply {
            setText(getStringRes(R.string.submit))
            isEnabled = true
        }
    }

    private fun bindViews() {
        // choosing a file is hidden on TV
        if (DeviceInfo.isTv()) {
            binding.chooseFileContainer.setGone()
        }

        binding.btnAddPic.setOnClickListener { v -> onChooseFileClicked(v) }
        binding.deleteContainer.setOnClickListener { v -> onDeleteClicked(v) }
        binding.btnSubmit.setOnClickListener { v -> onSubmitClicked(v) }
        binding.btnOnlineService.setOnClickListener { v -> onOnlineServiceClicked(v) }

        binding.btnSubmit.setFocusScaleEffect(1.07f)
        binding.btnOnlineService.setFocusScaleEffect(1.07f)
        refreshPhotoViews()
    }


    private fun onChooseFileClicked(v: View) {
        ItemMenuDialog.show(parentFragmentManager) { item ->
            photoHelper?.pickPhoto(item) { uri -> onPhotoPicked(uri) }
        }
    }

    private fun onDeleteClicked(v: View) {
        setPhotoUri(null)
    }

    private fun onSubmitClicked(v: View) {
        val message = binding.editText.editableText.toString()
        // isBlank treats whitespace-only input as empty, so nothing is sent.
        if (message.isBlank()) {
            // tell the user the message is empty
            withActivity {
                it.showMessageOnlyDialog(
                    KmApplication.appContext
                        .getString(R.string.string_cannot_not_empty, getString(R.string.message))
                )
            }
            return
        }

        // With no account, nothing happens: the button keeps its state and nothing is submitted.
        account?.let { account ->
            showSubmittingState()
            messageViewModel.submitLeaveMessage(message, account, photoUri)
        }
    }

    private fun onOnlineServiceClicked(v: View) {
        // open the online service in a browser
        account?.let {
            // The lambda given to openInBrowser shows the no-browser dialog through the activity.
            val url = ApiUrls.getAccountUrl(DomainManager.buildLiveChatUrl(), it)
            url.openInBrowser {
                withActivity { it.showNoBrowserDialog() }
            }
        }
    }

    private fun onPhotoPicked(uri: Uri) {
        Logger.log("return photo uri $uri")
        setPhotoUri(uri)
        refreshPhotoViews()
    }

    private fun setPhotoUri(photoUri: Uri?) {
        this.photoUri = photoUri
        refreshPhotoViews()
    }

    private fun refreshPhotoViews() {
        if (photoUri == null) {
            binding.deleteContainer.setGone()
            binding.selectedPicContainer.setGone()
            binding.btnAddPic.setText(getStringRes(R.string.select))
            // Resource id 0 clears the previously shown picture.
            binding.selectedPic.setImageResource(0)
            binding.picIndicator.setVisible()
            binding.addPicText.setVisible()
        } else {
            binding.picIndicator.setGone()
            binding.addPicText.setGone()
            binding.selectedPicContainer.setVisible()
            binding.deleteContainer.setVisible()
            binding.btnAddPic.setText(getStringRes(R.string.select_again))
            // Glide is bound to this fragment's lifecycle, so the load is tied to it.
            Glide.with(this)
                .load(photoUri)
                .into(binding.selectedPic)

        }
    }

    private fun observeViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and starts again each time
            // it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageViewModel.results().collect {
                    // Runs for every result, including kinds the when below ignores, so the button
                    // never stays stuck in its submitting state.
                    resetSubmitButton()
                    withActivity { activity ->
                        when (it) {
                            is ApiResult.Deleted -> activity.showMessageOnlyDialog(
                                getStringRes(R.string.leave_message_success),
                                positiveAction = {
                                    // set message to empty and pic to empty
                                    binding.editText.setText("")
                                    setPhotoUri(null)
                                    // go to the message list
                                    contactViewModel.setNavigationEvent(FocusTarget.GO_TO_MESSAGE_LIST)
                                }
                            )
                            is ApiResult.Error -> activity.showMessageOnlyDialog(it.errorMessage)
                            else -> {}
                        }
                    }
                }
            }
        }

        // Only FOCUS_LEAVE_MESSAGE_START acts, by focusing the text field; null and other targets
        // are ignored.
        contactViewModel.focusTarget.observe(viewLifecycleOwner) { target ->
           target?.let {
               when (it) {
                   FocusTarget.FOCUS_LEAVE_MESSAGE_START -> {
                       binding.editText.requestFocus()
                   }
                   else -> {}
               }
           }
        }
    }
}
