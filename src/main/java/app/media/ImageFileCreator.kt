/*
 * Creates empty, timestamp-named image files and returns content URIs for them through a
 * FileProvider. createImageUri picks the directory (the given one, or DCIM/Camera in app-specific
 * external storage), creates it if needed, creates the file and maps it to a URI. toCompressFormat
 * separately turns an extension string into a Bitmap compress format.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.obdeza.net.R
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageFileCreator {

    private fun getCameraDirectory(context: Context): File {
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
        return File(storageDir, "Camera")
    }

    private fun generateTimestamp(): String {
        // The pattern gives 18 characters: 8 date digits, an underscore, then 9 time digits down
        // to milliseconds. Files created within the same second therefore still get distinct
        // names.
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault())
        return sdf.format(Date())
    }

    fun toCompressFormat(extension: String): Bitmap.CompressFormat {
        // Dots are removed and the text is uppercased, so ".png" becomes PNG. Any result that is
        // not a CompressFormat name, such as "JPG" from ".jpg", falls back to JPEG.
        val extensionValue = extension.replace(".", "").uppercase()

        return try {
            Bitmap.CompressFormat.valueOf(extensionValue)
        } catch (e: IllegalArgumentException) {
            Bitmap.CompressFormat.JPEG
        }
    }

    fun createImageUri(
        context: Context,
        file: File? = null,
        extension: String? = null
    ): Uri? {
        // The extension must include its leading dot, as the default ".jpg" does, because it is
        // appended directly to the name.
        val suffix = extension ?: ".jpg"
        return try {
            val imageFileName = "IMG_${generateTimestamp()}$suffix"
            val directory = file ?: getCameraDirectory(context)

            if (!directory.exists()) {
                directory.mkdirs()
            }

            val imageFile = File(directory, imageFileName)
            // A false return, meaning the file already exists, is ignored.
            imageFile.createNewFile()

            // The authority is the package name plus a suffix from resources, and it must match a
            // declared FileProvider. Only IOException is caught below, so other failures
            // propagate.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}${context.getString(R.string.file_provider_authority_suffix)}",
                imageFile
            )
        } catch (e: IOException) {
            // An I/O failure such as createNewFile failing is printed, and the caller gets a null
            // URI.
            e.printStackTrace()
            null
        }
    }
}
