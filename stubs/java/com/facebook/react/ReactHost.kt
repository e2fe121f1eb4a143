// Stand-in for React Native's ReactHost: serves the app's packages' modules by name, starts the JS
// runtime (a context holder and a call invoker, no engine) and the main component.
package com.facebook.react

import android.content.Context
import android.util.Log
import com.facebook.react.bridge.JavaScriptContextHolder
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder
import java.util.concurrent.atomic.AtomicLong

class ReactHost internal constructor(internal val reactNativeHost: ReactNativeHost, context: Context) {
  val reactApplicationContext = ReactApplicationContext(context)
  val packages: List<ReactPackage> = reactNativeHost.packages
  var startedComponent: String? = null
    private set
  private val modules = LinkedHashMap<String, NativeModule>()
  private val turboPackages = LinkedHashMap<String, TurboReactPackage>()

  init {
    for (reactPackage in packages) {
      if (reactPackage is TurboReactPackage) {
        for (info in reactPackage.getReactModuleInfoProvider().getReactModuleInfos().values) {
          turboPackages[info.name] = reactPackage
          if (info.needsEagerInit) getNativeModule(info.name)
        }
      } else {
        reactPackage.createNativeModules(reactApplicationContext).forEach { modules[it.name] = it }
      }
      Log.i(TAG, "Serving package ${reactPackage.javaClass.name}")
    }
  }

  fun getNativeModule(name: String): NativeModule? {
    modules[name]?.let { return it }
    val module = turboPackages[name]?.getModule(name, reactApplicationContext) ?: return null
    Log.i(TAG, "Created module $name")
    modules[name] = module
    return module
  }

  fun start(componentName: String, fabricEnabled: Boolean) {
    // In React Native the context holder carries a pointer to a live JS runtime. Here no engine
    // starts, and the holder only gets the next counter value.
    if (reactApplicationContext.javaScriptContextHolder == null) {
      val runtime = RUNTIMES.incrementAndGet()
      reactApplicationContext.javaScriptContextHolder = JavaScriptContextHolder(runtime)
      // React Native's call invoker schedules calls onto the JS thread; this empty object
      // schedules nothing.
      reactApplicationContext.jsCallInvokerHolder = object : CallInvokerHolder {}
      val settings = reactNativeHost as? DefaultReactNativeHost
      Log.i(TAG, "Started JS runtime $runtime: main module ${reactNativeHost.jsMainModuleName}, " +
          "developer support ${reactNativeHost.useDeveloperSupport}, " +
          "new architecture ${settings?.isNewArchEnabled}, Hermes ${settings?.isHermesEnabled}")
    }
    startedComponent = componentName
    Log.i(TAG, "Started component $componentName (Fabric $fabricEnabled)")
  }

  private companion object {
    const val TAG = "ReactHost"
    val RUNTIMES = AtomicLong(0x1000)
  }
}
