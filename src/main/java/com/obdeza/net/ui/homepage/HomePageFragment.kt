/*
 * Drives a VPN home screen with a connect button, a drop-down for picking a line, and shortcut
 * icons that open other destinations. onAttach injects dependencies and sets up the view model.
 * onCreateView inflates the binding and wires every click and focus effect through setupViews.
 * onViewCreated then starts four collector scopes and a searching subscription; the internal
 * members such as updateConnectionUi, updateLineList and updateSelectedLine are visible to those
 * scopes. The drop-down is a PopupWindow over a RecyclerView fed by LineAdapter, and its picks
 * come back through onLineSelected. On UpsideDownCake and above the focused views are drawn
 * larger, so popup sizes and arrow offsets are scaled by 1.12 there.
 */
package com.obdeza.net.ui.homepage

import account.AccountViewModel
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.net.VpnService
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.PoppableVpnFragment
import com.airbnb.lottie.LottieAnimationView
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.network.api.model.VpnLine
import com.obdeza.net.ui.speedtest.SpeedTestFragment
import app.binding.HomeFragmentBinding
import app.binding.PopupVpnLinesContainerBinding
import viewmodel.ProviderHolder
import network.DomainManager
import events.LineSearchEvents
import ui.extensions.openInBrowser
import app.ui2.FocusMaskAnimator
import home.HomeViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import linepopup.LineAdapter
import linepopup.PopupLineCallbacks
import permissions.PermissionRequester
import app.prefs.PrefsStore
import app.util.ApiUrls
import app.util.CrashReporter
import app.util.DeviceInfo
import util.dimen
import util.dp
import app.vpn.state.VpnState
import ui.extensions.activities
import ui.extensions.addDisposable
import ui.extensions.animateScale
import ui.extensions.getStringRes
import ui.extensions.setFocusScaleEffect
import ui.extensions.setGone
import ui.extensions.setVisible
import ui.extensions.stopAnimations

class HomePageFragment : PoppableVpnFragment(), PopupLineCallbacks {
    /**
     * getDestinationId returns this value, which isAtDestination presumably compares against
     * before any navigation.
     */
    private val fragmentId = R.id.HomeFragment

    @Inject
    lateinit var viewModelFactory: ProviderHolder

    @Inject
    lateinit var homePageViewModelProvider: Provider<HomeViewModel>

    @Inject
    lateinit var toFragmentViewModelProvider: Provider<AccountViewModel>
    lateinit var binding: HomeFragmentBinding

    internal lateinit var popupBinding: PopupVpnLinesContainerBinding
    private lateinit var popupContainer: View
    private var popupWindow: PopupWindow? = null
    internal var lineAdapter: LineAdapter? = null

    /**
     * These are filled by updateLineList and handed out unchanged by getArrowOffsetX and
     * getArrowOffsetY. Both stay 0 until a list that differs from the previous one arrives.
     */
    private var dropDownOffsetX = 0
    private var dropDownOffsetY = 0

    /**
     * These are only created by setupFocusMasks on UpsideDownCake and above. On older devices they
     * stay null, so every ?. call on them does nothing.
     */
    internal var connectMaskHelper: FocusMaskAnimator? = null
    internal var selectLineMaskHelper: FocusMaskAnimator? = null

    /**
     * This is written only by updateSelectedLine. connect, the speed-test arguments and the
     * same-line check in onLineSelected all read it, and it may be null.
     */
    internal var selectedLine: VpnLine? = null

    private val isPortrait get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * maxBy returns the first string of greatest length, so a tie goes to the one listed earlier.
     * The list always has five entries, so maxBy never meets an empty list.
     */
    private val longestStatusText: String
        get() = listOf(
            getStringRes(R.string.vpn_connected),
            getStringRes(R.string.vpn_disconnected),
            getStringRes(R.string.vpn_disconnecting),
            getStringRes(R.string.vpn_connecting),
            getStringRes(R.string.vpn_re_connecting)
        ).maxBy { it.length }

    /**
     * This is called only from setupViews on UpsideDownCake and above. The mask's shift and corner
     * radius are set before bind(), so the binding sees those values.
     */
    private fun setupFocusMasks() {
        connectMaskHelper = binding.run {
            FocusMaskAnimator(
                maskView = connectMask,
                backgroundView = connectContainer
            ).apply {
                binding.connectMask.rightShiftPx = -3
                bind()
            }
        }

        selectLineMaskHelper = binding.run {
            FocusMaskAnimator(
                maskView = selectLineMask,
                backgroundView = selectedLineContainer,
            ).apply {
                binding.selectLineMask.innerCornerRadius = resources.getDimension(R.dimen.my_page_corner_radius)
                bind()
            }
        }
    }

    /**
     * The model is scoped to the activity, so every fragment in that activity that asks with the
     * same factory gets the same instance. It is lazy so that it is first built in onAttach, after
     * inject has filled viewModelFactory.
     */
    internal val homeViewModel by lazy {
        ViewModelProvider(requireActivity(), HomeViewModelFactory(viewModelFactory, homePageViewModelProvider))[HomeViewModel::class.java]
    }

    internal val toFragmentViewModel by lazy {
        ViewModelProvider(requireActivity(), AccountViewModelFactory(viewModelFactory, toFragmentViewModelProvider))[AccountViewModel::class.java]
    }

    /**
     * This starts as an empty list so that the first setupLinePopup warms the view pool.
     * setupLinePopup then sets it to null.
     */
    private var lines: List<VpnLine>? = emptyList()

    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }
    /**
     * The value is negative, so popupWidthOffset is -14dp in pixels. Subtracting popupWidthOffset
     * therefore widens the popup: a 300px container at 2x density gives a 328px popup.
     */
    internal val popupOffsetX: Int by lazy { (-7).dp() }
    private val popupWidthOffset: Int by lazy { popupOffsetX * 2 }
    /**
     * This is the growth beyond the 1.12f focus scale, and it is applied to heights and padding in
     * the drop-down maths.
     */
    private val scaleFactor: Float by lazy { 0.12f }

    /**
     * Registration happens while the fragment is being constructed, as registerForActivityResult
     * requires. Only RESULT_OK moves on to connect; any other result is dropped.
     */
    private val vpnPermissionLauncher = registerForActivityResult(IntentPassThroughContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) checkNotificationPermission()
    }

    internal fun updateHorseAnimation(status: VpnState.VpnStatus) {
        // Active and connecting states both run the animation.
        if (VpnState.isActiveStatus(status) || VpnState.isConnectingStatus(status)) {
            (binding.imgHorse.background as? AnimationDrawable)?.start()
        } else {
            (binding.imgHorse.background as? AnimationDrawable)?.stop()
            // The stopped drawable is replaced with a fresh copy of horse_animation, so the next
            // start works on a new instance.
            binding.imgHorse.background = AppCompatResources.getDrawable(requireContext(), R.drawable.horse_animation)
        }
    }

    private fun updateSpeedupIcon() {
        // Only modes 1, 2 and 3 have icons; any other value keeps whatever image is already set.
        when (PrefsStore.GlobalPrefs.getLocalMode()) {
            1 -> binding.imgSpeedupMode.setImageResource(R.drawable.home_speedup_icon)
            2 -> binding.imgSpeedupMode.setImageResource(R.drawable.home_application_icon)
            3 -> binding.imgSpeedupMode.setImageResource(R.drawable.home_intelligent_icon)
        }
    }


    private fun updateConnectButton(status: VpnState.VpnStatus) {
        // Every state other than disconnected pins the status text's end to the line name's end.
        // The disconnected branch below pins its start instead. Each branch unsets the opposite
        // constraint so the two never apply at once.
        if (!VpnState.isDisconnectedStatus(status)) {
            binding.tvStatus.layoutParams = (binding.tvStatus.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = binding.tvSelectLineName.id
            }
            // Connecting and reconnecting states take the disconnected colours and the power_off
            // icon; only a connected state takes the connected look.
            if (VpnState.isConnectedStatus(status)) {
                binding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.tv_vpn_status_connected))
                binding.connectContainer.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.home_page_connect_btn_connect_color))
                binding.imgConnectRight.setImageResource(R.drawable.power_on)
            } else {
                binding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.tv_vpn_status_disconnect))
                binding.connectContainer.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.home_page_connect_btn_disconnect_color))
                binding.imgConnectRight.setImageResource(R.drawable.power_off)
            }
            binding.imgConnectLeft.setGone()
            binding.imgConnectRight.setVisible()
        } else {
            binding.tvStatus.layoutParams = (binding.tvStatus.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                startToStart = binding.tvSelectLineName.id
            }
            binding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.tv_vpn_status_disconnect))
            binding.connectContainer.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.home_page_connect_btn_disconnect_color))
            binding.imgConnectLeft.setVisible()
            binding.imgConnectRight.setGone()
        }
        binding.tvStatus.text = VpnState.getStatusText(status)
    }

    internal fun updateConnectionUi(status: VpnState.VpnStatus) {
        updateConnectButton(status)
        updateHorseAnimation(status)
        // The searching hint is hidden only here on connect; the searching subscription hides it
        // otherwise.
        if (VpnState.isConnectedStatus(status)) binding.hintSearchingContainer.setGone()
    }

    /**
     * This matches the orientation rule in setupViews, so it always names the animation view that
     * setupViews made visible.
     */
    internal val activeLottie: LottieAnimationView
        get() = if (isPortrait) binding.imgSearchingLoadingVertical else binding.imgSearchingLoadingHorizontal

    private fun observeFlows() {
        // The scopes share viewLifecycleOwner, so all four end with the view. The CREATED ones
        // collect for as long as the view exists. The RESUMED ones are cancelled on pause and
        // relaunched on each resume.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED, LineStateCollectorScope(this@HomePageFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED, FocusCollectorScope(this@HomePageFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED, EventCollectorScope(this@HomePageFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED, RefreshScope(this@HomePageFragment))
        }

        // This subscription is added to viewDisposables and is not tied to repeatOnLifecycle.
        LineSearchEvents.searching().hide()
            .subscribe { isSearching ->
                if (isSearching) {
                    // playAnimation runs only when the animation is not already going, so repeated
                    // true values do not restart it.
                    binding.hintSearchingContainer.setVisible()
                    if (!activeLottie.isAnimating) activeLottie.playAnimation()
                } else {
                    binding.hintSearchingContainer.setGone()
                    activeLottie.pauseAnimation()
                }
            }.addDisposable(viewDisposables)
    }

    internal fun checkNotificationPermission() {
        connect(account, selectedLine)
        // POST_NOTIFICATIONS only exists from Tiramisu on. connect runs before this check, so it is
        // called whether or not the prompt is shown.
        if (!DeviceInfo.isTiramisuOrAbove() ||
            ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
        ) return
        // The request's result is ignored, and the disposable goes to the fragment-wide
        // disposables, not the view ones.
        PermissionRequester(this).request("android.permission.POST_NOTIFICATIONS")
            .subscribe { }
            .addDisposable(disposables)
    }

    internal fun updateSelectedLine(line: VpnLine?) {
        // This only stores the line; nothing is redrawn here.
        selectedLine = line
    }

    /** Redraws the open drop-down, so the rows follow the selected line. */
    internal fun refreshLineList() {
        // This does nothing until the drop-down has been opened once, because lineAdapter is null
        // before that.
        lineAdapter?.notifyDataSetChanged()
    }

    internal fun updateLineList(list: List<VpnLine>?) {
        val oldList = lines
        lines = list
        // Offsets are recomputed only when the new list is not equal to the old one. After
        // setupLinePopup sets lines to null, even an empty first list counts as a change.
        if (oldList != list) {
            val iconWidth = binding.imgSelectLineFlag.layoutParams.width
            val flagLayoutParams = binding.imgSelectLineFlag.layoutParams
            val flagMargin = if (flagLayoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(flagLayoutParams) else 0
            // popupOffsetX is negative, so subtracting it adds 7dp. This cancels the leftward
            // shift the popup is given in showAsDropDown.
            var offsetW = iconWidth + flagMargin - popupOffsetX
            var textOffsetH = R.dimen.home_page_select_line_text_left_padding.dimen
            var flagSize = R.dimen.home_page_select_flag_size.dimen
            // On UpsideDownCake and above the line container is drawn at 1.12x through
            // setFocusScaleEffect, so the arrow offsets are scaled by the same factor plus half of
            // scaleFactor times the padding. For example, with offsetW 100 and padding 20:
            // halfPaddingGrowth = 20 * 0.12 / 2 = 1.2, so offsetW = (112 + 1.2).toInt() = 113.
            if (DeviceInfo.isUpsideDownCakeOrAbove()) {
                val halfPaddingGrowth = textOffsetH * scaleFactor / 2
                offsetW = (offsetW * 1.12f + halfPaddingGrowth).toInt()
                textOffsetH = (textOffsetH * 1.12f + halfPaddingGrowth).toInt()
                flagSize = (flagSize * 1.12f).toInt()
            }
            // This centres the smaller drop-down flag inside the selected-line flag. For example,
            // a flagSize of 36 and a drop-down flag of 24 give (36 - 24) / 2 = 6.
            val iconOffsetH = (flagSize - R.dimen.home_page_drop_down_flag_size.dimen) / 2

            // For example, on an older device at 2x density, with offsetW 100, a drop-down flag of
            // 24 and an iconOffsetH of 6: 100 - 4 - 24 - 6 = 66. With textOffsetH 20,
            // dropDownOffsetY becomes 20 + 6 + 1 = 27.
            dropDownOffsetX = offsetW - (if (DeviceInfo.isUpsideDownCakeOrAbove()) 2.5.dp() else 2.dp()) -
                    R.dimen.home_page_drop_down_flag_size.dimen - iconOffsetH
            dropDownOffsetY = textOffsetH + iconOffsetH + 1
        }
    }

    /**
     * The height runs from the bottom of the selected-line container to the bottom of the connect
     * button, plus 1dp. For example, selected y 100, select height 50, connect y 300, button
     * height 60 and 1dp = 2 give 300 - 100 - 50 + 60 + 2 = 212. The y values are read when a click
     * first builds the popup, so layout has already run by then.
     */
    private fun createLinePopup() =
        PopupWindow(
            popupContainer, ViewGroup.LayoutParams.WRAP_CONTENT, // width
            ((binding.connectContainer.y - binding.selectedLineContainer.y // popupHeight
                    - resources.getDimension(R.dimen.home_page_select_line_height)
                    + resources.getDimension(R.dimen.home_page_connect_button_height)
                    + resources.getDimension(R.dimen.f1dp)))
                .toInt()
        ).apply {
            // Being outside-touchable and focusable lets a tap elsewhere or back dismiss the
            // popup, which then fires the dismiss listener set at click time.
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent)))
        }

    private fun setupLinePopup() {
        // inflate and wire the view
        popupBinding = PopupVpnLinesContainerBinding.inflate(layoutInflater)
        popupContainer = popupBinding.root

        // With no item animator, notifyDataSetChanged in refreshLineList redraws rows without
        // change animations.
        popupBinding.recyclerView.itemAnimator = null
        popupBinding.recyclerView.setRecycledViewPool(recycledViewPool)
        // The pool is shared by every adapter made on click, so holders survive when a new
        // LineAdapter replaces the old one.
        recycledViewPool.setMaxRecycledViews(0, 10)

        // warm up recycled view pool
        if (lines?.isEmpty() == true) {
            // Eight view holders of type 0 are created off the main thread and put into the pool on
            // it, where the dropdown uses the pool. This stays within the pool limit of 10 set above,
            // so none are dropped.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                repeat(8) {
                    // Each holder comes from a throwaway LineAdapter that is used only to build
                    // its view.
                    with(LineAdapter(layoutInflater, this@HomePageFragment).createViewHolder(popupBinding.recyclerView, 0)) {
                        withContext(Dispatchers.Main) { popupBinding.recyclerView.recycledViewPool.putRecycledView(this@with) }
                    }
                }
            }
        }

        // Resetting lines to null makes the first list after this view is built count as changed
        // in updateLineList. Resetting popupWindow makes the first click create a popup around
        // this popupContainer.
        popupWindow = null
        lines = null

        // click to open line dropdown
        binding.selectedLineContainer.setOnClickListener {
            // Each click starts from a dismissed popup and a new adapter over a copy of lines, or
            // over an empty list while lines is null.
            popupWindow?.dismiss()
            lineAdapter = LineAdapter(layoutInflater, this).apply { submit(lines?.toList() ?: emptyList()) }
            popupBinding.recyclerView.adapter = lineAdapter
            val aPopupWindow = (popupWindow ?: createLinePopup()).apply {
                // The listener is set again on every click, replacing the previous one. On
                // dismiss, focus returns to the container, and the pulse resumes only if that
                // focus request took.
                setOnDismissListener {
                    binding.selectedLineContainer.requestFocus()
                    selectLineMaskHelper?.setPulsing(binding.selectedLineContainer.isFocused)
                }
            }
            // Below UpsideDownCake the popup takes the container width plus 14dp and sits flush
            // under it. Above that, the width uses the container scaled by 1.12, and the popup
            // drops by 12% of the height: a 50px-high container gives fixH 6.
            val yOffset = when {
                !DeviceInfo.isUpsideDownCakeOrAbove() -> {
                    aPopupWindow.width = (binding.selectedLineContainer.width - popupWidthOffset)
                    0
                }
                else -> {
                    val h = binding.selectedLineContainer.height
                    val fixH = (h * scaleFactor).toInt()
                    val fixW = ((binding.selectedLineContainer.width) * 1.12f).toInt()
                    aPopupWindow.width = (fixW - popupWidthOffset)
                    fixH
                }
            }

            // The pulse stops while the drop-down is shown; the dismiss listener may start it
            // again.
            selectLineMaskHelper?.stop()
            aPopupWindow.showAsDropDown(binding.selectedLineContainer, popupOffsetX, yOffset, Gravity.NO_GRAVITY)
            // A refresh is requested each time the drop-down opens.
            homeViewModel.refresh()
            popupWindow = aPopupWindow
        }
    }

    private fun setupViews() {
        // connect button click
        binding.connectContainer.setOnClickListener {
            // Only DISCONNECTED starts a connection; every other state, including connecting, is
            // treated as a request to stop.
            when (VpnState.status) {
                VpnState.VpnStatus.DISCONNECTED -> {
                    // VpnService.prepare returns null when this app already holds VPN consent, so
                    // connection goes straight on.
                    when (val intent = VpnService.prepare(requireContext())) {
                        null -> checkNotificationPermission()
                        else -> when {
                            // An empty activities list shows the permission dialog instead of
                            // launching the intent.
                            intent.activities.isEmpty() -> withActivity {
                                it.showMessageOnlyDialog(
                                    msg = getStringRes(R.string.vpn_permission_required),
                                    positiveText = getStringRes(R.string.back)
                                )
                            }
                            else -> runCatching { vpnPermissionLauncher.launch(intent) }
                                .onFailure { error ->
                                    CrashReporter.logException(error)
                                    // A launch that throws is logged, and the user sees the same
                                    // permission dialog.
                                    withActivity {
                                        it.showMessageOnlyDialog(
                                            msg = getStringRes(R.string.vpn_permission_required),
                                            positiveText = getStringRes(R.string.back)
                                        )
                                    }
                                }
                        }
                    }
                }

                else -> {
                    // The UI switches to DISCONNECTING before stopVpnService is called, so the
                    // button reacts at once.
                    updateConnectionUi(VpnState.VpnStatus.DISCONNECTING)
                    stopVpnService()
                }
            }
        }

        (binding.imgHorse.layoutParams as ConstraintLayout.LayoutParams).horizontalBias = if (isPortrait) 0.5f else 0.35f

        // contact click
        binding.imgContactService.setOnClickListener {
            // With no account, the click does nothing.
            account?.let {
                ApiUrls.contactServiceUrl(DomainManager.currentDomain(), it).openInBrowser(ShowNoBrowserDialogRunnable(this))
            }
        }
        (binding.imgContactService.layoutParams as ConstraintLayout.LayoutParams).horizontalChainStyle = if (isPortrait) ConstraintLayout.LayoutParams.CHAIN_SPREAD else ConstraintLayout.LayoutParams.CHAIN_PACKED

        // language click
        binding.imgLanguage.setOnClickListener {
            // Each shortcut navigates only while isAtDestination() holds.
            if (isAtDestination()) findNavController().navigate(R.id.nav_home_to_language_setting)
        }
        binding.imgSpeedTest.setOnClickListener {
            // The currently selected line is passed as-is, and it may be null.
            if (isAtDestination()) findNavController().navigate(R.id.nav_home_to_speed_test, SpeedTestFragment.createArguments(selectedLine))
        }
        binding.imgSpeedupMode.setOnClickListener {
            if (isAtDestination()) findNavController().navigate(R.id.nav_home_to_speed_mode)
        }

        // Only the Lottie view that fits the orientation is shown, matching activeLottie.
        if (isPortrait) {
            binding.imgSearchingLoadingVertical.setVisible()
            binding.imgSearchingLoadingHorizontal.setGone()
        } else {
            binding.imgSearchingLoadingVertical.setGone()
            binding.imgSearchingLoadingHorizontal.setVisible()
        }

        // link layout click
        setupLinePopup()

        // link layout focus
        binding.selectedLineContainer.setFocusScaleEffect(onFocusChanged = { _, hasFocus ->
            selectLineMaskHelper?.setPulsing(hasFocus)
        }, scale = 1.12f)

        // connect button focus
        binding.connectContainer.setFocusScaleEffect(onFocusChanged = { _, hasFocus ->
            connectMaskHelper?.setPulsing(hasFocus)
            if (hasFocus) binding.connectMask.animateScale(from = 1.0f, to = 1.5f)
            else binding.connectMask.animateScale(from = 1.5f, to = 1.0f)
        }, scale = 1.5f)

        // These icons grow to 1.5x on focus but have no mask pulse.
        binding.imgSpeedTest.setFocusScaleEffect(scale = 1.5f)
        binding.imgSpeedupMode.setFocusScaleEffect(scale = 1.5f)
        binding.imgContactService.setFocusScaleEffect(scale = 1.5f)
        binding.imgLanguage.setFocusScaleEffect(scale = 1.5f)

        // The line-name field first shows the longest status string, not a line name.
        binding.tvSelectLineName.text = longestStatusText
        updateSpeedupIcon()

        // Only on UpsideDownCake and above are the effect view and speed-up icon hidden and the
        // focus masks created.
        if (DeviceInfo.isUpsideDownCakeOrAbove()) {
            binding.viewEffect.setGone()
            binding.imgSpeedupMode.setGone()
            setupFocusMasks()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as KmApplication).appComponent().inject(this)
        homeViewModel.onAttach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before setupViews, which reads it throughout.
        binding = HomeFragmentBinding.inflate(layoutInflater)
        // setupViews also calls setupLinePopup, which reads viewLifecycleOwner; that owner exists
        // once onCreateView has been entered.
        setupViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animation is stopped on whichever Lottie view fits the current orientation.
        activeLottie.stopAnimations()
        // An open line dropdown goes with its view.
        popupWindow?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The connection state and speed-up icon are re-read on every resume, so changes made
        // while the fragment was not resumed show on return.
        updateConnectionUi(VpnState.status)
        updateSpeedupIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors start here, where viewLifecycleOwner is available, and after setupViews
        // has reset lines and popupWindow.
        observeFlows()
    }

    override fun getDestinationId(): Int = fragmentId

    override fun onLineSelected(line: VpnLine) {
        popupWindow?.dismiss()
        // Picking the line already selected only closes the drop-down.
        if (line.isSameLine(selectedLine)) return
        // When not connected, the new line is handed to the view model without asking. When
        // connected, a confirmation dialog runs UpdateSelectedLineRunnable on yes, and "no" leaves
        // the line unchanged.
        if (!VpnState.isConnectedStatus(VpnState.status)) {
            homeViewModel.selectLine(line)
            return
        }

        withActivity {
            it.showMessageOnlyDialog(
                msg = getStringRes(R.string.confirm_to_switch_line),
                positiveText = getStringRes(R.string.yes),
                positiveAction = UpdateSelectedLineRunnable(this, line),
                negativeText = getStringRes(R.string.no)
            )
        }
    }

    override fun onNeedVpnPermission() {
        // This shows the same dialog the connect button uses when VPN consent cannot be requested.
        withActivity {
            it.showMessageOnlyDialog(
                msg = getStringRes(R.string.vpn_permission_required),
                positiveText = getStringRes(R.string.back)
            )
        }
    }

    /**
     * These return the values last computed by updateLineList, or 0 before any list has arrived.
     */
    override fun getArrowOffsetX(): Int = dropDownOffsetX
    override fun getArrowOffsetY(): Int = dropDownOffsetY
}
