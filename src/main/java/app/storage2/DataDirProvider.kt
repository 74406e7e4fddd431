/*
 * Builds the app's data directory path under filesDir and creates the directory if it is absent.
 */
package app.storage2

import android.content.Context
import java.io.File

class DataDirProvider(private val context: Context) {

    fun getDataDirPath(): String {
        val dataDirPath = "${context.filesDir.path}${File.separator}${File.separator}"
        // Failures are swallowed, and the path is returned either way.
        try {
            val dataDir = File(dataDirPath)
            if (!dataDir.exists()) {
                dataDir.mkdirs()
            }
        } catch (ignore: Exception) {
        }
        return dataDirPath
    }
}
