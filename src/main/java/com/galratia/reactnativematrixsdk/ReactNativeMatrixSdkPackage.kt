/*
 * Registers the module with React Native. getModule builds the module only for a matching name,
 * and the info provider describes it as a lazily created TurboModule that cannot replace an
 * existing module.
 */
package com.galratia.reactnativematrixsdk

import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class ReactNativeMatrixSdkPackage : TurboReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == ReactNativeMatrixSdkModule.NAME) {
      ReactNativeMatrixSdkModule(reactContext)
    } else {
      // Any other name gets null, so this package supplies no other module.
      null
    }

  override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
    val moduleInfos: MutableMap<String, ReactModuleInfo> = HashMap()
    moduleInfos[ReactNativeMatrixSdkModule.NAME] = ReactModuleInfo(
      ReactNativeMatrixSdkModule.NAME,
      ReactNativeMatrixSdkModule.NAME,
      false,  // canOverrideExistingModule
      false,  // needsEagerInit
      false,  // isCxxModule
      true // isTurboModule
    )
    // The map holds a single entry, keyed by the module name.
    moduleInfos
  }
}
