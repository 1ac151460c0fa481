/*
 * Loads one sound into a SoundPool and plays it on demand. loadSound must run before play, because
 * play does nothing until a load has stored both a pool and a non-negative id. After release drops
 * the pool, play does nothing again.
 */
package app.base

import android.media.MediaPlayer
import android.media.SoundPool
import app.util.CrashReporter
import app.util.DeviceInfo
import com.obdeza.net.KmApplication
import com.obdeza.net.R

class SoundPlayer {
    private var mediaPlayer: MediaPlayer? = null
    private var soundPool: SoundPool? = null
    private var soundId: Int = -1

    fun loadSound() {
        try {
            val pool = SoundPool.Builder().setMaxStreams(5).build()
            // If building the pool or loading throws, the error is logged, soundPool stays null
            // and play does nothing.
            soundId = pool.load(KmApplication.appContext, R.raw.pop_drip, 1)
            soundPool = pool
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }
    }

    fun play() {
        if (soundPool != null && soundId >= 0) {
            soundPool!!.play(soundId, 1f, 1f, 0, 0, 1f)
        }
    }

    fun release() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null

        soundPool?.release()
        soundPool = null
    }

    companion object {
        val isSoundEnabled: Boolean
            get() =
                DeviceInfo.isTv()
    }
}
