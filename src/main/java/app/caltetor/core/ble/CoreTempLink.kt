/*
 * Wraps one BLE peripheral for a core-temperature sensor: it connects under a timeout, streams
 * parsed measurement readings and control answers, reads the standard battery level, and writes
 * heart-rate values to the control characteristic. The measurement and control characteristics sit
 * under one custom service UUID, and state exposes the peripheral's connection state to callers.
 */
package app.caltetor.core.ble

import app.caltetor.core.pm5.CoreReading
import app.caltetor.core.pm5.CoreTempControl
import app.caltetor.core.pm5.CoreTemperatureMeasurement
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.uuid.Uuid

class CoreTempLink(device: FoundDevice) {
    private val peripheral = blePeripheral(device.advertisement)

    /**
     * hasCoreTempService compares against this same UUID written as a separate literal, so the two
     * must change together.
     */
    private val service = Uuid.parse("00002100-5b1e-4347-b07c-97b514dae121")
    private val measurement = characteristicOf(service, Uuid.parse("00002101-5b1e-4347-b07c-97b514dae121"))
    private val control = characteristicOf(service, Uuid.parse("00002102-5b1e-4347-b07c-97b514dae121"))
    private val battery = characteristicOf(
        Uuid.parse(CoreTempLink.BATTERY_SERVICE),
        Uuid.parse(CoreTempLink.BATTERY_LEVEL),
    )

    val id: String = device.id
    val name: String = device.name
    val state: StateFlow<State> = peripheral.state

    /**
     * If connecting takes longer than 20 seconds, the call fails with a timeout cancellation
     * instead of returning.
     */
    suspend fun connect() = withTimeout(CONNECT_TIMEOUT_MS) {
        peripheral.connect()
    }

    // Waar als het CoreTemp-service onder de ontdekte services van de link staat.
    fun hasCoreTempService(): Boolean =
        peripheral.services.value.orEmpty().any {
            it.serviceUuid.toString().lowercase() == "00002100-5b1e-4347-b07c-97b514dae121"
        }

    /**
     * Notifications that CoreTemperatureMeasurement.parse maps to null are dropped rather than
     * emitted.
     */
    fun samples(): Flow<CoreReading> =
        peripheral.observe(measurement).mapNotNull(CoreTemperatureMeasurement::parse)

    // Null als het lezen mislukt of geen enkele byte oplevert.
    suspend fun battery(): Int? =
        runCatching { peripheral.read(battery).firstOrNull()?.toInt()?.and(0xFF) }.getOrNull()

    fun answers(): Flow<CoreTempControl.Answer> =
        peripheral.observe(control).mapNotNull(CoreTempControl::answer)

    // Schrijft de hartslag bij het abonneren en wacht op het antwoord met opcode 19;
    // null als er binnen de time-out geen antwoord komt.
    suspend fun feedHeartRate(bpm: Int?): CoreTempControl.Result? = withTimeoutOrNull(ANSWER_TIMEOUT_MS) {
        // The write runs as the observe start action, so the subscription is active before an
        // answer can arrive; first then ends this call's own subscription once a matching answer
        // is taken.
        peripheral.observe(control) {
            peripheral.write(control, CoreTempControl.heartRate(bpm), WriteType.WithResponse)
        }
            .mapNotNull(CoreTempControl::answer)
            .first { it.opCode == 19 }
            .result
    }

    suspend fun disconnect() {
        peripheral.disconnect()
    }

    private companion object {
        /**
         * Only connect uses this bound; ANSWER_TIMEOUT_MS bounds only feedHeartRate.
         */
        const val CONNECT_TIMEOUT_MS = 20_000L

        const val ANSWER_TIMEOUT_MS = 2_000L

        /**
         * Standard Bluetooth Battery Service and Battery Level characteristic UUIDs.
         */
        const val BATTERY_SERVICE = "0000180f-0000-1000-8000-00805f9b34fb"
        const val BATTERY_LEVEL = "00002a19-0000-1000-8000-00805f9b34fb"
    }
}
