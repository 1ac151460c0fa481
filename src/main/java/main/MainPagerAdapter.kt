package main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pricing.PricePageFragment
import app.ui.MainHostFragment
import com.obdeza.net.R

/** The main screen's pages: home and my page each host their navigation graph, the price page stands alone. */
class MainPagerAdapter(private val fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Must match createFragment's cases: positions 0, 1 and 2.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> MainHostFragment().apply { setIds(R.xml.nav_home, R.id.HomeFragment) }
        1 -> PricePageFragment()
        else -> MainHostFragment().apply { setIds(R.xml.nav_my, R.id.MyFragment) }
    }

    /**
     * A click on the tab of the page that is shown (the resumed one) takes it back to its first
     * screen; a click that switches pages keeps the screen each page had open.
     */
    fun selectTab(position: Int) {
        (fm.findFragmentByTag("f$position") as? MainHostFragment)?.takeIf { it.isResumed }?.navigateToDestination()
    }
}
