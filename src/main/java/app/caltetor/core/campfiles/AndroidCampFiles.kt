/*
 * Connects camp-file operations to Android in three ways: it classifies the active network for
 * uploads, imports picked media or documents through AndroidLocalFiles, and downloads a file into
 * a local directory before opening it in another app. The picker composable registers two system
 * pickers, and both feed their results into importUris, which reads on the IO dispatcher and
 * reports through onPicked. The opener writes the chunks produced by the caller's download
 * function, then exposes the file through a FileProvider URI in a view intent.
 */
package app.caltetor.core.campfiles

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Classifies the active network reported by ConnectivityManager for uploads. */
fun androidUploadNetwork(context: Context): UploadNetwork {
    // A missing service or missing capabilities object counts as no network at all.
    val cm = context.getSystemService(ConnectivityManager::class.java) ?: return UploadNetwork.None
    val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return UploadNetwork.None
    if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return UploadNetwork.None
    // Either flag is enough, so a network that is only temporarily unmetered is still classified
    // as Unmetered.
    val unmetered =
        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ||
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED)
    return if (unmetered) UploadNetwork.Unmetered else UploadNetwork.Metered
}

/**
 * Registers the system media and document pickers and imports the picked files off the main
 * thread, with [CampFilePicker.busy] set while they are read. An empty pick is ignored.
 */
@Composable
fun rememberCampFilePicker(onPicked: (List<PickedFile>) -> Unit): CampFilePicker {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // This same state object is handed out as busy, so any UI that reads it recomposes when a read
    // starts and when it ends.
    val reading = remember { mutableStateOf(false) }
    val local = remember(context) { AndroidLocalFiles(context) }

    fun importUris(uris: List<Uri>) {
        if (uris.isEmpty()) return
        reading.value = true
        scope.launch {
            // The finally clears busy even if an import throws, and in that case onPicked is never
            // called.
            val files = try {
                withContext(Dispatchers.IO) {
                    // URIs for which import returns null are dropped, so onPicked may receive
                    // fewer files than were picked, possibly none.
                    uris.mapNotNull { local.import(context.contentResolver, it) }
                }
            } finally {
                reading.value = false
            }
            onPicked(files)
        }
    }

    val mediaLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
    ) { uris -> importUris(uris) }

    val filesLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments(),
    ) { uris -> importUris(uris) }

    // Keying on both launchers rebuilds the callbacks if either registration changes.
    return remember(mediaLauncher, filesLauncher) {
        CampFilePicker(
            pickMedia = { mediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)) },
            pickFiles = { filesLauncher.launch(arrayOf("*/*")) },
            busy = reading,
        )
    }
}

/**
 * Downloads the file into [AndroidCampDownloads.dir], clearing earlier downloads first, then
 * hands it to an ACTION_VIEW intent. Returns false when no app can open it.
 */
@Composable
fun rememberCampFileOpener(): CampFileOpener {
    val context = LocalContext.current
    return remember(context) {
        object : CampFileOpener {
            override suspend fun open(
                name: String,
                mimeType: String,
                download: suspend (sink: suspend (ByteArray, Int) -> Unit) -> Unit,
            ): Boolean {
                // The directory is created and cleared before the new file is named, so the clear
                // cannot remove the file written below.
                val dir = AndroidCampDownloads.dir(context)
                val file = withContext(Dispatchers.IO) {
                    dir.mkdirs()
                    AndroidCampDownloads.clear(context)
                    File(dir, safeFileName(name))
                }
                try {
                    withContext(Dispatchers.IO) {
                        // Only the first n bytes of each chunk are written, so the download may
                        // reuse one buffer that is larger than the data it holds.
                        file.outputStream().use { out -> download { bytes, n -> out.write(bytes, 0, n) } }
                    }
                } catch (e: Exception) {
                    file.delete()  // don't leave a partial file behind
                    throw e
                }
                // The authority must match a FileProvider declared as the package name plus
                // ".campfiles", or getUriForFile throws.
                val uri = FileProvider.getUriForFile(context, "${context.packageName}.campfiles", file)
                // A blank mimeType falls back to the type registered for the name's extension, and
                // to octet-stream when that is unknown.
                val type = mimeType.takeIf { it.isNotBlank() }
                    ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionOf(name).drop(1))
                    ?: "application/octet-stream"
                val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                return try {
                    // NEW_TASK lets the intent start from a context that is not an Activity.
                    context.startActivity(view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    true
                } catch (e: ActivityNotFoundException) {
                    // The downloaded file stays on disk when no app can view it.
                    false
                }
            }
        }
    }
}
