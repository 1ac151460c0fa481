package app.allowapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import app.base.PoppableVpnFragment
import app.binding.FragmentAllowAppListBinding
import app.topics.model.ActionCallback
import app.topics.model.ActionItemData
import app.topics.model.AppInfo
import app.topics.model.Header
import app.topics.model.ListItem
import app.topics.ui.ItemAdapter
import app.util.AppPreferences
import com.obdeza.net.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.extensions.getStringRes
import ui.extensions.setGone
import ui.extensions.setVisible

/**
 * The apps that speed mode 2 lets use the VPN: the installed apps under two headers, those chosen
 * and the others. A click moves an app from one to the other; the choice is stored at once.
 */
class AllowAppFragment : PoppableVpnFragment(), ActionCallback {

    private lateinit var binding: FragmentAllowAppListBinding
    private lateinit var adapter: ItemAdapter

    /** The installed apps by name, once loaded. */
    private var apps: List<AppInfo>? = null

    override fun getDestinationId(): Int = R.id.AllowAppFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAllowAppListBinding.inflate(inflater)
        adapter = ItemAdapter(layoutInflater, this)
        binding.recyclerView.adapter = adapter
        binding.titleBar.setLeftImgClickListener { popBackIfAtDestination() }
        binding.btnSearch.setOnClickListener { showApps() }
        // This is tied to the view's lifecycle, so the callback is removed with the view and is
        // not stacked when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            popBackIfAtDestination()
        }

        // The loader shows until the apps are loaded. The no-result hint stays off meanwhile,
        // since nothing has been searched yet.
        showStats(AllowAppStats(isLoading = true, noResult = false))
        val packageManager = requireContext().packageManager
        // The load is cancelled if the view is destroyed. Labels and icons load off the main
        // thread.
        viewLifecycleOwner.lifecycleScope.launch {
            apps = withContext(Dispatchers.IO) {
                packageManager.getInstalledApplications(0)
                    .map { AppInfo(it.packageName, it.loadLabel(packageManager), it.loadIcon(packageManager)) }
                    .sortedBy { it.title.toString().lowercase() }
            }
            showApps()
        }
        return binding.root
    }

    /** Lists the apps whose name holds the search text, the chosen ones first. */
    private fun showApps() {
        // Until the apps are loaded, the search button and clicks draw nothing.
        val apps = apps ?: return
        val query = binding.edtSearch.text.toString().trim()
        // An app counts as chosen only if its exact package name is stored. The search matches
        // names, not package names.
        val chosen = AppPreferences.getSelectedGroups()
        val (using, others) = apps.filter { it.title.contains(query, ignoreCase = true) }
            .partition { it.packageName in chosen }
        adapter.submitList(
            section(R.string.allow_app_chosen, R.color.main_color, false, using, R.drawable.allow_app_on) +
                section(R.string.allow_app_others, R.color.disabled_color, using.isNotEmpty(), others, R.drawable.allow_app_off)
        )
        // The hint shows only when the search matches no app in either section.
        showStats(AllowAppStats(isLoading = false, noResult = using.isEmpty() && others.isEmpty()))
    }

    private fun section(title: Int, color: Int, topSpace: Boolean, apps: List<AppInfo>, icon: Int): List<ListItem> =
        if (apps.isEmpty()) emptyList()
        else listOf(ListItem(header = Header(getStringRes(title), color, topSpace))) +
            apps.mapIndexed { i, app -> ListItem(actionItem = ActionItemData(app, icon, i < apps.lastIndex)) }

    private fun showStats(stats: AllowAppStats) {
        if (stats.isLoading) binding.imgLoading.setVisible() else binding.imgLoading.setGone()
        if (stats.noResult) binding.noResultContainer.setVisible() else binding.noResultContainer.setGone()
    }

    override fun onActionClick(info: AppInfo) {
        // Blank entries are dropped before saving, so a toggle also clears any stored blank name.
        val chosen = AppPreferences.getSelectedGroups().filter { it.isNotBlank() }.toMutableSet()
        // This is a toggle: remove returns false when the app was not chosen, and then the app is
        // added.
        if (!chosen.remove(info.packageName)) chosen.add(info.packageName)
        AppPreferences.saveSelectedGroups(chosen)
        // The list is redrawn from the stored choice, keeping the current search text.
        showApps()
    }
}
