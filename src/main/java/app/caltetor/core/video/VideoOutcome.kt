package app.caltetor.core.video

import app.caltetor.core.campfiles.UploadRefusal

/** Outcome of a video operation. */
sealed interface VideoOutcome {
    /**
     * Data objects compare equal by type, so a `when` over these needs no field checks.
     */
    data object Done : VideoOutcome

    data object Retry : VideoOutcome

    data object Cancelled : VideoOutcome

    data object Paused : VideoOutcome

    /** The upload was refused, with the reason in [refusal]. */
    data class Refused(val refusal: UploadRefusal) : VideoOutcome
}
