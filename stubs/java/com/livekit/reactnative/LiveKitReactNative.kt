// Stand-in for LiveKit's React Native SDK (media server client): keeps the audio types it is set up with.
package com.livekit.reactnative

import android.content.Context
import android.util.Log
import com.livekit.reactnative.audio.AudioType

object LiveKitReactNative {
  val audioTypes = mutableListOf<AudioType>()

  @JvmStatic
  fun setup(context: Context, audioType: AudioType) {
    audioTypes += audioType
    Log.i("LiveKitReactNative", "Set up with ${audioType.javaClass.simpleName}")
  }

  @JvmStatic
  fun setup(context: Context) = setup(context, AudioType.CommunicationAudioType())
}
