package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.Damage

/** Loads one damage report. */
suspend fun loadDamage(reports: DamageReports, damageId: String): Damage =
  reports.api.damage(damageId)
