package com.obdeza.net.ui.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import app.base.PoppableVpnFragment
import app.binding.LanguageSettingBinding
import app.prefs.PrefsStore
import com.obdeza.net.R
import com.obdeza.net.ui.customview.SpeedModeItem
import language.AppLanguage

/**
 * The app's languages, the stored one marked. A choice is stored and the activity is created again,
 * so that it comes back in that language (BaseActivity wraps its context in the stored locale).
 */
class LanguageSettingFragment : PoppableVpnFragment() {

    private lateinit var binding: LanguageSettingBinding

    override fun getDestinationId(): Int = R.id.LanguageSettingFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LanguageSettingBinding.inflate(inflater)
        binding.titleBar.setLeftImgClickListener { popBackIfAtDestination() }
        // Read once per view creation. After a choice the activity is recreated, so the marks are
        // rebuilt from the newly stored value.
        val stored = AppLanguage.fromValue(PrefsStore.GlobalPrefs.language)
        // One row per enum constant, in declaration order. A new constant also needs a case in
        // labelOf, whose exhaustive when will not compile without it.
        AppLanguage.values().forEach { language ->
            binding.itemContainer.addView(SpeedModeItem(requireContext()).apply {
                setBackgroundResource(R.drawable.focus_background)
                isFocusable = true
                setMainText(getString(labelOf(language)))
                setRadioBtnChecked(language == stored)
                // The rows' radio buttons share one id: restored state would mark them all alike.
                isSaveFromParentEnabled = false
                setOnClickListener { choose(language) }
            })
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            popBackIfAtDestination()
        }
        return binding.root
    }

    private fun labelOf(language: AppLanguage): Int = when (language) {
        AppLanguage.TraditionalChinese -> R.string.language_traditional_chinese
        AppLanguage.English -> R.string.language_english
    }

    private fun choose(language: AppLanguage) {
        // Choosing the language already stored does nothing, which avoids a needless recreate.
        if (language == AppLanguage.fromValue(PrefsStore.GlobalPrefs.language)) return
        // The code is stored before recreate, because the recreated activity reads it when it
        // builds its context.
        PrefsStore.GlobalPrefs.language = language.code
        requireActivity().recreate()
    }
}
