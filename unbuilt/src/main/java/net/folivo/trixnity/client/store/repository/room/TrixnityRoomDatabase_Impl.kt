/*
 * Describes a fixed 27-table SQLite schema to the Room library and hands out one shared
 * data-access object per table. The open delegate built in createOpenDelegate carries the schema
 * version and hash. Through its hooks the library creates the tables on a new file, drops them
 * when asked, applies the registered 3 to 4 migration, and checks every table against the expected
 * descriptions in onValidateSchema. Each table name has to be spelled the same way in four places:
 * its CREATE statement, its DROP statement, its validation block and the invalidation tracker
 * list. Each DAO in turn needs a lazy field, an accessor and an entry in the converter map.
 */
package net.folivo.trixnity.client.store.repository.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.reflect.KClass

/**
 * The unchecked-cast warning is suppressed for the whole class, so a real unchecked cast added
 * here would also go unreported.
 */
@Suppress("UNCHECKED_CAST", "BanUnusedImports")
class TrixnityRoomDatabase_Impl : TrixnityRoomDatabase() {
  /**
   * Each DAO is built on first access, not when the database is constructed. Kotlin's default lazy
   * is synchronized, so concurrent first calls still share one instance. The DAO gets this
   * database instance and so lives exactly as long as it does.
   */
  private val _accountDao: Lazy<AccountDao> = lazy {
    AccountDao_Impl(this)
  }

  /**
   * A new DAO needs three edits in this class: a lazy field like this one, an override accessor
   * that returns its value, and an entry keyed by its interface in
   * getRequiredTypeConverterClasses. Its table needs four more: a CREATE statement, a DROP
   * statement, a validation block and a name in the tracker list.
   */
  private val _serverDataDao: Lazy<ServerDataDao> = lazy {
    ServerDataDao_Impl(this)
  }

  private val _crossSigningKeysDao: Lazy<CrossSigningKeysDao> = lazy {
    CrossSigningKeysDao_Impl(this)
  }

  private val _deviceKeysDao: Lazy<DeviceKeysDao> = lazy {
    DeviceKeysDao_Impl(this)
  }

  private val _globalAccountDataDao: Lazy<GlobalAccountDataDao> = lazy {
    GlobalAccountDataDao_Impl(this)
  }

  private val _inboundMegolmMessageIndexDao: Lazy<InboundMegolmMessageIndexDao> = lazy {
    InboundMegolmMessageIndexDao_Impl(this)
  }

  private val _inboundMegolmSessionDao: Lazy<InboundMegolmSessionDao> = lazy {
    InboundMegolmSessionDao_Impl(this)
  }

  private val _keyChainLinkDao: Lazy<KeyChainLinkDao> = lazy {
    KeyChainLinkDao_Impl(this)
  }

  private val _keyVerificationStateDao: Lazy<KeyVerificationStateDao> = lazy {
    KeyVerificationStateDao_Impl(this)
  }

  private val _mediaCacheMappingDao: Lazy<MediaCacheMappingDao> = lazy {
    MediaCacheMappingDao_Impl(this)
  }

  private val _olmAccountDao: Lazy<OlmAccountDao> = lazy {
    OlmAccountDao_Impl(this)
  }

  private val _olmForgetFallbackKeyAfterDao: Lazy<OlmForgetFallbackKeyAfterDao> = lazy {
    OlmForgetFallbackKeyAfterDao_Impl(this)
  }

  private val _olmSessionDao: Lazy<OlmSessionDao> = lazy {
    OlmSessionDao_Impl(this)
  }

  private val _outboundMegolmSessionDao: Lazy<OutboundMegolmSessionDao> = lazy {
    OutboundMegolmSessionDao_Impl(this)
  }

  private val _outdatedKeysDao: Lazy<OutdatedKeysDao> = lazy {
    OutdatedKeysDao_Impl(this)
  }

  private val _roomAccountDataDao: Lazy<RoomAccountDataDao> = lazy {
    RoomAccountDataDao_Impl(this)
  }

  private val _roomKeyRequestDao: Lazy<RoomKeyRequestDao> = lazy {
    RoomKeyRequestDao_Impl(this)
  }

  /**
   * The constructor receives only this database, not a table name. Which table it works on, here
   * RoomOutboxMessage2, is therefore fixed by RoomOutboxMessageDao_Impl itself and not chosen in
   * this class.
   */
  private val _roomOutboxMessageDao: Lazy<RoomOutboxMessageDao> = lazy {
    RoomOutboxMessageDao_Impl(this)
  }

  private val _roomRoomDao: Lazy<RoomRoomDao> = lazy {
    RoomRoomDao_Impl(this)
  }

  private val _roomStateDao: Lazy<RoomStateDao> = lazy {
    RoomStateDao_Impl(this)
  }

  private val _roomUserDao: Lazy<RoomUserDao> = lazy {
    RoomUserDao_Impl(this)
  }

  private val _roomUserReceiptsDao: Lazy<RoomUserReceiptsDao> = lazy {
    RoomUserReceiptsDao_Impl(this)
  }

  private val _secretKeyRequestDao: Lazy<SecretKeyRequestDao> = lazy {
    SecretKeyRequestDao_Impl(this)
  }

  private val _secretsDao: Lazy<SecretsDao> = lazy {
    SecretsDao_Impl(this)
  }

  private val _timelineEventRelationDao: Lazy<TimelineEventRelationDao> = lazy {
    TimelineEventRelationDao_Impl(this)
  }

  /**
   * TimelineEventDao_Impl and TimelineEventRelationDao_Impl sit behind separate lazy holders, each
   * with its own lock, so building one of them never builds the other.
   */
  private val _timelineEventDao: Lazy<TimelineEventDao> = lazy {
    TimelineEventDao_Impl(this)
  }

  /**
   * This is the last of 27 lazy fields. The count matches the 27 entity tables and the 27 tracker
   * names, one DAO per table.
   */
  private val _userPresenceDao: Lazy<UserPresenceDao> = lazy {
    UserPresenceDao_Impl(this)
  }

  /**
   * Each call builds a new anonymous delegate that holds only the version and the two hash
   * strings. Every hook below receives the connection as a parameter instead of storing it, so the
   * delegate keeps no state tied to a particular file.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 4 and two hashes. The first hash must equal the one written to
    // room_master_table in createAllTables. The library reads that stored row on open to decide
    // whether the file matches this schema. The second string is a legacy hash, which the library
    // also accepts as a match. Changing the version without registering a path from the old
    // version leaves existing files unable to open.
    val _openDelegate = object : RoomOpenDelegate(4, "812fe1158031dfbd278cb5ee7b097141", "5756b29fe8cab3820b3133e3589133d9") {
      // Creates the 27 entity tables first, then the bookkeeping table and its hash row last. No
      // CREATE statement refers to another table, so the entity statements can be reordered
      // freely. What cannot change on its own is any statement's columns, types, nullability or
      // key, because onValidateSchema expects exactly these.
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS makes this step repeatable. A table that already exists is left as it is
        // and is then only checked by onValidateSchema. Column types, NOT NULL flags and
        // primary-key order here must match the Column entries for the same table exactly.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER NOT NULL, `olmPickleKey` TEXT, `baseUrl` TEXT, `userId` TEXT, `deviceId` TEXT, `accessToken` TEXT, `refreshToken` TEXT, `syncBatchToken` TEXT, `filterId` TEXT, `backgroundFilterId` TEXT, `displayName` TEXT, `avatarUrl` TEXT, `isLocked` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // value is NOT NULL, so a ServerData row cannot record an absent value; absence can only
        // mean that no row exists for that id. The same holds for every value, event and pickled
        // column in this schema, since all of them are NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ServerData` (`id` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // There is a single TEXT value per userId, so writing a second row for the same user hits
        // the userId key. Each user has at most one row here. DeviceKeys on the next line has the
        // same shape and the same rule.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CrossSigningKeys` (`userId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`userId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DeviceKeys` (`userId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`userId`))")
        // The key (type, key) lets one type hold several rows under different key values: (t, k1)
        // and (t, k2) are two rows. The table has no roomId column, which is what separates it
        // from RoomAccountData.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GlobalAccountData` (`type` TEXT NOT NULL, `key` TEXT NOT NULL, `event` TEXT NOT NULL, PRIMARY KEY(`type`, `key`))")
        // The composite key fixes the column order sessionId, roomId, messageIndex. Validation
        // expects those three at primary-key positions 1, 2 and 3. Swapping them in either place
        // breaks the check even though the columns are unchanged.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `InboundMegolmMessageIndex` (`sessionId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `messageIndex` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `originTimestamp` INTEGER NOT NULL, PRIMARY KEY(`sessionId`, `roomId`, `messageIndex`))")
        // The key is (senderKey, sessionId, roomId), so the same sessionId under two different
        // senderKeys gives two rows. firstKnownIndex is a plain INTEGER column, and no constraint
        // ties it to the rows of InboundMegolmMessageIndex.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `InboundMegolmSession` (`senderKey` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `firstKnownIndex` INTEGER NOT NULL, `hasBeenBackedUp` INTEGER NOT NULL, `isTrusted` INTEGER NOT NULL, `senderSigningKey` TEXT NOT NULL, `forwardingCurve25519KeyChain` TEXT NOT NULL, `pickled` TEXT NOT NULL, PRIMARY KEY(`senderKey`, `sessionId`, `roomId`))")
        // All six columns together form the key, so a row can only be told apart from another by
        // its full contents. Inserting an identical link a second time hits the key constraint
        // instead of creating a duplicate.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `KeyChainLink` (`signingUserId` TEXT NOT NULL, `signingKeyId` TEXT NOT NULL, `signingKeyValue` TEXT NOT NULL, `signedUserId` TEXT NOT NULL, `signedKeyId` TEXT NOT NULL, `signedKeyValue` TEXT NOT NULL, PRIMARY KEY(`signingUserId`, `signingKeyId`, `signingKeyValue`, `signedUserId`, `signedKeyId`, `signedKeyValue`))")
        // The key pairs keyId with keyAlgorithm. For example, ("k1", "a1") and ("k1", "a2") are
        // two rows, each with its own verificationState, while writing ("k1", "a1") a second time
        // conflicts with the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `KeyVerificationState` (`keyId` TEXT NOT NULL, `keyAlgorithm` TEXT NOT NULL, `verificationState` TEXT NOT NULL, PRIMARY KEY(`keyId`, `keyAlgorithm`))")
        // Only cacheUri is the key. mxcUri has no unique constraint, so several rows may share one
        // mxcUri, and several may have it null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MediaCacheMapping` (`cacheUri` TEXT NOT NULL, `mxcUri` TEXT, `size` INTEGER NOT NULL, `contentType` TEXT, PRIMARY KEY(`cacheUri`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OlmAccount` (`id` INTEGER NOT NULL, `pickled` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // instant is a plain INTEGER, and the schema fixes no time unit. Every reader and writer
        // of this table has to agree on how a point in time is turned into this number.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OlmForgetFallbackKeyAfter` (`id` INTEGER NOT NULL, `instant` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OlmSession` (`senderKey` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`senderKey`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OutboundMegolmSession` (`roomId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`roomId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OutdatedKeys` (`id` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RoomAccountData` (`roomId` TEXT NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, `event` TEXT NOT NULL, PRIMARY KEY(`roomId`, `type`, `key`))")
        // RoomKeyRequest uses a TEXT id, unlike the INTEGER ids of Account, ServerData,
        // OlmAccount, OlmForgetFallbackKeyAfter, OutdatedKeys and Secrets. Its keys are therefore
        // arbitrary strings, and its validation block expects TEXT for id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RoomKeyRequest` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The table is named RoomOutboxMessage2, while its DAO and accessor use RoomOutboxMessage.
        // Every other reference (drop, validation, invalidation tracker) must use the suffixed
        // name. A mismatch makes validation read an empty table description and fail.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RoomOutboxMessage2` (`roomId` TEXT NOT NULL, `transactionId` TEXT NOT NULL, `value` TEXT NOT NULL, `contentType` TEXT NOT NULL, PRIMARY KEY(`roomId`, `transactionId`))")
        // Room holds one TEXT value per roomId. The roomId columns of the other tables are not
        // declared as references to this table, so rows for a room can exist in them without a
        // Room row, and deleting a Room row removes nothing elsewhere.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Room` (`roomId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`roomId`))")
        // One row per (roomId, type, stateKey). A second event with the same triple conflicts with
        // the key; whether it replaces or is rejected depends on the DAO statement.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RoomState` (`roomId` TEXT NOT NULL, `type` TEXT NOT NULL, `stateKey` TEXT NOT NULL, `event` TEXT NOT NULL, PRIMARY KEY(`roomId`, `type`, `stateKey`))")
        // The key order is userId, then roomId. That is the reverse of the roomId-first keys in
        // RoomState, RoomAccountData, RoomOutboxMessage2, TimelineEvent and TimelineEventRelation.
        // The validation block gives userId position 1 and roomId position 2 to match.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RoomUser` (`userId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`userId`, `roomId`))")
        // UserPresence sits between RoomUser and RoomUserReceipts here, and it keeps that place in
        // dropAllTables, onValidateSchema and the tracker list. For creation the position has no
        // effect. In validation it only decides which mismatch is reported first.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserPresence` (`userId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`userId`))")
        // Same shape and the same userId-first key order as RoomUser, so there is one value per
        // user per room. A second write for the same (userId, roomId) pair conflicts with the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RoomUserReceipts` (`userId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`userId`, `roomId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SecretKeyRequest` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Secrets is keyed by an INTEGER id, while SecretKeyRequest on the line above uses a TEXT
        // id. The two tables share no key, and no constraint links them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Secrets` (`id` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The key covers all four columns, so the same event may relate to several events or by
        // several relation types, each as its own row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TimelineEventRelation` (`roomId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `relationType` TEXT NOT NULL, `relatedEventId` TEXT NOT NULL, PRIMARY KEY(`roomId`, `eventId`, `relationType`, `relatedEventId`))")
        // Events are keyed by roomId and eventId together. The same eventId stored under two rooms
        // therefore gives two separate rows, and only both values together select exactly one row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TimelineEvent` (`roomId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`roomId`, `eventId`))")
        // The bookkeeping table is created here but is not dropped in dropAllTables. Its hash row
        // therefore survives a drop and is overwritten when the tables are recreated.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row uses the fixed id 42 with INSERT OR REPLACE, so a repeated call overwrites the
        // single hash row instead of adding another. The string must stay identical to the first
        // hash passed to RoomOpenDelegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '812fe1158031dfbd278cb5ee7b097141')")
      }

      // Every entity table is dropped, but the drop order does not matter because no table
      // declares a foreign key. room_master_table is kept on purpose; createAllTables rewrites its
      // hash row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // IF EXISTS lets each DROP succeed even when that table was never created. The method
        // therefore also completes on a file that holds only some of the tables.
        connection.execSQL("DROP TABLE IF EXISTS `Account`")
        connection.execSQL("DROP TABLE IF EXISTS `ServerData`")
        connection.execSQL("DROP TABLE IF EXISTS `CrossSigningKeys`")
        connection.execSQL("DROP TABLE IF EXISTS `DeviceKeys`")
        connection.execSQL("DROP TABLE IF EXISTS `GlobalAccountData`")
        connection.execSQL("DROP TABLE IF EXISTS `InboundMegolmMessageIndex`")
        connection.execSQL("DROP TABLE IF EXISTS `InboundMegolmSession`")
        connection.execSQL("DROP TABLE IF EXISTS `KeyChainLink`")
        connection.execSQL("DROP TABLE IF EXISTS `KeyVerificationState`")
        connection.execSQL("DROP TABLE IF EXISTS `MediaCacheMapping`")
        connection.execSQL("DROP TABLE IF EXISTS `OlmAccount`")
        connection.execSQL("DROP TABLE IF EXISTS `OlmForgetFallbackKeyAfter`")
        connection.execSQL("DROP TABLE IF EXISTS `OlmSession`")
        connection.execSQL("DROP TABLE IF EXISTS `OutboundMegolmSession`")
        connection.execSQL("DROP TABLE IF EXISTS `OutdatedKeys`")
        connection.execSQL("DROP TABLE IF EXISTS `RoomAccountData`")
        connection.execSQL("DROP TABLE IF EXISTS `RoomKeyRequest`")
        connection.execSQL("DROP TABLE IF EXISTS `RoomOutboxMessage2`")
        connection.execSQL("DROP TABLE IF EXISTS `Room`")
        connection.execSQL("DROP TABLE IF EXISTS `RoomState`")
        connection.execSQL("DROP TABLE IF EXISTS `RoomUser`")
        connection.execSQL("DROP TABLE IF EXISTS `UserPresence`")
        connection.execSQL("DROP TABLE IF EXISTS `RoomUserReceipts`")
        connection.execSQL("DROP TABLE IF EXISTS `SecretKeyRequest`")
        connection.execSQL("DROP TABLE IF EXISTS `Secrets`")
        connection.execSQL("DROP TABLE IF EXISTS `TimelineEventRelation`")
        // After this last statement, room_master_table is the only table of this schema left in
        // the file, and createAllTables can rebuild all the others from scratch.
        connection.execSQL("DROP TABLE IF EXISTS `TimelineEvent`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // The invalidation tracker has to be set up on this connection every time the file is
        // opened. Without it, observers of the tables listed in createInvalidationTracker never
        // see writes.
        internalInitInvalidationTracker(connection)
      }

      // Stale FTS sync triggers are removed before any migration runs. No table here is declared
      // as a full-text table (the shadow table map below is empty), so this step has nothing
      // specific to these tables to clean up.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit  = dropFtsSyncTriggers(connection)

      // No extra work after first creation. All setup happens in createAllTables.
      public override fun onCreate(connection: SQLiteConnection): Unit  = Unit

      // No post-migration step. After a migration the file is still checked by onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection): Unit  = Unit

      // Compares each expected table description with the one read from the open file. The tables
      // are checked in a fixed order, and the first mismatch returns a failing result naming that
      // table, so later tables are not reported. Only when all 27 match is the file accepted.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Every table block below repeats the same five steps. It fills an ordered column map,
        // makes empty foreign-key and index sets, wraps the three in a TableInfo under the table
        // name, reads the live table from the connection, and compares the two with equals. A
        // table added to createAllTables without a matching block here is never checked.
        val _columnsAccount: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The Column arguments are name, SQL type, NOT NULL flag, primary-key position, default
        // value and origin. Position 0 means the column is not part of the key. A key column
        // counts from 1 in key order, so the single-column key id is 1.
        _columnsAccount.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Nullable columns carry false for NOT NULL, matching the missing NOT NULL on the same
        // columns in the CREATE statement. Adding NOT NULL on one side only fails the comparison.
        _columnsAccount.put("olmPickleKey", TableInfo.Column("olmPickleKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccount.put("baseUrl", TableInfo.Column("baseUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccount.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccount.put("deviceId", TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccount.put("accessToken", TableInfo.Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccount.put("refreshToken", TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccount.put("syncBatchToken", TableInfo.Column("syncBatchToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccount.put("filterId", TableInfo.Column("filterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccount.put("backgroundFilterId", TableInfo.Column("backgroundFilterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccount.put("displayName", TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccount.put("avatarUrl", TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // isLocked is the only NOT NULL column of Account besides id. Every insert must therefore
        // supply it, while the eleven TEXT columns may stay null. Its NOT NULL flag here and the
        // one in the CREATE statement must change together.
        _columnsAccount.put("isLocked", TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The foreign-key and index sets are empty for every table. An index or foreign key
        // present in the file but absent here makes the comparison below fail, so a hand-made
        // index on an existing file prevents opening it.
        val _foreignKeysAccount: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesAccount: MutableSet<TableInfo.Index> = LinkedHashSet()
        // The expected description is built only from the literal values above and never touches
        // the connection. Only read, in the next step, looks at the file.
        val _infoAccount: TableInfo = TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount)
        // Reads the table's actual columns, keys and indices from the open connection. For a table
        // that does not exist the result has no columns and cannot equal the expected description.
        val _existingAccount: TableInfo = read(connection, "Account")
        // equals compares the column maps as maps keyed by column name, so the order of the put
        // calls above is not itself checked. What is checked are the names, SQL types, NOT NULL
        // flags and key positions, together with the foreign-key and index sets.
        if (!_infoAccount.equals(_existingAccount)) {
          // The message names the table, then its entity class, then the expected and found
          // descriptions. trimMargin strips everything up to and including the leading '|' on each
          // line, so those bars are not part of the text.
          return RoomOpenDelegate.ValidationResult(false, """
              |Account(net.folivo.trixnity.client.store.repository.room.RoomAccount).
              | Expected:
              |""".trimMargin() + _infoAccount + """
              |
              | Found:
              |""".trimMargin() + _existingAccount)
        }
        // Each table gets its own set of locals, named with the table as a suffix. Redeclaring a
        // val in the same scope does not compile, so a copied block has to rename every local.
        // That renaming also keeps one table's expected description from being compared against
        // another table in the file.
        val _columnsServerData: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsServerData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsServerData.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysServerData: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesServerData: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoServerData: TableInfo = TableInfo("ServerData", _columnsServerData, _foreignKeysServerData, _indicesServerData)
        val _existingServerData: TableInfo = read(connection, "ServerData")
        // The comparison runs the same way whether the table came from createAllTables or through
        // the 3 to 4 migration. Nothing in the block depends on which of the two paths produced
        // it.
        if (!_infoServerData.equals(_existingServerData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ServerData(net.folivo.trixnity.client.store.repository.room.RoomServerData).
              | Expected:
              |""".trimMargin() + _infoServerData + """
              |
              | Found:
              |""".trimMargin() + _existingServerData)
        }
        val _columnsCrossSigningKeys: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCrossSigningKeys.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCrossSigningKeys.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCrossSigningKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesCrossSigningKeys: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoCrossSigningKeys: TableInfo = TableInfo("CrossSigningKeys", _columnsCrossSigningKeys, _foreignKeysCrossSigningKeys, _indicesCrossSigningKeys)
        val _existingCrossSigningKeys: TableInfo = read(connection, "CrossSigningKeys")
        if (!_infoCrossSigningKeys.equals(_existingCrossSigningKeys)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CrossSigningKeys(net.folivo.trixnity.client.store.repository.room.RoomCrossSigningKeys).
              | Expected:
              |""".trimMargin() + _infoCrossSigningKeys + """
              |
              | Found:
              |""".trimMargin() + _existingCrossSigningKeys)
        }
        // DeviceKeys has the same column description as CrossSigningKeys: userId TEXT at position
        // 1 and value TEXT NOT NULL at 0. Only the table name given to TableInfo and to read
        // separates the two checks.
        val _columnsDeviceKeys: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsDeviceKeys.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceKeys.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeviceKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesDeviceKeys: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoDeviceKeys: TableInfo = TableInfo("DeviceKeys", _columnsDeviceKeys, _foreignKeysDeviceKeys, _indicesDeviceKeys)
        val _existingDeviceKeys: TableInfo = read(connection, "DeviceKeys")
        if (!_infoDeviceKeys.equals(_existingDeviceKeys)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |DeviceKeys(net.folivo.trixnity.client.store.repository.room.RoomDeviceKeys).
              | Expected:
              |""".trimMargin() + _infoDeviceKeys + """
              |
              | Found:
              |""".trimMargin() + _existingDeviceKeys)
        }
        val _columnsGlobalAccountData: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The key is (type, key) in that order, hence positions 1 and 2. event is not part of the
        // key and gets 0.
        _columnsGlobalAccountData.put("type", TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The column is literally named key. Like every column in the CREATE statements, it is
        // quoted with backticks there. Here it is only a string used as a map key and needs no
        // quoting.
        _columnsGlobalAccountData.put("key", TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalAccountData.put("event", TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGlobalAccountData: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesGlobalAccountData: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoGlobalAccountData: TableInfo = TableInfo("GlobalAccountData", _columnsGlobalAccountData, _foreignKeysGlobalAccountData, _indicesGlobalAccountData)
        val _existingGlobalAccountData: TableInfo = read(connection, "GlobalAccountData")
        if (!_infoGlobalAccountData.equals(_existingGlobalAccountData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |GlobalAccountData(net.folivo.trixnity.client.store.repository.room.RoomGlobalAccountData).
              | Expected:
              |""".trimMargin() + _infoGlobalAccountData + """
              |
              | Found:
              |""".trimMargin() + _existingGlobalAccountData)
        }
        // The primary-key positions 1, 2, 3 here mirror the key order in the CREATE statement for
        // this table.
        val _columnsInboundMegolmMessageIndex: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsInboundMegolmMessageIndex.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInboundMegolmMessageIndex.put("roomId", TableInfo.Column("roomId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        // messageIndex is the only INTEGER column in this key. Its type and its position 3 both
        // take part in the comparison, so storing it as TEXT on only one side fails validation.
        _columnsInboundMegolmMessageIndex.put("messageIndex", TableInfo.Column("messageIndex", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInboundMegolmMessageIndex.put("eventId", TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInboundMegolmMessageIndex.put("originTimestamp", TableInfo.Column("originTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInboundMegolmMessageIndex: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesInboundMegolmMessageIndex: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoInboundMegolmMessageIndex: TableInfo = TableInfo("InboundMegolmMessageIndex", _columnsInboundMegolmMessageIndex, _foreignKeysInboundMegolmMessageIndex, _indicesInboundMegolmMessageIndex)
        val _existingInboundMegolmMessageIndex: TableInfo = read(connection, "InboundMegolmMessageIndex")
        if (!_infoInboundMegolmMessageIndex.equals(_existingInboundMegolmMessageIndex)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |InboundMegolmMessageIndex(net.folivo.trixnity.client.store.repository.room.RoomInboundMegolmMessageIndex).
              | Expected:
              |""".trimMargin() + _infoInboundMegolmMessageIndex + """
              |
              | Found:
              |""".trimMargin() + _existingInboundMegolmMessageIndex)
        }
        // The key is (senderKey, sessionId, roomId). The remaining six columns are all NOT NULL,
        // so an insert has to supply every one of them.
        val _columnsInboundMegolmSession: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsInboundMegolmSession.put("senderKey", TableInfo.Column("senderKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInboundMegolmSession.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInboundMegolmSession.put("roomId", TableInfo.Column("roomId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInboundMegolmSession.put("firstKnownIndex", TableInfo.Column("firstKnownIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // hasBeenBackedUp and isTrusted are INTEGER NOT NULL like firstKnownIndex, and none of the
        // three has a default, since the fifth Column argument is null. An insert must therefore
        // give all three a number.
        _columnsInboundMegolmSession.put("hasBeenBackedUp", TableInfo.Column("hasBeenBackedUp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInboundMegolmSession.put("isTrusted", TableInfo.Column("isTrusted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInboundMegolmSession.put("senderSigningKey", TableInfo.Column("senderSigningKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInboundMegolmSession.put("forwardingCurve25519KeyChain", TableInfo.Column("forwardingCurve25519KeyChain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInboundMegolmSession.put("pickled", TableInfo.Column("pickled", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInboundMegolmSession: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesInboundMegolmSession: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoInboundMegolmSession: TableInfo = TableInfo("InboundMegolmSession", _columnsInboundMegolmSession, _foreignKeysInboundMegolmSession, _indicesInboundMegolmSession)
        val _existingInboundMegolmSession: TableInfo = read(connection, "InboundMegolmSession")
        if (!_infoInboundMegolmSession.equals(_existingInboundMegolmSession)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |InboundMegolmSession(net.folivo.trixnity.client.store.repository.room.RoomInboundMegolmSession).
              | Expected:
              |""".trimMargin() + _infoInboundMegolmSession + """
              |
              | Found:
              |""".trimMargin() + _existingInboundMegolmSession)
        }
        // Positions 1 to 6 mirror the six-column key in the CREATE statement. Reordering the key
        // columns there changes these numbers too.
        val _columnsKeyChainLink: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsKeyChainLink.put("signingUserId", TableInfo.Column("signingUserId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyChainLink.put("signingKeyId", TableInfo.Column("signingKeyId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyChainLink.put("signingKeyValue", TableInfo.Column("signingKeyValue", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyChainLink.put("signedUserId", TableInfo.Column("signedUserId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyChainLink.put("signedKeyId", TableInfo.Column("signedKeyId", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyChainLink.put("signedKeyValue", TableInfo.Column("signedKeyValue", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKeyChainLink: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesKeyChainLink: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoKeyChainLink: TableInfo = TableInfo("KeyChainLink", _columnsKeyChainLink, _foreignKeysKeyChainLink, _indicesKeyChainLink)
        val _existingKeyChainLink: TableInfo = read(connection, "KeyChainLink")
        if (!_infoKeyChainLink.equals(_existingKeyChainLink)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |KeyChainLink(net.folivo.trixnity.client.store.repository.room.RoomKeyChainLink).
              | Expected:
              |""".trimMargin() + _infoKeyChainLink + """
              |
              | Found:
              |""".trimMargin() + _existingKeyChainLink)
        }
        val _columnsKeyVerificationState: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // keyId at position 1 and keyAlgorithm at position 2 repeat the key order of the CREATE
        // statement. verificationState is the only column outside the key and is stored as TEXT.
        _columnsKeyVerificationState.put("keyId", TableInfo.Column("keyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyVerificationState.put("keyAlgorithm", TableInfo.Column("keyAlgorithm", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyVerificationState.put("verificationState", TableInfo.Column("verificationState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKeyVerificationState: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesKeyVerificationState: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoKeyVerificationState: TableInfo = TableInfo("KeyVerificationState", _columnsKeyVerificationState, _foreignKeysKeyVerificationState, _indicesKeyVerificationState)
        val _existingKeyVerificationState: TableInfo = read(connection, "KeyVerificationState")
        if (!_infoKeyVerificationState.equals(_existingKeyVerificationState)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |KeyVerificationState(net.folivo.trixnity.client.store.repository.room.RoomKeyVerificationState).
              | Expected:
              |""".trimMargin() + _infoKeyVerificationState + """
              |
              | Found:
              |""".trimMargin() + _existingKeyVerificationState)
        }
        // mxcUri and contentType are the only nullable columns in this table. size is NOT NULL, so
        // a row always carries a size.
        val _columnsMediaCacheMapping: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMediaCacheMapping.put("cacheUri", TableInfo.Column("cacheUri", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaCacheMapping.put("mxcUri", TableInfo.Column("mxcUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaCacheMapping.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaCacheMapping.put("contentType", TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMediaCacheMapping: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesMediaCacheMapping: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoMediaCacheMapping: TableInfo = TableInfo("MediaCacheMapping", _columnsMediaCacheMapping, _foreignKeysMediaCacheMapping, _indicesMediaCacheMapping)
        val _existingMediaCacheMapping: TableInfo = read(connection, "MediaCacheMapping")
        if (!_infoMediaCacheMapping.equals(_existingMediaCacheMapping)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |MediaCacheMapping(net.folivo.trixnity.client.store.repository.room.RoomMediaCacheMapping).
              | Expected:
              |""".trimMargin() + _infoMediaCacheMapping + """
              |
              | Found:
              |""".trimMargin() + _existingMediaCacheMapping)
        }
        val _columnsOlmAccount: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // OlmAccount has the same two-column shape as ServerData, OutdatedKeys and Secrets: an
        // INTEGER id at key position 1 and one TEXT NOT NULL column. Here that column is named
        // pickled rather than value.
        _columnsOlmAccount.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOlmAccount.put("pickled", TableInfo.Column("pickled", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOlmAccount: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesOlmAccount: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoOlmAccount: TableInfo = TableInfo("OlmAccount", _columnsOlmAccount, _foreignKeysOlmAccount, _indicesOlmAccount)
        val _existingOlmAccount: TableInfo = read(connection, "OlmAccount")
        if (!_infoOlmAccount.equals(_existingOlmAccount)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |OlmAccount(net.folivo.trixnity.client.store.repository.room.RoomOlmAccount).
              | Expected:
              |""".trimMargin() + _infoOlmAccount + """
              |
              | Found:
              |""".trimMargin() + _existingOlmAccount)
        }
        val _columnsOlmForgetFallbackKeyAfter: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // instant is INTEGER NOT NULL with no default, matching the CREATE statement. If the
        // stored form of the time ever changes, both sides have to change together.
        _columnsOlmForgetFallbackKeyAfter.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOlmForgetFallbackKeyAfter.put("instant", TableInfo.Column("instant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOlmForgetFallbackKeyAfter: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesOlmForgetFallbackKeyAfter: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoOlmForgetFallbackKeyAfter: TableInfo = TableInfo("OlmForgetFallbackKeyAfter", _columnsOlmForgetFallbackKeyAfter, _foreignKeysOlmForgetFallbackKeyAfter, _indicesOlmForgetFallbackKeyAfter)
        val _existingOlmForgetFallbackKeyAfter: TableInfo = read(connection, "OlmForgetFallbackKeyAfter")
        if (!_infoOlmForgetFallbackKeyAfter.equals(_existingOlmForgetFallbackKeyAfter)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |OlmForgetFallbackKeyAfter(net.folivo.trixnity.client.store.repository.room.RoomOlmForgetFallbackKeyAfter).
              | Expected:
              |""".trimMargin() + _infoOlmForgetFallbackKeyAfter + """
              |
              | Found:
              |""".trimMargin() + _existingOlmForgetFallbackKeyAfter)
        }
        val _columnsOlmSession: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // OlmSession is keyed by senderKey alone, so the table holds at most one row per sender
        // key. A second session value for the same senderKey can only replace that row or be
        // rejected; it cannot stand beside it.
        _columnsOlmSession.put("senderKey", TableInfo.Column("senderKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOlmSession.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOlmSession: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesOlmSession: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoOlmSession: TableInfo = TableInfo("OlmSession", _columnsOlmSession, _foreignKeysOlmSession, _indicesOlmSession)
        val _existingOlmSession: TableInfo = read(connection, "OlmSession")
        if (!_infoOlmSession.equals(_existingOlmSession)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |OlmSession(net.folivo.trixnity.client.store.repository.room.RoomOlmSession).
              | Expected:
              |""".trimMargin() + _infoOlmSession + """
              |
              | Found:
              |""".trimMargin() + _existingOlmSession)
        }
        val _columnsOutboundMegolmSession: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Keyed by roomId alone, so there is at most one row per room. InboundMegolmSession, by
        // contrast, has a three-column key that allows several rows for the same room.
        _columnsOutboundMegolmSession.put("roomId", TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboundMegolmSession.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOutboundMegolmSession: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesOutboundMegolmSession: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoOutboundMegolmSession: TableInfo = TableInfo("OutboundMegolmSession", _columnsOutboundMegolmSession, _foreignKeysOutboundMegolmSession, _indicesOutboundMegolmSession)
        val _existingOutboundMegolmSession: TableInfo = read(connection, "OutboundMegolmSession")
        if (!_infoOutboundMegolmSession.equals(_existingOutboundMegolmSession)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |OutboundMegolmSession(net.folivo.trixnity.client.store.repository.room.RoomOutboundMegolmSession).
              | Expected:
              |""".trimMargin() + _infoOutboundMegolmSession + """
              |
              | Found:
              |""".trimMargin() + _existingOutboundMegolmSession)
        }
        val _columnsOutdatedKeys: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsOutdatedKeys.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutdatedKeys.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOutdatedKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesOutdatedKeys: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoOutdatedKeys: TableInfo = TableInfo("OutdatedKeys", _columnsOutdatedKeys, _foreignKeysOutdatedKeys, _indicesOutdatedKeys)
        val _existingOutdatedKeys: TableInfo = read(connection, "OutdatedKeys")
        if (!_infoOutdatedKeys.equals(_existingOutdatedKeys)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |OutdatedKeys(net.folivo.trixnity.client.store.repository.room.RoomOutdatedKeys).
              | Expected:
              |""".trimMargin() + _infoOutdatedKeys + """
              |
              | Found:
              |""".trimMargin() + _existingOutdatedKeys)
        }
        val _columnsRoomAccountData: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The key (roomId, type, key) puts roomId in front of the (type, key) pair used by
        // GlobalAccountData. The same type and key may therefore be stored once per room: (r1, t,
        // k) and (r2, t, k) are two rows.
        _columnsRoomAccountData.put("roomId", TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomAccountData.put("type", TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomAccountData.put("key", TableInfo.Column("key", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomAccountData.put("event", TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoomAccountData: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesRoomAccountData: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoRoomAccountData: TableInfo = TableInfo("RoomAccountData", _columnsRoomAccountData, _foreignKeysRoomAccountData, _indicesRoomAccountData)
        val _existingRoomAccountData: TableInfo = read(connection, "RoomAccountData")
        if (!_infoRoomAccountData.equals(_existingRoomAccountData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RoomAccountData(net.folivo.trixnity.client.store.repository.room.RoomRoomAccountData).
              | Expected:
              |""".trimMargin() + _infoRoomAccountData + """
              |
              | Found:
              |""".trimMargin() + _existingRoomAccountData)
        }
        val _columnsRoomKeyRequest: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // id is TEXT here. A validation block copied from an INTEGER-keyed table such as Secrets
        // would expect INTEGER and fail on this file.
        _columnsRoomKeyRequest.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomKeyRequest.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoomKeyRequest: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesRoomKeyRequest: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoRoomKeyRequest: TableInfo = TableInfo("RoomKeyRequest", _columnsRoomKeyRequest, _foreignKeysRoomKeyRequest, _indicesRoomKeyRequest)
        val _existingRoomKeyRequest: TableInfo = read(connection, "RoomKeyRequest")
        if (!_infoRoomKeyRequest.equals(_existingRoomKeyRequest)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RoomKeyRequest(net.folivo.trixnity.client.store.repository.room.RoomRoomKeyRequest).
              | Expected:
              |""".trimMargin() + _infoRoomKeyRequest + """
              |
              | Found:
              |""".trimMargin() + _existingRoomKeyRequest)
        }
        // The local variable names drop the suffix, but the table name passed to TableInfo and
        // read must stay RoomOutboxMessage2 to match the CREATE statement.
        val _columnsRoomOutboxMessage: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // A transactionId is unique only together with its roomId. (r1, tx1) and (r2, tx1) are two
        // rows, while a second (r1, tx1) conflicts with the key.
        _columnsRoomOutboxMessage.put("roomId", TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomOutboxMessage.put("transactionId", TableInfo.Column("transactionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomOutboxMessage.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // contentType is NOT NULL here, unlike the nullable contentType of MediaCacheMapping. The
        // same column name carries different rules in the two tables, so the flag must not be
        // copied from one block to the other.
        _columnsRoomOutboxMessage.put("contentType", TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoomOutboxMessage: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesRoomOutboxMessage: MutableSet<TableInfo.Index> = LinkedHashSet()
        // The expected table name and the name passed to read must be the same string. If they
        // differ, the equals check compares two different tables and never passes.
        val _infoRoomOutboxMessage: TableInfo = TableInfo("RoomOutboxMessage2", _columnsRoomOutboxMessage, _foreignKeysRoomOutboxMessage, _indicesRoomOutboxMessage)
        val _existingRoomOutboxMessage: TableInfo = read(connection, "RoomOutboxMessage2")
        if (!_infoRoomOutboxMessage.equals(_existingRoomOutboxMessage)) {
          // The message starts with the table name RoomOutboxMessage2, followed by the entity
          // class RoomRoomOutboxMessage in parentheses. The first word is therefore the name to
          // look for in the file.
          return RoomOpenDelegate.ValidationResult(false, """
              |RoomOutboxMessage2(net.folivo.trixnity.client.store.repository.room.RoomRoomOutboxMessage).
              | Expected:
              |""".trimMargin() + _infoRoomOutboxMessage + """
              |
              | Found:
              |""".trimMargin() + _existingRoomOutboxMessage)
        }
        val _columnsRoom: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRoom.put("roomId", TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoom.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoom: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesRoom: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoRoom: TableInfo = TableInfo("Room", _columnsRoom, _foreignKeysRoom, _indicesRoom)
        val _existingRoom: TableInfo = read(connection, "Room")
        if (!_infoRoom.equals(_existingRoom)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Room(net.folivo.trixnity.client.store.repository.room.RoomRoom).
              | Expected:
              |""".trimMargin() + _infoRoom + """
              |
              | Found:
              |""".trimMargin() + _existingRoom)
        }
        val _columnsRoomState: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // roomId, type and stateKey take positions 1 to 3, and event takes 0. For example, a room
        // holding (r1, t, s1) and (r1, t, s2) has two rows for the same type.
        _columnsRoomState.put("roomId", TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomState.put("type", TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomState.put("stateKey", TableInfo.Column("stateKey", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomState.put("event", TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoomState: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesRoomState: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoRoomState: TableInfo = TableInfo("RoomState", _columnsRoomState, _foreignKeysRoomState, _indicesRoomState)
        val _existingRoomState: TableInfo = read(connection, "RoomState")
        if (!_infoRoomState.equals(_existingRoomState)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RoomState(net.folivo.trixnity.client.store.repository.room.RoomRoomState).
              | Expected:
              |""".trimMargin() + _infoRoomState + """
              |
              | Found:
              |""".trimMargin() + _existingRoomState)
        }
        val _columnsRoomUser: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // userId comes first here, as in the CREATE statement. Giving roomId position 1 instead,
        // as the roomId-first tables do, would fail the check against the file.
        _columnsRoomUser.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomUser.put("roomId", TableInfo.Column("roomId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomUser.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoomUser: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesRoomUser: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoRoomUser: TableInfo = TableInfo("RoomUser", _columnsRoomUser, _foreignKeysRoomUser, _indicesRoomUser)
        val _existingRoomUser: TableInfo = read(connection, "RoomUser")
        if (!_infoRoomUser.equals(_existingRoomUser)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RoomUser(net.folivo.trixnity.client.store.repository.room.RoomRoomUser).
              | Expected:
              |""".trimMargin() + _infoRoomUser + """
              |
              | Found:
              |""".trimMargin() + _existingRoomUser)
        }
        val _columnsUserPresence: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsUserPresence.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPresence.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserPresence: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesUserPresence: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoUserPresence: TableInfo = TableInfo("UserPresence", _columnsUserPresence, _foreignKeysUserPresence, _indicesUserPresence)
        val _existingUserPresence: TableInfo = read(connection, "UserPresence")
        if (!_infoUserPresence.equals(_existingUserPresence)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |UserPresence(net.folivo.trixnity.client.store.repository.room.RoomUserPresence).
              | Expected:
              |""".trimMargin() + _infoUserPresence + """
              |
              | Found:
              |""".trimMargin() + _existingUserPresence)
        }
        val _columnsRoomUserReceipts: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Same column description as RoomUser: userId at 1, roomId at 2 and value at 0. The table
        // name is the only difference between the two checks.
        _columnsRoomUserReceipts.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomUserReceipts.put("roomId", TableInfo.Column("roomId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomUserReceipts.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoomUserReceipts: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesRoomUserReceipts: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoRoomUserReceipts: TableInfo = TableInfo("RoomUserReceipts", _columnsRoomUserReceipts, _foreignKeysRoomUserReceipts, _indicesRoomUserReceipts)
        val _existingRoomUserReceipts: TableInfo = read(connection, "RoomUserReceipts")
        if (!_infoRoomUserReceipts.equals(_existingRoomUserReceipts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RoomUserReceipts(net.folivo.trixnity.client.store.repository.room.RoomRoomUserReceipts).
              | Expected:
              |""".trimMargin() + _infoRoomUserReceipts + """
              |
              | Found:
              |""".trimMargin() + _existingRoomUserReceipts)
        }
        val _columnsSecretKeyRequest: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // SecretKeyRequest, like RoomKeyRequest, is keyed by a TEXT id. The two tables have
        // identical column descriptions and differ only in their name.
        _columnsSecretKeyRequest.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSecretKeyRequest.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSecretKeyRequest: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesSecretKeyRequest: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoSecretKeyRequest: TableInfo = TableInfo("SecretKeyRequest", _columnsSecretKeyRequest, _foreignKeysSecretKeyRequest, _indicesSecretKeyRequest)
        val _existingSecretKeyRequest: TableInfo = read(connection, "SecretKeyRequest")
        if (!_infoSecretKeyRequest.equals(_existingSecretKeyRequest)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SecretKeyRequest(net.folivo.trixnity.client.store.repository.room.RoomSecretKeyRequest).
              | Expected:
              |""".trimMargin() + _infoSecretKeyRequest + """
              |
              | Found:
              |""".trimMargin() + _existingSecretKeyRequest)
        }
        val _columnsSecrets: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Secrets is keyed by an INTEGER id, unlike SecretKeyRequest just above. Swapping the two
        // type strings between the blocks would make both checks fail.
        _columnsSecrets.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSecrets.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSecrets: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesSecrets: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoSecrets: TableInfo = TableInfo("Secrets", _columnsSecrets, _foreignKeysSecrets, _indicesSecrets)
        val _existingSecrets: TableInfo = read(connection, "Secrets")
        if (!_infoSecrets.equals(_existingSecrets)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Secrets(net.folivo.trixnity.client.store.repository.room.RoomSecrets).
              | Expected:
              |""".trimMargin() + _infoSecrets + """
              |
              | Found:
              |""".trimMargin() + _existingSecrets)
        }
        val _columnsTimelineEventRelation: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // All four columns are key columns, at positions 1 to 4, and none sits at 0. The table
        // therefore holds no data outside the key; each row is the relation itself.
        _columnsTimelineEventRelation.put("roomId", TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimelineEventRelation.put("eventId", TableInfo.Column("eventId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimelineEventRelation.put("relationType", TableInfo.Column("relationType", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimelineEventRelation.put("relatedEventId", TableInfo.Column("relatedEventId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTimelineEventRelation: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesTimelineEventRelation: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoTimelineEventRelation: TableInfo = TableInfo("TimelineEventRelation", _columnsTimelineEventRelation, _foreignKeysTimelineEventRelation, _indicesTimelineEventRelation)
        val _existingTimelineEventRelation: TableInfo = read(connection, "TimelineEventRelation")
        if (!_infoTimelineEventRelation.equals(_existingTimelineEventRelation)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |TimelineEventRelation(net.folivo.trixnity.client.store.repository.room.RoomTimelineEventRelation).
              | Expected:
              |""".trimMargin() + _infoTimelineEventRelation + """
              |
              | Found:
              |""".trimMargin() + _existingTimelineEventRelation)
        }
        val _columnsTimelineEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // roomId at 1 and eventId at 2 match the TimelineEvent key, and value is the only column
        // outside it.
        _columnsTimelineEvent.put("roomId", TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimelineEvent.put("eventId", TableInfo.Column("eventId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimelineEvent.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTimelineEvent: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesTimelineEvent: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoTimelineEvent: TableInfo = TableInfo("TimelineEvent", _columnsTimelineEvent, _foreignKeysTimelineEvent, _indicesTimelineEvent)
        val _existingTimelineEvent: TableInfo = read(connection, "TimelineEvent")
        // This is the last of the 27 checks, made in the same order as createAllTables. Getting
        // past it means every table in the CREATE list has matched its description.
        if (!_infoTimelineEvent.equals(_existingTimelineEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |TimelineEvent(net.folivo.trixnity.client.store.repository.room.RoomTimelineEvent).
              | Expected:
              |""".trimMargin() + _infoTimelineEvent + """
              |
              | Found:
              |""".trimMargin() + _existingTimelineEvent)
        }
        // Reached only when every table matched. A null message together with true signals
        // success.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // The delegate is returned without calling any of its hooks. When createAllTables,
    // onValidateSchema or onOpen run is decided by the library.
    return _openDelegate
  }

  /**
   * Lists the tables whose writes notify observers. The shadow table and view maps are empty
   * because no full-text tables or views exist. A table left out of this list would still work for
   * queries, but observers of it would not be told about changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    // A view would map its name to the set of tables it reads, so that writes to those tables also
    // reach the view's observers. There are no views, so the map stays empty.
    val _viewTables: MutableMap<String, MutableSet<String>> = LinkedHashMap()
    // These names must equal the CREATE TABLE names exactly, including RoomOutboxMessage2. There
    // is one entry per entity table, 27 in all, and room_master_table is not included.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Account", "ServerData", "CrossSigningKeys", "DeviceKeys", "GlobalAccountData", "InboundMegolmMessageIndex", "InboundMegolmSession", "KeyChainLink", "KeyVerificationState", "MediaCacheMapping", "OlmAccount", "OlmForgetFallbackKeyAfter", "OlmSession", "OutboundMegolmSession", "OutdatedKeys", "RoomAccountData", "RoomKeyRequest", "RoomOutboxMessage2", "Room", "RoomState", "RoomUser", "UserPresence", "RoomUserReceipts", "SecretKeyRequest", "Secrets", "TimelineEventRelation", "TimelineEvent")
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs. The library
   * uses this to check that those converters were supplied when the database was built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // LinkedHashMap keeps the entries in the order they are added, which follows the DAO field
    // order. Each entry comes from a static call on the implementation class, so no DAO instance
    // is built to fill this map.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // The key is the DAO interface, while the converter list comes from that interface's
    // implementation class. Adding a DAO without an entry here skips the converter check for it.
    _typeConvertersMap.put(AccountDao::class, AccountDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ServerDataDao::class, ServerDataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CrossSigningKeysDao::class, CrossSigningKeysDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeviceKeysDao::class, DeviceKeysDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GlobalAccountDataDao::class, GlobalAccountDataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InboundMegolmMessageIndexDao::class, InboundMegolmMessageIndexDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InboundMegolmSessionDao::class, InboundMegolmSessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(KeyChainLinkDao::class, KeyChainLinkDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(KeyVerificationStateDao::class, KeyVerificationStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MediaCacheMappingDao::class, MediaCacheMappingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OlmAccountDao::class, OlmAccountDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OlmForgetFallbackKeyAfterDao::class, OlmForgetFallbackKeyAfterDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OlmSessionDao::class, OlmSessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OutboundMegolmSessionDao::class, OutboundMegolmSessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OutdatedKeysDao::class, OutdatedKeysDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoomAccountDataDao::class, RoomAccountDataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoomKeyRequestDao::class, RoomKeyRequestDao_Impl.getRequiredConverters())
    // The key is RoomOutboxMessageDao, the interface name without the table's 2 suffix. The map is
    // keyed by DAO type, not by table name.
    _typeConvertersMap.put(RoomOutboxMessageDao::class, RoomOutboxMessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoomRoomDao::class, RoomRoomDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoomStateDao::class, RoomStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoomUserDao::class, RoomUserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoomUserReceiptsDao::class, RoomUserReceiptsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SecretKeyRequestDao::class, SecretKeyRequestDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SecretsDao::class, SecretsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TimelineEventRelationDao::class, TimelineEventRelationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TimelineEventDao::class, TimelineEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserPresenceDao::class, UserPresenceDao_Impl.getRequiredConverters())
    // The returned map has 27 entries, one per DAO interface. Each lists whatever its
    // implementation reports through getRequiredConverters.
    return _typeConvertersMap
  }

  /**
   * No auto-migration needs a spec class. The 3 to 4 migration below therefore runs without any
   * extra rename or delete hints.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // The set is created and returned empty. A spec class would have to be added here for the
    // library to require it when the database is built.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * The 3 to 4 step is the only automatic migration registered here, ending at the version 4 given
   * to RoomOpenDelegate. The specs map is not read, consistent with the empty spec set above.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // Each call builds a new list and a new migration object. The autoMigrationSpecs argument is
    // not passed to that object.
    val _autoMigrations: MutableList<Migration> = ArrayList()
    // This list has no step starting at version 1 or 2, so through it only a version 3 file can
    // reach version 4.
    _autoMigrations.add(TrixnityRoomDatabase_AutoMigration_3_4_Impl())
    return _autoMigrations
  }

  /**
   * Returns the same AccountDao on every call, created on first use.
   */
  public override fun account(): AccountDao = _accountDao.value

  /**
   * Same pattern as account(): the first call, from any thread, builds ServerDataDao_Impl, and
   * every later call returns that same object.
   */
  public override fun serverData(): ServerDataDao = _serverDataDao.value

  public override fun crossSigningKeys(): CrossSigningKeysDao = _crossSigningKeysDao.value

  public override fun deviceKeys(): DeviceKeysDao = _deviceKeysDao.value

  public override fun globalAccountData(): GlobalAccountDataDao = _globalAccountDataDao.value

  /**
   * Returns the single InboundMegolmMessageIndexDao, created on first use and then reused.
   */
  public override fun inboundMegolmMessageIndex(): InboundMegolmMessageIndexDao = _inboundMegolmMessageIndexDao.value

  public override fun inboundMegolmSession(): InboundMegolmSessionDao = _inboundMegolmSessionDao.value

  public override fun keyChainLink(): KeyChainLinkDao = _keyChainLinkDao.value

  public override fun keyVerificationState(): KeyVerificationStateDao = _keyVerificationStateDao.value

  public override fun mediaCacheMapping(): MediaCacheMappingDao = _mediaCacheMappingDao.value

  /**
   * olmAccount() and account() return different DAOs over different tables, OlmAccount and
   * Account. Neither table refers to the other.
   */
  public override fun olmAccount(): OlmAccountDao = _olmAccountDao.value

  /**
   * Returns the DAO for OlmForgetFallbackKeyAfter, a table keyed by an INTEGER id whose only other
   * column is the INTEGER instant.
   */
  public override fun olmForgetFallbackKeyAfter(): OlmForgetFallbackKeyAfterDao = _olmForgetFallbackKeyAfterDao.value

  public override fun olmSession(): OlmSessionDao = _olmSessionDao.value

  public override fun outboundMegolmSession(): OutboundMegolmSessionDao = _outboundMegolmSessionDao.value

  public override fun outdatedKeys(): OutdatedKeysDao = _outdatedKeysDao.value

  public override fun roomAccountData(): RoomAccountDataDao = _roomAccountDataDao.value

  public override fun roomKeyRequest(): RoomKeyRequestDao = _roomKeyRequestDao.value

  /**
   * The accessor keeps the unsuffixed name, although the DAO works on the RoomOutboxMessage2
   * table.
   */
  public override fun roomOutboxMessage(): RoomOutboxMessageDao = _roomOutboxMessageDao.value

  /**
   * Returns RoomRoomDao for the Room table. The accessor name and the DAO name differ, but they
   * refer to the same table.
   */
  public override fun room(): RoomRoomDao = _roomRoomDao.value

  /**
   * Returns the DAO for RoomState, whose three-column key (roomId, type, stateKey) allows one
   * event per combination.
   */
  public override fun roomState(): RoomStateDao = _roomStateDao.value

  public override fun roomUser(): RoomUserDao = _roomUserDao.value

  public override fun roomUserReceipts(): RoomUserReceiptsDao = _roomUserReceiptsDao.value

  public override fun secretKeyRequest(): SecretKeyRequestDao = _secretKeyRequestDao.value

  /**
   * Returns the DAO for the INTEGER-keyed Secrets table, not for SecretKeyRequest, which has its
   * own accessor.
   */
  public override fun secrets(): SecretsDao = _secretsDao.value

  public override fun timelineEventRelation(): TimelineEventRelationDao = _timelineEventRelationDao.value

  /**
   * timelineEvent() and timelineEventRelation() return separate DAOs over two tables with no
   * foreign key between them. The schema itself therefore does not keep relation rows in step with
   * event rows.
   */
  public override fun timelineEvent(): TimelineEventDao = _timelineEventDao.value

  /**
   * The last accessor, for the UserPresence table. Like the others it reuses one lazily created
   * instance.
   */
  public override fun userPresence(): UserPresenceDao = _userPresenceDao.value
}
