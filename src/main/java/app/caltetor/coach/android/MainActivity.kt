package app.caltetor.coach.android

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.caltetor.coach.App
import app.caltetor.coach.ui.BluetoothAccess
import app.caltetor.core.auth.AndroidPasskeyAuthenticator
import app.caltetor.core.auth.AuthState
import app.caltetor.core.push.DeepLinkRelay
import app.caltetor.core.push.DeepLinkRequest
import app.caltetor.core.push.normalizeLinkUrl
import app.caltetor.core.push.notificationLink
import kotlinx.coroutines.CompletableDeferred

private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=app.caltetor.coach"

/** Coach on Android: hosts the shared UI and forwards incoming deep links. */
public class MainActivity : ComponentActivity() {
    /** Decides which incoming link becomes the pending deep link request. */
    private val relay = DeepLinkRelay()
    private val deepLink = mutableStateOf<DeepLinkRequest?>(null)

    /**
     * The answer is ignored, and push registration goes ahead whether or not notifications are
     * allowed.
     */
    private val notificationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { }

    /** In-flight Bluetooth permission ask, completed by the permission result. */
    private var bluetoothAnswer: CompletableDeferred<Boolean>? = null

    /**
     * Registered as a field so it exists before the activity starts, which the result API requires
     * for launching later.
     */
    private val bluetoothPermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { granted ->
        bluetoothAnswer?.complete(granted.values.all { it })
        // Cleared so a later result cannot complete an ask that has already been answered.
        bluetoothAnswer = null
    }

    /** Ask for Bluetooth (nearby devices on Android 12+, fine location below)
     *  and wait for the answer; returns true at once when already granted. */
    private suspend fun requestBluetooth(): Boolean {
        val needed = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            arrayOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT,
            )
        } else {
            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // One missing permission is enough to ask again, and the launch asks for the whole set.
        val missing = needed.any {
            checkSelfPermission(it) != android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        if (!missing) return true
        val deferred = CompletableDeferred<Boolean>()
        bluetoothAnswer = deferred
        bluetoothPermissions.launch(needed)
        return deferred.await()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge to edge from the first frame.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val app = application as CaltetorCoachApplication
        consumeDeepLink(intent)
        val locales = AndroidLocaleController(applicationContext)
        val passkeyAuthenticator = AndroidPasskeyAuthenticator(this)

        setContent {
            val auth by app.session.repository.state.collectAsState()
            // Keyed on the auth state, so this reruns on every change and asks and registers each
            // time the state becomes logged in.
            LaunchedEffect(auth) {
                if (auth is AuthState.LoggedIn) {
                    requestNotificationPermission()
                    // A failed registration (offline, outdated) must not end the app; the next sign-in or token retries.
                    runCatching { app.pushCoordinator.register() }
                }
            }
            // Reading the state here recomposes the UI whenever a new deep link is set.
            val link = deepLink.value
            App(
                session = app.session,
                matrixDataDir = app.matrixDataDir,
                deepLink = link,
                localeController = locales,
                passkeys = passkeyAuthenticator,
                receiptFiles = app.receiptFiles,
                storeUrl = PLAY_STORE_URL,
                campUploads = app.campUploads,
                videoUploads = app.videoUploads,
                videoFiles = app.videoFiles,
                bluetooth = remember(this) { BluetoothAccess { requestBluetooth() } },
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see this one rather than the launch
        // intent.
        setIntent(intent)
        consumeDeepLink(intent)
    }

    /** Takes a deep link from the push notification extras or, failing that,
     *  from a VIEW intent's normalised URL, and passes it through the relay. */
    private fun consumeDeepLink(intent: Intent?) {
        // Notification extras win over a VIEW intent's data when both are present.
        val rawLink = intent?.let { receivedIntent ->
            notificationLink { receivedIntent.getStringExtra(it) }
                ?: if (receivedIntent.action == Intent.ACTION_VIEW) {
                    receivedIntent.data?.toString()?.normalizeLinkUrl()
                } else {
                    null
                }
        }
        // When the relay returns null, the current pending link is left unchanged.
        relay.next(rawLink)?.let { deepLink.value = it }
    }

    private fun requestNotificationPermission() {
        // Notifications need a runtime permission only from Android 13 (API 33), so older versions
        // skip the ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val alreadyGranted = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        if (!alreadyGranted) notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
