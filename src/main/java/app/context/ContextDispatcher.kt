/*
 * Holds the current Context and fans it out to listeners; a listener added after attachContext is
 * called at once, then again on each later attach.
 */
package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener as ContextListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextDispatcher {

  private val listeners = CopyOnWriteArraySet<ContextListener>()

  @Volatile
  private var context: Context? = null

  fun addListener(listener: ContextListener) {
    context?.let(listener::onContextAvailable)

    listeners.add(listener)
  }

  fun clearContext() {
    context = null
  }

  fun attachContext(context: Context) {
    this.context = context

    listeners.forEach { it.onContextAvailable(context) }
  }
}
