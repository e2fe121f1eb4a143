// Stand-in for React Native's ReactNativeApplicationEntryPoint: loads React Native for the app.
package com.facebook.react

import android.app.Application
import android.util.Log
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactNativeHost

object ReactNativeApplicationEntryPoint {
  @JvmStatic
  fun loadReactNative(application: Application) {
    // Unlike React Native, this loads no native libraries and no new-architecture entry point; it
    // only records the Fabric flag.
    val host = (application as ReactApplication).reactNativeHost as? DefaultReactNativeHost
    DefaultNewArchitectureEntryPoint.fabricEnabled = host?.isNewArchEnabled == true
    Log.i("ReactNative", "Loaded React Native for ${application.packageName}, " +
        "Fabric ${DefaultNewArchitectureEntryPoint.fabricEnabled}")
  }
}
