/*
 * Exercises the chat native module inside the Robolectric app: bootstrap sets up a LiveKit audio
 * type, a Firebase app and a WebRTC voice-communication audio device module, and the audio routing
 * calls change AudioManager mode, speakerphone and Bluetooth SCO. Tests get the module from the
 * app's React host and run its promise methods through call, which records the outcome as soon as
 * the method returns. The @Before step clears the static BOOTSTRAPPED flag and the WebRTC audio
 * module, so each test starts as the first bootstrap of the process.
 */
package ai.peltador.chatsdk

import android.media.AudioAttributes
import android.media.AudioManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.google.firebase.FirebaseApp
import com.livekit.reactnative.LiveKitReactNative
import com.midador.MainApplication
import com.oney.WebRTCModule.WebRTCModuleOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class ChatSdkNativeModuleTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication
  private val module = app.reactHost.getNativeModule("ChatSdkNative") as ChatSdkNativeModule
  private val audio = app.getSystemService(AudioManager::class.java)!!

  /** Plays the JS side: what the call resolves to. */
  private fun call(method: (Promise) -> Unit): Any? {
    // Stays null if the method has not settled by the time it returns. A rejection stores only its
    // code, so a reject looks like a resolve with that string.
    var settled: Any? = null
    method(object : Promise {
      override fun resolve(value: Any?) { settled = value }
      override fun reject(code: String, throwable: Throwable?) { settled = code }
    })
    return settled
  }

  /**
   * If bootstrap rejects or never settles, call returns a string or null, and the cast to
   * ReadableMap fails.
   */
  private fun bootstrap(options: ReadableMap?) = call { module.bootstrap(options, it) } as ReadableMap

  @Before
  fun firstCallOfTheProcess() {
    // BOOTSTRAPPED is static and lives for the whole process, so without this reset a test that
    // runs after another would only see the no-work path.
    ReflectionHelpers.getStaticField<AtomicBoolean>(ChatSdkNativeModule::class.java, "BOOTSTRAPPED").set(false)
    WebRTCModuleOptions.getInstance().audioDeviceModule = null
  }

  @Test
  fun bootstrapSetsUpOnceThenDoesNoWork() {
    // These counts are taken before the call, so the assertions can check that the first bootstrap
    // adds exactly one LiveKit audio type and one Firebase app.
    val liveKitSetups = LiveKitReactNative.audioTypes.size
    val firebaseApps = FirebaseApp.getApps().size
    val first = bootstrap(null)
    for (key in listOf("androidLiveKit", "androidFirebase", "didBootstrap")) assertTrue(key, first.getBoolean(key))
    val audioAttributes = WebRTCModuleOptions.getInstance().audioDeviceModule.audioAttributes
    assertEquals(AudioAttributes.USAGE_VOICE_COMMUNICATION, audioAttributes.usage)
    assertEquals(liveKitSetups + 1, LiveKitReactNative.audioTypes.size)
    assertEquals(firebaseApps + 1, FirebaseApp.getApps().size)

    // The audio module is cleared before the repeat call, so staying null proves that the second
    // bootstrap set nothing up again.
    WebRTCModuleOptions.getInstance().audioDeviceModule = null
    assertFalse(bootstrap(null).getBoolean("didBootstrap"))
    assertNull(WebRTCModuleOptions.getInstance().audioDeviceModule)
    assertEquals(liveKitSetups + 1, LiveKitReactNative.audioTypes.size)
  }

  @Test
  fun bootstrapWithoutFirebaseLeavesItAlone() {
    val firebaseApps = FirebaseApp.getApps().size
    val result = bootstrap(Arguments.createMap().apply { putBoolean("configureFirebase", false) })
    assertFalse(result.getBoolean("androidFirebase"))
    assertTrue(result.getBoolean("didBootstrap"))
    assertEquals(firebaseApps, FirebaseApp.getApps().size)
  }

  @Test
  fun speakerphoneOnClearsScoAndOffLeavesIt() {
    // SCO is switched on first, so the test shows that turning the speaker on clears it, while
    // turning the speaker off leaves it as it was.
    audio.isBluetoothScoOn = true
    assertEquals(true, call { module.setSpeakerphoneOn(true, it) })
    assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
    assertTrue(audio.isSpeakerphoneOn)
    assertFalse(audio.isBluetoothScoOn)

    audio.isBluetoothScoOn = true
    assertEquals(true, call { module.setSpeakerphoneOn(false, it) })
    assertFalse(audio.isSpeakerphoneOn)
    assertTrue(audio.isBluetoothScoOn)
  }

  @Test
  fun resetAudioRoutingTurnsOutputsOffAndModeNormal() {
    audio.mode = AudioManager.MODE_IN_COMMUNICATION
    audio.isSpeakerphoneOn = true
    audio.isBluetoothScoOn = true
    assertEquals(true, call { module.resetAudioRouting(it) })
    assertFalse(audio.isSpeakerphoneOn)
    assertFalse(audio.isBluetoothScoOn)
    assertEquals(AudioManager.MODE_NORMAL, audio.mode)
  }
}
