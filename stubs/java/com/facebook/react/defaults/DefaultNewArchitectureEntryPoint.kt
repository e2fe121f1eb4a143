// Stand-in for React Native's DefaultNewArchitectureEntryPoint: whether Fabric is on.
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {
  var fabricEnabled: Boolean = false
    internal set
}
