package app.caltetor.coach.ui

import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.LactateScoutScanning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.take

/** Collects the first three scout advertisements into `found`. */
internal class LactateScoutScan(
    private val found: MutableList<FoundDevice>,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // `take(3)` stops collecting after the third advertisement; until three arrive or the flow
        // ends, this call stays suspended.
        LactateScoutScanning.scouts().take(3).collect { d -> found.add(d) }
    }
}
