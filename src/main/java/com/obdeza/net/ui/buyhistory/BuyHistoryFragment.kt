package com.obdeza.net.ui.buyhistory

import account.FocusTarget
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obdeza.net.R
import app.binding.FragmentBuyHistoryBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 购买历史记录Fragment.
 */
class BuyHistoryFragment : ui.base.BindingFragment<FragmentBuyHistoryBinding>() {

    override fun getDestinationId(): Int = R.id.MyFragment

    override fun inflate() = FragmentBuyHistoryBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        observeViewModels()
    }

    private fun observeViewModels() {
        lifecycleScope.launch {
            // Events are collected only while resumed and focus requests while started; each
            // collection stops when the lifecycle drops below its state and restarts on return.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                buyHistoryViewModel.events().collect(EventCollector(this@BuyHistoryFragment))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.focusEvents().collect(FocusCollector(this@BuyHistoryFragment))
            }
        }
    }

    private class FocusCollector(private val fragment: BuyHistoryFragment) : FlowCollector<FocusTarget> {

        override suspend fun emit(value: FocusTarget) = handleEvent(value)

        private fun handleEvent(event: FocusTarget) {
            when (event) {
                FocusTarget.FOCUS_MY_END -> {
                    // An active page navigation keeps its focus; the end-of-list focus request is
                    // ignored then.
                    if (!fragment.binding.pageNavigation.isActive()) {
                        val count = fragment.binding.recyclerView.adapter?.itemCount
                        if (count != null && count > 0) {
                            // With no adapter or an empty list, the title bar takes focus instead,
                            // so the recycler view never receives focus it cannot hold.
                            fragment.binding.recyclerView.requestFocus()
                        } else {
                            fragment.binding.titleBar.requestDefaultFocus()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

}
