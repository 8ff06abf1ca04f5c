package app.caltetor.coach

import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.caltetor.coach.ui.Tab
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.video_back
import app.caltetor.core.design.resources.video_gallery
import app.caltetor.core.design.resources.video_play
import app.caltetor.core.design.resources.video_record
import app.caltetor.core.design.resources.video_send
import app.caltetor.core.design.resources.video_status_processing
import app.caltetor.core.design.resources.video_stop
import app.caltetor.proto.v1.video.VideoClub
import app.caltetor.proto.v1.video.VideoSummary
import app.caltetor.stubs.camera.CameraStandIn
import java.io.File
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class VideoJobsTest : FromMainActivity() {
    @get:Rule(order = 2)
    val work = BackgroundWork { compose.activity.applicationContext }

    private fun club(userId: String) = VideoClub(id = "club-$userId", name = "Rowing Club").also { api.videos.addClub(userId, it) }

    private fun openVideos() = compose.onNodeWithText(text(Tab.Videos.label)).performClick()

    @Test fun `the Videos tab lists the videos and plays one`() {
        val user = signIn()
        val id = UUID.randomUUID().toString()
        val club = club(user.id)
        api.videos.addVideo(club.id, VideoSummary(id = id, title = "Head of the river, crew 1", recorded_at = "2026-03-01T09:00:00Z", status = "ready"), ByteArray(1_000))
        openVideos()
        open(id, "Head of the river, crew 1")
        waitForText("Head of the river, crew 1")
    }

    /** Taps the video [id] titled [title] in the list, once the player knows its stream, and waits for its detail. */
    private fun open(id: String, title: String) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("${api.baseUrl}/api/v1/videos/$id/stream"), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val row = hasText(title) and hasClickAction()
        compose.waitUntil(15_000) { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(row).performClick()
        waitForWork { "GET /api/v1/videos/$id" in api.requests }
    }

    /** Picks a 100 kB clip from the phone on the Videos tab and sends it to the user's club. */
    private fun pickAndSend(): File {
        api.videos.partBytes = 40_000
        val clip = File(compose.activity.cacheDir, "clip.mp4").also { it.writeBytes(ByteArray(100_000) { i -> (i % 251).toByte() }) }
        openVideos()
        waitForText(text(Res.string.video_gallery))
        compose.onNodeWithText(text(Res.string.video_gallery)).performClick()
        pick(clip)
        waitForText(text(Res.string.video_send))
        compose.onNodeWithText(text(Res.string.video_send)).performClick()
        return clip
    }

    @Test fun `a video from the phone goes up in the background through WorkManager`() {
        val club = club(signIn().id)
        val clip = pickAndSend()
        waitForWork { api.videos.videos.values.any { it.clubId == club.id } }
        assertTrue(api.videos.videos.values.single { it.clubId == club.id }.bytes.contentEquals(clip.readBytes()))
        assertTrue(work.states("video_uploads").isNotEmpty())
        // Once all its pieces are in, it is ready in the list and plays as a seeded one does.
        val video = api.videos.videos.values.single { it.clubId == club.id }.summary
        val row = hasText(video.title) and hasClickAction()
        compose.waitUntil(15_000) { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodes(row and hasText(text(Res.string.video_status_processing))).fetchSemanticsNodes().isEmpty())
        open(video.id, video.title)
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription(text(Res.string.video_play)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun `a queued upload is taken up again after a restart`() {
        val club = club(signIn().id)
        work.network(online = false)
        val clip = pickAndSend()
        compose.waitUntil(10_000) { work.states("video_uploads").isNotEmpty() }
        // A force stop drops the scheduled work; the next start finds the queue and schedules it again.
        work.manager.cancelAllWork().result.get()
        compose.activityRule.scenario.recreate()
        work.network(online = true)
        waitForWork { api.videos.videos.values.any { it.clubId == club.id } }
        assertTrue(api.videos.videos.values.single { it.clubId == club.id }.bytes.contentEquals(clip.readBytes()))
    }

    /** Records a second with the camera stand-in (CameraX's own Camera2 implementation drives it) and sends the video. */
    @Config(shadows = [CameraStandIn.FilmingSession::class, CameraStandIn.Encoder::class, CameraStandIn.Profiles::class, CameraStandIn.Screen::class])
    @Test fun `a video recorded with the camera is sent to the club`() {
        val club = club(signIn().id)
        // CameraX's provider outlives an earlier test's app in this JVM: shut down, the app starts it again with this phone's camera.
        val earlier = ProcessCameraProvider.getInstance(compose.activity)
        waitForWork { earlier.isDone }
        val shutDown = earlier.get().shutdownAsync()
        waitForWork { shutDown.isDone }
        CameraStandIn.install(compose.activity)
        openVideos()
        waitForText(text(Res.string.video_record))
        compose.onNodeWithText(text(Res.string.video_record)).performClick()
        compose.waitUntil(10_000) { allowAsked(); compose.onAllNodesWithContentDescription(text(Res.string.video_record)).fetchSemanticsNodes().isNotEmpty() }
        // The button starts nothing until CameraX has bound the camera.
        waitForWork {
            if (compose.onAllNodesWithContentDescription(text(Res.string.video_record)).fetchSemanticsNodes().isNotEmpty()) {
                compose.onNodeWithContentDescription(text(Res.string.video_record)).performClick()
            }
            compose.onAllNodesWithContentDescription(text(Res.string.video_stop)).fetchSemanticsNodes().isNotEmpty()
        }
        // A second of film once the capture session runs; the camera films by the main looper's clock.
        val looper = shadowOf(Looper.getMainLooper())
        waitForWork { looper.idleFor(Duration.ofMillis(100)); CameraStandIn.frames >= 30 }
        compose.onNodeWithContentDescription(text(Res.string.video_stop)).performClick()
        waitForWork { looper.idleFor(Duration.ofMillis(100)); compose.onAllNodesWithText(text(Res.string.video_send)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(Res.string.video_send)).performClick()
        waitForWork { api.videos.videos.values.any { it.clubId == club.id } }
        assertTrue(api.videos.videos.values.single { it.clubId == club.id }.bytes.isNotEmpty())
    }

    /** Without a camera in the phone the screen still opens, and closes again. */
    @Test fun `the record button asks for the camera and opens the camera screen`() {
        club(signIn().id)
        openVideos()
        waitForText(text(Res.string.video_record))
        compose.onNodeWithText(text(Res.string.video_record)).performClick()
        compose.waitUntil(10_000) { allowAsked(); compose.onAllNodesWithContentDescription(text(Res.string.video_record)).fetchSemanticsNodes().isNotEmpty() }
        val provider = ProcessCameraProvider.getInstance(compose.activity)
        waitForWork { provider.isDone }
        provider.get()
        compose.onNodeWithContentDescription(text(Res.string.video_back)).performClick()
        waitForText(text(Res.string.video_gallery))
    }
}
