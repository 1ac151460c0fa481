package feedback

import android.content.Context
import android.media.AudioManager
import com.obdeza.net.KmApplication

/** The system's key-click sound for taps and focus moves. */
object ClickFeedback {
    /**
     * The service is looked up on each call; nothing is held between clicks.
     */
    fun playClick() {
        (KmApplication.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .playSoundEffect(AudioManager.FX_KEY_CLICK)
    }
}
