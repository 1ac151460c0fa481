/*
 * Infers an image's extension and compress format from the MIME type the content resolver reports
 * for a URI, falling back to JPEG.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap

object ImageFormatHelper {
    
    fun getFileExtension(context: Context, uriImage: Uri): String {
        var extension: String?
        
        try {
            // Map the content's MIME type to a file extension
            val imageType: String? = context.contentResolver.getType(uriImage)
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(imageType)
        } catch (e: Exception) {
            extension = null
        }

        // An exception, an unknown or null type, or an empty mapping all yield ".jpg". Otherwise
        // image/png, for example, gives ".png".
        return "." + (if (extension.isNullOrEmpty()) "jpg" else extension)
    }
    
    fun getCompressFormat(context: Context, uri: Uri): Bitmap.CompressFormat {
        val fileExtension = getFileExtension(context, uri)
        // Only ".png" selects PNG; every other extension, including ".webp", is compressed as
        // JPEG.
        return if (fileExtension == ".png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    }
}
