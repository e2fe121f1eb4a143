// Stand-in for WebRTC's JavaAudioDeviceModule: an audio device module keeping its audio attributes.
package org.webrtc.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.util.Log;

public class JavaAudioDeviceModule {
  private final AudioAttributes audioAttributes;

  private JavaAudioDeviceModule(AudioAttributes audioAttributes) {
    this.audioAttributes = audioAttributes;
  }

  public AudioAttributes getAudioAttributes() {
    return audioAttributes;
  }

  /**
   * The context is ignored here, unlike WebRTC's builder, which keeps it.
   */
  public static Builder builder(Context context) {
    return new Builder();
  }

  public static class Builder {
    private AudioAttributes audioAttributes;

    public Builder setAudioAttributes(AudioAttributes audioAttributes) {
      this.audioAttributes = audioAttributes;
      return this;
    }

    /**
     * Unlike WebRTC, this opens no audio recording or playback; it only keeps the attributes.
     */
    public JavaAudioDeviceModule createAudioDeviceModule() {
      Log.i("JavaAudioDeviceModule", "Created with " + audioAttributes);
      return new JavaAudioDeviceModule(audioAttributes);
    }
  }
}
