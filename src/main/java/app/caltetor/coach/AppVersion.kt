package app.caltetor.coach

/** The app's version name as the More screen shows it; the application sends the same as its ClientVersion. */
object AppVersion {
    const val display = "0.1.61"
}
