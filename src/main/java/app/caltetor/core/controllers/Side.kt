/*
 * Tells the left controller from the right one.
 */
package app.caltetor.core.controllers

enum class Side {
    LEFT,
    RIGHT,
}
