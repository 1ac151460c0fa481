package app.util

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

/** Shows a password field's text in plain form or masks it, keeping the cursor at the end. */
object PasswordVisibility {
    fun setPasswordVisible(et: EditText, visible: Boolean) {
        et.transformationMethod =
            if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Changing the transformation can move the cursor. This puts it back after the last
        // character.
        et.setSelection(et.text.length)
    }
}
