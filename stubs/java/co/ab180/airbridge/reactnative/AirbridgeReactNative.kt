// Stand-in for Airbridge's React Native SDK (attribution): keeps the set-up and the deep links tracked.
package co.ab180.airbridge.reactnative

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import co.ab180.airbridge.reactnative.extension.LibraryInfoJSON
import org.json.JSONObject

object AirbridgeReactNative {
  private const val TAG = "AirbridgeReactNative"
  var appName: String? = null
    private set
  var libraryInfo: JSONObject? = null
    private set
  val trackedDeeplinks = mutableListOf<Uri?>()

  /**
   * The token argument is ignored here, whereas the Airbridge SDK uses it with the app name to set
   * up tracking.
   */
  fun initializeSDK(application: Application, name: String, token: String) {
    appName = name
    libraryInfo = LibraryInfoJSON.load(application)
    Log.i(TAG, "Initialised for app $name with library info $libraryInfo")
  }

  fun trackDeeplink(intent: Intent) {
    // The real SDK sends the deep link to Airbridge for attribution; this only appends it to a
    // list.
    trackedDeeplinks += intent.data
    Log.i(TAG, "Tracked deep link ${intent.data}")
  }
}
