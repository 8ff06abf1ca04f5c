package app.caltetor.coach.android

import android.app.Application
import app.caltetor.core.auth.AndroidSecureStore
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.campfiles.AndroidCampDownloads
import app.caltetor.core.campfiles.AndroidLocalFiles
import app.caltetor.core.campfiles.AndroidUploadScheduler
import app.caltetor.core.campfiles.CampFilesApi
import app.caltetor.core.campfiles.CampUploads
import app.caltetor.core.campfiles.CampUploadsHost
import app.caltetor.core.campfiles.androidUploadNetwork
import app.caltetor.core.damage.DamageBackgroundSend
import app.caltetor.core.damage.DamageQueue
import app.caltetor.core.damage.DamageReportsHost
import app.caltetor.core.messaging.MatrixAndroid
import app.caltetor.core.messaging.MatrixLocalData
import app.caltetor.core.network.ClientVersion
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.push.AndroidPush
import app.caltetor.core.push.AndroidPushTokenProvider
import app.caltetor.core.push.PushCoordinator
import app.caltetor.core.scan.AndroidReceiptFiles
import app.caltetor.core.video.AndroidVideoUploadScheduler
import app.caltetor.core.video.VideoApi
import app.caltetor.core.video.VideoFiles
import app.caltetor.core.video.VideoUploads
import app.caltetor.core.video.VideoUploadsHost
import app.caltetor.core.video.androidVideoFiles
import java.io.File

/**
 * Cold-start wiring for the coach app — the composition root.
 *
 * Constructs the shared core's services bound to the API base URL and to the app's private storage.
 */
class CaltetorCoachApplication : Application(), CampUploadsHost, VideoUploadsHost, DamageReportsHost {

    /** The shared core session coordinator — provides the authed client, the token store and the
     *  repository that handles sign-out. */
    lateinit var session: AuthSession
        /**
         * Only onCreate assigns these lateinit properties. Reading one earlier throws
         * UninitializedPropertyAccessException.
         */
        private set

    /** Private data dir for the Matrix local data store. */
    lateinit var matrixDataDir: String
        private set

    /** The push-notification coordinator. */
    lateinit var pushCoordinator: PushCoordinator
        private set

    /** On-device store for the captured camp-payment receipts. Also cleared on a local-data wipe. */
    lateinit var receiptFiles: AndroidReceiptFiles
        private set

    /** Camp-media + payment-receipt upload pipeline.
     *
     *  Lazy so it is never constructed unless something actually uses it. */
    override val campUploads: CampUploads by lazy {
        // Reads session, so first access must come after onCreate. The default lazy mode is
        // synchronized, so concurrent first callers share one instance.
        CampUploads(
            api = CampFilesApi(session.authedClient),
            tokens = session.store,
            files = AndroidLocalFiles(this),
            scheduler = AndroidUploadScheduler(this),
            network = { androidUploadNetwork(this) },
        )
    }

    /** On-device media library for photo/video capture. Lazy like [campUploads] so it isn't built
     *  until the media-library flow is used. */
    val videoFiles: VideoFiles by lazy { androidVideoFiles(this) }

    /** Video / photo upload pipeline. Lazy so it isn't built until something actually uploads. */
    override val videoUploads: VideoUploads by lazy {
        // Building this also builds videoFiles. The local-data wipe calls wipe() here and on
        // campUploads, so a wipe constructs both pipelines even if nothing had uploaded yet.
        VideoUploads(
            api = VideoApi(session.authedClient),
            tokens = session.store,
            files = videoFiles.local,
            scheduler = AndroidVideoUploadScheduler(this),
            network = { androidUploadNetwork(this) },
        )
    }

    /** The on-device damage-report queue under the private files dir. Lazy like [videoUploads]:
     *  nothing builds this until the first report uses it. */
    override val damageQueue: DamageQueue by lazy { DamageQueue(filesDir.absolutePath) }

    /** The process-wide background sender for queued damage reports, bound to the session. */
    override val damageBackgroundSend: DamageBackgroundSend by lazy {
        // Forces damageQueue to be built too, so the queue and its sender always share one
        // instance.
        DamageBackgroundSend.forSession(damageQueue, session)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first because the push coordinator, the logout hooks and every lazy pipeline
        // below read session, and the lazies would throw UninitializedPropertyAccessException
        // before this line runs.
        session = AuthSession(
            config = CaltetorApiConfig("https://app.example"),
            store = AndroidSecureStore(this),
            isDev = false,
            surface = "coach",
            version = ClientVersion("0.1.61"),
        )
        // A process-lifetime app context for the Matrix platform, so it never holds an Activity Context.
        MatrixAndroid.setAppContext(applicationContext)
        // Matrix data dir under the app's private files dir, created eagerly.
        val matrixDir = File(filesDir, "matrix").apply { mkdirs() }
        // The stored path is reused by the wipe hook, so the wipe targets the same directory that
        // was created here.
        matrixDataDir = matrixDir.absolutePath
        // Camp-payment receipt store under the private files dir.
        receiptFiles = AndroidReceiptFiles(this, "camp_receipts")
        // Create the notification channel before any notification can be shown.
        AndroidPush.createNotificationChannel(this)
        // Built after the notification channel exists and after session, which it takes as a
        // dependency. The logout hook set below calls into it, so it must be assigned before that
        // hook can run.
        pushCoordinator = PushCoordinator(
            session = session,
            tokenProvider = AndroidPushTokenProvider(),
            appName = "coach",
        )
        // Expose it to the :core Android push layer.
        AndroidPush.coordinator = pushCoordinator
        // On logout, drop this device's push registration first.
        session.repository.beforeLogout = { pushCoordinator.unregister() }
        // On a local-data wipe, purge the Matrix store, the camp receipts, the cached camp downloads
        // and the pending camp and video uploads, so nothing of the account is left on disk.
        session.repository.wipeLocalData = {
            MatrixLocalData.wipe(matrixDataDir)
            receiptFiles.clear()
            AndroidCampDownloads.clear(this)
            campUploads.wipe()
            videoUploads.wipe()
        }
    }
}
