/*
 * Declares the fixed set of roles a camp member can hold.
 */
package app.caltetor.core.campfiles

enum class CampRole { Athlete, Coach, Staff }
