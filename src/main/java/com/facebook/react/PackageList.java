/*
 * Lists the three native packages the app loads, in a fixed order. The constructor ignores its
 * host, and getPackages builds a fresh mutable ArrayList on each call, so a caller may add to it.
 */
package com.facebook.react;

import ai.peltador.chatsdk.ChatSdkNativePackage;
import com.galratia.reactnativematrixsdk.ReactNativeMatrixSdkPackage;
import io.wazo.callkeep.RNCallKeepPackage;

import java.util.ArrayList;
import java.util.Arrays;

public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
        new ReactNativeMatrixSdkPackage(),
        new ChatSdkNativePackage(),
        new RNCallKeepPackage()
    ));
  }
}
