/*
 * A fragment whose subclass names its destination id can pop itself off the navigation back stack,
 * but only while the controller's current destination has that id. Before popping, any saved
 * destination id is released through ResourceCache.
 */
package app.base

import androidx.navigation.fragment.NavHostFragment
import res.ResourceCache

abstract class PoppableVpnFragment : VpnBaseFragment() {

    open val savedDestinationId: Int? = null

    abstract fun getDestinationId(): Int

    /**
     * This is false when the controller has no current destination.
     */
    fun isAtDestination(): Boolean {
        var isCurrent = false
        val destination = NavHostFragment.findNavController(this).currentDestination
        if (destination != null && destination.id == getDestinationId()) {
            isCurrent = true
        }
        return isCurrent
    }

    fun popBackIfAtDestination() {
        if (isAtDestination()) {
            savedDestinationId?.let { ResourceCache.release(it) }
            NavHostFragment.findNavController(this).popBackStack()
        }
    }
}
