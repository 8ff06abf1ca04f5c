package app.caltetor.coach.ui

import app.caltetor.core.design.SignOutState

/** Callback that asks the sign-out state for a sign-out. */
class SignOutRequest(private val state: SignOutState) : () -> Unit {
    /**
     * As a () -> Unit, it fits wherever a plain callback is expected.
     */
    override fun invoke() = state.request()
}
