package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.PercentProgressBinding

/** The update download's progress: the bar filled to the percent, and the percent as text. */
class RingProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflating with this as the parent attaches the layout's views to this FrameLayout.
     */
    private val binding = PercentProgressBinding.inflate(LayoutInflater.from(context), this)

    fun setPercent(percent: Int) {
        binding.progressView.setPercent(percent)
        // The percent is shown as passed, e.g. 42 gives "42%".
        binding.tvPercent.text = "$percent%"
    }
}
