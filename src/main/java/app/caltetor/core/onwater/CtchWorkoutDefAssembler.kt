package app.caltetor.core.onwater

/**
 * Assembles [CtchWorkoutDef] parts into [CtchCoachWorkout], one reassembly
 * buffer per workout slot. Returns the workout once every part is held and the
 * length checks out, null until then. Parts may arrive in any order.
 */
class CtchWorkoutDefAssembler {

    private class Pending(val commandId: Int, val total: Int, val parts: Int) {
        val got = arrayOfNulls<ByteArray>(parts)
    }

    private val pending = arrayOfNulls<Pending>(CtchWorkoutDef.SLOTS)

    /** Fold one part in, the assembled workout the moment the last part lands. */
    fun add(d: CtchWorkoutDef): CtchCoachWorkout? {
        var entry = pending[d.k]
        // a part of another run supersedes whatever was half-written.
        if (entry == null || entry.commandId != d.header.sequence ||
            entry.total != d.total || entry.parts != d.parts
        ) {
            entry = Pending(d.header.sequence, d.total, d.parts)
            pending[d.k] = entry
        }
        // A repeated part overwrites the earlier copy.
        entry.got[d.part] = d.text
        if (entry.got.any { it == null }) return null
        // The slot is cleared before the checks, so a run that fails them is dropped, not retried.
        pending[d.k] = null
        var text = ByteArray(0)
        for (part in entry.got) text += part!!
        if (text.size != entry.total) return null // the parts must add up to the announced total
        val body = text.decodeToString()
        val bar = body.indexOf('|') // name|spec
        // A missing bar or an empty name yields null. The split is at the first bar, so the spec
        // may contain one.
        if (bar <= 0) return null
        return CtchCoachWorkout(d.k, entry.commandId, body.substring(0, bar), body.substring(bar + 1))
    }
}
