/*
 * Pairs an optional name with a list of coach activity set entries.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachActivitySetDto

internal data class SetGroup(val name: String?, val sets: List<CoachActivitySetDto>)
