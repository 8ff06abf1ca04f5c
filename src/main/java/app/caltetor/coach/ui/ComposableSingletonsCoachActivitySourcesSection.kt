/*
 * Keeps composable label lambdas as properties of one object, so the same lambda instance is
 * reused wherever it is referenced. Each lambda renders a Text whose string is resolved through
 * stringResource when it is composed, so the label follows the current locale. All but one take a
 * RowScope receiver, the shape of a Material3 button content slot.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.csources_back
import app.caltetor.coach.resources.csources_cancel
import app.caltetor.coach.resources.csources_choose
import app.caltetor.coach.resources.csources_next
import app.caltetor.coach.resources.csources_save
import app.caltetor.coach.resources.csources_split
import app.caltetor.coach.resources.csources_split_confirm
import app.caltetor.coach.resources.csources_split_message
import org.jetbrains.compose.resources.stringResource

// Shared button and dialog labels used by CoachActivitySourcesSection.
internal object ComposableSingletonsCoachActivitySourcesSectionKt {
    /**
     * Shows the same csources_choose string as `lambda$1562387818`, but the two are separate
     * values, so changing one label leaves the other as it is.
     */
    internal val `lambda$_774544239`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.csources_choose))
    }

    internal val `lambda$378375838`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.csources_split))
    }

    internal val `lambda$1562387818`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.csources_choose))
    }

    /**
     * Has no RowScope receiver, so it fits plain () -> Unit slots such as a dialog's text rather
     * than button content.
     */
    internal val `lambda$1593170590`: @Composable () -> Unit = {
        Text(stringResource(Res.string.csources_split_message))
    }

    internal val `lambda$564874774`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.csources_split_confirm))
    }

    internal val `lambda$_99117544`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.csources_cancel))
    }

    internal val `lambda$_1698635657`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.csources_back))
    }

    internal val `lambda$_257677534`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.csources_next))
    }

    internal val `lambda$_1236906055`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.csources_save))
    }

}
