package app.caltetor.coach.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.caltetor.coach.data.ErgWatch

/** The coach's live erg watch, for screens that reach it without a parameter (seat races). */
val LocalErgWatch: ProvidableCompositionLocal<ErgWatch?> = staticCompositionLocalOf { null }
