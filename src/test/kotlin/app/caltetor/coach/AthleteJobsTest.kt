/*
 * Drives the coach app's athlete screens under Robolectric. Each test signs in, seeds athletes,
 * activities, assignments or test options into the `api` stores, taps through the Roster tab by
 * visible text, then checks both the screen and what `api` stored or recorded. The helpers build
 * on one another: `athlete` adds a roster entry shown as "first Oar", `openAthlete` taps it and
 * waits for the remove button as proof the detail has opened, and `withActivity` chains both to
 * open one activity. Seeding comes before the screen that reads it is opened. Results that arrive
 * asynchronously are polled with `until` rather than asserted at once.
 */
package app.caltetor.coach

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.*
import app.caltetor.coach.ui.Tab
import app.caltetor.core.design.resources.Res as CoreRes
import app.caltetor.core.design.resources.adherence_why
import app.caltetor.core.design.resources.adherence_steps_summary
import app.caltetor.core.design.resources.chart_close
import app.caltetor.core.design.resources.chart_compare
import app.caltetor.proto.v1.Activity
import app.caltetor.proto.v1.ActivityStreams
import app.caltetor.proto.v1.AdherenceExplanation
import app.caltetor.proto.v1.AssignedWorkout
import app.caltetor.proto.v1.Workout
import app.caltetor.proto.v1.WorkoutSummary
import app.caltetor.proto.v1.WorkoutTemplate
import app.caltetor.proto.v1.coach.ActivitySummary
import app.caltetor.proto.v1.coach.AthleteState
import app.caltetor.proto.v1.coach.Form
import app.caltetor.proto.v1.coach.MorningHrv
import app.caltetor.proto.v1.coach.PlannedWorkout
import app.caltetor.proto.v1.coach.SummaryAthlete
import app.caltetor.proto.v1.social.Comment
import app.caltetor.proto.v1.tests.FitnessTestOption
import app.caltetor.proto.v1.tests.FitnessTestOptions
import app.caltetor.proto.v1.tests.SquadSetup
import app.caltetor.proto.v1.tests.TestField
import app.caltetor.proto.v1.tests.TestSplits
import app.caltetor.proto.v1.wellness.Readiness
import app.caltetor.proto.v1.wellness.WellnessEntry
import app.caltetor.core.domain.DateFormats
import app.caltetor.stubs.api.CaltetorApiStandIn
import app.caltetor.stubs.api.athletes
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The athlete, activity, assignment and test jobs, from the Roster tab against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h2400dp")
class AthleteJobsTest : FromMainActivity() {
    /**
     * Taken once per test instance; every seeded date is its ISO `yyyy-MM-dd` string, so the
     * screen and the stores compare against the same day.
     */
    private val today = LocalDate.now()
    /**
     * A getter rather than a stored value, so each call reads `api.athletes` from the current
     * `api`.
     */
    private val data get() = api.athletes

    /** A new athlete "[first] Oar" on [coach]'s roster; returns the id. */
    private fun athlete(coach: CaltetorApiStandIn.User, first: String, build: (AthleteState) -> AthleteState = { it }): String {
        // A random UUID in the email keeps users distinct when a test adds two athletes with the
        // same first name or runs after another test.
        val user = api.addUser("$first-${UUID.randomUUID()}@club.example", null, first, "Oar")
        // `build` lets a test extend the default state, for example with form, wellness or recent
        // activities, before it reaches the roster.
        data.addAthlete(coach.id, build(AthleteState(athlete = SummaryAthlete(id = user.id, first_name = first, last_name = "Oar", removable = true))))
        return user.id
    }

    /**
     * Waits first so the tap never races the screen; `onFirst` takes the first match when the same
     * text appears in several nodes, and `substring` is passed to both the wait and the lookup.
     */
    private fun click(text: String, substring: Boolean = false) {
        waitForText(text, substring)
        compose.onAllNodesWithText(text, substring).onFirst().performClick()
        compose.waitForIdle()
    }

    /**
     * The remove-athlete label only shows on the detail screen, so waiting for it means the
     * athlete has opened before the caller goes on.
     */
    private fun openAthlete(first: String) {
        click(text(Tab.Roster.label))
        click("$first Oar")
        waitForText(text(Res.string.athlete_remove))
    }

    /**
     * Polls `what` until it is true, failing the test after 15 000 ms; it is used for store and
     * request changes that happen off the UI thread.
     */
    private fun until(what: () -> Boolean) = compose.waitUntil(15_000) { what() }

    /**
     * `api.requests` holds one "METHOD path" string per call, so a test checks an endpoint was hit
     * by its exact method and path.
     */
    private fun seen(request: String) = request in api.requests

    /** Signs in and opens an athlete with one activity; returns the coach and the activity id. */
    private fun withActivity(activity: (String) -> Activity): Pair<CaltetorApiStandIn.User, String> {
        val coach = signIn()
        val id = UUID.randomUUID().toString()
        // The recent-activity summary uses the same id as the full activity added below, so
        // tapping "Morning row" loads that activity from `data`.
        val athleteId = athlete(coach, "Ada") {
            it.copy(recent_activities = listOf(ActivitySummary(id = id, name = "Morning row", sport_type = "rowing", started_at = "${today}T06:00:00Z")))
        }
        // `activity` runs after the athlete exists, so it can also seed streams, explanations or
        // comments keyed by the activity id.
        data.addActivity(athleteId, activity(id))
        openAthlete("Ada")
        click("Morning row")
        return coach to id
    }

    @Test fun `opening an athlete shows state, wellness, HRV and form`() {
        val coach = signIn()
        athlete(coach, "Ada") {
            it.copy(
                form = Form(ctl = 52, atl = 61, tsb = -9),
                today_wellness = WellnessEntry(date = today.toString(), sleep_hours = 7.5),
                morning_hrv = MorningHrv(rmssd_ms = 64.0, mean_hr = 48.0, local_date = today.toString()),
                readiness = Readiness(score = 83, band = "green"),
            )
        }
        openAthlete("Ada")
        // Substring matches because the values sit inside longer labels; CTL 52 and 7.5 h come
        // straight from the seeded form and wellness.
        waitForText("CTL 52", substring = true)
        waitForText("7.5 h", substring = true)
        // The seeded rmssd of 64.0 is expected as "64" inside the formatted HRV value.
        waitForText(text(Res.string.coach_hrv_value, "64"), substring = true)
        waitForText("83")
        // The roster holds just this one athlete, so `single()` yields the id whose state endpoint
        // the detail screen must have called.
        assertTrue(seen("GET /api/v1/coach/athletes/${api.main.rosters.getValue(coach.id).single().athlete_id}/state"))
    }

    @Test fun `an activity shows its metrics, laps, strength sets and the route on drawn tiles`() {
        withActivity { id ->
            Activity(
                id = id, name = "Morning row", sport_type = "rowing", duration = 3600.0, distance = 12000.0, avg_heartrate = 142.0,
                laps = listOf(Activity.Lap(lap_number = 1, duration = 480.0, distance = 2000.0, machine = "rower")),
                sets = listOf(Activity.ExerciseSet(exercise_name = "Squat", repetitions = 8, weight = 60.0)),
            ).also {
                // Streams are keyed by activity id; three latitude and three longitude points give
                // a three-point route for the map.
                data.streams[id] = ActivityStreams(
                    listOf(
                        ActivityStreams.Stream("latitude", listOf(52.50, 52.51, 52.52)),
                        ActivityStreams.Stream("longitude", listOf(13.40, 13.42, 13.44)),
                    ),
                )
            }
        }
        waitForText("142 bpm")
        // The lap's machine "rower" is expected on screen as "RowErg".
        waitForText("RowErg", substring = true)
        waitForText("Squat")
        // The strength set of 8 repetitions at 60.0 kg is expected as "8 × 60 kg".
        waitForText("8 × 60 kg")
        waitForText(text(Res.string.cactivity_route))
        // The route map asks `data` for tiles; the label below is only looked for once at least
        // one was served.
        until { data.tiles.isNotEmpty() }
        waitForText("Stand-in tiles", substring = true)
    }

    @Test fun `an activity's planned workout explains its adherence`() {
        withActivity { id ->
            data.explanations[id] = AdherenceExplanation(
                score = 71, steps = AdherenceExplanation.Steps(score = 71, planned = 4, done_in_full = 3, targets = 4, hit = 2),
            )
            // The planned workout's presence is what offers the adherence explanation stored under
            // the same activity id.
            Activity(id = id, name = "Morning row", planned_workout = Activity.CompletedWorkout(id = "p1", name = "4 x 2k", scheduled_date = today.toString()))
        }
        waitForText("4 x 2k", substring = true)
        click(text(CoreRes.string.adherence_why))
        // The summary is formatted with done in full, planned, hit and targets from the seeded
        // steps, in the order 3, 4, 2, 4.
        waitForText(text(CoreRes.string.adherence_steps_summary, 3, 4, 2, 4))
        waitForText("71 %")
    }

    @Test fun `choosing a source settles the conflict and splitting one off leaves the rest`() {
        val (_, id) = withActivity { id ->
            Activity(
                id = id, name = "Morning row", choice_types = listOf("heartrate"),
                source_conflict = Activity.SourceConflict(open_ = true),
                sources = listOf(
                    Activity.Source(id = "s1", kind = "garmin", offers = listOf("heartrate"), supplies = listOf("heartrate"), avg_heartrate = 140.0),
                    Activity.Source(id = "s2", kind = "polar", offers = listOf("heartrate"), avg_heartrate = 150.0),
                    Activity.Source(id = "s3", kind = "pm5", offers = listOf("power"), supplies = listOf("power")),
                ),
            )
        }
        click(text(Res.string.csources_conflict))
        click(text(Res.string.csources_choose))
        // Choosing 150 bpm picks s2, the source that did not supply heartrate before.
        click("150 bpm", substring = true)
        click(text(Res.string.csources_save))
        // Saving closes the conflict; the assertion after it checks that s2 became the default for
        // heartrate.
        until { data.activities.getValue(id).source_conflict?.open_ == false }
        assertEquals(listOf("heartrate"), data.activities.getValue(id).sources.first { it.id == "s2" }.default_for)
        // The third split button is tapped, which this test takes to be s3's, the power-only
        // source.
        compose.onAllNodesWithText(text(Res.string.csources_split))[2].performClick()
        click(text(Res.string.csources_split_confirm))
        // Splitting leaves two sources on this activity and puts s3 on an activity of its own,
        // which the next line finds among all activities.
        until { data.activities.getValue(id).sources.size == 2 }
        assertTrue(data.activities.values.any { a -> a.sources.map { it.id } == listOf("s3") })
    }

    @Test fun `comments on an activity are read and a new one is posted`() {
        val (_, id) = withActivity { id ->
            data.comments[id] = CopyOnWriteArrayList(listOf(Comment(id = "c1", comment = "Strong finish", user = Comment.User(first_name = "Ada"))))
            Activity(id = id, name = "Morning row")
        }
        waitForText("Strong finish")
        compose.onNode(hasSetTextAction()).performTextInput("Keep the rate at 20")
        click(text(Res.string.cactivity_send))
        until { data.comments.getValue(id).size == 2 }
        waitForText("Keep the rate at 20")
        // The new comment carries the signed-in coach's first name, which this test expects to be
        // "Cora".
        assertEquals("Cora", data.comments.getValue(id).last().user?.first_name)
    }

    @Test fun `the full-screen form and HRV charts load a compared athlete`() {
        val coach = signIn()
        // Ten days back from today, newest first, give both charts a series to draw.
        val days = (0L..9L).map { today.minusDays(it).toString() }
        // One state builder for both athletes, so either one can be compared against the other.
        val state = { s: AthleteState ->
            s.copy(
                form = Form(ctl = 50, atl = 55, tsb = -5),
                form_series = days.map { AthleteState.FormPoint(date = it, ctl = 50.0, atl = 55.0, tsb = -5.0) },
                morning_hrv = MorningHrv(rmssd_ms = 60.0, days = days.map { MorningHrv.Day(local_date = it, rmssd_ms = 60.0, rolling7_ms = 61.0) }),
            )
        }
        athlete(coach, "Ada", state)
        val bo = athlete(coach, "Bo", state)
        openAthlete("Ada")
        click(text(Res.string.athlete_chart_full_screen))
        click(text(CoreRes.string.chart_compare))
        click("Bo Oar")
        // Comparing on the form chart must fetch Bo's form series by Bo's id.
        until { seen("GET /api/v1/coach/athletes/$bo/form") }
        compose.onNodeWithContentDescription(text(CoreRes.string.chart_close)).performClick()
        // After closing, the second full-screen button opens the HRV chart, where comparing must
        // fetch Bo's HRV.
        compose.onAllNodesWithText(text(Res.string.athlete_chart_full_screen))[1].performClick()
        click(text(CoreRes.string.chart_compare))
        click("Bo Oar")
        until { seen("GET /api/v1/coach/athletes/$bo/hrv") }
    }

    @Test fun `removing an athlete takes them off the roster`() {
        val coach = signIn()
        val id = athlete(coach, "Ada")
        // A second athlete keeps the roster non-empty, so after removal the screen shows Bo rather
        // than an empty list.
        athlete(coach, "Bo")
        openAthlete("Ada")
        click(text(Res.string.athlete_remove))
        // The dialog's title and confirm button say the same as the button under it; confirm comes last.
        compose.onAllNodesWithText(text(Res.string.athlete_remove))[2].performClick()
        // `onRoster` turns false once the app's removal reaches `data`; only then are the screen
        // checks made.
        until { !data.onRoster(coach.id, id) }
        waitForText("Bo Oar")
        // No node may still read "Ada Oar" once the roster shows Bo.
        assertTrue(compose.onAllNodesWithText("Ada Oar").fetchSemanticsNodes().isEmpty())
    }

    @Test fun `messaging an athlete asks for the direct chat`() {
        val coach = signIn()
        athlete(coach, "Ada")
        openAthlete("Ada")
        click(text(Res.string.athlete_message))
        until { seen("POST /api/v1/messaging/direct") }
    }

    @Test fun `assigning a workout keeps it for the athlete`() {
        val coach = signIn()
        // Templates are keyed by coach id; the assign picker lists "6k steady" from here.
        data.templates[coach.id] = CopyOnWriteArrayList(listOf(WorkoutTemplate(id = "t1", name = "6k steady", sport_type = "rowing")))
        val id = athlete(coach, "Ada")
        openAthlete("Ada")
        click(text(Res.string.athlete_assign))
        click("6k steady")
        click(text(Res.string.assign_date_tomorrow))
        // The confirm button carries tomorrow's date formatted by `DateFormats.date`, so the text
        // has to be built the same way to be found.
        click(text(Res.string.assign_cta_on, DateFormats.date(today.plusDays(1).toString())))
        until { data.assignments[id].orEmpty().isNotEmpty() }
        // `single()` also proves exactly one assignment was made.
        assertEquals("6k steady", data.assignments.getValue(id).single().title)
        assertEquals(today.plusDays(1).toString(), data.assignments.getValue(id).single().scheduled_date)
    }

    @Test fun `assigned workouts are listed, one moved and one cancelled`() {
        val coach = signIn()
        val id = athlete(coach, "Ada")
        // Both workouts sit on today; a1 is moved and a2 is cancelled.
        data.assignments[id] = CopyOnWriteArrayList(
            listOf(
                AssignedWorkout(id = "a1", scheduled_date = today.toString(), title = "2k test"),
                AssignedWorkout(id = "a2", scheduled_date = today.toString(), title = "Long row"),
            ),
        )
        openAthlete("Ada")
        click(text(Res.string.athlete_planned))
        waitForText("Long row")
        // Index 0 is the first row's reschedule button, which belongs to a1, the first seeded.
        compose.onAllNodesWithText(text(Res.string.planned_reschedule))[0].performClick()
        click(text(Res.string.planned_date_plus1week))
        // Plus one week moves a1 from today to seven days on.
        until { data.assignments.getValue(id).first { it.id == "a1" }.scheduled_date == today.plusDays(7).toString() }
        // Index 1 is the second row's cancel button, a2's; the next tap hits the third node with
        // that text, which this test takes to be the dialog's confirm.
        compose.onAllNodesWithText(text(Res.string.planned_cancel))[1].performClick()
        compose.onAllNodesWithText(text(Res.string.planned_cancel))[2].performClick()
        until { data.assignments.getValue(id).none { it.id == "a2" } }
    }

    @Test fun `a fitness test is recorded for one athlete`() {
        val coach = signIn()
        // Options are keyed by coach id; one test with one number field in cm makes the form show
        // "Height (cm)".
        data.testOptions[coach.id] = FitnessTestOptions(
            options = listOf(FitnessTestOption(test_type = "vertical_jump", test_type_label = "Vertical jump", fields = listOf(TestField(key = "height", label = "Height", kind = "number", unit = "cm")))),
        )
        val id = athlete(coach, "Ada")
        openAthlete("Ada")
        click(text(Res.string.athlete_record_test))
        click("Vertical jump")
        compose.onNodeWithText("Height (cm)").performTextInput("48")
        click(text(Res.string.rtest_save))
        until { data.fitnessTests.any { it.athlete_id == id } }
        val test = data.fitnessTests.single { it.athlete_id == id }
        assertEquals("vertical_jump", test.test_type)
        // No date is typed, so the recorded test is expected to default to today.
        assertEquals(today.toString(), test.date)
    }

    @Test fun `choosing the picked test again keeps its split rows`() {
        val coach = signIn()
        // A fixed 2000 m distance and a 500 m default split length mean 2000 / 500 = 4 split rows.
        val distance = TestField(key = "distance", label = "Distance", kind = "integer", unit = "m", options = listOf(2000), default_option = 2000)
        val splits = TestSplits(key = "splits", label = "Splits", length_key = "split_length", length_default = 500, max_entries = 8,
            entry_fields = listOf(TestField(key = "time", label = "Split time", kind = "duration")))
        data.testOptions[coach.id] = FitnessTestOptions(
            options = listOf(FitnessTestOption(test_type = "erg_2k", test_type_label = "2k erg", fields = listOf(distance), splits = splits)),
        )
        val id = athlete(coach, "Ada")
        openAthlete("Ada")
        click(text(Res.string.athlete_record_test))
        click("2k erg")
        // Picking the already chosen test a second time must not reset the form, which the row
        // count below checks.
        click("2k erg")
        // Four "Split time" fields, one per 500 m of the 2000 m.
        until { compose.onAllNodesWithText("Split time").fetchSemanticsNodes().size == 4 }
        // Only the first split is filled, so only one split should be saved.
        compose.onAllNodesWithText("Split time")[0].performScrollTo().performTextInput("1:45")
        // The form is long enough that save is scrolled into view before the tap.
        compose.onNodeWithText(text(Res.string.rtest_save)).performScrollTo().performClick()
        until { data.fitnessTests.any { it.athlete_id == id } }
        // The empty splits are left out, so one filled row becomes one saved split.
        assertEquals(1, data.fitnessTests.single { it.athlete_id == id }.results!!.splits.size)
    }

    @Test fun `a squad erg test keeps refused rows and sends them again`() {
        val coach = signIn()
        data.testOptions[coach.id] = FitnessTestOptions(
            squad = SquadSetup(types = listOf(SquadSetup.TestType(test_type = "2k", label = "2k", distances = listOf(2000), default_distance = 2000)), rate_cap_min = 18, rate_cap_max = 36),
        )
        athlete(coach, "Ada")
        // A count taken before saving, so the later check counts only the squad test this run
        // adds.
        val before = api.coach.squadTests.size
        click(text(Tab.Roster.label))
        // The roster's add button opens the create menu that holds both test and squad actions.
        compose.onNodeWithContentDescription(text(Res.string.cd_add_client)).performClick()
        click(text(Res.string.tsess_create_test))
        click(text(Res.string.sqtest_squad))
        val spm = "Ada Oar: ${text(Res.string.sqtest_spm)}"
        waitForText("Ada Oar")
        // Squad rows are found by a description of the athlete's name plus the field.
        compose.onNodeWithContentDescription("Ada Oar: ${text(Res.string.sqtest_time)}").performTextInput("6:40.0")
        // The app takes up to 70 strokes a minute; the server refuses above 60.
        compose.onNodeWithContentDescription(spm).performTextInput("65")
        click(text(Res.string.sqtest_save))
        waitForText(text(Res.string.sqtest_refused))
        waitForText(text(Res.string.sqtest_err_spm), substring = true)
        // Replaces the refused 65 with 32, within the 18–36 cap, so the same row is sent again.
        compose.onNodeWithContentDescription(spm).performTextReplacement("32")
        click(text(Res.string.sqtest_save))
        until { api.coach.squadTests.size == before + 1 }
        // Only the corrected row is sent, with 32 as its average rate.
        assertEquals("32", api.coach.squadTests.last().rows.single().avg_spm)
        // The refused marker goes away once the row has been accepted.
        until { compose.onAllNodesWithText(text(Res.string.sqtest_refused)).fetchSemanticsNodes().isEmpty() }
    }

    @Test fun `a workout is assigned to the squad`() {
        val coach = signIn()
        data.templates[coach.id] = CopyOnWriteArrayList(listOf(WorkoutTemplate(id = "t1", name = "6k steady")))
        val ada = athlete(coach, "Ada")
        val bo = athlete(coach, "Bo")
        click(text(Tab.Roster.label))
        compose.onNodeWithContentDescription(text(Res.string.cd_add_client)).performClick()
        click(text(Res.string.tsess_create_assign_squad))
        click("6k steady")
        // Selecting all picks both athletes, so the button and the result both read 2.
        click(text(Res.string.squad_select_all))
        click(text(Res.string.squad_cta, 2))
        waitForText(text(Res.string.squad_result_assigned, 2))
        // Each athlete ends with exactly one assignment, titled after the template.
        assertEquals(listOf("6k steady"), data.assignments.getValue(ada).map { it.title })
        assertEquals(listOf("6k steady"), data.assignments.getValue(bo).map { it.title })
    }

    @Test fun `a planned workout opens its detail`() {
        val coach = signIn()
        // The full workout is stored under the same id the athlete's upcoming list points to, so
        // tapping it loads this detail.
        data.workouts["w1"] = Workout(
            summary = WorkoutSummary(id = "w1", name = "3 x 10 min", sport_type = "rowing", scheduled_date = today.toString()),
            notes = "Rate 20, 22, 24",
            intervals = listOf(Workout.Interval(type = "work", duration_type = "time", duration_seconds = 600)),
        )
        athlete(coach, "Ada") {
            it.copy(upcoming_workouts = listOf(PlannedWorkout(id = "w1", name = "3 x 10 min", scheduled_date = today.toString(), sport_type = "rowing")))
        }
        openAthlete("Ada")
        click("3 x 10 min")
        // The notes appear inside a longer text, so they are matched as a substring.
        waitForText("Rate 20, 22, 24", substring = true)
        assertTrue(seen("GET /api/v1/coach/workouts/w1"))
    }
}
