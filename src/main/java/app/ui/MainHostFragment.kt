/*
 * Hosts a child NavHostFragment in R.id.host_fragment and gives it a navigation graph when the
 * view is built. setIds has to run before onCreateView for the graph id to be used. Both ids go
 * into the saved bundle, so a recreated fragment rebuilds the same graph.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.VpnBaseFragment
import app.binding.FragmentNavBinding
import com.obdeza.net.R

class MainHostFragment : VpnBaseFragment() {

    /**
     * 导航图 groupId
     */
    private var groupId: Int = 0

    /**
     * 目标 Fragment destinationID
     */
    private var destinationId: Int = 0

    /**
     * Gives null when no fragment is in that container yet or it is not a NavHostFragment.
     */
    private fun findNavController(): NavController? {
        val childFragment = childFragmentManager.findFragmentById(R.id.host_fragment)

        return (childFragment as? NavHostFragment)?.navController
    }

    fun navigateToDestination() {
        // With inclusive false, entries above destinationId are popped and it stays on top.
        // Nothing is popped if it is absent from the back stack.
        findNavController()?.popBackStack(destinationId, false)
    }

    fun setIds(groupId: Int, destinationId: Int) {
        this.groupId = groupId
        this.destinationId = destinationId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bundle is only non-null after recreation, and its values then replace any ids set
        // earlier.
        savedInstanceState?.run {
            groupId = getInt("gid")
            destinationId = getInt("rid")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("gid", groupId)
        outState.putInt("rid", destinationId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNavBinding.inflate(inflater)
        // The graph is set on every view creation, from whichever groupId was last set or
        // restored.
        findNavController()?.setGraph(groupId)

        return binding.root
    }
}
