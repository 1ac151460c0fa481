/*
 * Pulses a blurred focus mask around a background view. bind sizes the mask once the background
 * has been laid out and attaches listeners to an endlessly reversing grow animator.
 * setPulsing(true) restarts the grow. Any cancel of the grow starts a separate shrink that eases
 * the mask back from its current size, so bind must be called before pulsing for either animation
 * to reach the mask.
 */
package app.ui2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import util.dp
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.ui.customview.LightFocusMaskView

class FocusMaskAnimator(private val maskView: LightFocusMaskView, private val backgroundView: View) {
    private var pulseAnimator: ValueAnimator? = null
    /**
     * Read from resources on first use and reused after that; it is the blur radius at full pulse.
     */
    private val dimenProvider by lazy { KmApplication.appContext.resources.getDimension(R.dimen.f10dp) }
    private fun getDimen(): Float  = dimenProvider
    private val padding = 6.dp()
    private val paddingScale: Float = padding.toFloat()
    private val duration = 800L
    /**
     * Grows the extra size from 0 to padding pixels over 800 ms, then reverses, forever until
     * cancelled.
     */
    private val scaleAnimator = ValueAnimator.ofInt(0, padding).apply {
        this.duration = this@FocusMaskAnimator.duration
        this.repeatMode = ValueAnimator.REVERSE
        this.repeatCount = ValueAnimator.INFINITE
    }

    /**
     * The mask size is the background size plus deltaPx, and the blur scales linearly with it. For
     * example, with padding at 18 px, a delta of 9 gives half the dimen as the blur and 0 gives no
     * blur.
     */
    private fun updateMask(deltaPx: Int) {
        maskView.setMaskBlur(
                (backgroundView.width + deltaPx).toFloat(),
                (backgroundView.height + deltaPx).toFloat(),
                (deltaPx / paddingScale) * getDimen(),
                2
        )
    }

    fun setPulsing(isPulsing: Boolean) {
        if (isPulsing) {
            // The scale goes first: its cancel starts a shrink, which is then cancelled too.
            scaleAnimator.cancel()
            pulseAnimator?.cancel()
            scaleAnimator.start()
        } else {
            scaleAnimator.cancel()
        }
    }

    fun bind() {
        this.backgroundView.post {
            // Twice (dimen plus padding) leaves room on both sides for the widest pulse and its
            // blur, so the mask view is never smaller than what updateMask draws.
            val deltaPx = (getDimen().toInt() + padding) * 2
            maskView.run {
                layoutParams = layoutParams.apply {
                    height = backgroundView.height + deltaPx
                    width = backgroundView.width + deltaPx
                }
            }
            updateMask(0)
        }

        scaleAnimator.addUpdateListener { anim ->
            updateMask(anim.animatedValue as Int)
        }

        scaleAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                // How far the mask still is from rest, taken from its current width; a negative
                // value means there is nothing to shrink.
                val currentDelta = maskView.currentWidth.toInt() - backgroundView.width
                if (currentDelta < 0) return
                pulseAnimator = ValueAnimator.ofInt(currentDelta, 0).apply {
                    // The shrink takes 500 ms per full padding, so a mask halfway out shrinks in
                    // 250 ms.
                    this.duration = ((currentDelta / padding.toFloat()) * 500).toLong()
                    addUpdateListener { anim -> updateMask(anim.animatedValue as Int) }
                    start()
                }
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    /**
     * The cancel listener still runs, so the mask eases back to rest instead of freezing
     * mid-pulse.
     */
    fun stop() {
        scaleAnimator.cancel()
    }
}
