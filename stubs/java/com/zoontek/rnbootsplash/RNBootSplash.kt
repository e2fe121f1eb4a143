// Stand-in for react-native-bootsplash's RNBootSplash: applies the splash theme.
package com.zoontek.rnbootsplash

import android.app.Activity
import android.util.Log

object RNBootSplash {
  @JvmStatic
  fun init(activity: Activity, themeResId: Int) {
    activity.setTheme(themeResId)
    Log.i("RNBootSplash", "Applied theme 0x${Integer.toHexString(themeResId)} to ${activity.javaClass.name}")
  }
}
