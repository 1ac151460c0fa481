package account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Shared by the main screen and its pages: hands the focus over from the tab row to a page. */
class AccountViewModel : ViewModel() {
    /**
     * A target emitted with no collector is lost. A busy collector buffers one target; tryEmit
     * drops any further ones.
     */
    private val focus = MutableSharedFlow<FocusTarget>(extraBufferCapacity = 1)

    val focusTargets: SharedFlow<FocusTarget>
        get() = focus

    fun moveFocus(target: FocusTarget) {
        focus.tryEmit(target)
    }
}
