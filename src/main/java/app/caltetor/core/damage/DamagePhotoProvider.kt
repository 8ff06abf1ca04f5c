package app.caltetor.core.damage

import androidx.core.content.FileProvider

/** FileProvider for damage photo files. */
class DamagePhotoProvider : FileProvider()
