// Stand-in for React Native's DefaultReactHost: gives the app its one ReactHost.
package com.facebook.react.defaults

import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost

object DefaultReactHost {
  private var reactHost: ReactHost? = null

  @JvmStatic
  fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost {
    reactHost?.let { if (it.reactNativeHost === reactNativeHost) return it }
    return ReactHost(reactNativeHost, context).also { reactHost = it }
  }
}
