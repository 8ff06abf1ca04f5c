package app.caltetor.coach.data

/**
 * How a trainee pays for a camp entry, and whether what was chosen still fits the camp as loaded.
 */
object CampPayment {

    data class Choice(val paidWith: String?, val cardId: String?)
    /**
     * cardWithdrawn is set only for club card choices, when the chosen card or every card is gone;
     * a cleared cash choice leaves it false.
     */
    data class Checked(val choice: Choice, val cardWithdrawn: Boolean)

    /** Checks the choice against the camp's cash box and club cards. */
    fun check(choice: Choice, camp: CoachCampDto): Checked {

        // Cash needs a cash box on the camp; without one the choice is cleared.
        if (choice.paidWith == "cash" && !camp.cashBox) {
            return Checked(Choice(null, null), cardWithdrawn = false)
        }

        // Any method other than the club card has no card to check.
        if (choice.paidWith != "club_card") return Checked(choice, cardWithdrawn = false)

        val cardsLeft = camp.cards.map { it.id }

        // No cards left on the camp: the club card choice is withdrawn.
        if (cardsLeft.isEmpty()) return Checked(Choice(null, null), cardWithdrawn = true)

        // The chosen card is no longer on the camp: drop the card, keep the method.
        if (choice.cardId != null && choice.cardId !in cardsLeft) {
            return Checked(choice.copy(cardId = null), cardWithdrawn = true)
        }

        /**
         * A club card choice with no card picked yet also passes unchanged while the camp has
         * cards.
         */
        return Checked(choice, cardWithdrawn = false)
    }

    /** The payment methods to offer: club card when the camp has cards, cash when it has a cash box,
     * and always own. */
    fun options(camp: CoachCampDto): List<String> = listOfNotNull(
        "club_card".takeIf { camp.cards.isNotEmpty() },
        "cash".takeIf { camp.cashBox },
        "own",
    )
}
