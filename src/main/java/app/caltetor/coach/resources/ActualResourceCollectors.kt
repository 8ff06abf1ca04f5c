/*
 * Builds lookup tables that map a resource key to its resource handle, one table per resource
 * kind, as lazily initialized extension properties on Res. The string and plural tables are filled
 * by handing one mutable map to a series of collector functions. The drawable, string-array and
 * font tables stay empty.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The lazy delegate builds this map on first access, and every later read returns that same
 * instance.
 */
@ExperimentalResourceApi
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>()
}

@ExperimentalResourceApi
internal val Res.allStringResources: Map<String, StringResource> by lazy {
    // One map instance passes through every collector in turn, so all their entries end up in a
    // single table that callers see through the read-only Map type.
    mutableMapOf<String, StringResource>().apply {
        _collectCommonMainString0Resources(this)
        _collectCommonMainString10Resources(this)
        _collectCommonMainString11Resources(this)
        _collectCommonMainString1Resources(this)
        _collectCommonMainString2Resources(this)
        _collectCommonMainString3Resources(this)
        _collectCommonMainString4Resources(this)
        _collectCommonMainString5Resources(this)
        _collectCommonMainString6Resources(this)
        _collectCommonMainString7Resources(this)
        _collectCommonMainString8Resources(this)
        _collectCommonMainString9Resources(this)
        // This collector runs last, after collector 9, so the calls do not run in numeric order.
        _collectCommonMainString12Resources(this)
    }
}

@ExperimentalResourceApi
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
}

@ExperimentalResourceApi
internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    // Only one plural collector feeds this table.
    mutableMapOf<String, PluralStringResource>().apply {
        _collectCommonMainPlurals0Resources(this)
    }
}

@OptIn(InternalResourceApi::class)
internal val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}
