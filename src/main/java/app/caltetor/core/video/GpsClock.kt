package app.caltetor.core.video

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import kotlin.math.abs

// Phone-clock correction from GPS fixes: the fix's time minus the phone clock at the moment the
// fix was taken (its age measured on the monotonic boot clock). Without location permission or a
// fix it stays unset.
internal class GpsClock(context: Context) : LocationListener {
  private val manager = context.getSystemService(LocationManager::class.java)
  private val allowed =
    has(context, Manifest.permission.ACCESS_FINE_LOCATION)
  @Volatile private var correction: Long? = null

  fun start() {
    if (!allowed || manager == null) return
    // At most one update per second, delivered on the main thread; failures are swallowed.
    runCatching { manager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this, Looper.getMainLooper()) }
  }

  fun stop() { runCatching { manager?.removeUpdates(this) } }

  /** GPS time minus phone clock (ms) from the latest fix, or 0 when there is no fix. */
  fun correctionMs(): Long = correction ?: 0L

  override fun onLocationChanged(location: Location) {
    val nowBoot = SystemClock.elapsedRealtimeNanos()
    // Fix age on the boot clock, which wall-clock changes don't affect; a fix 1.5 s old gives
    // 1500.
    val elapsedMs = (nowBoot - location.elapsedRealtimeNanos) / 1_000_000
    // Phone clock back-dated to the fix instant, so both times describe the same moment.
    val nowUtc = System.currentTimeMillis() - elapsedMs
    val off = location.time - nowUtc
    if (abs(off) < 60 * 60 * 1000L) correction = off // ignore fixes more than an hour off
  }
}
