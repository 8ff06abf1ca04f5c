package app.caltetor.coach.data

import app.caltetor.proto.v1.sharing.ShareGrantList

// ─── Sharing wire types ──────────────────────────────────────────────────────
// Maps the generated proto message to the *Dto shape the repo consumes;
// empty strings become null.

internal fun ShareGrantList.toDto(): List<ShareGrantDto> =
    grants.map {
        // Arguments are positional and must follow ShareGrantDto's parameter order. recipient_id
        // and name stay unchanged even when empty.
        ShareGrantDto(
            it.recipient_id,
            it.name,
            it.club.ifEmpty { null },
            it.granted_at.ifEmpty { null },
        )
    }
