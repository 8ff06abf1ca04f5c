package app.caltetor.core.controllers

/**
 * The Zwift controller frame families [ZwiftFrames] decodes into buttons.
 */
enum class ZwiftFormat { CLICK, PLAY, RIDE }
