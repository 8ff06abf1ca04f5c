package app.caltetor.coach.data

// Typed squad-save result: either the number of saved rows or the errors by key.
sealed interface SquadSaveOutcome {
    data class Saved(val count: Int) : SquadSaveOutcome
    /**
     * Each key can carry several messages, and even an empty map means refused.
     */
    data class Refused(val errors: Map<String, List<String>>) : SquadSaveOutcome
}
