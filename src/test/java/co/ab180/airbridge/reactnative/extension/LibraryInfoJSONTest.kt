/*
 * Checks that LibraryInfoJSON.load reads libraryInfo.json from a context's assets and returns null
 * when that file is missing or not JSON. contextWith writes a one-entry zip to a temp file, opens
 * it with an AssetManager and wraps the application so that getAssets returns those assets.
 */
package co.ab180.airbridge.reactnative.extension

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class LibraryInfoJSONTest {
  private val app = RuntimeEnvironment.getApplication()

  /** A context whose assets hold only the given libraryInfo.json (none when null). */
  private fun contextWith(libraryInfo: String?): Context {
    val apk = File.createTempFile("assets", ".apk").apply { deleteOnExit() }
    ZipOutputStream(apk.outputStream()).use { zip ->
      zip.putNextEntry(ZipEntry(if (libraryInfo == null) "assets/other.json" else "assets/libraryInfo.json"))
      zip.write((libraryInfo ?: "{}").toByteArray())
    }
    val assets = AssetManager().apply { addAssetPath(apk.path) }
    return object : ContextWrapper(app) {
      override fun getAssets() = assets
    }
  }

  @Test
  fun loadsTheShippedFile() {
    // This reads the app's real assets, so it breaks if the version in the shipped file changes.
    assertEquals("4.0.0", LibraryInfoJSON.load(app)!!.getString("version"))
  }

  @Test
  fun missingOrMalformedFileGivesNull() {
    assertNull(LibraryInfoJSON.load(contextWith(null)))
    assertNull(LibraryInfoJSON.load(contextWith("not json")))
  }
}
