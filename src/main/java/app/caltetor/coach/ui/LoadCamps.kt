package app.caltetor.coach.ui

import app.caltetor.coach.data.CampDirectory

/** Loads the camps shown on the camp list through [CampDirectory.load]. */
internal suspend fun loadCamps(directory: CampDirectory): CampDirectory.Camps = directory.load()
