/*
 * Base dialog that plays a sound when focus moves, lets arrow-style keys move focus through
 * focusSearchByKey, and logs focus changes. Sound handling is attached only when sound is enabled
 * at creation: focus moves play the sound, and dismissal releases the player. A logging listener
 * is added whenever the window exists. Both listeners record the newly focused view, and onKeyDown
 * starts its focus search from that view.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.base.SoundPlayer
import com.obdeza.net.R
import logging.Logger
import ui.extensions.focusSearchByKey

abstract class BaseDialog(
    context: Context,
) : Dialog(context, R.style.KmBaseDialogStyle) {
    private val soundPlayer = SoundPlayer()
    private var focusedView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sound setting is read once in onCreate. Changing it later does not add or remove the
        // sound listeners on an existing dialog.
        if (SoundPlayer.isSoundEnabled) {
            soundPlayer.loadSound()
            window?.decorView?.viewTreeObserver?.addOnGlobalFocusChangeListener { old, new ->
                onFocusChanged(old, new)
            }
            setOnDismissListener { onDismissed(it) }
        }
        window
            ?.decorView
            ?.viewTreeObserver
            ?.addOnGlobalFocusChangeListener { old, new -> logFocusChange(old, new) }
    }

    private fun onFocusChanged(
        old: View?,
        new: View?,
    ) {
        // A null old view means focus arrived without leaving another view, so no sound plays for
        // it.
        if (old != null) {
            soundPlayer.play()
        }
        focusedView = new
    }

    private fun onDismissed(it: DialogInterface) {
        soundPlayer.release()
    }

    private fun logFocusChange(
        old: View?,
        new: View?,
    ) {
        Logger.log("FocusStats\nold=$old\nnew=$new")
        focusedView = new
    }

    /**
     * The key is consumed only when a view was found from the stored focus. Otherwise, for example
     * before anything has gained focus, default Dialog key handling runs.
     */
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean =
        if (focusedView?.focusSearchByKey(keyCode)?.also { it.requestFocus() } != null) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
}
