package app.caltetor.coach

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executors
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The job tests' WorkManager (androidx.work:work-testing is not served for 2.10.3): the runtime's own test
 * instance, on an in-memory database, made for this test's application, with the device's network as the
 * test sets it. Work runs when WorkManager finds its constraints met, as on a device.
 */
class BackgroundWork(private val context: () -> Context) : ExternalResource() {
    val manager: WorkManager get() = WorkManager.getInstance(context())

    override fun before() {
        val config = Configuration.Builder().build()
        // A plain pool: a single-thread executor is shut by its finalizer while an earlier test's work still reports back.
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(context(), config, WorkManagerTaskExecutor(Executors.newFixedThreadPool(1))))
        network(online = true)
    }

    /** Sets the device online on an unmetered network, or offline, and tells those who listen. */
    fun network(online: Boolean) {
        val cm = context().getSystemService(ConnectivityManager::class.java)!!
        val shadow = shadowOf(cm)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) {
            listOf(
                NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
            ).forEach { shadowOf(caps).addCapability(it) }
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadow.setDefaultNetworkActive(online)
        val state = if (online) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detail = if (online) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state))
        // The active network is the Wi-Fi one only once its info is set; the capabilities go to that one.
        val network = cm.activeNetwork ?: cm.allNetworks.first()
        shadow.setNetworkCapabilities(network, caps)
        shadow.networkCallbacks.forEach { if (online) it.onCapabilitiesChanged(network, caps) else it.onLost(network) }
    }

    /** The states of the unique work [name]. */
    fun states(name: String): List<WorkInfo.State> = manager.getWorkInfosForUniqueWork(name).get().map { it.state }
}
