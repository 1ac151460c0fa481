package ui.extensions

import android.view.KeyEvent
import android.view.View
import android.widget.TextView

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/** Grows the view to [scale] while it holds focus and back when it loses it; [onFocusChanged] is told after. */
fun View.setFocusScaleEffect(scale: Float, onFocusChanged: ((View, Boolean) -> Unit)? = null) {
    setOnFocusChangeListener { view, hasFocus ->
        val target = if (hasFocus) scale else 1f
        view.animate().scaleX(target).scaleY(target).setDuration(150).start()
        onFocusChanged?.invoke(view, hasFocus)
    }
}

fun View.animateScale(from: Float, to: Float) {
    scaleX = from
    scaleY = from
    animate().scaleX(to).scaleY(to).setDuration(150).start()
}

/** Fades the view out, then takes it out of the layout. */
fun fadeOut(view: View) {
    view.animate().alpha(0f).setDuration(300).withEndAction {
        view.setGone()
        view.alpha = 1f
    }.start()
}

/** The view that a D-pad key moves focus to, or null for any other key. */
fun View.focusSearchByKey(keyCode: Int): View? = when (keyCode) {
    KeyEvent.KEYCODE_DPAD_UP -> focusSearch(View.FOCUS_UP)
    KeyEvent.KEYCODE_DPAD_DOWN -> focusSearch(View.FOCUS_DOWN)
    KeyEvent.KEYCODE_DPAD_LEFT -> focusSearch(View.FOCUS_LEFT)
    KeyEvent.KEYCODE_DPAD_RIGHT -> focusSearch(View.FOCUS_RIGHT)
    else -> null
}

/**
 * Shows [lines] one under another and tells [onMaxLines] how many items of [rowsPerItem] text
 * rows each the view's height holds.
 */
fun TextView.fitTextToView(lines: List<*>, rowsPerItem: Int, onMaxLines: (Int) -> Unit) {
    text = lines.joinToString("\n")
    if (height > 0 && lineHeight > 0 && rowsPerItem > 0) {
        onMaxLines(height / lineHeight / rowsPerItem)
    }
}

fun TextView.setTextStyle(style: Int) {
    setTypeface(typeface, style)
}
