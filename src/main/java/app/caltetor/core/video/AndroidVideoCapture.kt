/*
 * Brings videos into the app's local upload folder, either picked from the phone's gallery or
 * recorded with the back camera, and returns each one as a LocalVideo. Gallery imports are copied
 * on the IO dispatcher, and their date is read from container metadata through containerDate.
 * Recording first requires camera permission. Once the camera is bound, the binding callback fills
 * videoCapture, and toggle reads it to start a Recording. The Finalize event then emits a
 * LocalVideo with a start time corrected by GpsClock, or deletes an empty file. The live Recording
 * is shared by toggle, stopAndClose and the dispose effect, and any of them can stop it.
 */
package app.caltetor.core.video

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Range
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.caltetor.core.campfiles.AndroidLocalFiles
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Creates the folder before returning, so VideoFiles gets a path that already exists.
 */
fun androidVideoFiles(context: Context): VideoFiles {
    val files = AndroidLocalFiles(context, "video_uploads").also { it.dir.mkdirs() }
    return VideoFiles(files, files.dir.absolutePath)
}

@Composable
fun rememberVideoPicker(files: VideoFiles, onPicked: (LocalVideo) -> Unit): VideoPicker {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    // A null uri means nothing was chosen, so busy is never raised and onPicked is not called.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        if (uri == null) return@rememberLauncherForActivityResult
        busy.value = true
        scope.launch {
            // The copy and the metadata read block, so they run on IO. busy drops back to false
            // whether or not the import produced a video.
            val video = withContext(Dispatchers.IO) { importVideo(context, uri) }
            busy.value = false
            if (video != null) onPicked(video)
        }
    }
    // Keyed on the launcher, so the same VideoPicker survives recompositions. It holds the busy
    // state object itself, so callers always see its latest value.
    return remember(launcher) {
        VideoPicker({
            launcher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly),
            )
        }, busy)
    }
}

/**
 * Importa un video del telefono al archivo local. La fecha sale de los
 * metadatos del contenedor. Toda la consulta va protegida: la fecha es un
 * extra y ningun metadato ajeno puede dejar al usuario sin su video.
 */
private fun importVideo(context: Context, uri: Uri): LocalVideo? {
    val files = AndroidLocalFiles(context, "video_uploads")
    // If the copy fails, nothing is picked at all and the date lookup is skipped.
    val file = files.import(context.contentResolver, uri) ?: return null
    val recordedMs = runCatching {
        MediaMetadataRetriever().use { retriever ->
            retriever.setDataSource(context, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)
                ?.let { containerDate(it) }
        }
    }.getOrNull()
    // The source tag "container" marks a date taken from metadata, while recordings made in the
    // app use "app".
    return LocalVideo(file.file, file.name, file.size, recordedMs, "container")
}

// Epoch-ms de la fecha del contenedor. Se prueban los formatos conocidos;
// un formato inesperado devuelve null.
fun containerDate(value: String): Long? {
    // The patterns go from most to least specific, and the first one that parses decides. A result
    // before 2000 returns null at once, without trying the later patterns.
    for (pattern in listOf(
        "yyyyMMdd'T'HHmmss.SSS'Z'",
        "yyyyMMdd'T'HHmmss'Z'",
        "yyyyMMdd'T'HHmmss",
    )) {
        val format = SimpleDateFormat(pattern, Locale.ROOT)
        // With UTC set, a value without a zone (the third pattern) is still read as UTC, not as
        // local time.
        format.timeZone = TimeZone.getTimeZone("UTC")
        // A ParseException becomes null here and moves on to the next pattern. parse(String) may
        // stop before the end of the text, so trailing characters do not make a match fail.
        val ms = runCatching { format.parse(value)?.time }.getOrNull() ?: continue
        // Una fecha anterior al 2000 no se toma por valida.
        return if (ms > YEAR_2000_MS) ms else null
    }
    return null
}

private const val YEAR_2000_MS = 946_684_800_000L

@Composable
fun VideoRecordScreen(files: VideoFiles, onRecorded: (LocalVideo) -> Unit, onClose: () -> Unit) {
    val context = LocalContext.current
    val androidOwner = LocalLifecycleOwner.current

    // La camara se pide junto a la ubicacion, pero solo la camara decide si
    // se puede grabar.
    val cameraGranted = remember { mutableStateOf(has(context, Manifest.permission.CAMERA)) }
    val permissionRequested = remember { mutableStateOf(false) }
    // A grants map without CAMERA counts as denied. permissionRequested records that the dialog
    // has answered, so CameraDenied can tell "not asked yet" from "refused".
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { grants ->
        cameraGranted.value = grants[Manifest.permission.CAMERA] == true
        permissionRequested.value = true
    }
    // La clave es Unit: corre una vez por entrada a la pantalla.
    DisposableEffect(Unit) {
        // The request is only launched when the camera was not already granted on entry to the
        // screen.
        if (!cameraGranted.value) {
            launcher.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
            )
        }
        onDispose { }
    }
    // Returning early keeps the clock and camera out of the composition. When cameraGranted turns
    // true, recomposition continues past this point.
    if (!cameraGranted.value) {
        CameraDenied(permissionRequested.value, {
            // A retry asks for the camera alone; location is not requested again.
            launcher.launch(arrayOf(Manifest.permission.CAMERA))
        }, onClose)
        return
    }

    // The clock lives as long as this composition. Its correctionMs is read when each recording
    // finalizes.
    val clock = remember { GpsClock(context) }
    DisposableEffect(clock) {
        clock.start()
        onDispose { clock.stop() }
    }
    // Stays null until the camera is bound, and toggle ignores taps until then.
    val videoCapture = remember { mutableStateOf<VideoCapture<Recorder>?>(null) }
    val activeRecording = remember { mutableStateOf<Recording?>(null) }
    // La pista grabada sale a 60 si la camara lo soporta, 30 si no; el
    // chrome lo lee.
    val fpsState = remember { mutableStateOf(30) }
    val recordingState = remember { RecordingState() }

    // Si la pantalla se pierde mientras se graba, la grabacion se cierra.
    DisposableEffect(Unit) {
        onDispose { activeRecording.value?.stop() }
    }

    // If a recording is live, it is stopped and cleared here, and its Finalize event arrives later
    // through the listener. Otherwise a new recording starts.
    val toggle = toggle@{
        val recording = activeRecording.value
        if (recording != null) {
            recording.stop()
            activeRecording.value = null
            return@toggle
        }
        val capture = videoCapture.value ?: return@toggle
        // The display name uses the device clock without GPS correction. The stored file name
        // comes from a fresh local id instead.
        val timestamp = System.currentTimeMillis()
        val name = recordingName(timestamp)
        val target = File(files.dir, VideoUploads.newLocalId() + ".mp4")
        // Captured by the listener and set only by the first Status event, so it stays null if no
        // Status event arrives before Finalize.
        var startedMs: Long? = null
        recordingState.start()
        val pending = capture.output
            .prepareRecording(context, FileOutputOptions.Builder(target).build())
        // Los eventos de la grabacion llegan en el hilo principal.
        activeRecording.value = pending.start(ContextCompat.getMainExecutor(context)) { event ->
            when (event) {
                // Hora de pared del inicio: ahora menos lo ya grabado.
                is VideoRecordEvent.Status -> if (startedMs == null) {
                    // For example, a first Status at wall time 10_000 ms with 250_000_000 ns
                    // already recorded gives a start of 10_000 - 250 = 9_750 ms.
                    startedMs = System.currentTimeMillis() -
                        event.recordingStats.recordedDurationNanos / 1_000_000
                }
                is VideoRecordEvent.Finalize -> {
                    // The recording state is stopped on every finalize, whether or not the file is
                    // kept.
                    recordingState.stop()
                    val length = target.length()
                    // Sin datos validos no queda nada que subir: se borra el archivo.
                    if (length > 0 &&
                        event.error != VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA
                    ) {
                        // Inicio corregido con el reloj GPS; sin inicio queda null.
                        val startEpoch = startedMs?.plus(clock.correctionMs())
                        // Only target.name is passed, a name relative to files.dir.
                        onRecorded(
                            LocalVideo(
                                file = target.name,
                                name = name,
                                size = length,
                                recordedAtMs = startEpoch,
                                recordedAtSource = "app",
                            ),
                        )
                    } else {
                        target.delete()
                    }
                }
            }
        }
    }

    // Al cerrar sin haber soltado REC no queda grabacion viva.
    val stopAndClose = {
        activeRecording.value?.stop()
        onClose()
    }
    // fps reflects fpsState, so the chrome shows 30 until a 60 fps bind succeeds.
    RecordChrome(
        recordingState = recordingState,
        fps = fpsState.value,
        onToggleRecord = toggle,
        onClose = stopAndClose,
    ) { modifier ->
        AndroidView(
            factory = { ctx ->
                val previewView = PreviewView(ctx)
                val providerFuture = ProcessCameraProvider.getInstance(ctx)
                providerFuture.addListener({
                    // The listener runs on the main executor after the future completes, so get()
                    // returns without waiting.
                    val provider = providerFuture.get()
                    // Se busca un rango que cubra 60 y se pide fijo; si no lo
                    // hay, o la consulta falla, 30.
                    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                    // A range must contain 60: [30,60] and [60,120] qualify, but [15,30] does not.
                    // Any exception falls back to 30.
                    val fps = runCatching {
                        val has60 = provider
                            .getCameraInfo(cameraSelector)
                            .supportedFrameRateRanges
                            .any { range -> range.upper >= 60 && range.lower <= 60 }
                        if (has60) 60 else 30
                    }.getOrDefault(30)
                    // FHD, con fallback a otra calidad a partir de HD.
                    val recorder = Recorder.Builder()
                        .setQualitySelector(
                            QualitySelector.from(
                                Quality.FHD,
                                FallbackStrategy.lowerQualityOrHigherThan(Quality.HD),
                            ),
                        )
                        .build()
                    // Asking for a range of fps to fps requests a fixed rate, not a variable one.
                    val capture = VideoCapture.Builder(recorder)
                        .setTargetFrameRate(Range(fps, fps))
                        .build()
                    val preview = Preview.Builder().build()
                        .also { it.setSurfaceProvider(previewView.surfaceProvider) }
                    runCatching {
                        // Unbinding first keeps a second factory run from stacking use cases on
                        // the camera.
                        provider.unbindAll()
                        provider.bindToLifecycle(androidOwner, cameraSelector, preview, capture)
                        // Both states are set only after the bind succeeds. On failure
                        // videoCapture stays null, so toggle cannot record and fps stays at 30.
                        fpsState.value = fps
                        videoCapture.value = capture
                    }.onFailure { println("caltetor: camera not bound: $it") }
                }, ContextCompat.getMainExecutor(ctx))
                previewView
            },
            modifier = modifier,
        )
    }
}

/**
 * Returns true only when the permission is currently granted.
 */
internal fun has(context: Context, permission: String) =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

fun recordingName(epochMs: Long): String {
    // This formats in the default time zone, unlike containerDate, which parses in UTC.
    val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date(epochMs))
    return "VID_$stamp.mp4"
}

/**
 * Always returns true, without checking the device.
 */
fun recordingSupported(): Boolean = true
