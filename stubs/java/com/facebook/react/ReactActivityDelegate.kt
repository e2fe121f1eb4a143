// Stand-in for React Native's ReactActivityDelegate: starts the activity's component on the app's host.
package com.facebook.react

import android.os.Bundle

open class ReactActivityDelegate(private val activity: ReactActivity, private val mainComponentName: String?) {
  protected open val isFabricEnabled: Boolean
    get() = false

  open fun onCreate(savedInstanceState: Bundle?) {
    (activity.application as ReactApplication).reactHost.start(mainComponentName!!, isFabricEnabled)
  }
}
