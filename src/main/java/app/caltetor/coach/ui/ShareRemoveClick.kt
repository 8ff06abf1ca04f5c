/*
 * Click handler that sets the removing state to its fixed grant whenever invoked.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.ShareGrantDto

internal class ShareRemoveClick(private val grant: ShareGrantDto, private val removing: MutableState<ShareGrantDto>) : Function0<Unit> {
    override fun invoke() {
        this.removing.value = grant
    }
}
