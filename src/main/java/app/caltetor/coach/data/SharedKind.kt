/*
 * Each kind carries the URL path segment that SharingApi puts into its item routes.
 */
package app.caltetor.coach.data

enum class SharedKind(val path: String) {
    SeatRace("seat-races"),
    TimingSession("timing-sessions"),
}
