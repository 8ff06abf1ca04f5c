// Stand-in: the phone's back camera, its video encoder and the screen's surfaces under Robolectric,
// which has none of them. CameraX's own Camera2 implementation opens the camera through
// Robolectric's ShadowCameraManager; the capture session films into the surfaces of its repeating
// request, one frame each 33 ms of the main looper's clock, stamped with CameraX's uptime clock
// (System.nanoTime), and the encoder behind CameraX's Recorder turns each frame that reaches its
// input surface into an encoded sample (Robolectric's MediaCodec takes byte buffers only).
// MediaMuxer's shadow writes the samples to the recording's file. A test names the four shadows
// in its @Config and calls install().
package app.caltetor.stubs.camera

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.CamcorderProfile
import android.media.EncoderProfiles
import android.media.MediaCodec
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

object CameraStandIn {
    private val sizes = listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480), Size(320, 240))
    internal val encoders = ConcurrentHashMap<Surface, Encoder>()

    /** Frames the camera has handed to an encoder so far. */
    @Volatile var frames = 0

    /** Puts a 1080p back camera and an H.264 encoder into the phone, and 2 GB free on its storage, which Recorder checks. */
    fun install(context: Context) {
        frames = 0
        ShadowStatFs.registerStats(context.dataDir, 1_000_000, 500_000, 500_000)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(camera)
        val streams = StreamConfigurationMapBuilder.newBuilder()
        for (size in sizes) for (format in listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888, 0x21 /* JPEG as the HAL names it */)) streams.addOutputSize(format, size)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build())
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30), Range(30, 30)))
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
        shadow.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, Size(1920, 1080))
        shadow.set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_UNKNOWN)
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false)
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        for ((quality, size) in listOf(CamcorderProfile.QUALITY_1080P to sizes[0], CamcorderProfile.QUALITY_720P to sizes[1],
            CamcorderProfile.QUALITY_480P to sizes[2], CamcorderProfile.QUALITY_HIGH to sizes[0], CamcorderProfile.QUALITY_LOW to sizes[2])) {
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(30, quality, MediaRecorder.OutputFormat.MPEG_4,
                MediaRecorder.VideoEncoder.H264, size.width * size.height * 8, 30, size.width, size.height, MediaRecorder.AudioEncoder.AAC, 96_000, 48_000, 1))
        }
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("standin.avc.encoder").setIsEncoder(true).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                    .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                    .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatSurface))
                    .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel41 }))
                    .build(),
            ).build(),
        )
    }

    /** The capture session: while a repeating request runs, each of its surfaces that feeds an encoder gets a frame each 33 ms. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    class FilmingSession : ShadowCameraCaptureSessionImpl() {
        private val main = Handler(Looper.getMainLooper())
        private var filming: Runnable? = null

        @Implementation
        override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int {
            film(request)
            return super.setSingleRepeatingRequest(request, executor, callback)
        }

        @Implementation
        override fun close() {
            filming?.let(main::removeCallbacks)
            super.close()
        }

        private fun film(request: CaptureRequest) {
            filming?.let(main::removeCallbacks)
            var frame = 0
            filming = object : Runnable {
                override fun run() {
                    frame++
                    for (surface in request.targets) encoders[surface]?.frame(frame, System.nanoTime() / 1000)
                    main.postDelayed(this, 33)
                }
            }.also(main::post)
        }
    }

    /** The encoder: its persistent input surface takes the camera's frames, each coded as a key frame that fills an input buffer. */
    @Implements(MediaCodec::class)
    class Encoder : ShadowMediaCodec() {
        private var lastUs = 0L

        @Implementation
        protected fun native_setInputSurface(surface: Surface) {
            encoders[surface] = this
        }

        @Implementation
        protected fun signalEndOfInputStream() = queue(0, lastUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)

        internal fun frame(number: Int, ptsUs: Long) {
            if (ptsUs > lastUs && queue(number, ptsUs, MediaCodec.BUFFER_FLAG_KEY_FRAME)) frames++
        }

        private fun queue(number: Int, ptsUs: Long, flags: Int): Boolean {
            // A frame that comes while the codec still holds its only free buffer is dropped, as a busy encoder does.
            val free = ReflectionHelpers.getField<List<Int>>(this, "inputBuffersPendingQueuing").firstOrNull() ?: return false
            val buffer = getBuffer(true, free).clear()
            val size = if (flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) 0 else buffer.capacity()
            repeat(size) { buffer.put((number + it).toByte()) }
            lastUs = ptsUs
            native_queueInputBuffer(free, 0, size, ptsUs, flags)
            return true
        }

        companion object {
            @JvmStatic
            @Implementation
            fun native_createPersistentInputSurface(): Surface =
                ReflectionHelpers.callConstructor(Class.forName("android.media.MediaCodec\$PersistentSurface") as Class<Surface>)
        }
    }

    /** The screen: a SurfaceView gets its surface at the size asked for, as the phone's compositor gives it (Robolectric's has none). */
    @Implements(SurfaceView::class)
    class Screen : ShadowSurfaceView() {
        private val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
            private val surface = Surface(SurfaceTexture(false))
            private var frame = Rect()

            override fun getSurface() = surface

            override fun getSurfaceFrame() = frame

            override fun setFixedSize(width: Int, height: Int) {
                val created = !frame.isEmpty
                frame = Rect(0, 0, width, height)
                Handler(Looper.getMainLooper()).post {
                    for (callback in callbacks.toList()) {
                        if (!created) callback.surfaceCreated(this)
                        callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height)
                    }
                }
            }
        }

        @Implementation
        override fun getHolder(): SurfaceHolder = holder
    }

    /** CameraX reads the camera's recording profiles through EncoderProfiles; they follow the CamcorderProfiles above. */
    @Implements(CamcorderProfile::class)
    class Profiles : ShadowCamcorderProfile() {
        companion object {
            @JvmStatic
            @Implementation
            fun native_get_camcorder_profiles(cameraId: Int, quality: Int, advanced: Boolean): EncoderProfiles? {
                if (!CamcorderProfile.hasProfile(cameraId, quality)) return null
                val p = CamcorderProfile.get(cameraId, quality)
                val video = ReflectionHelpers.callConstructor(EncoderProfiles.VideoProfile::class.java,
                    *listOf(p.videoCodec, p.videoFrameWidth, p.videoFrameHeight, p.videoFrameRate, p.videoBitRate, -1).map { ClassParameter.from(Int::class.java, it) }.toTypedArray())
                return ReflectionHelpers.callConstructor(EncoderProfiles::class.java, ClassParameter.from(Int::class.java, p.duration),
                    ClassParameter.from(Int::class.java, p.fileFormat), ClassParameter.from(Array<EncoderProfiles.VideoProfile>::class.java, arrayOf(video)),
                    ClassParameter.from(Array<EncoderProfiles.AudioProfile>::class.java, emptyArray<EncoderProfiles.AudioProfile>()))
            }
        }
    }
}
