/*
 * An abstract React Native module, also marked as a TurboModule, that a subclass completes by
 * implementing the two boolean methods below.
 */
package com.galratia.reactnativematrixsdk;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeReactNativeMatrixSdkSpec extends ReactContextBaseJavaModule implements TurboModule {
  public NativeReactNativeMatrixSdkSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * Blocking synchronous, so the JavaScript caller waits and gets the boolean directly rather than
   * through a promise.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean installRustCrate();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean cleanupRustCrate();
}
