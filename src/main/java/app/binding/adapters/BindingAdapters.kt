package app.binding.adapters

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.RatingBarBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter

/** The setters the data-binding rows call, each done by the data-binding library's own adapter. */
object TextBindingAdapter {
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)
}

object ImageBindingAdapter {
    /**
     * A null drawable clears the image.
     */
    @JvmStatic
    fun setImage(view: ImageView, drawable: Drawable?) = ImageViewBindingAdapter.setImageDrawable(view, drawable)
}

object RatingBindingAdapter {
    /**
     * Rating is in stars, as RatingBar takes it.
     */
    @JvmStatic
    fun setRating(view: RatingBar, rating: Float) = RatingBarBindingAdapter.setRating(view, rating)
}
