/*
 * Enumerates sixteen buttons: four navigation directions, four letters, and per-side shifts,
 * paddles and power.
 */
package app.caltetor.core.controllers

/** A controller button. */
enum class Button {
    NAV_LEFT,
    NAV_UP,
    NAV_RIGHT,
    NAV_DOWN,
    A,
    B,
    Y,
    Z,
    LEFT_SHIFT_1,
    LEFT_SHIFT_2,
    LEFT_PADDLE,
    LEFT_POWER,
    RIGHT_SHIFT_1,
    RIGHT_SHIFT_2,
    RIGHT_PADDLE,
    RIGHT_POWER,
}
