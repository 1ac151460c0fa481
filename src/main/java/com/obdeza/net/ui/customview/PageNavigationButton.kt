/*
 * Previous and next page buttons whose enabled state follows the current page while keeping key
 * focus on a usable button. setPageInfo derives both flags and passes them to updateButtonStates.
 * That method enables or disables each container together with its arrow and label, then moves
 * focus off a button that has just been disabled. hasFocusedButton and focusEnabledButton let the
 * owner check focus and restore it, preferring next over previous.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PageNavigationBinding

class PageNavigationButton
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private val binding = PageNavigationBinding.inflate(LayoutInflater.from(context), this)

    fun updateButtonStates(previousEnabled: Boolean, nextEnabled: Boolean) {
        // Focus is read before the enabled flags change, so the checks below see which button held
        // focus on entry.
        val previousWasFocused = binding.previousContainer.isFocused
        val nextWasFocused = binding.nextContainer.isFocused

        binding.nextContainer.isEnabled = nextEnabled
        binding.imgNextArrow.isEnabled = nextEnabled
        binding.tvNext.isEnabled = nextEnabled

        binding.previousContainer.isEnabled = previousEnabled
        binding.imgPreviousArrow.isEnabled = previousEnabled
        binding.tvPrevious.isEnabled = previousEnabled

        // If the focused button becomes disabled, move focus to the enabled button
        if (previousWasFocused && !previousEnabled) {
            // Focus moves to the other button whether or not that button is enabled.
            binding.nextContainer.requestFocus()
        }
        if (nextWasFocused && !nextEnabled) {
            binding.previousContainer.requestFocus()
        }
    }

    fun setNextClickListener(listener: OnClickListener) {
        binding.nextContainer.setOnClickListener(listener)
    }

    fun setPreviousClickListener(listener: OnClickListener) {
        binding.previousContainer.setOnClickListener(listener)
    }

    // True while either page button holds focus.
    fun hasFocusedButton(): Boolean =
        binding.previousContainer.isFocused || binding.nextContainer.isFocused

    // Returns false and leaves focus untouched when both buttons are disabled.
    fun focusEnabledButton(): Boolean {
        return when {
            binding.nextContainer.isEnabled -> {
                binding.nextContainer.requestFocus()
                true
            }
            binding.previousContainer.isEnabled -> {
                binding.previousContainer.requestFocus()
                true
            }
            else -> false
        }
    }

    // Page [currentPage] (from 1) of [pageCount]: previous is enabled past the first page, next
    // before the last.
    fun setPageInfo(currentPage: Int, pageCount: Int) {
        // Example: page 1 of 3 enables only next, page 3 of 3 enables only previous, and a
        // pageCount of 1 or 0 disables both.
        updateButtonStates(previousEnabled = currentPage > 1, nextEnabled = currentPage < pageCount)
    }
}
