// Stand-in for react-native-webrtc's WebRTCModuleOptions: holds the audio device module to use.
package com.oney.WebRTCModule;

import org.webrtc.audio.JavaAudioDeviceModule;

public class WebRTCModuleOptions {
  private static final WebRTCModuleOptions INSTANCE = new WebRTCModuleOptions();

  public JavaAudioDeviceModule audioDeviceModule;

  public static WebRTCModuleOptions getInstance() {
    return INSTANCE;
  }
}
