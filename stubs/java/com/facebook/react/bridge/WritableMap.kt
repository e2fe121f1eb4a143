// Stand-in for React Native's WritableMap: a map handed back to JS.
package com.facebook.react.bridge

interface WritableMap : ReadableMap {
  fun putBoolean(key: String, value: Boolean)
}
