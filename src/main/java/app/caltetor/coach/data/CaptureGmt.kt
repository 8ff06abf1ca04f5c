package app.caltetor.coach.data

/** A crew's GMT percent for a capture, with the optional reference it relates to. */
data class CaptureGmt(val crew: PickerCrew, val percent: Double, val reference: GmtDto?)
