// Stand-in for React Native's ReactApplication: the application side of the host.
package com.facebook.react

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
  val reactHost: ReactHost
}
