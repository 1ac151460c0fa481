package util

import com.google.android.material.tabs.TabLayout

/** The tabs of a TabLayout and which of them is selected. */
class TabState {
    private val tabs = mutableListOf<TabLayout.Tab>()
    private var index = 0

    fun listener(): TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            index = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    fun index(): Int = index

    fun tabs(): MutableList<TabLayout.Tab> = tabs
}
