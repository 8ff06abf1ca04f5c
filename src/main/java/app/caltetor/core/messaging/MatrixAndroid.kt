package app.caltetor.core.messaging

import android.content.Context

/**
 * Reading appContext before it is assigned throws UninitializedPropertyAccessException.
 */
object MatrixAndroid {

    /** The application context; must be set before it is read. */
    lateinit var appContext: Context
        private set

    fun setAppContext(context: Context) {
        appContext = context
    }
}
