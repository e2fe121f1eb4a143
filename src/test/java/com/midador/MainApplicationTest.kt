/*
 * Checks what starting MainApplication and MainActivity sets up under Robolectric. That covers the
 * WebRTC voice-communication audio attributes, the latest LiveKit audio type, the Airbridge
 * library info, the exact React package list, CallKeep gating by API level, and the main screen's
 * theme, started component and deep-link tracking, including links delivered later through
 * newIntent.
 */
package com.midador

import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import co.ab180.airbridge.reactnative.AirbridgeReactNative
import com.livekit.reactnative.LiveKitReactNative
import com.livekit.reactnative.audio.AudioType
import com.oney.WebRTCModule.WebRTCModuleOptions
import io.wazo.callkeep.RNCallKeepPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
  /**
   * Read from Robolectric on each use rather than stored once.
   */
  private val app get() = RuntimeEnvironment.getApplication() as MainApplication

  @Test
  fun startSetsUpAudioLiveKitAirbridgeAndServesThePackages() {
    val audioAttributes = WebRTCModuleOptions.getInstance().audioDeviceModule.audioAttributes
    assertEquals(AudioAttributes.USAGE_VOICE_COMMUNICATION, audioAttributes.usage)
    assertEquals(AudioType.CommunicationAudioType::class, LiveKitReactNative.audioTypes.last()::class)
    assertEquals("4.0.0", AirbridgeReactNative.libraryInfo!!.getString("version"))

    val host = app.reactHost
    // The list is compared in full and in order, so adding or reordering a package breaks this
    // assertion.
    assertEquals(
        listOf("ReactNativeMatrixSdkPackage", "ChatSdkNativePackage", "RNCallKeepPackage"),
        host.packages.map { it.javaClass.simpleName })
    assertNotNull(host.getNativeModule("ChatSdkNative"))
    assertNotNull(host.getNativeModule("ReactNativeMatrixSdk"))
  }

  @Test
  fun callKeepIsDroppedBelowApi31Only() {
    val sdk = Build.VERSION.SDK_INT
    // SDK_INT is patched by reflection, and the finally block restores it so that later tests see
    // the real level.
    try {
      for ((level, served) in listOf(30 to false, 31 to true)) {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)
        // Packages are read again after each patch, so this passes only if the list is built when
        // it is asked for: 30 leaves CallKeep out and 31 keeps it.
        assertEquals(served, app.reactNativeHost.packages.any { it is RNCallKeepPackage })
      }
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }
  }

  @Test
  fun mainScreenAppliesSplashStartsComponentAndTracksDeepLinks() {
    val launch = Intent(Intent.ACTION_VIEW, Uri.parse("sport360://match/42"))
    val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
    val activity = controller.get()
    assertEquals(R.style.BootTheme, activity.themeResId)
    assertEquals("Sport360", app.reactHost.startedComponent)
    assertEquals(launch.data, AirbridgeReactNative.trackedDeeplinks.last())

    val next = Intent(Intent.ACTION_VIEW, Uri.parse("sport360://match/43"))
    // newIntent sends a second link to the same running activity, which must take it as its intent
    // and track it as the newest deep link.
    controller.newIntent(next)
    assertSame(next, activity.intent)
    assertEquals(next.data, AirbridgeReactNative.trackedDeeplinks.last())
  }
}
