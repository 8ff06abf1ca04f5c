package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.Damage

/** Loads the organization's open damage reports. */
suspend fun loadOpenDamages(reports: DamageReports, organizationId: String): List<Damage> =
  reports.api.openDamage(organizationId)
