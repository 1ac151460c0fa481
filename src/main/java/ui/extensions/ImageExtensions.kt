package ui.extensions

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun ImageView.loadImage(
    url: String,
    resId: Int? = null,
    skipMemoryCache: Boolean = false,
    highPriority: Boolean = false,
    callback: ((Boolean) -> Unit)? = null
) {
    // Check if context is valid and activity is not destroyed
    val context = this.context
    // The load is skipped for a finishing or destroyed activity, and the callback is then never
    // invoked.
    if (context is Activity) {
        if (context.isFinishing || context.isDestroyed) {
            return
        }
    }

    val requestBuilder = Glide.with(context).load(url)
    resId?.let { requestBuilder.placeholder(it) }
    requestBuilder.listener(object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            // The callback receives true when the image is ready and false when it fails; with no callback nothing is
            // reported.
            callback?.invoke(true)
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            callback?.invoke(false)
            return false
        }
    })
        .skipMemoryCache(skipMemoryCache)
        .priority(if (highPriority) Priority.HIGH else Priority.NORMAL)
        .into(this)
}

/**
 * The previous animation is stopped and the image cleared first; the default repeats
 * indefinitely.
 */
fun LottieAnimationView.playAnimation(rawRes: Int, repeatCount: Int = LottieDrawable.INFINITE) {
    this.stopAnimations()
    this.setAnimation(rawRes)
    this.repeatCount = repeatCount
    this.playAnimation()
}

fun ImageView.stopAnimations(clearImage: Boolean = true) {
    (drawable as? GifDrawable)?.stop()
    (drawable as? LottieDrawable)?.stop()
    if (clearImage)
        // Resource id 0 clears the image.
        this.setImageResource(0)
}
