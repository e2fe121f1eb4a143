// Stand-in for React Native's JavaScriptContextHolder: holds the JS runtime's pointer.
package com.facebook.react.bridge

class JavaScriptContextHolder(private val context: Long) {
  fun get(): Long = context
}
