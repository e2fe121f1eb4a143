/*
 * Runs the app once under Robolectric as a manual launcher and prints what started, with no
 * assertions. An optional deeplink system property turns the ACTION_MAIN launch intent into
 * ACTION_VIEW with that URI before MainActivity is built. The report then reads the started
 * component, package classes, last tracked deep link, WebRTC audio attributes, LiveKit audio types
 * and Airbridge state from their static holders.
 */
package com.midador

import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.reactnative.AirbridgeReactNative
import com.livekit.reactnative.LiveKitReactNative
import com.oney.WebRTCModule.WebRTCModuleOptions
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the app: `mvn -B test -Dtest=StartApp -Ddeeplink=sport360://match/42`. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
  @Test
  fun start() {
    val intent = Intent(Intent.ACTION_MAIN)
    // orEmpty and takeIf treat an unset property and an empty one alike, so both launch without
    // data.
    System.getProperty("deeplink").orEmpty().takeIf { it.isNotEmpty() }?.let {
      intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(it)
    }
    Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    val host = (RuntimeEnvironment.getApplication() as MainApplication).reactHost
    println("Component started: ${host.startedComponent}")
    println("Packages served: ${host.packages.map { it.javaClass.name }}")
    println("Deep link tracked: ${AirbridgeReactNative.trackedDeeplinks.lastOrNull()}")
    println("WebRTC audio: ${WebRTCModuleOptions.getInstance().audioDeviceModule.audioAttributes}")
    println("LiveKit audio: ${LiveKitReactNative.audioTypes.map { it.javaClass.simpleName }}")
    println("Airbridge: app ${AirbridgeReactNative.appName}, library info ${AirbridgeReactNative.libraryInfo}")
  }
}
