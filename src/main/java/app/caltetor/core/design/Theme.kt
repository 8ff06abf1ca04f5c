package app.caltetor.core.design

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The appearance the user picked in the settings; [id] is the stored value. */
enum class AppearanceChoice(val id: String) {
    System("system"),
    Light("light"),
    Dark("dark"),
    ;

    companion object {
        /** An unknown or missing stored value reads as [System]. */
        fun from(id: String?): AppearanceChoice = entries.firstOrNull { it.id == id } ?: System
    }
}

/** Whether [choice] draws dark here; [AppearanceChoice.System] follows the device. */
@Composable
fun isDark(choice: AppearanceChoice): Boolean = when (choice) {
    AppearanceChoice.System -> isSystemInDarkTheme()
    AppearanceChoice.Light -> false
    AppearanceChoice.Dark -> true
}

/** The colours that carry a state: done, needs a look, gone wrong. */
@Immutable
class StatusColors(val success: Color, val warning: Color, val danger: Color)

private val LightStatus = StatusColors(
    success = Color(0xFF1E7D3A),
    warning = Color(0xFFB26A00),
    danger = Color(0xFFC62828),
)

private val DarkStatus = StatusColors(
    success = Color(0xFF6FCF8A),
    warning = Color(0xFFFFB74D),
    danger = Color(0xFFEF7A7A),
)

private val LocalStatusColors = staticCompositionLocalOf { LightStatus }

/** The status colours of the current [CaltetorTheme]. */
object CaltetorStatus {
    val colors: StatusColors
        @Composable @ReadOnlyComposable get() = LocalStatusColors.current
}

private val LightScheme = lightColorScheme(
    primary = Color(0xFF0B5CAD),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFD4E3FF),
    onPrimaryContainer = Color(0xFF001C3A),
    secondary = Color(0xFF00696E),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFB9ECEE),
    onSecondaryContainer = Color(0xFF002022),
)

private val DarkScheme = darkColorScheme(
    primary = Color(0xFFA5C8FF),
    onPrimary = Color(0xFF00315F),
    primaryContainer = Color(0xFF004786),
    onPrimaryContainer = Color(0xFFD4E3FF),
    secondary = Color(0xFF80D4D9),
    onSecondary = Color(0xFF00373A),
    secondaryContainer = Color(0xFF004F53),
    onSecondaryContainer = Color(0xFFB9ECEE),
)

private val LocalDarkTheme = staticCompositionLocalOf { false }

/** Whether the surrounding [CaltetorTheme] draws dark (maps pick their tiles from it). */
internal val themeIsDark: Boolean
    @Composable @ReadOnlyComposable get() = LocalDarkTheme.current

/** The app's Material 3 theme with its status colours, light or [dark]. */
@Composable
fun CaltetorTheme(dark: Boolean, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalStatusColors provides if (dark) DarkStatus else LightStatus,
        LocalDarkTheme provides dark,
    ) {
        MaterialTheme(colorScheme = if (dark) DarkScheme else LightScheme, content = content)
    }
}
