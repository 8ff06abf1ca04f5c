@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.caltetor.coach

import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher

/**
 * The composition's dispatcher in the job tests, as Android's main dispatcher: a coroutine resumed on the main
 * thread goes on at once (as with the compose test rule's own unconfined dispatcher), one that another thread
 * resumes (a network reply) waits for the main thread, where the test clock runs it with the next frame. The rule's
 * dispatcher went on in that thread and could recompose there ("must be called on the main thread").
 * The rule takes only a TestDispatcher, whose constructor is internal to kotlinx-coroutines-test.
 */
class MainThreadTestDispatcher : TestDispatcher() {
    override val scheduler = TestCoroutineScheduler()
    private val queued = StandardTestDispatcher(scheduler)

    override fun isDispatchNeeded(context: CoroutineContext) = !Looper.getMainLooper().isCurrentThread

    override fun dispatch(context: CoroutineContext, block: Runnable) = queued.dispatch(context, block)
}
