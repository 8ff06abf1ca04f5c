package app.caltetor.core.damage

/** What the draft is still missing. */
enum class DraftGap { Item, Part, Cause, Time }
