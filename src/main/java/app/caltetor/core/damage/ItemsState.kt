package app.caltetor.core.damage

/** How the item list stands: loading, fresh, from cache, failed, or without a club. */
enum class ItemsState { Loading, Fresh, Cached, Failed, NoClub }
