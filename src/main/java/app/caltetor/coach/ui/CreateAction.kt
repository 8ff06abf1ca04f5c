/*
 * Enumerates seven create actions, each carrying a compose-resources StringResource that is
 * resolved to get its label text.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.lact_create
import app.caltetor.coach.resources.tsess_create_assign
import app.caltetor.coach.resources.tsess_create_assign_squad
import app.caltetor.coach.resources.tsess_create_lineup
import app.caltetor.coach.resources.tsess_create_message
import app.caltetor.coach.resources.tsess_create_session
import app.caltetor.coach.resources.tsess_create_test

import org.jetbrains.compose.resources.StringResource

/** The add/create actions the coach can start. */
enum class CreateAction(val label: StringResource) {
    /**
     * Entries keep their declaration order in entries and ordinal, so Session is ordinal 0 and
     * MessageSquad is ordinal 6.
     */
    Session(Res.string.tsess_create_session),
    AssignAthlete(Res.string.tsess_create_assign),
    AssignSquad(Res.string.tsess_create_assign_squad),
    RecordTest(Res.string.tsess_create_test),
    LactateTest(Res.string.lact_create),
    Lineup(Res.string.tsess_create_lineup),
    MessageSquad(Res.string.tsess_create_message),
}
