/*
 * Gives each dialog a shared frame binding, calls the subclass's setupViews before the frame
 * becomes the content view, and makes subclasses supply a loading state toggle.
 */
package ui.dialog

import android.content.Context
import android.os.Bundle
import app.binding.DialogBaseFrameBinding

abstract class BaseBindingDialog(
    context: Context,
) : BaseDialog(context) {
    val frameBinding = DialogBaseFrameBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        setContentView(frameBinding.root)
    }

    abstract fun setupViews()

    abstract fun showLoading()

    abstract fun hideLoading()
}
