/*
 * Hosts the React component "Sport360". It applies the boot splash theme before creation and
 * passes both the launch intent and each later intent to Airbridge deep link tracking.
 */
package com.midador

import android.content.Intent
import android.os.Bundle
import co.ab180.airbridge.reactnative.AirbridgeReactNative
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.zoontek.rnbootsplash.RNBootSplash

class MainActivity : ReactActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    RNBootSplash.init(this, R.style.BootTheme)
    // Passing null means saved instance state is not restored when the activity is recreated.
    super.onCreate(null)

    // Airbridge deep link tracking
    AirbridgeReactNative.trackDeeplink(intent)
  }

  override fun getMainComponentName(): String = "Sport360"

  override fun createReactActivityDelegate(): ReactActivityDelegate =
    DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Replacing the stored intent keeps getIntent in step with the newest deep link.
    setIntent(intent)
    AirbridgeReactNative.trackDeeplink(intent)
  }
}
