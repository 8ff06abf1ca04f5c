package app.caltetor.core.damage

/**
 * What a composition host must expose so shared code can reach the damage
 * send queue and background send without naming the platform-specific impls.
 */
interface DamageReportsHost {
    /**
     * Typed by shared interfaces only; the platform implementations stay behind them.
     */
    val damageQueue: DamageQueue

    val damageBackgroundSend: DamageBackgroundSend
}
