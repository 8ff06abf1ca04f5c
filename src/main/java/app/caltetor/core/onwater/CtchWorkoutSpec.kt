/*
 * Turns a one-line workout spec into a CtchWorkout of items and steps, and formats those items
 * back into a canonical spec string. Parsing is recursive descent: workout calls item, item calls
 * step, and step uses quantity and target, which lean on clockRest, digits and two. All of them
 * share one cursor p over the input. Any rule break throws a SpecError, and parse catches it and
 * returns an Error with a 1-based column, so callers never see the exception. The time and split
 * helpers serve the formatter, and the presets and the name check stand alone.
 */
package app.caltetor.core.onwater

/**
 * On-water workouts as a one-line spec.
 *
 * Grammar:
 *
 *     workout := item {',' item}
 *     item    := [n 'x'] (step | '(' step {',' step} ')')
 *     step    := quantity {target} ['/' quantity 'r']
 *     quantity:= m:ss | <n>m | <n>str
 *     target  := '@' (<n> | <n> '-' <m>)      rate band, strokes/min
 *              | '@' m:ss                       split (tenths allowed: 1:45.0)
 *
 * Examples:  30:00@20                  steady, rate 20
 *            8x500m/2:00r              8 pieces × 500 m, 2:00 rests
 *            6x1000m@1:45/3:00r        split target
 *            3x(10:00@22-24/3:00r)     rate band
 *            10x(10str@32,10str@20)    10 on / 10 off
 *
 * Every error carries a 1-based column so the editor can point at it.
 */
object CtchWorkoutSpec {

    /**
     * Counts steps after repeats are expanded, so 3x(4 steps) uses 12 of the 64.
     */
    const val MAX_STEPS = 64
    const val SPEC_MAX = 95
    const val LIBRARY_MAX = 32

    /** Longest workout name, in UTF-8 bytes. */
    const val NAME_MAX = 23

    private const val MAX_REPEAT = 99
    private const val MAX_STROKES = 9999L
    private const val MAX_DIST_M = 100000L
    /**
     * 36,000,000 ms is 10 hours, which matches the "longer than 10 hours" message in clockRest.
     */
    private const val MAX_TIME_MS = 36000000L

    /** Time as h:mm:ss, or m:ss under an hour. */
    internal fun time(ms: Long): String {
        // Truncates to whole seconds: 3,725,000 ms gives s=3725, which prints as "1:02:05", while
        // 90,000 ms prints as "1:30".
        val s = ms / 1000
        return if (s >= 3600) "${s / 3600}:${two(s / 60 % 60)}:${two(s % 60)}"
        else "${s / 60}:${two(s % 60)}"
    }

    /** Split given in tenths of a second, as m:ss.t. */
    internal fun split(ds: Int): String = "${ds / 600}:${two((ds / 10 % 60).toLong())}.${ds % 10}"

    /**
     * Pads to at least two digits, so 5 becomes "05"; split turns 1050 tenths into "1:45.0"
     * through this helper.
     */
    private fun two(v: Long): String = v.toString().padStart(2, '0')

    // MARK: - Parse (never throws)

    fun parse(spec: String): CtchWorkoutParse =
        try {
            // A Parser is built per call because its cursor only moves forward.
            CtchWorkoutParse.Ok(Parser(spec).workout())
        } catch (e: SpecError) {
            CtchWorkoutParse.Error(e.column, e.message ?: "")
        }

    private class SpecError(val column: Int, message: String) : Exception(message)

    /**
     * A zero or NONE field means the step has no such target or rest, and stepSpec relies on that
     * when it prints.
     */
    private class StepBuilder {
        var unit = CtchWorkoutUnit.NONE
        var amount = 0L
        var rateLo = 0
        var rateHi = 0
        var splitDs = 0
        var restUnit = CtchWorkoutUnit.NONE
        var rest = 0L
        fun build() = CtchWorkoutStep(unit, amount, rateLo, rateHi, splitDs, restUnit, rest)
    }

    private class Parser(private val s: String) {
        private var p = 0

        /**
         * Returns NUL past the end, so lookahead never indexes out of range; NUL is not a digit
         * and matches no punctuation.
         */
        private fun at(i: Int = p) = if (i < s.length) s[i] else '\u0000'
        private fun digit(c: Char) = c in '0'..'9'
        /**
         * The column is the 0-based cursor plus one, taken at the moment of failure.
         */
        private fun fail(msg: String): Nothing = throw SpecError(p + 1, msg)

        private fun skipws() { while (at() == ' ' || at() == '\t') p++ }

        private fun digits(maxDigits: Int): Long {
            var n = 0L
            var count = 0
            while (digit(at())) {
                // The error column lands on the first digit over the limit; for example, digits(3)
                // on "1000" fails at the fourth digit.
                if (++count > maxDigits) fail("number too long")
                n = n * 10 + (at() - '0')
                p++
            }
            if (count == 0) fail("expected a number")
            return n
        }

        private fun two(): Long {
            // Exactly two digits are required, so "1:5" fails.
            if (!digit(at()) || !digit(at(p + 1))) fail("expected two digits after ':'")
            val v = (at() - '0') * 10L + (at(p + 1) - '0')
            // The check applies to seconds and, in h:mm:ss, to minutes as well.
            if (v >= 60) fail("minutes and seconds go up to 59")
            p += 2
            return v
        }

        /** Clock time: first number is minutes, or hours when followed by `:`.
            A trailing `.t` means tenths of a second (split targets only). */
        private fun clockRest(a: Long, tenths: Boolean): Long {
            // The caller must leave p on the ':'.
            p++ // the colon
            val b = two()
            val ms: Long
            if (at() == ':') {
                p++
                val c = two()
                // A second colon makes the first number hours: "1:02:03" gives (3600+120+3)*1000 =
                // 3,723,000 ms.
                ms = (a * 3600 + b * 60 + c) * 1000
            } else {
                ms = (a * 60 + b) * 1000
            }
            var total = ms
            if (at() == '.') {
                if (!tenths) fail("tenths only in a split target")
                p++
                if (!digit(at())) fail("expected a digit after '.'")
                // A tenths digit adds 100 ms each: "1:45.3" is 105,000 + 300 = 105,300 ms.
                total += (at() - '0') * 100
                p++
            }
            // The ceiling is checked after tenths are added.
            if (total > MAX_TIME_MS) fail("longer than 10 hours")
            return total
        }

        /** m:ss, <n>m or <n>str. [isRest] forbids strokes. */
        private fun quantity(isRest: Boolean): Pair<CtchWorkoutUnit, Long> {
            skipws()
            if (!digit(at())) fail(if (isRest) "expected a rest (m:ssr or <n>mr)" else "expected a piece (m:ss, <n>m or <n>str)")
            val n = digits(6)
            val out = when {
                at() == ':' -> CtchWorkoutUnit.TIME to clockRest(n, false)
                s.startsWith("str", p) -> {
                    if (isRest) fail("a rest is a time or a distance")
                    p += 3
                    if (n > MAX_STROKES) fail("more than 9999 strokes")
                    CtchWorkoutUnit.STROKES to n
                }
                at() == 'm' -> {
                    p++
                    if (n > MAX_DIST_M) fail("longer than 100 km")
                    CtchWorkoutUnit.DISTANCE to n
                }
                else -> fail("expected ':', 'm' or 'str' after the number")
            }
            // Rejects inputs such as "0m" or "0:00"; the column then points just past the unit.
            if (out.second == 0L) fail("a piece or rest of zero")
            return out
        }

        /** One `@band` or `@m:ss` target onto [st]. */
        private fun target(st: StepBuilder) {
            // Duplicate-target errors reset p to this '@' so the column points at the second
            // target.
            val at0 = p
            p++
            skipws()
            val n = digits(3)
            if (at() == ':') {
                if (st.splitDs != 0) { p = at0; fail("two split targets") }
                val ms = clockRest(n, true)
                // The bounds are in ms, 1:00 through 10:00; dividing by 100 stores tenths, so
                // 1:45.0 becomes 105,000 ms and then 1050.
                if (ms !in 60_000..600_000) fail("split target outside 1:00-10:00")
                st.splitDs = (ms / 100).toInt()
            } else {
                if (st.rateLo != 0) { p = at0; fail("two rate targets") }
                // A single rate sets hi equal to lo, and format prints a band only when hi is
                // greater than lo.
                val hi = if (at() == '-') { p++; digits(3) } else n
                // A band such as "@24-22" fails here.
                if (n !in 10..60 || hi !in 10..60 || hi < n) fail("rate target outside 10-60 or band upside down")
                st.rateLo = n.toInt()
                st.rateHi = hi.toInt()
            }
        }

        private fun step(): CtchWorkoutStep {
            val st = StepBuilder()
            val q = quantity(false)
            st.unit = q.first
            st.amount = q.second
            // Rate and split targets may come in either order, but each at most once per step.
            while (true) {
                skipws()
                if (at() != '@') break
                target(st)
            }
            // Blanks before '/' were skipped by the loop and quantity skips blanks after it, but
            // the 'r' must follow the rest amount directly.
            if (at() == '/') {
                p++
                val q2 = quantity(true)
                if (at() != 'r') fail("a rest ends in 'r' (2:00r, 200mr)")
                p++
                st.restUnit = q2.first
                st.rest = q2.second
            }
            return st.build()
        }

        /** [count] is the running step total of the earlier items, so the
            MAX_STEPS ceiling counts repeats. */
        private fun item(count: Int): CtchWorkoutItem {
            skipws()
            // Repeat prefix `n x`; blanks are allowed before the x.
            var q = p
            // Scans ahead with q without moving p, so a bare piece like "500m" is not mistaken for
            // a repeat count.
            while (digit(at(q))) q++
            var q2 = q
            while (at(q2) == ' ' || at(q2) == '\t') q2++
            val repeat: Int
            // At least one digit followed, after optional blanks, by x or X.
            if (q > p && (at(q2) == 'x' || at(q2) == 'X')) {
                // Rereads the digits from p: "100x" fails the range check, and "1000x" fails as
                // too long.
                val n = digits(3)
                if (n == 0L || n > MAX_REPEAT) {
                    fail("repeat count outside 1-99")
                }
                // Jumps past any blanks and the x in one step.
                p = q2 + 1 // the x
                repeat = n.toInt()
                skipws()
            } else {
                repeat = 1
            }

            val steps = mutableListOf<CtchWorkoutStep>()
            // The flag is stored so format keeps the parentheses, even for a single-step group.
            val grouped = at() == '('
            if (grouped) {
                p++
                while (true) {
                    skipws()
                    if (at() == '(') fail("groups don't nest")
                    // Checked before adding, so a group's own steps stop at MAX_STEPS before
                    // repeats are applied.
                    if (steps.size == MAX_STEPS) fail("more than $MAX_STEPS steps")
                    steps.add(step())
                    skipws()
                    if (at() == ',') { p++; continue }
                    if (at() == ')') { p++; break }
                    // Running off the end reports a missing ')' rather than a bad character.
                    fail(if (p < s.length) "expected ',' or ')'" else "missing ')'")
                }
            } else {
                steps.add(step())
            }
            // For example, count=60 plus 3x(2 steps) gives 66, which exceeds 64 and fails.
            if (count + repeat * steps.size > MAX_STEPS)
                fail("more than $MAX_STEPS steps after the repeats")
            return CtchWorkoutItem(repeat, steps, grouped)
        }

        fun workout(): CtchWorkout {
            skipws()
            // Input holding only blanks counts as empty.
            if (p >= s.length) fail("empty workout")
            val items = mutableListOf<CtchWorkoutItem>()
            var count = 0
            while (true) {
                val it = item(count)
                items.add(it)
                count += it.repeat * it.steps.size
                skipws()
                if (at() == ',') { p++; continue }
                // Anything left that is not ',' stops the parse here.
                if (p < s.length) fail("unexpected character")
                break
            }
            // The original text is kept alongside the parsed items.
            return CtchWorkout(s, items)
        }
    }

    // MARK: - Format

    /** Canonical one-liner. */
    fun format(items: List<CtchWorkoutItem>): String = items.joinToString(",") { item ->
        val body = item.steps.joinToString(",") { stepSpec(it) }
        when {
            // A grouped item always gets its count, so it prints as "1x(...)".
            item.grouped -> "${item.repeat}x($body)"
            // An ungrouped repeat gets a count, as in "8x500m/2:00r"; a repeat of 1 prints no
            // prefix.
            item.repeat > 1 -> "${item.repeat}x$body"
            else -> body
        }
    }

    private fun stepSpec(s: CtchWorkoutStep): String {
        val sb = StringBuilder()
        sb.append(amountSpec(s.unit, s.amount))
        // Rate is written before split, whatever order the input used.
        if (s.rateLo > 0) {
            sb.append(if (s.rateHi > s.rateLo) "@${s.rateLo}-${s.rateHi}" else "@${s.rateLo}")
        }
        // A split always shows its tenth, so 1:45 becomes "1:45.0".
        if (s.splitDs > 0) sb.append("@").append(split(s.splitDs))
        if (s.restUnit != CtchWorkoutUnit.NONE) sb.append("/").append(amountSpec(s.restUnit, s.rest)).append("r")
        return sb.toString()
    }

    private fun amountSpec(u: CtchWorkoutUnit, a: Long): String = when (u) {
        CtchWorkoutUnit.TIME -> time(a)
        CtchWorkoutUnit.DISTANCE -> "${a}m"
        CtchWorkoutUnit.STROKES -> "${a}str"
        CtchWorkoutUnit.NONE -> "?"
    }

    // MARK: - Presets

    /** Library quick-starts: label to spec. */
    val PRESETS: List<Pair<String, String>> = listOf(
        "30:00 steady @20" to "30:00@20",
        "8 x 500m" to "8x500m/2:00r",
        "4 x 2000m" to "4x2000m/5:00r",
        "6 x 1000m @1:45" to "6x1000m@1:45.0/3:00r",
        "3 x 10:00 @22-24" to "3x10:00@22-24/3:00r",
        "2 x 6000m @18-20" to "2x6000m@18-20/5:00r",
        "8 x 250m starts" to "8x250m/1:30r",
        "Pyramid 1-4 min" to "1:00/1:00r,2:00/1:00r,3:00/1:00r,4:00/1:00r,3:00/1:00r,2:00/1:00r,1:00",
        "Rate ladder 20-26" to "3x(2:00@20,2:00@22,2:00@24,2:00@26/2:00r)",
        "Castle 10 on 10" to "10x(10str@32,10str@20)",
    )

    // MARK: - Name validation

    /** Why a workout name can't be used, or null when it can. */
    fun nameProblem(name: String): String? {
        if (name.isEmpty()) return "a workout needs a name"
        // Counts UTF-8 bytes, not characters, so "é" uses two of the 23.
        if (name.encodeToByteArray().size > NAME_MAX) return "a workout name is at most $NAME_MAX bytes"
        if (name.any { it == '|' || it == '\n' || it == '\r' })
            return "a workout name can't hold '|' or a line break"
        if (name.startsWith("#")) return "a workout name can't start with '#'"
        // first() and last() cannot throw here because the empty name returned earlier.
        if (name.first().isWhitespace() || name.last().isWhitespace())
            return "a workout name can't start or end with a blank"
        return null
    }
}
