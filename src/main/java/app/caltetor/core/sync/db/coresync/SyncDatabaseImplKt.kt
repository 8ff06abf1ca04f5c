/*
 * Exposes the internal schema and implementation through SyncDatabase::class, so callers can
 * create the tables and open a SyncDatabase on a driver without naming SyncDatabaseImpl.
 */
@file:JvmName("SyncDatabaseImplKt")

package app.caltetor.core.sync.db.coresync

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.caltetor.core.sync.db.SyncDatabase

import kotlin.Unit
import kotlin.reflect.KClass

internal val KClass<SyncDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = SyncDatabaseImpl.Schema

internal fun KClass<SyncDatabase>.newInstance(driver: SqlDriver): SyncDatabase =
    SyncDatabaseImpl(driver)
