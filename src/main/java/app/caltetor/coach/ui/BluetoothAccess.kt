package app.caltetor.coach.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Runtime access to Bluetooth. `request` suspends until the user answers and
 * returns whether access was granted.
 */
fun interface BluetoothAccess {
    /**
     * Callers should wait for this answer before starting any Bluetooth work.
     */
    suspend fun request(): Boolean
}

/**
 * The composition local for the active [BluetoothAccess] provider
 * (`LocalBluetoothAccess.current`). The default needs no prompt and reports
 * access as granted at once.
 */
val LocalBluetoothAccess: ProvidableCompositionLocal<BluetoothAccess> =
    staticCompositionLocalOf {
        object : BluetoothAccess {
            /**
             * Without a provider, callers go ahead as though the user had granted access.
             */
            override suspend fun request(): Boolean = true
        }
    }
