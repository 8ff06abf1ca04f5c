package net.folivo.trixnity.client.store.repository.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import net.folivo.trixnity.core.model.UserId

@Suppress("ktlint")
@Generated(
    value = ["androidx.room.RoomProcessor"],
)
public class DeviceKeysDao_Impl(
    __db: RoomDatabase,
) : DeviceKeysDao {
    private val db: RoomDatabase

    private val __insertAdapterOfRoomDeviceKeys: EntityInsertAdapter<RoomDeviceKeys>
    init {
        this.db = __db
        this.__insertAdapterOfRoomDeviceKeys = object : EntityInsertAdapter<RoomDeviceKeys>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DeviceKeys` (`userId`,`value`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RoomDeviceKeys) {
                val _tmp: String? = UserIdConverter.to(entity.userId)
                if (_tmp == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmp)
                }
                statement.bindText(2, entity.value)
            }
        }
    }

    public override suspend fun insert(entity: RoomDeviceKeys): Unit = performSuspending(db, false, true) { _connection ->
        __insertAdapterOfRoomDeviceKeys.insert(_connection, entity)
    }

    public override suspend fun get(userId: UserId): RoomDeviceKeys? {
        val _sql: String = "SELECT * FROM DeviceKeys WHERE userId = ? LIMIT 1"
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _tmp: String? = UserIdConverter.to(userId)
                if (_tmp == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, _tmp)
                }
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _result: RoomDeviceKeys?
                if (_stmt.step()) {
                    val _tmpUserId: net.folivo.trixnity.core.model.UserId
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfUserId)
                    }
                    val _tmp_2: net.folivo.trixnity.core.model.UserId? = UserIdConverter.from(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'net.folivo.trixnity.core.model.UserId', but it was NULL.")
                    } else {
                        _tmpUserId = _tmp_2
                    }
                    val _tmpValue: String
                    _tmpValue = _stmt.getText(_columnIndexOfValue)
                    _result = RoomDeviceKeys(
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

    public override suspend fun delete(userId: UserId): Unit {
        val _sql: String = "DELETE FROM DeviceKeys WHERE userId = ?"
        return performSuspending(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _tmp: String? = UserIdConverter.to(userId)
                if (_tmp == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, _tmp)
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteAll(): Unit {
        val _sql: String = "DELETE FROM DeviceKeys"
        return performSuspending(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
