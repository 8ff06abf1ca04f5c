package app.caltetor.core.cycling

/** The three trainer resistance modes; a ride holds one at a time and can switch mid-session. */
enum class TrainerMode { ERG, LEVEL, SIMULATION }
