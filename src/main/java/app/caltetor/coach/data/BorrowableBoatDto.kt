/*
 * Describes a boat whose two checks compare borrowState, which defaults to needs_request, against
 * fixed strings.
 */
package app.caltetor.coach.data

data class BorrowableBoatDto(
    val id: String,
    val name: String,
    val boatClass: String = "",
    val borrowState: String = "needs_request",
) {
    val needsRequest: Boolean get() = borrowState == "needs_request"
    fun isPending(): Boolean = borrowState == "pending"
}
