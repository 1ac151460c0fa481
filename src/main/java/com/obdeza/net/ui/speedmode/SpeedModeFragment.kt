/*
 * Lets the user pick one of three speed modes, saved as 1, 2 or 3 in GlobalPrefs.mode. A click on
 * an unchecked option saves the mode and redraws the three radio buttons from AppPreferences
 * flags. If a VPN session is connected, it then reconnects with the line found in onCreate. Smart
 * mode is saved only after the user confirms a warning dialog.
 */
package com.obdeza.net.ui.speedmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import app.base.PoppableVpnFragment
import app.binding.FragmentSpeedModeBinding
import com.obdeza.net.R
import com.obdeza.net.network.api.model.VpnLine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.PrefsStore.GlobalPrefs
import app.util.AppPreferences
import app.vpn.state.VpnState
import ui.extensions.getStringRes

class SpeedModeFragment : PoppableVpnFragment() {

    override fun getDestinationId(): Int = R.id.SpeedModeFragment

    lateinit var binding: FragmentSpeedModeBinding
    /**
     * Filled in asynchronously by onCreate, so it stays null until that lookup finishes or when no
     * cached line matches the stored id; connect then receives null.
     */
    private var selectedLine: VpnLine? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSpeedModeBinding.inflate(inflater)
        setupListeners()

        // Tied to viewLifecycleOwner, so the callback is removed with the view and added again
        // each time the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            popBackIfAtDestination()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here shows mode changes made while this screen was not in the foreground.
        updateRadioButtons()
    }

    private fun setupListeners() {
        binding.titleBar.setLeftImgClickListener { popBackIfAtDestination() }

        updateRadioButtons()

        binding.speedAll.setOnClickListener {
            // A click on the option that is already checked does nothing, which avoids a needless
            // save and reconnect.
            if (binding.speedAll.getRadioBtnChecked()) return@setOnClickListener
            saveMode(1)
            updateRadioButtons()
        }

        binding.speedApplication.setOnClickListener {
            if (binding.speedApplication.getRadioBtnChecked()) return@setOnClickListener
            saveMode(2)
            updateRadioButtons()
        }

        binding.speedSmart.setOnClickListener {
            if (binding.speedSmart.getRadioBtnChecked()) return@setOnClickListener
            // The mode is saved only in the dialog's positive action, so cancelling leaves the
            // stored mode and the buttons as they were.
            withActivity {
                it.showMessageOnlyDialog(getStringRes(R.string.smart_mode_warning), negativeText = getStringRes(R.string.cancel), positiveAction = {
                    saveMode(3)
                    updateRadioButtons()
                })
            }
        }

        binding.speedApplication.setClickTextListener {
            // Skips navigation when this fragment is no longer the current destination.
            if (!isAtDestination()) return@setClickTextListener
            findNavController().navigate(R.id.nav_speed_mode_to_allow_app)
        }
    }

    private fun saveMode(mode: Int) {
        GlobalPrefs.mode = mode
        // The service reads the mode when it starts: a running session is restarted with the new
        // mode (connect stops it first); without one only the stored mode changes.
        if (!VpnState.isConnectedStatus(VpnState.status)) return
        connect(account, selectedLine)
    }

    private fun updateRadioButtons() {
        binding.speedAll.setRadioBtnChecked(AppPreferences.isSpeedUpAll)
        binding.speedApplication.setRadioBtnChecked(AppPreferences.isSpeedUpApplication)
        binding.speedSmart.setRadioBtnChecked(AppPreferences.isSpeedUpSmart)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Look up the currently selected line among the cached lines
        CoroutineScope(Dispatchers.Main).launch {
            val lines = AppPreferences.getCachedLines()
            selectedLine = lines?.find { it.id == GlobalPrefs.selectedLineId }
        }
    }
}
