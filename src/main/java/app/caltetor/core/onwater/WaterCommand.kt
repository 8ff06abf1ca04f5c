package app.caltetor.core.onwater

/** The five on-water commands. */
enum class WaterCommand { START, PAUSE, RESUME, LAP, FINISH }
