/*
 * Shared base for the app's activities: it wraps the base context in the saved language, tracks
 * the focused view so D-pad keys can move focus with a click sound, and builds the confirm/cancel
 * message dialogs. Two activity-result launchers carry the update and download flows; their
 * contracts keep the launch input and merge it into the result, so callbacks can read the version
 * or the downloaded file. Rx subscriptions and the sound player live as long as the activity and
 * are released in onDestroy, and queued actions wait for onResume.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.network.api.model.AppVersion
import ui.dialog.BaseBindingDialog
import ui.dialog.MessageDialog
import download.DownloadCache
import app.json.JsonUtil
import language.AppLanguage
import app.prefs.PrefsStore
import app.util.DeviceInfo
import util.install
import util.update
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import java.util.Locale
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import ui.extensions.focusSearchByKey
import ui.extensions.getStringRes
import ui.extensions.putJsonExtra

abstract class BaseActivity : AppCompatActivity() {
  companion object

  private val compositeDisposable = CompositeDisposable()

  private val soundPlayer = SoundPlayer()

  /**
   * Actions that run on the next onResume and are then dropped; the concurrent queue lets other
   * threads add to it.
   */
  private val pendingActions: Queue<Runnable> = ConcurrentLinkedQueue()

  /**
   * True only between onResume and onPause.
   */
  private var resumed: Boolean = false

  private var counter = AtomicInteger(0)

  /**
   * Last view reported by the global focus listener; it stays null until focus first lands, and
   * then onKeyDown falls through to default handling.
   */
  private var focusedView: View? = null

  /**
   * The contract attaches the launched AppVersion to the result intent, so the callback can parse
   * the "EXTRA_JSON_OBJECT" string back into an AppVersion and start the update; a missing extra
   * does nothing.
   */
  private val updateLauncher =
    registerForActivityResult(VersionResultContract()) {
      it.data?.getStringExtra("EXTRA_JSON_OBJECT")
        ?.let { json -> JsonUtil.moshi.adapter(AppVersion::class.java).fromJson(json) }
        ?.let { version -> update(version) }
    }

  /**
   * The result carries the launch intent's data URI and extras, so force and the file URI come
   * from what was launched. With force true the dialog has no cancel button and is not cancelable,
   * leaving install as the only choice; otherwise cancel clears the download cache.
   */
  private val downloadLauncher =
    registerForActivityResult(IntentResultContract()) {
      val force = it.data?.getBooleanExtra("INTENT_EXTRA_FORCE", false) == true
      showMessageOnlyDialog(
        msg = getStringRes(R.string.downloaded_and_install),
        positiveAction = {
          it.data?.data?.let { uri -> install(uri, force) }
        },
        negativeText = if (force) null else getStringRes(R.string.cancel),
        negativeAction = ::clearCache,
      )
    }

  private fun onFocusChanged(oldFocus: View?, newFocus: View?) {
    Timber.tag("FocusStats").d("\nold=${oldFocus}\nnew=${newFocus}")

    focusedView = newFocus
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Registered on the decor view so every focus change in the window updates focusedView.
    window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(::onFocusChanged)
  }

  override fun onDestroy() {
    // Subscriptions and the sound player are released before the framework tears down the
    // activity.
    compositeDisposable.dispose()

    soundPlayer.release()

    super.onDestroy()
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    // Focus is moved here when the key has a target, and the sound plays only on a real move; with
    // no focused view or no target the key goes to the default handler.
    focusedView?.focusSearchByKey(keyCode)?.let { target ->

      // 同個 View 是不需要重新請求焦點的，所以這邊就直接消化該事件，不做事。
      if (target == focusedView) return true

      target.requestFocus()

      playSound()

      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  override fun onResume() {
    super.onResume()

    resumed = true

    // Whatever was queued while paused runs now, and the queue is then emptied so each action runs
    // once.
    pendingActions.forEach { it.run() }

    pendingActions.clear()
  }

  override fun onPause() {
    resumed = false

    super.onPause()
  }

  fun clearCache() {
    DownloadCache.clear()
  }

  fun showNotSupportVpnDialog() {
    showMessageOnlyDialog(msg = getStringRes(R.string.your_device_is_not_support_vpn))
  }

  fun showNoBrowserDialog() {
    val msg = KmApplication.localContext.getString(R.string.there_is_no_browser, DeviceInfo.getDeviceType())
    showMessageOnlyDialog(msg = msg)
  }

  /**
   * The positive button is always wired and labelled "confirm" by default; the negative button and
   * its action exist only when negativeText is non-null, so a negativeAction alone is ignored. The
   * title color applies only with a title, and by default the dialog cannot be cancelled with back
   * or an outside touch.
   */
  fun showMessageOnlyDialog(
    msg: String,
    title: String? = null,
    titleColor: Int? = null,
    messageColor: Int = R.color.c_ffffff,
    dismissOnPositive: Boolean = true,
    positiveText: String? = getStringRes(R.string.confirm),
    positiveAction: (() -> Unit)? = null,
    negativeText: String? = null,
    negativeAction: (() -> Unit)? = null,
    cancelable: Boolean = false,
    customView: View? = null,
  ): BaseBindingDialog {
    val dialog = MessageDialog(this)

    dialog.setCancelable(cancelable)

    dialog.setMessage(msg)
      .setMessageColor(messageColor)
      .setPositiveListener { onPositiveClick(positiveAction, dismissOnPositive, dialog) }

    positiveText?.let(dialog::setPositiveText)

    customView?.let(dialog::setCustomView)

    title?.let {
      dialog.setTitle(it)

      titleColor?.let(dialog::setTitleColor)
    }

    negativeText?.let {
      dialog.setNegativeText(it)

      dialog.setNegativeListener { onNegativeClick(negativeAction, dialog) }
    }

    dialog.show()

    return dialog
  }

  /**
   * The caller's action runs first, then the dialog closes unless dismissOnPositive was false,
   * which lets it stay open after confirm.
   */
  private fun onPositiveClick(action: (() -> Unit)?, dismiss: Boolean, dialog: MessageDialog) {
    action?.invoke()

    if (dismiss) {
      dialog.dismiss()
    }
  }

  /**
   * The negative button always closes the dialog after its action.
   */
  private fun onNegativeClick(action: (() -> Unit)?, dialog: MessageDialog) {
    action?.invoke()

    dialog.dismiss()
  }

  fun loadSoundPlayer() {
    soundPlayer.loadSound()
  }

  fun playSound() {
    soundPlayer.play()
  }

  override fun attachBaseContext(newBase: Context) {
    // Wrapping here makes every resource lookup of the activity use the saved language.
    super.attachBaseContext(wrapLocale(newBase))
  }

  private fun wrapLocale(newBase: Context): Context {
    // With no saved language it falls back to Traditional Chinese; the JVM default is also set so
    // Locale-dependent formatting matches.
    val lang =
      Locale(PrefsStore.GlobalPrefs.language ?: AppLanguage.TraditionalChinese.code)
    Locale.setDefault(lang)

    // Nougat and later get a new configuration context; older releases update the resources'
    // configuration in place and keep the same context.
    return if (DeviceInfo.isNougatOrAbove) {
      createLocaleContext(newBase, lang)
    } else {
      updateLocaleConfig(newBase, lang)
    }
  }

  private fun createLocaleContext(newBase: Context, lang: Locale): Context {
    val config = newBase.resources.configuration
    config.setLocale(lang)

    return newBase.createConfigurationContext(config)
  }

  private fun updateLocaleConfig(newBase: Context, lang: Locale): Context {
    val resources = newBase.resources
    val config = resources.configuration
    config.locale = lang

    @Suppress("DEPRECATION")
    resources.updateConfiguration(config, resources.displayMetrics)

    return newBase
  }

  fun getDisposables(): CompositeDisposable {
    return compositeDisposable
  }

  fun getUpdateLauncher() = updateLauncher

  fun getDownloadLauncher() = downloadLauncher

  fun getStatusBarHeight(): Int {
    // getIdentifier returns 0 when the platform dimen is missing, and the app's own
    // status_bar_height dimen is used then.
    val resId = KmApplication.appContext.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resId > 0) {
      resources.getDimensionPixelOffset(resId)
    } else {
      resources.getDimensionPixelOffset(R.dimen.status_bar_height)
    }
  }

  /**
   * One instance per launcher: createIntent remembers the AppVersion of the latest launch and
   * passes the intent on unchanged, and parseResult puts that version on the result intent, using
   * an empty intent when the result has none.
   */
  class VersionResultContract : ActivityResultContract<Pair<Intent, AppVersion>, ActivityResult>() {
    private var appVersion: AppVersion? = null

    override fun createIntent(context: Context, input: Pair<Intent, AppVersion>): Intent {
      return parseInput(context, input)
    }

    fun parseInput(context: Context, input: Pair<Intent, AppVersion>): Intent {
      appVersion = input.second

      return input.first
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
      val _intent = intent ?: Intent()
      appVersion?.let { _intent.putJsonExtra(it) }
      return ActivityResult(resultCode, _intent)
    }
  }

  /**
   * Remembers the launched intent and copies its data URI and extras onto the result intent, so
   * the callback sees the inputs it launched with even when the called activity returns no intent.
   */
  class IntentResultContract : ActivityResultContract<Intent, ActivityResult>() {
    private var intent: Intent? = null

    override fun createIntent(context: Context, input: Intent): Intent {
      return parseInput(context, input)
    }

    fun parseInput(context: Context, input: Intent): Intent {
      intent = input

      return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
      val _intent = intent ?: Intent()
      this.intent?.let {
        _intent.data = it.data
        _intent.putExtras(it)
      }

      return ActivityResult(resultCode, _intent)
    }
  }
}
