/* Stand-in for the native library galratia-react-native-matrix-sdk, the JSI installer of the
 * Matrix SDK's Rust crate: with no JS engine here, it records which JS runtimes have the bindings
 * installed (and keeps their call invokers) until they are cleaned up. */
#include <jni.h>
#include <stdlib.h>

struct installed {
  jlong runtime;
  jobject call_invoker;
  struct installed *next;
};

static struct installed *runtimes;

JNIEXPORT jboolean JNICALL
Java_com_galratia_reactnativematrixsdk_ReactNativeMatrixSdkModule_nativeInstallRustCrate(
    JNIEnv *env, jobject self, jlong runtime, jobject call_invoker) {
  struct installed *entry = malloc(sizeof *entry);
  entry->runtime = runtime;
  entry->call_invoker = (*env)->NewGlobalRef(env, call_invoker);
  entry->next = runtimes;
  runtimes = entry;
  return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL
Java_com_galratia_reactnativematrixsdk_ReactNativeMatrixSdkModule_nativeCleanupRustCrate(
    JNIEnv *env, jobject self, jlong runtime) {
  for (struct installed **link = &runtimes; *link; link = &(*link)->next) {
    if ((*link)->runtime == runtime) {
      struct installed *entry = *link;
      *link = entry->next;
      (*env)->DeleteGlobalRef(env, entry->call_invoker);
      free(entry);
      return JNI_TRUE;
    }
  }
  return JNI_FALSE;
}
