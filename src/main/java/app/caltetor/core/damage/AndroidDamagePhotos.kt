package app.caltetor.core.damage

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The app's private files directory on Android. */
@Composable
fun rememberDamageDataDir(): String {
    val context = LocalContext.current
    return remember(context) { context.applicationContext.filesDir.absolutePath }
}

/**
 * Gallery via the system photo picker (`PickMultipleVisualMedia`). Camera: snap straight into this
 * app's private capture file (`TakePicture`, URI backed by a `FileProvider`).
 */
@Composable
fun rememberDamagePhotoPicker(onPicked: (List<ByteArray>) -> Unit): DamagePhotoPicker {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    // The launcher callbacks below are remembered, so they must read the latest lambda through a
    // `State`, not capture the first-composition one.
    val onPickedState = rememberUpdatedState(onPicked)

    // Limit for the next gallery pick; the picker contract itself always allows 6.
    val maxCount = remember { intArrayOf(6) }
    val captureFile = remember(context) { captureFile(context) }

    // All activity-result launchers must be registered unconditionally and in the same order on
    // every composition (rememberLauncherForActivityResult is itself `remember`-backed).
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
        if (ok) {
            convert(scope, context, busySetter = { busy.value = it }, onPicked = onPickedState,
                uris = listOf(Uri.fromFile(captureFile))) { captureFile.delete() }
        } else {
            // A cancelled capture still deletes the file.
            captureFile.delete()
        }
    }
    // Runtime CAMERA permission, requested only when the manifest declares it and it isn't granted.
    val requestCamera = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) launchCamera(captureFile, takePicture, context)
    }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(6),
    ) { uris -> convert(scope, context, busySetter = { busy.value = it }, onPicked = onPickedState, uris = uris.take(maxCount[0])) }

    val hasCamera = remember(context) {
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    return remember(takePicture, launcher, requestCamera, hasCamera) {
        DamagePhotoPicker(
            takePhoto = if (hasCamera) {
                {
                    if (needsCameraPermission(context)) {
                        requestCamera.launch(Manifest.permission.CAMERA)
                    } else {
                        launchCamera(captureFile, takePicture, context)
                    }
                }
            } else {
                // A null callback means there is no camera option at all.
                null
            },
            pickPhotos = { max ->
                maxCount[0] = max.coerceIn(1, 6)
                launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            },
            busy = busy,
        )
    }
}

private fun convert(
    scope: kotlinx.coroutines.CoroutineScope,
    context: android.content.Context,
    busySetter: (Boolean) -> Unit,
    onPicked: State<(List<ByteArray>) -> Unit>,
    uris: List<Uri>,
    cleanUp: () -> Unit = {},
) {
    // With nothing picked, busy is never raised and onPicked is not called.
    if (uris.isEmpty()) {
        cleanUp()
        return
    }
    busySetter(true)
    scope.launch {
        val encoded =
            try {
                withContext(Dispatchers.IO) {
                    // Unreadable images come back null and are dropped, so the list can be shorter
                    // than the URIs or empty. onPicked still receives it.
                    uris.mapNotNull { downscale(context, it) }
                }
            } finally {
                cleanUp()
                busySetter(false)
            }
        onPicked.value(encoded)
    }
}

/** Whether this build declares CAMERA and it isn't granted yet. */
private fun needsCameraPermission(context: android.content.Context): Boolean {
    // If the package info can't be read, CAMERA is treated as undeclared.
    val declared =
        runCatching {
            context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions
                ?.contains(Manifest.permission.CAMERA) == true
        }.getOrDefault(false)
    // Without a CAMERA entry in the manifest, no runtime request is made and the camera launches
    // directly.
    return declared &&
        context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
}

private fun launchCamera(
    file: File,
    launcher: androidx.activity.compose.ManagedActivityResultLauncher<Uri, Boolean>,
    context: android.content.Context,
) {
    // The cache directory can be cleared between captures, so it is recreated before the camera
    // writes into it.
    file.parentFile?.mkdirs()
    val uri = FileProvider.getUriForFile(context, context.packageName + ".damagephotos", file)
    launcher.launch(uri)
}

/**
 * One fixed file, so every capture overwrites the previous one.
 */
private fun captureFile(context: android.content.Context): File =
    File(File(context.cacheDir, "damage_capture"), "capture.jpg")

/**
 * Decodes the image with its longest edge capped at 1280 px and compresses it to JPEG; returns
 * null (and logs) when the image can't be read.
 */
internal fun downscale(context: android.content.Context, uri: Uri): ByteArray? =
    runCatching {
        val source = when {
            uri.scheme == "file" ->
                // Camera captures arrive as `file://` URIs of the capture file.
                ImageDecoder.createSource(File(requireNotNull(uri.path)))
            else -> ImageDecoder.createSource(context.contentResolver, uri)
        }
        val bitmap =
            ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                // The longest edge is scaled to 1280 and the other keeps the ratio: 4000x3000
                // gives scale 0.32 and a target of 1280x960. Images at or under 1280 decode at
                // full size.
                val longest = maxOf(info.size.width, info.size.height)
                if (longest > 1280) {
                    val scale = 1280f / longest
                    // An extreme strip such as 10000x2 would round its short edge to 0, so each
                    // edge is kept at least 1 px.
                    decoder.setTargetSize(
                        (info.size.width * scale).roundToInt().coerceAtLeast(1),
                        (info.size.height * scale).roundToInt().coerceAtLeast(1),
                    )
                }
            }
        try {
            ByteArrayOutputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                out.toByteArray()
            }
        } finally {
            // Frees the pixels as soon as the JPEG bytes exist, even when compress throws.
            bitmap.recycle()
        }
    }.getOrElse {
        println("caltetor: damage photo not read: $it")
        null
    }
