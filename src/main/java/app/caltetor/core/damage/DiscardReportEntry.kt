package app.caltetor.core.damage

/** Drops a pending report. */
suspend fun discardReportEntry(reports: DamageReports, entry: PendingReport) {
  // Only the entry's key is passed; its other fields go unused.
  reports.discard(entry.key)
}
