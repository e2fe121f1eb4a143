/*
 * Provides a TurboModule that passes the JavaScript runtime pointer and the call invoker to a
 * native library, which loads when the companion object initializes. Install and cleanup each read
 * the context holder and hand off to an external function, returning that function's Boolean.
 */
package com.galratia.reactnativematrixsdk

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder

@ReactModule(name = ReactNativeMatrixSdkModule.NAME)
class ReactNativeMatrixSdkModule(reactContext: ReactApplicationContext) :
  NativeReactNativeMatrixSdkSpec(reactContext) {

  override fun getName(): String {
    return NAME
  }

  override fun installRustCrate(): Boolean {
    // The `!!` throws if the JS runtime holder is not available yet, so this call needs an
    // existing runtime.
    val jsContext = reactApplicationContext.javaScriptContextHolder!!
    val runtimePtr = jsContext.get()
    val callInvoker = reactApplicationContext.jsCallInvokerHolder!!
    return nativeInstallRustCrate(runtimePtr, callInvoker)
  }

  override fun cleanupRustCrate(): Boolean {
    val jsContext = reactApplicationContext.javaScriptContextHolder!!
    return nativeCleanupRustCrate(jsContext.get())
  }

  companion object {
    const val NAME = "ReactNativeMatrixSdk"

    init {
      // Load Rust JSI library
      System.loadLibrary("galratia-react-native-matrix-sdk")
    }
  }

  external fun nativeInstallRustCrate(runtimePointer: Long, callInvoker: CallInvokerHolder): Boolean

  external fun nativeCleanupRustCrate(runtimePointer: Long): Boolean
}
