/*
 * Key function that returns null for any item it is given.
 */
package app.caltetor.coach.ui

private object PickerFieldItemNoKey : (Any) -> Any? {
    override fun invoke(it: Any): Any? = null
}
