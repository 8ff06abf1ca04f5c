/*
 * Lists the five ride commands a controller input can map to.
 */
package app.caltetor.core.controllers

enum class RideAction {
    HARDER,
    EASIER,
    PLUS,
    MINUS,
    SWITCH_MODE,
}
