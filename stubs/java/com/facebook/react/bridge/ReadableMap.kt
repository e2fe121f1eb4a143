// Stand-in for React Native's ReadableMap: a map handed over from JS.
package com.facebook.react.bridge

interface ReadableMap {
  fun hasKey(name: String): Boolean

  fun getBoolean(name: String): Boolean
}
