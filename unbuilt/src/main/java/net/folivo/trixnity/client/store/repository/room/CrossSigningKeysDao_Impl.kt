/*
 * Stores, reads and deletes rows of the CrossSigningKeys table through a RoomDatabase. Each row
 * holds a user ID, turned into text by UserIdConverter, plus a text value. Every operation runs
 * inside performSuspending: writes run in a write transaction and the read runs read-only outside
 * one. Each prepared statement is closed in a finally block, even when stepping or mapping throws.
 * Inserts go through one shared insert adapter.
 */
package net.folivo.trixnity.client.store.repository.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import net.folivo.trixnity.core.model.UserId

@Suppress("ktlint:standard:max-line-length", "SelfReferenceConversion")
class CrossSigningKeysDao_Impl(
  private val __db: RoomDatabase,
) : CrossSigningKeysDao {
  /**
   * Built once per DAO and reused by every insert. Its query uses INSERT OR REPLACE, so a row that
   * conflicts with an existing one on a uniqueness constraint replaces it instead of failing.
   */
  private val __insertAdapterOfRoomCrossSigningKeys: EntityInsertAdapter<RoomCrossSigningKeys> =
      object : EntityInsertAdapter<RoomCrossSigningKeys>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `CrossSigningKeys` (`userId`,`value`) VALUES (?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: RoomCrossSigningKeys) {
          // Parameter 1 is userId and parameter 2 is value, matching the column order in
          // createQuery. A null from the converter is bound as SQL NULL.
          val _tmpuserId: String? = UserIdConverter.to(entity.userId)
          if (_tmpuserId == null) {
            statement.bindNull(1)
          } else {
            statement.bindText(1, _tmpuserId)
          }
          statement.bindText(2, entity.value)
        }
      }

  /**
   * Not read-only and in a transaction, so the single insert is committed as one unit.
   */
  public override suspend fun insert(entity: RoomCrossSigningKeys): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoomCrossSigningKeys.insert(_connection, entity)
  }

  public override suspend fun get(userId: UserId): RoomCrossSigningKeys? {
    val _sql: String = "SELECT * FROM CrossSigningKeys WHERE userId = ? LIMIT 1"
    // Read-only and outside a transaction. LIMIT 1 means at most one row is mapped, and when no
    // row matches the result is null.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmpuserId: String? = UserIdConverter.to(userId)
        if (_tmpuserId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmpuserId)
        }
        // Column positions are looked up by name on the prepared statement, so the column order of
        // SELECT * does not matter. A missing column throws.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: RoomCrossSigningKeys?
        if (_stmt.step()) {
          val _tmpUserId: UserId
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUserId)
          }
          // A NULL userId column, or one for which UserIdConverter.from returns null, ends in an
          // error rather than producing a row.
          val _tmp_1: UserId? = UserIdConverter.from(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'net.folivo.trixnity.core.model.UserId', but it was NULL.")
          } else {
            _tmpUserId = _tmp_1
          }
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          _result = RoomCrossSigningKeys(
            userId = _tmpUserId,
            value = _tmpValue,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(userId: UserId) {
    val _sql: String = "DELETE FROM CrossSigningKeys WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmpuserId: String? = UserIdConverter.to(userId)
        if (_tmpuserId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmpuserId)
        }
        // One step executes the DELETE. A userId with no matching row simply deletes nothing.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    // With no WHERE clause, this removes every row of the table in one write transaction.
    val _sql: String = "DELETE FROM CrossSigningKeys"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so no converter instances have to be supplied for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
