/*
 * Tests that the Rust crate can be installed on the running JS runtime after MainActivity starts
 * it, that cleanup succeeds only once, and that the package serves only its own lazy turbo module.
 */
package com.galratia.reactnativematrixsdk

import com.midador.MainActivity
import com.midador.MainApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReactNativeMatrixSdkModuleTest {
  private val host = (RuntimeEnvironment.getApplication() as MainApplication).reactHost
  /**
   * This is a getter, so each use asks the host again instead of keeping the first module fetched.
   */
  private val module get() = host.getNativeModule(ReactNativeMatrixSdkModule.NAME) as ReactNativeMatrixSdkModule

  @Test
  fun installsAndCleansUpOnTheStartedRuntime() {
    Robolectric.buildActivity(MainActivity::class.java).setup()
    assertTrue(module.installRustCrate())
    assertTrue(module.cleanupRustCrate())
    // A second cleanup returns false, so cleanup reports whether there was still something to
    // clean up.
    assertFalse(module.cleanupRustCrate())
  }

  @Test(expected = NullPointerException::class)
  fun installBeforeTheRuntimeThrows() {
    module.installRustCrate()
  }

  @Test
  fun packageServesOnlyItsLazyTurboModule() {
    val reactPackage = host.packages.filterIsInstance<ReactNativeMatrixSdkPackage>().single()
    // Asking this package for another module's name returns null.
    assertNull(reactPackage.getModule("ChatSdkNative", host.reactApplicationContext))
    val info = reactPackage.getReactModuleInfoProvider().getReactModuleInfos().getValue(ReactNativeMatrixSdkModule.NAME)
    assertTrue(info.isTurboModule)
    assertFalse(info.needsEagerInit)
    assertFalse(info.canOverrideExistingModule)
  }
}
