package app.caltetor.coach.ui

import app.caltetor.coach.data.SeatRaceDto

/** Read-only seat race never edits, so the panel's edit callback is a no-op. */
internal val noOpSeatRaceEdit: ((SeatRaceDto) -> SeatRaceDto) -> Unit = {}
