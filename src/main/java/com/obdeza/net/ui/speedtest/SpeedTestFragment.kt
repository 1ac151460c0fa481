/*
 * Shows a speed test screen for the VPN line passed in its arguments, restarting the test whenever
 * the account changes and drawing the view model's state as lines of text. A SpeedTestViewModel
 * scoped to this fragment and an AccountViewModel shared with the activity are built by factories
 * that prefer viewModelFactory.provider and fall back to the injected providers. A global layout
 * listener, registered from onStart to onStop, works out how many wrapped lines each entry takes
 * and sends a new maximum line count back to the view model. Injection in onAttach must finish
 * before either lazy view model is first read.
 */
package com.obdeza.net.ui.speedtest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.PoppableVpnFragment
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.VpnLine
import app.binding.FragmentSpeedTestBinding
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import speedtest.SpeedTestState
import speedtest.SpeedTestViewModel
import app.util.DeviceInfo
import viewmodel.ProviderHolder
import account.AccountViewModel
import account.FocusTarget
import ui.extensions.fitTextToView

/**
 * 此类用于测速
 */
class SpeedTestFragment : PoppableVpnFragment() {

    //default value
    private val savedId: Int = 1
    private val pageId = R.id.SpeedTestFragment

    //数据绑定对象
    lateinit var binding: FragmentSpeedTestBinding

    /**
     * When its provider is non-null, that result is cast to whichever view model is requested and
     * wins over the typed providers below.
     */
    @Inject
    lateinit var viewModelFactory: ProviderHolder
    /**
     * Always reports savedId, which is 1.
     */
    override val savedDestinationId: Int?
        get() = savedId
    override fun getDestinationId(): Int {
        return pageId
    }

    //注入
    @Inject
    lateinit var viewModelProvider: Provider<SpeedTestViewModel>

    @Inject
    lateinit var toFragmentViewModelProvider: Provider<AccountViewModel>

    //ViewModel对象

    private val speedTestViewModel: SpeedTestViewModel by lazy {
        // Scoped to this fragment, so the test view model lives until onDestroy, where it is
        // stopped.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return (viewModelFactory.provider?.invoke() as SpeedTestViewModel? ?: viewModelProvider.get()) as T
            }
        })[SpeedTestViewModel::class.java]
    }

    private val vpnViewModel: AccountViewModel by lazy {
        // Scoped to the activity, so focus events are shared with other screens using the same
        // AccountViewModel.
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return (viewModelFactory.provider?.invoke() as AccountViewModel? ?: toFragmentViewModelProvider.get()) as T
            }
        })[AccountViewModel::class.java]
    }


    companion object {
        //创建携带线路的参数
        fun createArguments(line: VpnLine?): Bundle {
            // The key must match the one read by the line delegate; a null line is stored as null.
            return bundleOf("line" to line)
        }
    }

    //变量
    private val line: VpnLine? by lazy {
        // API 33 added the typed getParcelable, so older releases fall back to the untyped call.
        if (DeviceInfo.isTiramisuOrAbove()) {
            arguments?.getParcelable("line", VpnLine::class.java)
        } else {
            arguments?.getParcelable("line")
        }

    }

    //一行的数量
    private var lineCount = 1
    /**
     * Entries of the last state; its size divides the layout line count to give lines per entry.
     */
    private var lines: List<String> = emptyList()

    //全局视图监听器
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        onGlobalLayout()
    }

    //UI相关逻辑
    /**
     * account changed
     */
    override fun onAccountChanged(account: Account) {
        super.onAccountChanged(account)
        // Each account change restarts the test for the argument line with the new account.
        speedTestViewModel.startTest(line = line, account)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        binding.titleBar.setLeftImgClickListener {
            onLeftImageClick(it)
        }
    }

    private fun onLeftImageClick(view: View) {
        popBackIfAtDestination()
    }

    //方法相关逻辑
    /**
     * 更新文字大小
     */
    private fun updateTextSize(value: Int) {
        // Recomputes only when lines per entry changed and the view is measured, since a zero
        // height would give a maximum of 0.
        if (value != lineCount && (binding.speedTestText.height != 0)) {
            // Integer division runs before the 0.9 factor, e.g. height 900, text size 30, 2 lines
            // per entry gives 900/30/2 = 15, then 13.5, truncated to 13.
            speedTestViewModel.setMaxLines((binding.speedTestText.height / resources.getDimensionPixelSize(R.dimen.speed_test_text_size) / value * 0.9).toInt())
        }
        lineCount = value
    }

    //根据每项所占的行数调整
    private fun onGlobalLayout() {
        // Returns early until the text view has a layout.
        val lineCount = binding.speedTestText.layout?.lineCount ?: return
        if ((lineCount > 0) && lines.isNotEmpty()) {
            // Integer division, e.g. 12 layout lines over 5 entries gives 2.
            updateTextSize(lineCount / lines.size)
        }
    }

    /**
     * 监听ui状态
     */
    private fun observeViewModels() {
        speedTestViewModel.state().observe(viewLifecycleOwner) {
            applyLines(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while resumed, so focus requests do not reach a paused screen.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vpnViewModel.focusTargets.collect {
                    when (it) {
                        FocusTarget.FOCUS_HOME_END -> {
                            binding.titleBar.requestLeftImageFocus()
                        }
                        else -> {}
                    }

                }
            }
        }
    }

    private fun applyLines(state: SpeedTestState?) {
        if (state == null) {
            return
        }
        lines = state.lines()
        // Passes the last measured lines per entry; the callback forwards the maximum it reports
        // to the view model.
        binding.speedTestText.fitTextToView(state.lines(), lineCount) {
            speedTestViewModel.setMaxLines(it)
        }
    }

    //内置回调
    override fun onAttach(context: Context) {
        // Injection runs before onCreateView and before the lazy view models read the injected
        // fields.
        super.onAttach(context)
        (requireActivity().applicationContext as KmApplication).appComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        //获取拿到绑定界面
        binding = FragmentSpeedTestBinding.inflate(layoutInflater)
        bindClickListeners()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping here rather than in onStop keeps the test running while the screen is only
        // stopped or its view destroyed.
        speedTestViewModel.stop()
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart so the listener is added and removed once per visible period.
        binding.speedTestText.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onStart() {
        super.onStart()
        binding.speedTestText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        // Gives the view model the text view's line height before any layout pass.
        speedTestViewModel.setLineHeight(binding.speedTestText.lineHeight)
        // Bound to the view lifecycle, so the callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            popBackIfAtDestination()
        }
    }
}
