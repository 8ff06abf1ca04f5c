package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi
import app.caltetor.core.design.AdherenceExplanations

/** The shared adherence explainer, wired to this app's coach endpoint + error/sport formatting. */
internal fun adherenceExplanations(api: CoachApi): AdherenceExplanations =
    AdherenceExplanations(
        explain = api::adherenceExplanation,
        describeError = { errorMessage(it) },
        sportLabel = { sportLabel(it) },
    )
