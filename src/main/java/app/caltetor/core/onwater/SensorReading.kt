package app.caltetor.core.onwater

// Uma leitura de sensor bruta: o tipo do sensor, o carimbo de tempo em NANOSEGUNDOS e o vetor lido.
data class SensorReading(val kind: SensorKind, val tNanos: Long, val value: Vec3)
