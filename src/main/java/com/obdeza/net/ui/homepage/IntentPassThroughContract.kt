/*
 * Lets an activity-result launcher start a ready-made Intent unchanged and get back the raw
 * ActivityResult. A missing result intent is replaced by an empty Intent.
 */
package com.obdeza.net.ui.homepage

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class IntentPassThroughContract internal constructor() : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent = input
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent ?: Intent())
}
