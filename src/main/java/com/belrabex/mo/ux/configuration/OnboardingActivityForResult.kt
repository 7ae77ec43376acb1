/*
 * Contract for a host that starts an Intent and exposes an ActivityResultLauncher for Intents.
 */
package com.belrabex.mo.ux.configuration

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface OnboardingActivityForResult {

  fun start(intent: Intent)

  val launcher: ActivityResultLauncher<Intent>

}
