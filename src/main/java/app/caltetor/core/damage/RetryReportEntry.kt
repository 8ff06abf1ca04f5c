package app.caltetor.core.damage

/** Puts a pending report back in line for another go. */
suspend fun retryReportEntry(reports: DamageReports, entry: PendingReport) {
  // Only the entry's key is passed; its other fields go unused.
  reports.retry(entry.key)
}
