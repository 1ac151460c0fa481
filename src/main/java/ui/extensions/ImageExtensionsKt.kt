package ui.extensions

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import i3.q_2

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
    resId?.let { requestBuilder.X(it) }
    requestBuilder.p0(object : y3.e_2<Drawable> {
        override fun a(
            resource: Drawable, model: Any, target: z3.i_2<Drawable>?, dataSource: g3.a_2, isFirstResource: Boolean
        ): Boolean {
            // The callback receives true from a and false from b; with no callback nothing is
            // reported.
            callback?.invoke(true)
            return false
        }

        override fun b(e: q_2?, model: Any?, target: z3.i_2<Drawable>, isFirstResource: Boolean): Boolean {
            callback?.invoke(false)
            return false
        }
    })
        .g0(skipMemoryCache)
        .g(if (highPriority) i3.j_2.b else i3.j_2.e)
        .into(this)
}

/**
 * The previous animation is stopped and the image cleared first; the default of -1 repeats
 * indefinitely in Lottie.
 */
fun LottieAnimationView.playAnimation(rawRes: Int, repeatCount: Int = -1) {
    this.stopAnimations()
    this.setAnimation(rawRes)
    this.repeatCount = repeatCount
    this.s()
}

fun ImageView.stopAnimations(clearImage: Boolean = true) {
    (drawable as? t3.c_2)?.stop()
    (drawable as? LottieDrawable)?.stop()
    if (clearImage)
        // Resource id 0 clears the image.
        this.setImageResource(0)
}
