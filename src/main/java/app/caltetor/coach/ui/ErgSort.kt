package app.caltetor.coach.ui

// Sort keys for erg results.
enum class ErgSort { TIME, AGE, GMT }
