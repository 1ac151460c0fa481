// Stand-in for the Carbon UI library's widget (not served by a registry): a thin subclass of the
// Android widget of the same role, with no members of its own.
package carbon.widget

import android.content.Context
import android.util.AttributeSet

open class TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs)
