package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.Incident

/** Loads this organization's incidents. */
suspend fun loadMyIncidents(reports: DamageReports, organizationId: String): List<Incident> =
  reports.api.myIncidents(organizationId)
