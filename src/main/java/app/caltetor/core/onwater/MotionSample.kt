package app.caltetor.core.onwater

// Uma amostra de movimento em ms float. Quem produz a amostra preenche só o que o aparelho
// expôs de fato; o resto fica null.
data class MotionSample(
    val tMs: Double,
    val linear: Vec3?,
    val gravity: Vec3?,
    val accelerometer: Vec3?,
    val gyroscope: Vec3?,
)
