package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.Damage

/** Marks a damage resolved, recording the closing notes. */
suspend fun resolveDamage(reports: DamageReports, damage: Damage, notes: String): Damage =
  reports.api.resolve(damage.id, notes)
