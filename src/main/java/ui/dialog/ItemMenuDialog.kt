/*
 * Shows a bottom sheet of menu options, one centred text row per entry with a thin coloured
 * divider between rows. The option list is fixed when the dialog object is constructed: camera is
 * included only if the device reports a camera feature, followed by gallery and cancel. The
 * companion show function creates the dialog, stores the caller's callback and shows it under a
 * fixed tag, and onCreateView then inflates the layout and builds the rows. Tapping a row passes
 * that row's type to the callback and then dismisses the sheet, allowing state loss.
 */
package ui.dialog

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentManager
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import app.binding.PopupWindowGeneralBinding
import com.obdeza.net.network.MenuItemType
import ui.extensions.getColorRes
import ui.extensions.getDimensionPixelSizeRes
import ui.extensions.getDimensionRes
import ui.extensions.getStringByName

class ItemMenuDialog : BaseBottomSheetDialog() {

    private lateinit var binding: PopupWindowGeneralBinding

    /**
     * Built during construction from the application context, so the camera check runs once for
     * each dialog instance.
     */
    private val menuItems = mutableListOf<MenuItemType>().apply {
        if (KmApplication.appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            add(MenuItemType.CAMERA)
        }

        add(MenuItemType.GALLERY)
        add(MenuItemType.CANCEL)
    }

    /**
     * Stays null until setListener runs; a tap with no listener still dismisses the sheet.
     */
    private var listener: ((MenuItemType) -> Unit)? = null

    fun setListener(listener: (MenuItemType) -> Unit) {

        this.listener = listener
    }

    /**
     * When the fragment has no activity, the let block is skipped and no rows are added.
     */
    private fun populateMenu() = activity?.let { activity ->
        val menuTextColor = getColorRes(R.color.popup_menu_color)
        val menuPadding = getDimensionPixelSizeRes(R.dimen.f13dp)
        val textSize = getDimensionRes(R.dimen.f16dp)

        val dividerHeight = getDimensionPixelSizeRes(R.dimen.f1dp)
        val dividerColor = getColorRes(R.color.divider_color)

        menuItems.forEachIndexed { index, menuItemType ->
            val menuItem = AppCompatTextView(activity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                setTextColor(menuTextColor)
                gravity = Gravity.CENTER
                text = getStringByName(menuItemType.labelName)
                setPadding(0, menuPadding, 0, menuPadding)
                layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
                setOnClickListener {
                    listener?.invoke(menuItemType)
                    dismissAllowingStateLoss()
                }
            }

            binding.container.addView(menuItem)

            // Dividers go only between rows, so three items give three rows and two dividers, with
            // none below the last row.
            if (index != menuItems.lastIndex) {
                val divider = View(activity)
                val dividerLayoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, dividerHeight)
                divider.layoutParams = dividerLayoutParams
                divider.setBackgroundColor(dividerColor)
                binding.container.addView(divider)
            }

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The binding must be assigned before populateMenu, which adds its rows to
        // binding.container.
        binding = PopupWindowGeneralBinding.inflate(inflater)

        populateMenu()

        return binding.root
    }

    companion object {
        fun show(fragmentManager: FragmentManager, invoke: (MenuItemType) -> Unit) {
            ItemMenuDialog().apply {
                setListener(invoke)
                show(fragmentManager, "item_menu_dialog")
            }
        }
    }
}
