// Stand-in for LiveKit's React Native audio types.
package com.livekit.reactnative.audio

sealed class AudioType {
  class CommunicationAudioType : AudioType()
}
