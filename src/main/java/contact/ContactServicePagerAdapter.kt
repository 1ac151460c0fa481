package contact

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.message.MessageListFragment

/** The contact service screen's pages: a new message, then the message history. */
class ContactServicePagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = 2

    /**
     * Position 0 is the new-message page and every other position is the history page, so
     * getItemCount must stay at 2.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) ContactFragment() else MessageListFragment()
}
