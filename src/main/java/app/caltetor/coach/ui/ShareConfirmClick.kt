/*
 * Click handler that stores its fixed recipient into the confirming state each time it is invoked.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.ShareRecipientDto

internal class ShareConfirmClick(private val recipient: ShareRecipientDto, private val confirming: MutableState<ShareRecipientDto>) : Function0<Unit> {
    override fun invoke() {
        this.confirming.value = recipient
    }
}
