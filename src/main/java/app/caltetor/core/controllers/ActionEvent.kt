package app.caltetor.core.controllers

/**
 * A resolved ride action. `repeat` marks a hold-repeat emission, as opposed
 * to the initial press.
 */
data class ActionEvent(val action: RideAction, val repeat: Boolean = false)
