package app.caltetor.coach

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.WindowManagerGlobal
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.login_submit
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app outside `mvn test` (`mvn -q test-compile exec:exec@run-app`): Robolectric is the host here and has
 * no way to boot without a JUnit runner, so main() hands [AppStart] to JUnitCore. The API stand-in starts on
 * 127.0.0.1 and the app is pointed at it; the screen's text is printed and drawn to target/screen-start.png.
 */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppStart::class.java)
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Not named *Test, so surefire leaves it out. Native graphics, so that the screen can be drawn. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : FromMainActivity() {
    @Test
    fun start() {
        waitForText(text(Res.string.login_submit))
        println(compose.onRoot().printToString())
        // captureToImage() waits for a redraw that never comes under Robolectric: draw every window instead.
        val root = compose.activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (view in WindowManagerGlobal.getInstance().windowViews) {
            val xy = IntArray(2).also { view.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(xy[0].toFloat(), xy[1].toFloat()); view.draw(canvas); canvas.restore()
        }
        File("target/screen-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote target/screen-start.png ${bitmap.width}x${bitmap.height}")
    }
}
