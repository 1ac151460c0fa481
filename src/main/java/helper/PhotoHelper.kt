package helper

import android.Manifest
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.media.ImageFileCreator
import app.media.ImageFormatHelper
import app.media.PermissionChecker
import com.obdeza.net.network.MenuItemType

/**
 * Gets a picture for [fragment]: a photo the camera takes into a new file of the app, or one picked
 * from the gallery and copied into such a file; the file's uri (FileProvider) is handed on. Made
 * in the fragment's onCreate, since it registers for the activities' results.
 */
class PhotoHelper(private val fragment: Fragment) {
    /**
     * Set by each pickPhoto call; a later call replaces the earlier callback.
     */
    private var onPicked: ((Uri) -> Unit)? = null
    /**
     * The file the camera writes into, kept across the permission prompt.
     */
    private var cameraUri: Uri? = null

    /**
     * The uri is handed on only when the camera reports that it saved a picture.
     */
    private val camera = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        cameraUri?.takeIf { taken }?.let { onPicked?.invoke(it) }
    }

    /**
     * A refused permission ends the request: onPicked is never called.
     */
    private val cameraPermission = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) takePhoto()
    }

    /**
     * A cancelled pick (null uri) or a copy whose file could not be made calls nothing.
     */
    private val gallery = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(::copyToFile)?.let { onPicked?.invoke(it) }
    }

    fun pickPhoto(item: MenuItemType, onPicked: (Uri) -> Unit) {
        this.onPicked = onPicked
        val context = fragment.requireContext()
        when (item) {
            // An app that declares the camera permission may start the camera only once it is granted.
            MenuItemType.CAMERA ->
                if (PermissionChecker.isPermissionDeclared(context, Manifest.permission.CAMERA) &&
                    !PermissionChecker.hasPermission(context, Manifest.permission.CAMERA)
                ) {
                    cameraPermission.launch(Manifest.permission.CAMERA)
                } else {
                    takePhoto()
                }
            MenuItemType.GALLERY -> gallery.launch("image/*")
            MenuItemType.CANCEL -> {}
        }
    }

    private fun takePhoto() {
        // When no file can be made, the camera is not started.
        cameraUri = ImageFileCreator.createImageUri(fragment.requireContext())
        cameraUri?.let { camera.launch(it) }
    }

    /** A copy of the picked picture in a new file of the app, under the picture's own extension. */
    private fun copyToFile(uri: Uri): Uri? {
        val resolver = fragment.requireContext().contentResolver
        // The copy takes the picked picture's extension so its format can still be told from the
        // name.
        val copy = ImageFileCreator.createImageUri(
            fragment.requireContext(), extension = ImageFormatHelper.getFileExtension(fragment.requireContext(), uri)
        ) ?: return null
        resolver.openInputStream(uri)?.use { input ->
            resolver.openOutputStream(copy)?.use { input.copyTo(it) }
        }
        return copy
    }
}
