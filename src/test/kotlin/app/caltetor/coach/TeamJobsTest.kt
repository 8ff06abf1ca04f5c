package app.caltetor.coach

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.caltetor.coach.resources.*
import app.caltetor.coach.ui.Tab
import app.caltetor.proto.v1.coach.BorrowableBoat
import app.caltetor.proto.v1.coach.Crew
import app.caltetor.proto.v1.coach.GroupRef
import app.caltetor.proto.v1.course.Course
import app.caltetor.proto.v1.tests.StepTest
import app.caltetor.proto.v1.tests.StepTestStep
import app.caltetor.stubs.api.TeamData
import app.caltetor.stubs.ble.BleHost
import app.caltetor.stubs.ble.LactateScoutStandIn
import app.caltetor.stubs.ble.LactateScoutStandIn.Measurement
import java.time.LocalDate
import java.util.UUID
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

// A tall phone, so that the lists and the analyser sheet show whole.
@Config(qualifiers = "w411dp-h1200dp")
@RunWith(RobolectricTestRunner::class)
class TeamJobsTest : FromMainActivity() {
    /**
     * A getter, so every use reads api.team afresh instead of holding one captured instance.
     */
    private val team get() = api.team
    /**
     * Taken once per test instance; step test dates, efforts, ergs and expected labels such as
     * "Ann Stroke · today" all share it.
     */
    private val today = LocalDate.now()

    /**
     * onFirst makes the click work when the same text shows more than once, for instance a tab
     * label that a screen title repeats.
     */
    private fun click(res: StringResource, vararg args: Any) = compose.onAllNodesWithText(text(res, *args)).onFirst().performClick()

    /** Whether the rows named [names] show, top to bottom, in this order. */
    private fun inOrder(vararg names: String): Boolean {
        // Each name must match exactly one node, or the non-local return gives false and waitUntil
        // keeps polling. Tops of 100, 200 and 300 give true, while 100, 300, 200 or two equal tops
        // give false.
        val tops = names.map { compose.onAllNodesWithText(it).fetchSemanticsNodes().singleOrNull()?.boundsInRoot?.top ?: return false }
        return tops.zipWithNext().all { (a, b) -> a < b }
    }

    /**
     * Polls for up to 10 s until no node carries the text, for lists that refresh after a filter
     * change.
     */
    private fun gone(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** Opens a screen from the More tab. */
    private fun more(res: StringResource) {
        click(Tab.More.label)
        waitForText(text(res))
        // The entry may lie below the fold of the More list, so it is scrolled into view before
        // the click.
        compose.onNodeWithText(text(res)).performScrollTo().performClick()
    }

    /**
     * Three steps at 150, 180 and 210 watts with indexes 0 to 2 and no lactate yet; the test is
     * also appended to the coach's stored step tests.
     */
    private fun stepTest(coachId: String, athlete: String) =
        StepTest(
            id = UUID.randomUUID().toString(), athlete_name = athlete, date = today.toString(), sport_type = "rowing", load_kind = "watts",
            steps = listOf(150.0, 180.0, 210.0).mapIndexed { i, w -> StepTestStep(index = i, target_load = w) },
        ).also { team.team(coachId).stepTests += it }

    private fun seated(coachId: String, crew: Crew, vararg athletes: TeamData.Athlete) {
        val list = team.team(coachId).crews
        // indexOf needs the crew as it is still stored, since a changed copy would give -1. The
        // first athlete takes the stroke seat, the rest take bow, with member ids m0, m1 and so
        // on.
        list[list.indexOf(crew)] = crew.copy(members = athletes.mapIndexed { i, a -> Crew.Member("m$i", if (i == 0) "stroke" else "bow", Crew.Athlete(a.id, a.name)) })
    }

    // Robolectric lays a dialog with a text field out again and again on a screen wider than 320dp, so this one is narrow.
    @Config(qualifiers = "w320dp-h1200dp")
    @Test fun `feedback inbox filters by outcome, an acknowledgement and a reply go out through the outbox`() {
        val coach = signIn()
        val ann = team.addAthlete(coach.id, "Ann", "Stroke")
        val ben = team.addAthlete(coach.id, "Ben", "Bow")
        val done = team.addFeedback(coach.id, ann, "2k test", today.minusDays(1).toString(), feel = 4, rpe = 8, notes = "Legs gone at 1500")
        val skipped = team.addFeedback(coach.id, ben, "Long row", today.toString(), completed = false, skipReason = "illness")
        more(Res.string.cfeedback_title)
        waitForText("Legs gone at 1500")

        click(Res.string.cfeedback_outcome_both)
        // A filter that can't be loaded says so instead of keeping the last filter's entries.
        api.unreachable = true
        compose.onAllNodesWithText(text(Res.string.cfeedback_outcome_skipped)).onLast().performClick()
        gone("Legs gone at 1500")
        api.unreachable = false
        click(Res.string.common_retry)
        waitForText(text(Res.string.cfeedback_skipped_illness))
        click(Res.string.cfeedback_outcome_skipped)
        click(Res.string.cfeedback_outcome_both)
        waitForText("Legs gone at 1500")

        // Ben's is the newest, so his acknowledge comes first.
        compose.onAllNodesWithText(text(Res.string.cfeedback_acknowledge)).onFirst().performClick()
        waitForText(text(Res.string.cfeedback_badge_acknowledged))
        compose.onAllNodesWithText(text(Res.string.cfeedback_reply)).onFirst().performClick()
        // hasSetTextAction matches the reply dialog's only text field, and the replacement puts in
        // the whole reply.
        compose.onNode(hasSetTextAction()).performTextReplacement("Pace the third 500")
        click(Res.string.cfeedback_send)
        waitForText(text(Res.string.cfeedback_your_reply))
        // Writes happen after the UI updates, so the check waits until both entries carry a review
        // time before reading the stored notes.
        compose.waitUntil(10_000) { team.team(coach.id).feedback.all { it.coach_reviewed_at.isNotEmpty() } }
        val kept = team.team(coach.id).feedback.associateBy { it.id }
        // The reply went to Ann's completed entry, and Ben's entry, acknowledged only, keeps empty
        // notes.
        assertEquals("Pace the third 500", kept.getValue(done.id).coach_notes)
        assertEquals("", kept.getValue(skipped.id).coach_notes)
    }

    @Test fun `a lactate step test entered by hand`() {
        val coach = signIn()
        val test = stepTest(coach.id, "Ann Stroke")
        compose.onNodeWithContentDescription(text(Res.string.cd_add_client)).performClick()
        click(Res.string.lact_create)
        waitForText("Ann Stroke · $today")
        // The first field takes the resting value; after saving, the form moves to step 1 at 150
        // watts.
        compose.onNode(hasSetTextAction()).performTextInput("1.2")
        click(Res.string.lact_save)
        waitForText(text(Res.string.lact_step, 1, "150"))
        // Typed with a comma; the stored 1.8 shows a comma is taken as the decimal point.
        compose.onNode(hasSetTextAction()).performTextInput("1,8")
        click(Res.string.lact_save)

        // Only step 0 is filled, so the wait looks at that step alone.
        compose.waitUntil(10_000) { team.team(coach.id).stepTests.single().steps[0].lactate != null }
        val kept = team.team(coach.id).stepTests.single { it.id == test.id }
        assertEquals(1.2, kept.resting_lactate!!, 1e-9)
        assertEquals(1.8, kept.steps[0].lactate!!, 1e-9)
    }

    @Test fun `a lactate step test read from a Lactate Scout`() {
        BleHost.ready()
        val meter = LactateScoutStandIn()
        val (y, m, d) = Triple(today.year, today.monthValue, today.dayOfMonth)
        // The readings are asserted back as tenths: 13 gives resting 1.3, and 16, 24 and 41 give
        // the three steps.
        meter.store(
            Measurement(1, 13, y, m, d, 9, 0, flags = 0x10),
            Measurement(2, 16, y, m, d, 9, 5, flags = 0x20 or 0x40),
            Measurement(3, 24, y, m, d, 9, 10, flags = 0x20),
            Measurement(4, 41, y, m, d, 9, 15, flags = 0x20 or 0x80),
        )
        meter.start()
        // A second meter with its own address and name, so the picker has to list two devices.
        val second = LactateScoutStandIn("00:11:22:33:44:66", "LS4")
        second.start()
        val coach = signIn()
        val test = stepTest(coach.id, "Ben Bow")
        compose.onNodeWithContentDescription(text(Res.string.cd_add_client)).performClick()
        click(Res.string.lact_create)
        waitForText("Ben Bow · $today")
        click(Res.string.lact_analyser_open)
        // The first meter is heard three times before the second; both are offered.
        thread { runBlocking { repeat(3) { meter.advertise() }; second.advertise() } }
        waitForText("LS4")
        waitForText("LactateScout4")
        compose.onNodeWithText("LactateScout4").performClick()
        waitForText(text(Res.string.lact_analyser_take, "4", "Ben Bow"))
        // The button is found by the same text, built from "4" and the athlete's name.
        click(Res.string.lact_analyser_take, "4", "Ben Bow")

        // Every step must have its lactate before the stored test is read.
        compose.waitUntil(10_000) { team.team(coach.id).stepTests.single().steps.all { it.lactate != null } }
        val kept = team.team(coach.id).stepTests.single { it.id == test.id }
        assertEquals(1.3, kept.resting_lactate!!, 1e-9)
        assertEquals(listOf(1.6, 2.4, 4.1), kept.steps.map { it.lactate })
    }

    @Test fun `a crew lineup with a seat, the crew log added to and removed from, a boat request`() {
        val coach = signIn()
        val ann = team.addAthlete(coach.id, "Ann", "Stroke")
        val crew = team.addCrew(coach.id, "Pair", "2-")
        team.requestBoat(coach.id, crew.id, BorrowableBoat("b1", "Empacher 2-", "2-"), "RC Neighbour")
        more(Res.string.cmore_crews)
        // A new pair has no one seated, so the summary reads 0 of 2.
        waitForText(text(Res.string.crews_seats_filled, 0, 2))
        click(Res.string.crews_seats_filled, 0, 2)
        waitForText(text(Res.string.crew_boat_waiting, "Empacher 2-", "RC Neighbour"))

        click(Res.string.seat_stroke)
        waitForText(ann.name)
        compose.onNodeWithText(ann.name).performClick()
        // The picker's clear entry leaving the screen shows that the picker closed after the
        // choice.
        gone(text(Res.string.crew_pick_clear))
        compose.onNodeWithText(ann.name).assertExists()
        assertEquals("stroke", team.team(coach.id).crews.single().members.single { it.athlete?.id == ann.id }.seat_position)

        compose.onNode(hasSetTextAction()).performTextInput("Early start Saturday")
        click(Res.string.crew_log_add)
        waitForText(text(Res.string.crew_log_delete))
        click(Res.string.crew_log_delete)
        // The entry stays in the log and is marked with who deleted it; the stored entry below
        // keeps its body and "coaches" visibility.
        waitForText(text(Res.string.crew_log_deleted_by, "Cora Coach"))
        val entry = team.team(coach.id).crewLogs.getValue(crew.id).single()
        assertEquals("Early start Saturday" to "coaches", entry.body to entry.visibility)
        assertEquals("Cora Coach", entry.deleted_by?.name)
    }

    @Test fun `crew predictions rank the crews of a class`() {
        val coach = signIn()
        val a = team.addCrew(coach.id, "Pair A", "2-")
        val b = team.addCrew(coach.id, "Pair B", "2-")
        seated(coach.id, a, team.addAthlete(coach.id, "Ann", "Stroke"))
        seated(coach.id, b, team.addAthlete(coach.id, "Ben", "Bow"))
        // Both pieces are 2000 m, at 420 s and 432 s, so Pair A is the faster and the gap is 12 s.
        team.team(coach.id).pieces += listOf(
            TeamData.Piece(a.id, 2000, 420.0, today.toString()),
            TeamData.Piece(b.id, 2000, 432.0, today.toString()),
        )
        more(Res.string.crewpred_title)
        waitForText("Pair B")
        compose.onNodeWithText(text(Res.string.crewpred_fastest)).assertExists()
        // The expected margin is built with the app's own decimal separator, so the check holds in
        // either locale.
        compose.onNodeWithText(text(Res.string.crewpred_margin, "3" + text(Res.string.camp_decimal_separator).first() + "0")).assertExists()
        // Both have a GMT percentage, so they can be sorted by it and grouped by class again.
        click(Res.string.crewpred_by_gmt)
        click(Res.string.crewpred_by_class)
        compose.onNodeWithText(text(Res.string.crewpred_by_class)).assertIsSelected()
    }

    @Test fun `the course board filtered by group`() {
        val coach = signIn()
        val seniors = GroupRef("g1", "Seniors")
        val ann = team.addAthlete(coach.id, "Ann", "Stroke", groups = listOf(seniors))
        val ben = team.addAthlete(coach.id, "Ben", "Bow", groups = listOf(GroupRef("g2", "Juniors")))
        // A 2000 m course with one effort each by Ann, a Senior, and Ben, a Junior.
        val course = Course(UUID.randomUUID().toString(), "Lake 2k", "rowing", 2000.0, "RC Home")
        team.team(coach.id).courses += course
        team.team(coach.id).efforts += listOf(
            TeamData.Effort(course.id, ann.id, "1x", "${today}T08:00:00Z", 470.0),
            TeamData.Effort(course.id, ben.id, "1x", "${today}T09:00:00Z", 480.0),
        )
        more(Res.string.ccourse_title)
        waitForText("Lake 2k")
        compose.onNodeWithText("Lake 2k").performClick()
        waitForText(ben.name)
        click(Res.string.ccourse_filter_group)
        waitForText("Seniors")
        compose.onNodeWithText("Seniors").performClick()
        // After the Seniors filter, Ben's row has to disappear while Ann's stays.
        gone(ben.name)
        waitForText(ann.name)
        compose.onNodeWithText(ben.name).assertDoesNotExist()
    }

    @Test fun `the erg leaderboard by test type, age group and machine`() {
        val coach = signIn()
        val ann = team.addAthlete(coach.id, "Ann", "Stroke", birthYear = today.year - 25)
        val ben = team.addAthlete(coach.id, "Ben", "Bow", birthYear = today.year - 20)
        val cal = team.addAthlete(coach.id, "Cal", "Cox", birthYear = today.year - 40)
        val at = today.toString()
        team.team(coach.id).ergs += listOf(
            TeamData.Erg(ann.id, "2000m", "concept2", 400.0, performedAt = at),
            TeamData.Erg(ben.id, "2000m", "concept2", 395.4, performedAt = at),
            TeamData.Erg(cal.id, "2000m", "concept2", 430.0, performedAt = at),
            TeamData.Erg(cal.id, "2000m", "rp3", 428.0, performedAt = at),
            TeamData.Erg(ann.id, "6000m", "concept2", 1320.0, performedAt = at),
        )
        more(Res.string.cmore_squad_ergs)
        waitForText(cal.name)
        // Ben's 395.4 s shows as 6 × 60 + 35.4, that is 6:35.4.
        waitForText("6:35.4", substring = true)
        // Age-adjusted, Cal at 40 leads on his age factor; by GMT %, each row ranks by its percent of the reference.
        click(Res.string.ergboard_by_age)
        compose.waitUntil(10_000) { inOrder(cal.name, ben.name, ann.name) }
        click(Res.string.ergboard_by_gmt)
        compose.waitUntil(10_000) { inOrder(ben.name, ann.name, cal.name) }
        // The percent is the reference over the time: 335.8 / 395.4 ≈ 0.849.
        compose.onNodeWithText("84.9 %").assertExists() // Ben: 2000 m in 395.4 s against 335.8 s
        click(Res.string.ergboard_by_time)
        // Under-23 keeps only Ben, at 20; Ann at 25 and Cal at 40 drop out.
        click(Res.string.ergboard_age_u23)
        gone(ann.name)
        waitForText(ben.name)
        compose.onNodeWithText(cal.name).assertDoesNotExist()
        click(Res.string.ergboard_age_all)
        waitForText("RP3")
        // On RP3 only Cal's 428 s row is left, so Ben's row goes.
        compose.onNodeWithText("RP3").performClick()
        gone(ben.name)
        waitForText(cal.name)
        compose.onNodeWithText("Concept2").performClick()
        // Concept2 with 6k leaves only Ann's 1320 s row.
        compose.onNodeWithText("6k").performClick()
        gone(ben.name)
        waitForText(ann.name)
        compose.onNodeWithText(cal.name).assertDoesNotExist()
    }

    @Test fun `access requests show how each was answered`() {
        val coach = signIn()
        val dora = team.addAccessRequest(coach.id, "Dora Deck", "RC Home", "May I see your plans?")
        team.addAccessRequest(coach.id, "Eli Oar", "RC Home", "Hello", status = "approved")
        more(Res.string.careq_title)
        waitForText("Dora Deck")
        compose.onNodeWithText(text(Res.string.careq_status_pending)).assertExists()
        compose.onNodeWithText(text(Res.string.careq_status_approved)).assertExists()

        team.answerAccessRequest(coach.id, dora.id, "rejected", "Not this season")
        // Going back and opening the screen again makes the list load once more, so the new status
        // and message appear.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        more(Res.string.careq_title)
        waitForText("Not this season")
        compose.onNodeWithText(text(Res.string.careq_status_rejected)).assertExists()
    }
}
