/*
 * Sets up the application: the React Native host with its package list, main module and
 * architecture flags, plus the WebRTC audio device module, LiveKit audio and the Airbridge SDK.
 * onCreate runs these setups first and loads React Native last.
 */
package com.midador

import android.app.Application
import android.media.AudioAttributes
import android.os.Build
import co.ab180.airbridge.reactnative.AirbridgeReactNative
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.livekit.reactnative.LiveKitReactNative
import com.livekit.reactnative.audio.AudioType
import com.oney.WebRTCModule.WebRTCModuleOptions
import org.webrtc.audio.JavaAudioDeviceModule

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
      object : DefaultReactNativeHost(this) {
        override fun getPackages(): MutableList<ReactPackage> =
            PackageList(this).packages.toMutableList().apply {
                // Below API 31 the callkeep package is removed from the autolinked list by
                // matching its class name string, so its module is not registered on those
                // devices.
                if (Build.VERSION.SDK_INT < 31) {
                    removeAll { it.javaClass.name == "io.wazo.callkeep.RNCallKeepPackage" }
                }
            }

        override fun getJSMainModuleName(): String = "index"

        override fun getUseDeveloperSupport(): Boolean = false

        override val isNewArchEnabled: Boolean = true
        override val isHermesEnabled: Boolean = true
      }

  override val reactHost: ReactHost
    get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()

    // Voice-communication usage with speech content routes WebRTC audio as call audio rather than
    // media playback.
    WebRTCModuleOptions.getInstance().audioDeviceModule =
        JavaAudioDeviceModule.builder(this)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .createAudioDeviceModule()

    LiveKitReactNative.setup(this, AudioType.CommunicationAudioType())

    // Airbridge
    AirbridgeReactNative.initializeSDK(
    this,
    "YOUR_AIRBRIDGE_APP_NAME",
    "YOUR_AIRBRIDGE_APP_TOKEN"
)

    ReactNativeApplicationEntryPoint.loadReactNative(this)
  }
}
