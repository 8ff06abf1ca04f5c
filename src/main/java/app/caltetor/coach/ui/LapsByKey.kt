/*
 * Sorts map entries by their Int key in ascending order, so lap 2 comes before lap 5.
 */
package app.caltetor.coach.ui

private class LapsByKey : Comparator<Map.Entry<Int, *>> {
    override fun compare(o1: Map.Entry<Int, *>, o2: Map.Entry<Int, *>): Int = compareValues(o1.key, o2.key)
}
