/*
 * Pages through a list of reminders in a dialog, one at a time, using left and right arrows, a row
 * of position dots, a confirm button and a no-remind view. currentIndex is the only paging state,
 * and every move calls bindReminder again. bindReminder fills in the title and HTML content, turns
 * the HTML links into clickable spans that open through openLink, and sets which arrows are
 * enabled. The callback runs whenever a type-zero reminder is shown and whenever the no-remind
 * view is tapped. Links always get a language parameter, plus an Account query when a local
 * account is stored.
 */
package ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import com.obdeza.net.R
import app.binding.DialogReminderBinding
import app.util.ApiUrls
import app.util.AppPreferences
import com.obdeza.net.app.util.DrawableUtil
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.Reminder
import ui.extensions.openInBrowser
import ui.extensions.setFocusScaleEffect
import ui.extensions.setGone
import ui.extensions.setInvisible
import ui.extensions.setVisible

class ReminderDialog(
    context: Context, private val reminders: List<Reminder>, private val callback: (Reminder) -> Unit) : BaseDialog(context) {

    private val binding = DialogReminderBinding.inflate(layoutInflater)
    /**
     * Stays between 0 and lastIndex for a non-empty list; with an empty list lastIndex is -1, so
     * showNext never advances.
     */
    private var currentIndex = 0

    private fun showPrevious() {
        if (currentIndex - 1 >= 0) {
            currentIndex--
            bindReminder()
        }
    }

    private fun showNext() {
        if (currentIndex + 1 <= reminders.lastIndex) {
            currentIndex++
            bindReminder()
        }
    }

    private fun nextOrDismiss() {
        // On the last reminder, or with none, confirm closes the dialog instead of paging.
        if (currentIndex >= reminders.lastIndex) {
            dismiss()
        } else {
            showNext()
        }
    }

    /**
     * The account is read at most once per dialog, so preference changes made while the dialog is
     * open are not seen.
     */
    private val accountLazy = lazy {
        AppPreferences.getLocalAccount()
    }

    private fun getAccount(): Account? {
        return accountLazy.value
    }

    /**
     * Opens a URL in the browser. If an account is available, appends "Account={id}"
     * to the URL.
     */
    private fun openLink(url: String) {
        val account = getAccount()
        if (account != null) {
            val urlWithAccount = ApiUrls.appendQuery(url, "Account=${account.id}")
            val langUrl = ApiUrls.withLangParam(urlWithAccount)
            langUrl.openInBrowser()
        } else {
            val langUrl = ApiUrls.withLangParam(url)
            langUrl.openInBrowser()
        }
    }

    private fun bindReminder() {
        // At index 0 of three reminders, the left arrow is disabled and the right arrow is
        // enabled.
        binding.imgLeft.isEnabled = currentIndex > 0
        binding.imgRight.isEnabled = currentIndex < reminders.lastIndex

        // The old handler is cleared before the early return so a previous reminder's URL handler
        // cannot remain attached.
        binding.tvContent.setOnClickListener(null)
        val reminder = reminders.getOrNull(currentIndex) ?: return

        binding.tvTitle.text = reminder.getLocalizedTitle()

        val textHtml = HtmlCompat.fromHtml(reminder.getLocalizedText(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Link spans are collected from the parsed HTML before clearSpans strips every span from
        // the copy. Each link range is then re-marked with a ClickableSpan that routes through
        // openLink, using offsets from the original text, which match because the copy holds the
        // same characters.
        val urlSpans = textHtml.getSpans(0, textHtml.length, URLSpan::class.java)
        val ssb = SpannableStringBuilder(textHtml)
        ssb.clearSpans()

        urlSpans.forEach { span ->
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openLink(span.url)
                }
            }, textHtml.getSpanStart(span), textHtml.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvContent.text = ssb

        if (reminder.reminderUrl != null) {
            binding.tvContent.setOnClickListener {
                // The reminder URL opens only when the view reports no selection, with both ends
                // at -1.
                val startIndex = binding.tvContent.selectionStart
                val endIndex = binding.tvContent.selectionEnd
                if (startIndex == -1 && endIndex == -1) {
                    openLink(reminder.reminderUrl)
                }
            }
        }

        // Invisible rather than gone, so the layout keeps the view's space for reminders that are
        // not type two.
        if (reminder.isTypeTwo()) {
            binding.tvNoRemind.setVisible()
        } else {
            binding.tvNoRemind.setInvisible()
        }

        // Runs on every display, so paging away from a type-zero reminder and back invokes the
        // callback again.
        if (reminder.isTypeZero()) {
            callback.invoke(reminder)
        }

        binding.dotContainer.updateDots(reminders.size, currentIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.imgLeft.setOnClickListener {
            showPrevious()
        }

        binding.imgRight.setOnClickListener {
            showNext()
        }

        binding.btnConfirm.setOnClickListener {
            nextOrDismiss()
        }

        binding.tvNoRemind.setOnClickListener {
            // getOrNull guards against an empty list, and nextOrDismiss still runs, so with no
            // reminders this tap closes the dialog.
            val reminder = reminders.getOrNull(currentIndex)
            if (reminder != null) {
                callback.invoke(reminder)
            }

            nextOrDismiss()
        }

        binding.tvNoRemind.background = DrawableUtil.getDrawable(R.drawable.grey_corner_background)
        binding.tvContent.background = DrawableUtil.getDrawable(R.drawable.grey_corner_background)

        binding.scrollView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.topShadow.setVisible()
                binding.bottomShadow.setVisible()
            } else {
                binding.topShadow.setGone()
                binding.bottomShadow.setGone()
            }
        }
        // The first reminder is bound only after every click listener is attached.
        bindReminder()
        binding.btnConfirm.requestFocus()
        // Without LinkMovementMethod, the TextView does not deliver taps to the ClickableSpans.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        binding.btnConfirm.setFocusScaleEffect(1.25f)
        binding.tvNoRemind.setFocusScaleEffect(1.25f)
        binding.imgLeft.setFocusScaleEffect(2f)
        binding.imgRight.setFocusScaleEffect(2f)
        // Posting waits for layout so the scroll view's height is measured, and the content then
        // fills at least the whole scroll area.
        binding.scrollView.post {
            binding.tvContent.minHeight = binding.scrollView.height
        }
    }
}
