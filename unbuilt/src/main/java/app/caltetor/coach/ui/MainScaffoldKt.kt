package app.caltetor.coach.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.caltetor.coach.data.CampDirectory
import app.caltetor.coach.data.CampOutbox
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachCampDto
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.CrewDto
import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.data.FeedbackFilter
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.campfiles.CampFilesApi
import app.caltetor.core.campfiles.CampFolderPane
import app.caltetor.core.campfiles.CampUploads
import app.caltetor.core.damage.DamageRequest
import app.caltetor.core.video.LocalVideo

/**
 * Reading .value during composition registers the read with Compose, so the caller recomposes when
 * the value changes. The write helpers assign from callbacks and trigger that recomposition.
 */
private fun readState1(
  state: MutableState<String>,
): String = state.value

private fun readState4(
  state: MutableState<String>,
): String = state.value

private fun readState7(
  state: MutableState<Int>,
): Int = state.value

private fun writeState8(
  state: MutableState<Int>,
  value: Int,
) {
  state.value = value
}

private fun readState10(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState11(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState13(
  state: MutableState<String>,
): String = state.value

private fun readState16(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState17(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState19(
  state: MutableState<DamageRequest>,
): DamageRequest = state.value

private fun readState23(
  state: MutableState<String?>,
): String? = state.value

private fun readState26(
  state: MutableState<String>,
): String = state.value

private fun readState29(
  state: MutableState<String>,
): String = state.value

private fun readState32(
  state: MutableState<String>,
): String = state.value

private fun readState35(
  state: MutableState<String>,
): String = state.value

private fun readState38(
  state: MutableState<String>,
): String = state.value

private fun readState41(
  state: MutableState<String>,
): String = state.value

private fun readState44(
  state: MutableState<String>,
): String = state.value

private fun readState47(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState48(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState50(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState51(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState53(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState54(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState56(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState57(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState59(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState60(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState62(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState63(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState65(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState66(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState68(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState69(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState71(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState72(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState74(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState75(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState77(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState78(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState80(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState81(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState83(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState84(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState86(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState87(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState89(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState90(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState92(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState93(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState95(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState96(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState98(
  state: MutableState<String?>,
): String? = state.value

private fun readState101(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState102(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState104(
  state: MutableState<FeedbackFilter>,
): FeedbackFilter = state.value

private fun readState107(
  state: MutableState<CrewDto>,
): CrewDto = state.value

private fun readState110(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState111(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState113(
  state: MutableState<String>,
): String = state.value

private fun readState116(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState117(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState119(
  state: MutableState<LocalVideo>,
): LocalVideo = state.value

private fun readState124(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState125(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState127(
  state: MutableState<CoachCampDto>,
): CoachCampDto = state.value

private fun readState130(
  state: MutableState<CampForm?>,
): CampForm? = state.value

private fun readState136(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState137(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

/**
 * Clears [service] and stores the picked [id] and [name] either in the test
 * slots or in the regular ones, depending on [kind].
 */
private fun onCampPicked(
  kind: String?,
  service: MutableState<String?>,
  trFile: MutableState<String>,
  ereg: MutableState<String>,
  trNum: MutableState<String>,
  mil4: MutableState<String>,
  id: String,
  name: String,
) {
  // The service is cleared before the new pick is stored, so a pick never leaves an earlier
  // service choice in place.
  writeState99(service, null)
  // Only the exact kind "test" takes the test slots; null and every other kind fall to the regular
  // ones. In both cases the name goes to the first slot (trFile or trNum) and the id to the second
  // (ereg or mil4).
  if (kind == "test") {
    writeState45(trFile, name)
    writeState42(ereg, id)
  } else {
    writeState33(trNum, name)
    writeState30(mil4, id)
  }
}

private fun readState153(
  state: MutableState<ErgMarker>,
): ErgMarker = state.value

private fun readState156(
  state: MutableState<ErgMarker>,
): ErgMarker = state.value

private fun readState159(
  state: MutableState<ErgMarker>,
): ErgMarker = state.value

private fun readState162(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState163(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState166(
  state: MutableState<String>,
): String = state.value

private fun readState169(
  state: MutableState<String>,
): String = state.value

private fun onCoachNamed(
  kind: String?,
  coachName: MutableState<String>,
  coachId: MutableState<String?>,
  name: String,
) {
  writeState27(coachName, name)
  writeState24(coachId, kind)
}

/**
 * Renders the camp form picked in [form] against the [fresh] directory
 * snapshot. Every form's Done clears [showForm] back to the list.
 */
@Composable
private fun campFormPane(
  form: CampForm,
  outbox: CampOutbox,
  showForm: MutableState<CampForm?>,
  fresh: CampDirectory.Fresh,
): Unit {
  // The two New branches pass no existing row, while Edit hands its queued row in as existing.
  // Every branch writes null to showForm on Done.
  when (form) {
    CampForm.NewReceipt -> {
      CampReceiptForm(
        fresh = fresh,
        outbox = outbox,
        onDone = { writeState131(showForm, null) },
      )
    }
    CampForm.NewMileage -> {
      CampMileageForm(
        fresh = fresh,
        outbox = outbox,
        onDone = { writeState131(showForm, null) },
      )
    }
    is CampForm.Edit -> {
      // The queued row's entry decides which form edits it.
      when (form.item.entry) {
        is CampListItem.Receipt -> {
          // This is the same receipt form as NewReceipt, but with form.item passed as existing.
          CampReceiptForm(
            fresh = fresh,
            outbox = outbox,
            existing = form.item,
            onDone = { writeState131(showForm, null) },
          )
        }
        is CampListItem.Mileage -> {
          // This is the same mileage form as NewMileage, but with form.item passed as existing.
          CampMileageForm(
            fresh = fresh,
            outbox = outbox,
            existing = form.item,
            onDone = { writeState131(showForm, null) },
          )
        }
      }
    }
  }
}

/**
 * The coach's camp folder for the camp identified by [dto].
 */
@Composable
private fun campFolderScreen(
  api: CampFilesApi,
  dto: CoachCampDto,
  uploads: CampUploads,
  modifier: Modifier,
): Unit {
  // Only the camp's id is taken from dto, passed as campFile; no other field of dto is read here.
  CampFolderPane(
    api = api,
    campFile = dto.id,
    uploads = uploads,
    modifier = modifier,
  )
}

/**
 * The coach's Seat Races screen. Its Done flips [showCreate] back off; the
 * callback is remembered over [showCreate].
 */
@Composable
private fun seatRacesPane(
  session: AuthSession,
  api: CoachApi,
  outbox: CoachOutbox,
  showCreate: MutableState<Boolean>,
): Unit {
  // Keyed on showCreate, the lambda is kept across recompositions and rebuilt only when a
  // different state object is passed in. SeatRacesScreen therefore gets the same onDone instance
  // each time.
  val onDone: () -> Unit = remember(showCreate) {
    { writeState57(showCreate, false) }
  }
  SeatRacesScreen(
    session = session,
    api = api,
    outbox = outbox,
    onDone = onDone,
  )
}

/**
 * Stores the picked [marker] in [selected].
 */
private fun onErgMarkerPicked(
  marker: ErgMarker,
  selected: MutableState<ErgMarker>,
): Unit {
  writeState157(selected, marker)
}

/**
 * Stores the selected [marker] in [selected].
 */
private fun onErgMarkerSelected(
  marker: ErgMarker,
  selected: MutableState<ErgMarker>,
): Unit {
  writeState160(selected, marker)
}
