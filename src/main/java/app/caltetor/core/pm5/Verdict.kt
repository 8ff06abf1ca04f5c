package app.caltetor.core.pm5

/** Where something stands against its target. */
enum class Verdict { HIT, UNDER, OVER }
