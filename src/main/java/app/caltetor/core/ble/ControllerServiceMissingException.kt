package app.caltetor.core.ble

/** The connected device does not expose the Zwift service. */
class ControllerServiceMissingException : Exception("The controller exposes no Zwift service")
