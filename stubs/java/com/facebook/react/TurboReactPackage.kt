// Stand-in for React Native's TurboReactPackage: a package whose modules the host creates by name.
package com.facebook.react

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfoProvider

abstract class TurboReactPackage : ReactPackage {
  abstract fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule?

  abstract fun getReactModuleInfoProvider(): ReactModuleInfoProvider

  // Its modules are created through getModule when the host is first asked for them.
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()
}
