package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.Incident

/** Fetches one incident. */
suspend fun loadIncident(reports: DamageReports, incidentId: String): Incident =
  reports.api.incident(incidentId)
