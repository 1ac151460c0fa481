package ui.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The base of the app's menus that slide up from the bottom of the screen. */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment()
