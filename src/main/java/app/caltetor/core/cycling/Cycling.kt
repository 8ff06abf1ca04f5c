package app.caltetor.core.cycling

/** Default wheel circumference in millimetres. */
const val DEFAULT_WHEEL_CIRCUMFERENCE_MM = 2105
