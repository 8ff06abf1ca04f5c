package app.caltetor.core.damage

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.caltetor.core.design.OnForegroundReturn
import app.caltetor.core.design.SystemBack
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_label_looking
import app.caltetor.core.design.resources.damage_label_offline
import app.caltetor.core.design.resources.damage_label_unknown
import app.caltetor.core.design.resources.damage_saved_offline
import app.caltetor.core.design.resources.damage_sent
import app.caltetor.core.push.PushDestination
import app.caltetor.proto.v1.bths.ReportableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

/**
 * The damage request a link carries, if it is one.
 *
 * A damage-label link becomes [DamageRequest.Label]; a damage push link becomes
 * [DamageRequest.Open] through [PushDestination]. Null means the link is blank or
 * points elsewhere and the hub should simply render.
 */
fun damageRequestFrom(url: String?): DamageRequest? {
    if (url.isNullOrBlank()) return null
    // Label links are checked first, so a url both parsers accept becomes a Label.
    DamageLabelLink.codeFrom(url)?.let { return DamageRequest.Label(it) }
    return (PushDestination.from(url) as? PushDestination.Damage)?.let {
        DamageRequest.Open(it.damageId, it.incidentId)
    }
}

/**
 * The damage flow — navigable, not a tabbed page.
 *
 * The hub is the base; every page it opens nests on top, and device back pops one
 * level at a time. [request] opens a page directly; [onRequestTaken] fires once it
 * has been handled.
 *
 * [onBack] fires only at the hub (the stack empty).
 */
@Composable
fun DamageRoute(
    reports: DamageReports,
    request: DamageRequest? = null,
    onRequestTaken: () -> Unit = {},
    onBack: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    // Empty means the hub; the last entry is the page shown.
    val stack = remember { mutableStateListOf<DamagePage>() }
    // The label path below can take a while, awaiting a lookup. Read the callback
    // late so the request is marked taken with the one current by then.
    val currentOnRequestTaken by rememberUpdatedState(onRequestTaken)

    val clubs by reports.clubs.collectAsState()
    // Keyed on reports, so a new DamageReports gets its own ClubItems.
    val clubItems = remember(reports) { ClubItems(reports) }
    val clubId = clubItems.clubId
    var sending by remember { mutableStateOf(false) }
    var lookingUp by remember { mutableStateOf<StringResource?>(null) }

    // Reload the club's items when the app comes back to the foreground.
    OnForegroundReturn { scope.launch { clubItems.refresh() } }

    // Reload the club's items whenever a report has been sent.
    LaunchedEffect(reports) { reports.sent.collect { clubItems.refresh() } }

    // Resolve which club's reports to show: the club last used if it is still listed,
    // else the first one. The club list is refreshed afterwards either way; when
    // nothing could be picked before, the refreshed list gets a second try.
    LaunchedEffect(reports) {
        reports.restore()
        val lastUsed = reports.lastClubId()
        suspend fun pick(): Boolean {
            val organizations = reports.clubs.value
            // pick fails only when the club list is empty; a last-used id that is no longer listed
            // falls back to the first club.
            val chosen = organizations.firstOrNull { it.id == lastUsed }?.id
                ?: (organizations.firstOrNull() ?: return false).id
            // Only fills an empty selection, so a club already chosen by a label or an incident
            // before this point is kept.
            if (clubItems.clubId == null) clubItems.select(chosen)
            return true
        }
        val picked = pick()
        reports.refreshClubs()
        // NoClub is set only when both the cached and the refreshed lists were empty.
        if (!picked && !pick()) clubItems.state = ItemsState.NoClub
    }

    // Handle an incoming request, then mark it taken. A label is looked up first:
    // a found item opens a new report in the item's club, otherwise a snackbar says
    // why not.
    LaunchedEffect(request) {
        when (val request = request) {
            null -> Unit
            is DamageRequest.Open -> {
                pages@ run {
                    // An open request replaces whatever pages were open. An incident id wins over
                    // a damage id; with neither, the stack stays empty and the hub shows.
                    stack.clear()
                    val incidentId = request.incidentId
                    val damageId = request.damageId
                    if (incidentId != null) stack.add(DamagePage.IncidentPage(incidentId, damageId))
                    else if (damageId != null) stack.add(DamagePage.LoneDamage(damageId))
                }
                currentOnRequestTaken()
            }

            is DamageRequest.Label -> {
                lookingUp = Res.string.damage_label_looking
                try {
                    when (val lookup = reports.lookUpLabel(request.code)) {
                        // The report sheet is per-club: switch to the item's club first.
                        is LabelLookup.Found -> {
                            if (clubId != lookup.item.organization_id) {
                                selectClub(scope, reports, clubItems, lookup.item.organization_id)
                            }
                            // newReport prefers the item's own organization_id over clubId, so the
                            // draft lands in the item's club even though selectClub only launches
                            // the switch and clubId still holds the previous club.
                            newReport(clubId, stack, lookup.item)
                        }
                        LabelLookup.Unknown -> snackbar.showSnackbar(getString(Res.string.damage_label_unknown))
                        LabelLookup.Offline -> snackbar.showSnackbar(getString(Res.string.damage_label_offline))
                    }
                } finally {
                    // Clears the looking-up label even when the lookup throws or the effect is
                    // cancelled.
                    lookingUp = null
                }
                // Reached only after the lookup ends; if request changes mid-lookup, this effect
                // is cancelled and that request is never marked taken.
                currentOnRequestTaken()
            }
        }
    }

    val page = stack.lastOrNull()
    // Device back pops one page while any is open.
    if (page != null) SystemBack { pop(stack) }
    val items = clubItems.items

    when (page) {
        // The hierarchy's base.
        null -> DamageHubScreen(
            reports = reports,
            clubs = clubs,
            clubId = clubId,
            items = items,
            itemsState = clubItems.state,
            resolvingLabel = lookingUp,
            snackbar = snackbar,
            onSelectClub = { selectClub(scope, reports, clubItems, it) },
            onRefresh = { scope.launch { clubItems.refresh() } },
            onReport = { newReport(clubId, stack, null) },
            onOpenMyReports = { stack.add(DamagePage.MyReports) },
            onOpenOpenIncidents = { stack.add(DamagePage.OpenDamage) },
            onBack = onBack,
        )

        is DamagePage.Report -> ReportDamageScreen(
            draft = page.draft,
            items = items?.items ?: emptyList(),
            sending = sending,
            onSubmit = { sending = true; scope.launch { submitReport(page, reports, snackbar, stack) { sending = it } } },
            onBack = { pop(stack) },
        )

        // The user's own reports; each row opens its incident.
        is DamagePage.MyReports -> MyReportsScreen(
            reports = reports,
            clubId = clubId,
            onOpen = { stack.add(DamagePage.IncidentPage(it.id)) },
            onBack = { pop(stack) },
        )

        // Every open damage in the club.
        is DamagePage.OpenDamage -> OpenDamageScreen(
            reports = reports,
            clubId = clubId,
            onOpen = { damage ->
                stack.add(
                    if (damage.incident_id.isNotEmpty()) {
                        // A non-empty incident_id opens the incident focused on this damage; an
                        // empty one means the damage has no incident.
                        DamagePage.IncidentPage(damage.incident_id, focusDamageId = damage.id)
                    } else {
                        // A damage without an incident opens on its own.
                        DamagePage.LoneDamage(damageId = damage.id, damage = damage)
                    },
                )
            },
            onBack = { pop(stack) },
        )

        // A damage without an incident, shown on its own.
        is DamagePage.LoneDamage -> {
            // onOpenIncident pops this page before pushing the incident, so back from the incident
            // returns to the page below, not to the lone damage.
            LoneDamageScreen(
                reports = reports,
                damageId = page.damageId,
                initialData = page.damage,
                onNotifyClaimed = { scope.launch { notifyResult(snackbar, it) } },
                // Replaces this page with the incident the damage belongs to.
                onOpenIncident = { damage ->
                    pop(stack)
                    stack.add(DamagePage.IncidentPage(damage.incident_id, damage.id))
                },
                onBack = { pop(stack) },
                snackbar = snackbar,
            )
        }

        // An incident with its damages, optionally focused on one damage.
        is DamagePage.IncidentPage -> {
            IncidentScreen(
                reports = reports,
                incidentId = page.incidentId,
                focusDamageId = page.focusDamageId,
                onReport = { incident ->
                    stack.add(DamagePage.Report(ReportDraft.editing(incident, queuedPhotos = reports::queuedPhotos)))
                },
                onNotifyClaimed = { note -> scope.launch { notifyResult(snackbar, note) } },
                onBack = { pop(stack) },
                snackbar = snackbar,
                onIncidentLoaded = { incident ->
                    // Select the incident's club once it is known.
                    val incidentClubId = incident.organization_id
                    if (incidentClubId.isNotEmpty() && clubId != incidentClubId) {
                        // Skipped for an empty organization id or when that club is already
                        // current.
                        selectClub(scope, reports, clubItems, incidentClubId)
                    }
                },
            )
        }
    }
}

private suspend fun submitReport(
    page: DamagePage.Report,
    reports: DamageReports,
    snackbar: SnackbarHostState,
    stack: SnapshotStateList<DamagePage>,
    setSending: (Boolean) -> Unit,
) {
    // If submit throws, sending is still reset but the exception escapes before pop, so the report
    // page stays open.
    val notice = try {
        val draft = page.draft
        val sent = reports.submit(draft.incidentId, draft.toReport(Clock.System.now().toString()), draft.photos(), draft.damages.filter { it.existing }.map { it.id }.toSet())
        getString(if (sent) Res.string.damage_sent else Res.string.damage_saved_offline)
    } finally {
        // Sending ends however the submit ends.
        setSending(false)
    }
    pop(stack)
    // A null notice pops the page without a snackbar.
    if (notice != null) snackbar.showSnackbar(notice)
}

private fun selectClub(scope: CoroutineScope, reports: DamageReports, clubItems: ClubItems, id: String) {
    scope.launch {
        // Runs after selectClub has returned, so a clubId read right after the call still holds
        // the previous club.
        reports.useClub(id)
        clubItems.select(id)
    }
}

private fun newReport(clubId: String?, stack: SnapshotStateList<DamagePage>, existing: ReportableItem?) {
    val organizationId = existing?.organization_id ?: clubId
    // With no item and no club known, no page is added and the request does nothing.
    if (organizationId != null) {
        val draft = ReportDraft(Uuid7.next(), organizationId)
        // The draft starts with one damage entry; a looked-up item is preselected in it.
        val registered = draft.addDamage()
        if (existing != null) registered.choose(existing)
        stack.add(DamagePage.Report(draft))
    }
}

private fun pop(stack: SnapshotStateList<DamagePage>) {
    // No-op on an empty stack, so a pop at the hub never throws.
    if (stack.isNotEmpty()) stack.removeAt(stack.lastIndex)
}
