// Stand-in for React Native's Arguments: creates maps for JS.
package com.facebook.react.bridge

object Arguments {
  @JvmStatic
  fun createMap(): WritableMap = object : WritableMap {
    private val values = LinkedHashMap<String, Any?>()

    override fun hasKey(name: String) = values.containsKey(name)

    // A missing key throws NullPointerException here, not React Native's NoSuchKeyException.
    override fun getBoolean(name: String) = values[name] as Boolean

    override fun putBoolean(key: String, value: Boolean) {
      values[key] = value
    }

    override fun toString() = values.toString()
  }
}
