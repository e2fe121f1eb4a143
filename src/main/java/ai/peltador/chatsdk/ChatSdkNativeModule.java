/*
 * Exposes a React Native module named ChatSdkNative whose promise-based methods run one-time
 * native setup and steer call audio routing. bootstrap reaches WebRTC, LiveKit and Firebase only
 * through reflection, so the module loads without them and each setup step reports false instead
 * of failing when a library is absent. The outcome of the first bootstrap is kept in static fields
 * and shared by every module instance in the process. setSpeakerphoneOn and resetAudioRouting work
 * on the system AudioManager and resolve false when it is unavailable; errors reject with a fixed
 * code per method.
 */
package ai.peltador.chatsdk;

import android.app.Application;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChatSdkNativeModule extends ReactContextBaseJavaModule {
  /**
   * Flips to true once per loaded class; the volatile flags below let later calls read what the
   * first call recorded.
   */
  private static final AtomicBoolean BOOTSTRAPPED = new AtomicBoolean(false);
  private static volatile boolean liveKitConfigured;
  private static volatile boolean firebaseConfigured;

  public ChatSdkNativeModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "ChatSdkNative";
  }

  @ReactMethod
  public void bootstrap(ReadableMap options, Promise promise) {
    WritableMap result = Arguments.createMap();
    // Firebase defaults to on: a null map or a missing key both give true, and only an explicit
    // false turns it off, e.g. {configureFirebase: false} gives false.
    boolean configureFirebase = options == null || !options.hasKey("configureFirebase") || options.getBoolean("configureFirebase");
    Application application = (Application) getReactApplicationContext().getApplicationContext();

    try {
      // Only the first call in the process runs the bootstrap. Later calls skip all work, report
      // what the first call set up (Firebase only when requested), and set didBootstrap false.
      if (BOOTSTRAPPED.compareAndSet(false, true)) {
        liveKitConfigured = bootstrapLiveKit(application);
        // The && short-circuits, so when the first call does not request Firebase,
        // bootstrapFirebase never runs and firebaseConfigured stays false; later calls that
        // request it still report false.
        firebaseConfigured = configureFirebase && bootstrapFirebase(application);
        result.putBoolean("androidLiveKit", liveKitConfigured);
        result.putBoolean("androidFirebase", firebaseConfigured);
        result.putBoolean("didBootstrap", true);
      } else {
        result.putBoolean("androidLiveKit", liveKitConfigured);
        // A later call passing configureFirebase false reports false here even if the first call
        // did set Firebase up.
        result.putBoolean("androidFirebase", configureFirebase && firebaseConfigured);
        result.putBoolean("didBootstrap", false);
      }

      promise.resolve(result);
    } catch (Throwable error) {
      promise.reject("CHAT_SDK_NATIVE_BOOTSTRAP", error);
    }
  }

  @ReactMethod
  public void setSpeakerphoneOn(boolean enabled, Promise promise) {
    try {
      AudioManager audioManager = (AudioManager) getReactApplicationContext().getSystemService(Context.AUDIO_SERVICE);

      // Resolving false rather than rejecting lets the caller tell a missing audio service apart
      // from a thrown error.
      if (audioManager == null) {
        promise.resolve(false);
        return;
      }

      // Switch to communication mode, then toggle speaker output.
      audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
      audioManager.setSpeakerphoneOn(enabled);

      // Turning the speaker on also ends any Bluetooth SCO link; turning it off leaves SCO
      // untouched.
      if (enabled) {
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
      }

      promise.resolve(true);
    } catch (Throwable error) {
      promise.reject("CHAT_SDK_SET_SPEAKERPHONE", error);
    }
  }

  @ReactMethod
  public void resetAudioRouting(Promise promise) {
    try {
      AudioManager audioManager = (AudioManager) getReactApplicationContext().getSystemService(Context.AUDIO_SERVICE);

      if (audioManager == null) {
        promise.resolve(false);
        return;
      }

      // Speaker and SCO are switched off before the mode returns to normal, undoing what
      // setSpeakerphoneOn set.
      audioManager.setSpeakerphoneOn(false);
      audioManager.stopBluetoothSco();
      audioManager.setBluetoothScoOn(false);
      audioManager.setMode(AudioManager.MODE_NORMAL);

      promise.resolve(true);
    } catch (Throwable error) {
      promise.reject("CHAT_SDK_RESET_AUDIO", error);
    }
  }

  /**
   * Returns true only when initializeApp yields a non-null app; a missing class or any thrown
   * error gives false.
   */
  private boolean bootstrapFirebase(Application application) {
    try {
      Class<?> firebaseAppClass = Class.forName("com.google.firebase.FirebaseApp");
      Method initializeApp = firebaseAppClass.getMethod("initializeApp", Context.class);
      Object result = initializeApp.invoke(null, application);
      return result != null;
    } catch (Throwable ignored) {
      return false;
    }
  }

  private boolean bootstrapLiveKit(Application application) {
    boolean configuredWebRtc = configureWebRtcAudio(application);
    boolean setupInvoked = invokeLiveKitSetup(application);
    // Both steps have already run before the OR, so neither is skipped; e.g. WebRTC false and
    // setup true gives true.
    return configuredWebRtc || setupInvoked;
  }

  /**
   * Builds a WebRTC audio device module with voice attributes and stores it in the
   * WebRTCModuleOptions singleton; any reflective failure returns false.
   */
  private boolean configureWebRtcAudio(Application application) {
    try {
      Class<?> optionsClass = Class.forName("com.oney.WebRTCModule.WebRTCModuleOptions");
      Method getInstance = optionsClass.getMethod("getInstance");
      Object options = getInstance.invoke(null);

      Class<?> javaAudioDeviceModuleClass = Class.forName("org.webrtc.audio.JavaAudioDeviceModule");
      Method builderMethod = javaAudioDeviceModuleClass.getMethod("builder", Context.class);
      Object builder = builderMethod.invoke(null, application);

      // Voice-communication usage with speech content for call playback.
      AudioAttributes audioAttributes = new AudioAttributes.Builder()
          .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
          .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
          .build();

      Method setAudioAttributes = builder.getClass().getMethod("setAudioAttributes", AudioAttributes.class);
      // The setter returns a builder, and the chain continues on that returned object.
      builder = setAudioAttributes.invoke(builder, audioAttributes);
      Object audioDeviceModule = builder.getClass().getMethod("createAudioDeviceModule").invoke(builder);

      // The public field is tried first, then the declared field is made accessible if it is not
      // public; other errors fall to the outer catch.
      try {
        Field moduleField = optionsClass.getField("audioDeviceModule");
        moduleField.set(options, audioDeviceModule);
      } catch (NoSuchFieldException missingPublicField) {
        Field moduleField = optionsClass.getDeclaredField("audioDeviceModule");
        moduleField.setAccessible(true);
        moduleField.set(options, audioDeviceModule);
      }

      return true;
    } catch (Throwable ignored) {
      return false;
    }
  }

  /**
   * Tries two spellings of the class name in order. Among the public methods named setup, the
   * first one that fits is invoked statically: (Context, X) when X can be built with no arguments,
   * then (Context), then no arguments. A two-argument overload whose X cannot be built falls
   * through to the next method. Method order from getMethods is not fixed.
   */
  private boolean invokeLiveKitSetup(Application application) {
    String[] candidateClasses = new String[] {
        "com.livekit.reactnative.LiveKitReactNative",
        "com.livekit.reactnative.LivekitReactNative"
    };

    for (String className : candidateClasses) {
      try {
        Class<?> liveKitReactNative = Class.forName(className);

        for (Method method : liveKitReactNative.getMethods()) {
          if (!"setup".equals(method.getName())) {
            continue;
          }

          Class<?>[] parameterTypes = method.getParameterTypes();

          if (parameterTypes.length == 2 && Context.class.isAssignableFrom(parameterTypes[0])) {
            Object audioModule = instantiate(parameterTypes[1]);

            if (audioModule != null) {
              method.invoke(null, application, audioModule);
              return true;
            }
          }

          if (parameterTypes.length == 1 && Context.class.isAssignableFrom(parameterTypes[0])) {
            method.invoke(null, application);
            return true;
          }

          if (parameterTypes.length == 0) {
            method.invoke(null);
            return true;
          }
        }
      } catch (ClassNotFoundException ignored) {
      } catch (Throwable ignored) {
        return false;
      }
    }

    return false;
  }

  /**
   * Uses the no-argument constructor even when it is private; returns null when there is none or
   * construction throws, so the caller skips that overload.
   */
  private Object instantiate(Class<?> clazz) {
    try {
      Constructor<?> constructor = clazz.getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    } catch (Throwable ignored) {
      return null;
    }
  }
}
