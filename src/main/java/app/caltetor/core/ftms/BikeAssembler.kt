package app.caltetor.core.ftms

/**
 * Junta os fragmentos de INDOOR_BIKE_DATA: enquanto o pacote vem com o bit More Data, o rascunho fica
 * segurado e o fragmento seguinte é mesclado sobre ele; só o pacote que fecha a leitura é devolvido.
 */
class BikeAssembler {
    private var held: IndoorBikeData? = null

    fun accept(bytes: ByteArray): IndoorBikeData? {
        val d = IndoorBikeData.parse(bytes) ?: return null
        // The newest fragment is merged over the held draft, and a closing packet clears it so the
        // next reading starts empty.
        val merged = held?.let { d.over(it) } ?: d
        return if (d.moreData) { held = merged; null } else { held = null; merged }
    }
}
