/*
 * Reads the bundled asset libraryInfo.json into a JSONObject; it returns null and logs a warning
 * when the asset can't be opened, when it isn't valid JSON, or when any other throwable is raised.
 */
package co.ab180.airbridge.reactnative.extension

import android.content.Context
import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object LibraryInfoJSON {
    fun load(context: Context): JSONObject? {
        return try {
            // `use` closes the reader even when parsing throws.
            context.assets.open("libraryInfo.json").bufferedReader().use { JSONObject(it.readText()) }
        } catch (e: IOException) {
            Log.w("AirbridgeReactNative", "The file libraryInfo.json could not be read.", e)
            null
        } catch (e: JSONException) {
            Log.w("AirbridgeReactNative", "The file libraryInfo.json is not in json format")
            null
        } catch (e: Throwable) {
            Log.w("AirbridgeReactNative", "Unknown error processing libraryInfo.json", e)
            null
        }
    }
}
