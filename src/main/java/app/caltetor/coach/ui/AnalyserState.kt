package app.caltetor.coach.ui

import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.lactate.LactateRecord

/** State of the connect‑the‑analyser flow. */
private sealed interface AnalyserState {
    /**
     * The flow is in exactly one of these; Denied, unlike Failed, carries no message.
     */
    data object Searching : AnalyserState
    data class Found(val devices: List<FoundDevice>) : AnalyserState
    data class Reading(val page: Int, val pages: Int) : AnalyserState
    data class Read(val records: List<LactateRecord>) : AnalyserState
    data class Failed(val message: String) : AnalyserState
    data object Denied : AnalyserState
}
