package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.Damage

/** Moves a reported damage on to be worked. */
suspend fun markDamageInProgress(reports: DamageReports, damage: Damage): Damage =
  reports.api.markInProgress(damage.id)
