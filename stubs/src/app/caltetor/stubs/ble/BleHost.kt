// Stand-in set-up: the phone side of the BLE stand-ins under Robolectric. It does what the
// manifest's androidx.startup provider (Kable's and Tuulbox's initializers) and the permission dialog do on a phone: hands Kable the
// application context and grants the Bluetooth permissions.
package app.caltetor.stubs.ble

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.content.pm.PackageManager
import com.juul.kable.KableInitializer
import com.juul.tuulbox.coroutines.TuulboxCoroutinesInitializer
import org.robolectric.Shadows.shadowOf

object BleHost {
    fun ready() {
        val app: Application = ApplicationProvider.getApplicationContext()
        KableInitializer().create(app)
        TuulboxCoroutinesInitializer().create(app)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }
}
