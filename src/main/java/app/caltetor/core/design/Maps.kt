package app.caltetor.core.design

import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CancellationException
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.tan

/** Where map tiles come from: the 256 px PNG of tile [x]/[y] at zoom [z] in map style [style]. */
interface TileSource {
    suspend fun tile(style: String, z: Int, x: Int, y: Int): ByteArray?
}

/** The map style picked in the settings; [id] is the stored value. */
enum class MapStyle(val id: String) {
    Auto("auto"),
    Light("light"),
    Dark("dark"),
    ;

    companion object {
        /** An unknown or missing stored value reads as [Auto]. */
        fun from(id: String?): MapStyle = entries.firstOrNull { it.id == id } ?: Auto
    }
}

/** The tile theme id for [style]; [MapStyle.Auto] follows the app's appearance. */
@Composable
fun resolveTheme(style: MapStyle): String = when (style) {
    MapStyle.Light -> THEME_LIGHT
    MapStyle.Dark -> THEME_DARK
    MapStyle.Auto -> if (themeIsDark) THEME_DARK else THEME_LIGHT
}

private const val THEME_LIGHT = "light"
private const val THEME_DARK = "dark"

/** The hill-shading layer drawn over the base tiles where relief is on. */
internal const val THEME_RELIEF = "relief"

private const val TILE = 256
private const val MAX_ZOOM = 18

/** A boat on [BoatsMap]; a [stale] one has not reported lately and is drawn greyed. */
data class MapBoat(val label: String, val lat: Double, val lon: Double, val stale: Boolean)

/** A recorded route ([lat]/[lon] pairs; NaN gaps are skipped) over the [theme] tiles of [source]. */
@Composable
fun RouteMap(
    lat: List<Double>,
    lon: List<Double>,
    source: TileSource,
    theme: String,
    attribution: String,
    relief: Boolean = false,
    modifier: Modifier = Modifier.fillMaxWidth().aspectRatio(1.4f),
) {
    val points = remember(lat, lon) {
        lat.zip(lon).filter { (a, b) -> a.isFinite() && b.isFinite() }
    }
    val line = MaterialTheme.colorScheme.primary
    TileMap(points, source, theme, relief, attribution, null, modifier) { project ->
        routePath(points.map(project))?.let { drawPath(it, line, style = Stroke(width = 3.dp.toPx())) }
    }
}

/** [boats] where they are, the leader's recent [track] behind them, over the [theme] tiles. */
@Composable
fun BoatsMap(
    boats: List<MapBoat>,
    track: List<Pair<Double, Double>>,
    tiles: TileSource,
    theme: String,
    attribution: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    val points = remember(boats, track) { boats.map { it.lat to it.lon } + track }
    val measurer = rememberTextMeasurer()
    val live = MaterialTheme.colorScheme.primary
    val onLive = MaterialTheme.colorScheme.onPrimary
    val stale = MaterialTheme.colorScheme.outline
    TileMap(points, tiles, theme, false, attribution, contentDescription, modifier) { project ->
        routePath(track.map(project))?.let { drawPath(it, live.copy(alpha = 0.6f), style = Stroke(width = 2.dp.toPx())) }
        for (boat in boats) {
            val at = project(boat.lat to boat.lon)
            drawCircle(if (boat.stale) stale else live, 11.dp.toPx(), at)
            val text = measurer.measure(boat.label, TextStyle(fontSize = 11.sp, color = onLive))
            drawText(text, topLeft = at - Offset(text.size.width / 2f, text.size.height / 2f))
        }
    }
}

private fun routePath(points: List<Offset>): Path? {
    if (points.size < 2) return null
    return Path().apply {
        moveTo(points[0].x, points[0].y)
        for (p in points.drop(1)) lineTo(p.x, p.y)
    }
}

/** Web-Mercator pixel position of a lat/lon at zoom [z]. */
internal fun worldPixel(lat: Double, lon: Double, z: Int): Offset {
    val scale = TILE * (1 shl z).toDouble()
    val x = (lon + 180.0) / 360.0 * scale
    val rad = lat.coerceIn(-85.0511, 85.0511) * PI / 180.0
    val y = (1.0 - ln(tan(rad) + 1.0 / kotlin.math.cos(rad)) / PI) / 2.0 * scale
    return Offset(x.toFloat(), y.toFloat())
}

/** The largest zoom at which [points] fit into [size] pixels with a margin. */
internal fun fitZoom(points: List<Pair<Double, Double>>, size: IntSize): Int {
    if (points.size < 2) return 15
    for (z in MAX_ZOOM downTo 1) {
        val px = points.map { worldPixel(it.first, it.second, z) }
        val w = px.maxOf { it.x } - px.minOf { it.x }
        val h = px.maxOf { it.y } - px.minOf { it.y }
        if (w <= size.width * 0.85f && h <= size.height * 0.85f) return z
    }
    return 1
}

/**
 * The tile layer shared by the maps: fits [points] into the box, fetches the tiles that cover
 * it from [source] and draws them, the relief layer over them when [relief], then [overlay]
 * with a lat/lon → screen projection, and the [attribution].
 */
@Composable
private fun TileMap(
    points: List<Pair<Double, Double>>,
    source: TileSource,
    theme: String,
    relief: Boolean,
    attribution: String,
    description: String?,
    modifier: Modifier,
    overlay: DrawScope.((Pair<Double, Double>) -> Offset) -> Unit,
) {
    Surface(
        modifier.then(if (description != null) Modifier.semantics { contentDescription = description } else Modifier),
        color = MaterialTheme.colorScheme.surfaceVariant,
        shape = MaterialTheme.shapes.medium,
    ) {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            val density = LocalDensity.current
            val size = with(density) { IntSize(maxWidth.roundToPx().coerceAtLeast(1), maxHeight.roundToPx().coerceAtLeast(1)) }
            val z = remember(points, size) { fitZoom(points, size) }
            // The view's top-left in world pixels, centred on the points' bounding box.
            val origin = remember(points, size, z) {
                if (points.isEmpty()) {
                    Offset.Zero
                } else {
                    val px = points.map { worldPixel(it.first, it.second, z) }
                    val cx = (px.minOf { it.x } + px.maxOf { it.x }) / 2
                    val cy = (px.minOf { it.y } + px.maxOf { it.y }) / 2
                    Offset(cx - size.width / 2f, cy - size.height / 2f)
                }
            }
            val keys = remember(origin, size, z, points) {
                if (points.isEmpty()) emptyList() else visibleTiles(origin, size, z)
            }
            val images = remember(theme, relief) { mutableStateMapOf<String, ImageBitmap>() }
            LaunchedEffect(keys, theme, relief) {
                val layers = if (relief) listOf(theme, THEME_RELIEF) else listOf(theme)
                for (layer in layers) {
                    for (key in keys) {
                        val id = "$layer/$z/${key.x}/${key.y}"
                        if (id in images) continue
                        val bytes = try {
                            source.tile(layer, z, key.x, key.y)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            null
                        }
                        bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let { images[id] = it.asImageBitmap() }
                    }
                }
            }
            Canvas(Modifier.fillMaxSize()) {
                val layers = if (relief) listOf(theme, THEME_RELIEF) else listOf(theme)
                for (layer in layers) {
                    for (key in keys) {
                        val image = images["$layer/$z/${key.x}/${key.y}"] ?: continue
                        val at = Offset(key.x * TILE - origin.x, key.y * TILE - origin.y)
                        drawImage(
                            image,
                            dstOffset = IntOffset(at.x.roundToInt(), at.y.roundToInt()),
                            dstSize = IntSize(TILE, TILE),
                            alpha = if (layer == THEME_RELIEF) 0.5f else 1f,
                        )
                    }
                }
                overlay { (lat, lon) -> worldPixel(lat, lon, z) - origin }
            }
            Text(
                attribution,
                style = MaterialTheme.typography.labelSmall,
                color = Color.Black,
                modifier = Modifier.align(Alignment.BottomEnd).background(Color.White.copy(alpha = 0.7f)).padding(horizontal = 4.dp, vertical = 1.dp),
            )
        }
    }
}

/** The tiles (x, y) at zoom [z] that cover the view from [origin] over [size]. */
internal fun visibleTiles(origin: Offset, size: IntSize, z: Int): List<IntOffset> {
    val count = 1 shl z
    val x0 = floor(origin.x / TILE).toInt().coerceAtLeast(0)
    val y0 = floor(origin.y / TILE).toInt().coerceAtLeast(0)
    val x1 = floor((origin.x + size.width) / TILE).toInt().coerceAtMost(count - 1)
    val y1 = floor((origin.y + size.height) / TILE).toInt().coerceAtMost(count - 1)
    return buildList { for (x in x0..x1) for (y in y0..y1) add(IntOffset(x, y)) }
}
