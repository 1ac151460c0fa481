package ui.dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.binding.ExpandMessageFileBinding
import app.message.MessageViewModel
import app.ui.ApiResult
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.ReplyMessage
import kotlinx.coroutines.launch
import ui.extensions.getStringRes
import ui.extensions.setGone
import ui.extensions.setVisible

/** Fetches the picture attached to a message from the backend and shows it, or why it can't. */
class ReplyDialogFragment(
    private val viewModel: MessageViewModel,
    private val account: Account,
    private val data: ReplyMessage
) : DialogFragment() {

    private lateinit var binding: ExpandMessageFileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full screen without a title. setStyle has to be called here, before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExpandMessageFileBinding.inflate(inflater)
        binding.closeImage.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = viewModel.messageFile(account, data)
            // The loader is hidden whatever the outcome.
            binding.loadingAnimation.setGone()
            // Any result other than ShowMessageFile, or bytes that don't decode to an image, gives
            // null and the failure view.
            val picture = (result as? ApiResult.ShowMessageFile)?.let {
                val bytes = Base64.decode(it.base64, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
            if (picture != null) {
                binding.fileImage.setImageBitmap(picture)
            } else {
                binding.failImage.setVisible()
                binding.failText.setVisible()
                // Shows the backend's message when there is one, else a generic failure text.
                binding.failText.text = (result as? ApiResult.Error)?.errorMessage
                    ?: getStringRes(R.string.picture_load_failed)
            }
        }
    }
}
