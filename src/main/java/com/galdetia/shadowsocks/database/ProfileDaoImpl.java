/*
 * Stores Profile objects as rows of the Profile table in a Room database and reads them back,
 * implementing Profile.ProfileDao. The constructor builds four reusable statement holders: an
 * insert adapter, an update adapter and two delete statements. Each write method wraps its
 * statement in its own transaction, which commits only if setTransactionSuccessful is reached
 * before endTransaction. Each read method acquires a pooled query, runs it, finds all 26 columns
 * by name and copies each row field by field into a new Profile, then closes the cursor and
 * releases the query in a finally block. Booleans are stored as 1 or 0, absent text and
 * udpFallback as SQL NULL, and subscription passes through Profile.Converters in both directions.
 */
package com.galdetia.shadowsocks.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The only state is the database and the four statement holders, all final and set once in the
 * constructor. No method keeps a cursor or transaction open after it returns.
 */
public final class ProfileDaoImpl implements Profile.ProfileDao {
  /**
   * Every statement and query runs against this database. It also provides the beginTransaction,
   * setTransactionSuccessful and endTransaction calls that wrap each write below.
   */
  public final RoomDatabase __db;

  /**
   * Turns a Profile into one INSERT. createQuery supplies the SQL and bind fills its 26
   * placeholders in column order.
   */
  public final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  /**
   * Turns a Profile into one UPDATE matched on its id. handle returns the number of rows the
   * statement changed.
   */
  public final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  /**
   * DELETE by id, reused across calls. Each caller must acquire it, bind the id and release it
   * once done.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * DELETE of every row, reused across calls through acquire and release like the statement above.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * No SQL runs here. Each holder only records the database and the text its createQuery returns,
   * so construction is cheap and the schema is not touched until a method is called.
   */
  public ProfileDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a fresh Profile whose id is still 0 does not
        // claim key 0; any other id is inserted as given. OR ABORT makes a constraint conflict,
        // such as an id that already exists, fail the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `Profile` (`id`,`name`,`host`,`remotePort`,`password`,`protocol`,`protocol_param`,`obfs`,`obfs_param`,`method`,`route`,`remoteDns`,`proxyApps`,`bypass`,`udpdns`,`url_group`,`ipv6`,`metered`,`individual`,`plugin`,`udpFallback`,`subscription`,`tx`,`rx`,`elapsed`,`userOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Profile entity) {
        // Parameter numbers must match the column list in createQuery one for one (1 = id, 2 =
        // name, up to 26 = userOrder). Adding a column means changing the list, this method, the
        // update binder and every reader below together.
        stmt.bindLong(1, entity.getId());
        // Text fields that may be null are bound as SQL NULL, not as an empty string, so readers
        // can give back null for them.
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getHost());
        }
        // remotePort has no null check and is always bound as a number.
        stmt.bindLong(4, entity.getRemotePort());
        if (entity.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getPassword());
        }
        if (entity.getProtocol() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getProtocol());
        }
        if (entity.getProtocolParam() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getProtocolParam());
        }
        if (entity.getObfs() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getObfs());
        }
        if (entity.getObfsParam() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getObfsParam());
        }
        if (entity.getMethod() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getMethod());
        }
        if (entity.getRoute() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getRoute());
        }
        if (entity.getRemoteDns() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getRemoteDns());
        }
        // Booleans go in as 1 for true and 0 for false. The readers turn any nonzero value back
        // into true, so a stored 5 would also read as true.
        final int _tmp = entity.getProxyApps() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1 = entity.getBypass() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2 = entity.getUdpdns() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (entity.getUrlGroup() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getUrlGroup());
        }
        final int _tmp_3 = entity.getIpv6() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final int _tmp_4 = entity.getMetered() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        // individual and plugin follow the same rule as the other text fields: null goes in as SQL
        // NULL.
        if (entity.getIndividual() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getIndividual());
        }
        if (entity.getPlugin() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getPlugin());
        }
        // udpFallback is a nullable Long. A null value is stored as NULL, and any other value is
        // stored as the number, including 0.
        if (entity.getUdpFallback() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, entity.getUdpFallback());
        }
        // The Subscription value is stored through Profile.Converters.fromSubscription as a long.
        // Readers undo this with toSubscription, so the two converters must stay inverse for a row
        // to read back as it was written.
        final long _tmp_5 = Profile.Converters.fromSubscription(entity.getSubscription());
        stmt.bindLong(22, _tmp_5);
        // Traffic counters, elapsed and userOrder are plain longs with no null check.
        stmt.bindLong(23, entity.getTx());
        stmt.bindLong(24, entity.getRx());
        stmt.bindLong(25, entity.getElapsed());
        stmt.bindLong(26, entity.getUserOrder());
      }
    };
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // The statement sets every column, including id, and finds the row by id in the WHERE
        // clause. That is why this SQL has 27 placeholders while the insert has 26.
        return "UPDATE OR ABORT `Profile` SET `id` = ?,`name` = ?,`host` = ?,`remotePort` = ?,`password` = ?,`protocol` = ?,`protocol_param` = ?,`obfs` = ?,`obfs_param` = ?,`method` = ?,`route` = ?,`remoteDns` = ?,`proxyApps` = ?,`bypass` = ?,`udpdns` = ?,`url_group` = ?,`ipv6` = ?,`metered` = ?,`individual` = ?,`plugin` = ?,`udpFallback` = ?,`subscription` = ?,`tx` = ?,`rx` = ?,`elapsed` = ?,`userOrder` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Profile entity) {
        // Parameters 1 to 26 mirror the insert binder exactly, so a column added there must be
        // added here as well.
        stmt.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getHost());
        }
        stmt.bindLong(4, entity.getRemotePort());
        if (entity.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getPassword());
        }
        if (entity.getProtocol() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getProtocol());
        }
        if (entity.getProtocolParam() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getProtocolParam());
        }
        if (entity.getObfs() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getObfs());
        }
        if (entity.getObfsParam() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getObfsParam());
        }
        if (entity.getMethod() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getMethod());
        }
        if (entity.getRoute() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getRoute());
        }
        if (entity.getRemoteDns() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getRemoteDns());
        }
        final int _tmp = entity.getProxyApps() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1 = entity.getBypass() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2 = entity.getUdpdns() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (entity.getUrlGroup() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getUrlGroup());
        }
        final int _tmp_3 = entity.getIpv6() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final int _tmp_4 = entity.getMetered() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        if (entity.getIndividual() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getIndividual());
        }
        if (entity.getPlugin() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getPlugin());
        }
        if (entity.getUdpFallback() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, entity.getUdpFallback());
        }
        // Same conversion as in the insert, so an update writes the same stored subscription value
        // an insert would.
        final long _tmp_5 = Profile.Converters.fromSubscription(entity.getSubscription());
        stmt.bindLong(22, _tmp_5);
        stmt.bindLong(23, entity.getTx());
        stmt.bindLong(24, entity.getRx());
        stmt.bindLong(25, entity.getElapsed());
        stmt.bindLong(26, entity.getUserOrder());
        // Parameter 27 fills WHERE `id` = ? with the same id as parameter 1, so the row keeps its
        // key. A Profile whose id has no matching row changes nothing, and handle returns 0.
        stmt.bindLong(27, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows whose id equals the bound value. The count returned to
        // deleteById tells the caller whether any row was removed.
        final String _query = "DELETE FROM `Profile` WHERE `id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in Profile goes.
        final String _query = "DELETE FROM `Profile`";
        return _query;
      }
    };
  }

  /**
   * Returns the row id that SQLite reports for the new row. If the insert aborts, the exception
   * leaves before setTransactionSuccessful, and endTransaction then rolls the work back.
   */
  @Override
  public long insert(final Profile profile) {
    // Fails at once if called while the database is inside a suspending transaction, instead of
    // blocking in beginTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the profile through the adapter and runs it on the statement the
      // adapter holds.
      final long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure alike. A transaction ended without the success mark is
      // rolled back.
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, 0 when no row has the profile's id. The value is never
   * negative.
   */
  @Override
  public int update(final Profile profile) {
    // A running total lets the same code serve a batch of entities. Here only one profile is
    // handled, so the total is 0 or the count for that one row.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the given id and returns how many rows went, 0 when no row had that id.
   */
  @Override
  public int deleteById(final long uid) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, so the release in the finally block must
    // run on every path or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens. Binding touches only the statement, not the
    // database.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, so it is never given back
      // while its work is still uncommitted.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Empties the Profile table in one transaction and returns the number of rows removed, 0 on an
   * empty table.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the shared DELETE. The count covers every row that was in the table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every profile whose stored subscription value equals 2, in the order SQLite yields
   * them, and an empty list when none match.
   */
  @Override
  public List<Profile> getSubscriptionProfiles() {
    // SQLite matches column names without regard to case, so `Subscription` refers to the
    // `subscription` column written by the binders. The value 2 is compared with the raw stored
    // number, not with a converted Subscription.
    final String _sql = "SELECT * FROM `Profile` WHERE `Subscription` == 2";
    // Takes a query object from Room's pool with zero bound arguments. It must be released in the
    // finally block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as the database returns it, without a copy, and null means the
    // query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than by position, so SELECT * works whatever the table's
      // column order is. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfRemotePort = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePort");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfProtocolParam = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_param");
      final int _cursorIndexOfObfs = CursorUtil.getColumnIndexOrThrow(_cursor, "obfs");
      final int _cursorIndexOfObfsParam = CursorUtil.getColumnIndexOrThrow(_cursor, "obfs_param");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final int _cursorIndexOfRemoteDns = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDns");
      final int _cursorIndexOfProxyApps = CursorUtil.getColumnIndexOrThrow(_cursor, "proxyApps");
      final int _cursorIndexOfBypass = CursorUtil.getColumnIndexOrThrow(_cursor, "bypass");
      final int _cursorIndexOfUdpdns = CursorUtil.getColumnIndexOrThrow(_cursor, "udpdns");
      final int _cursorIndexOfUrlGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "url_group");
      final int _cursorIndexOfIpv6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6");
      final int _cursorIndexOfMetered = CursorUtil.getColumnIndexOrThrow(_cursor, "metered");
      final int _cursorIndexOfIndividual = CursorUtil.getColumnIndexOrThrow(_cursor, "individual");
      final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin");
      final int _cursorIndexOfUdpFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "udpFallback");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final int _cursorIndexOfTx = CursorUtil.getColumnIndexOrThrow(_cursor, "tx");
      final int _cursorIndexOfRx = CursorUtil.getColumnIndexOrThrow(_cursor, "rx");
      final int _cursorIndexOfElapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsed");
      final int _cursorIndexOfUserOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "userOrder");
      // The list is sized to the cursor's row count up front, so adding rows never has to grow it.
      final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
      // Each step builds a fresh Profile from one row. No object is shared between rows.
      while (_cursor.moveToNext()) {
        final Profile _item;
        _item = new Profile();
        // id is read without a null check. The readers assume every stored row has a numeric id.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpName;
        // A NULL column becomes a null field, the reverse of bindNull in the insert and update
        // binders.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        _item.setHost(_tmpHost);
        // remotePort is read as an int, matching the int it was bound from.
        _item.setRemotePort(_cursor.getInt(_cursorIndexOfRemotePort));
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _item.setPassword(_tmpPassword);
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        _item.setProtocol(_tmpProtocol);
        final String _tmpProtocol_1;
        if (_cursor.isNull(_cursorIndexOfProtocolParam)) {
          _tmpProtocol_1 = null;
        } else {
          _tmpProtocol_1 = _cursor.getString(_cursorIndexOfProtocolParam);
        }
        _item.setProtocolParam(_tmpProtocol_1);
        final String _tmpObfs;
        if (_cursor.isNull(_cursorIndexOfObfs)) {
          _tmpObfs = null;
        } else {
          _tmpObfs = _cursor.getString(_cursorIndexOfObfs);
        }
        _item.setObfs(_tmpObfs);
        final String _tmpObfs_1;
        if (_cursor.isNull(_cursorIndexOfObfsParam)) {
          _tmpObfs_1 = null;
        } else {
          _tmpObfs_1 = _cursor.getString(_cursorIndexOfObfsParam);
        }
        _item.setObfsParam(_tmpObfs_1);
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        _item.setMethod(_tmpMethod);
        final String _tmpRoute;
        if (_cursor.isNull(_cursorIndexOfRoute)) {
          _tmpRoute = null;
        } else {
          _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
        }
        _item.setRoute(_tmpRoute);
        final String _tmpRemoteDns;
        if (_cursor.isNull(_cursorIndexOfRemoteDns)) {
          _tmpRemoteDns = null;
        } else {
          _tmpRemoteDns = _cursor.getString(_cursorIndexOfRemoteDns);
        }
        _item.setRemoteDns(_tmpRemoteDns);
        final boolean _tmpProxyApps;
        // Any nonzero stored number reads as true, so 1 gives true and 0 gives false.
        _tmpProxyApps = _cursor.getInt(_cursorIndexOfProxyApps) != 0;
        _item.setProxyApps(_tmpProxyApps);
        final boolean _tmpBypass;
        _tmpBypass = _cursor.getInt(_cursorIndexOfBypass) != 0;
        _item.setBypass(_tmpBypass);
        final boolean _tmpUdpdns;
        _tmpUdpdns = _cursor.getInt(_cursorIndexOfUdpdns) != 0;
        _item.setUdpdns(_tmpUdpdns);
        final String _tmpUrlGroup;
        if (_cursor.isNull(_cursorIndexOfUrlGroup)) {
          _tmpUrlGroup = null;
        } else {
          _tmpUrlGroup = _cursor.getString(_cursorIndexOfUrlGroup);
        }
        _item.setUrlGroup(_tmpUrlGroup);
        final boolean _tmpIpv6;
        _tmpIpv6 = _cursor.getInt(_cursorIndexOfIpv6) != 0;
        _item.setIpv6(_tmpIpv6);
        final boolean _tmpMetered;
        _tmpMetered = _cursor.getInt(_cursorIndexOfMetered) != 0;
        _item.setMetered(_tmpMetered);
        final String _tmpIndividual;
        if (_cursor.isNull(_cursorIndexOfIndividual)) {
          _tmpIndividual = null;
        } else {
          _tmpIndividual = _cursor.getString(_cursorIndexOfIndividual);
        }
        _item.setIndividual(_tmpIndividual);
        final String _tmpPlugin;
        if (_cursor.isNull(_cursorIndexOfPlugin)) {
          _tmpPlugin = null;
        } else {
          _tmpPlugin = _cursor.getString(_cursorIndexOfPlugin);
        }
        _item.setPlugin(_tmpPlugin);
        // udpFallback stays a boxed Long so that a NULL column comes back as null, not as 0.
        final Long _tmpUdpFallback;
        if (_cursor.isNull(_cursorIndexOfUdpFallback)) {
          _tmpUdpFallback = null;
        } else {
          _tmpUdpFallback = _cursor.getLong(_cursorIndexOfUdpFallback);
        }
        _item.setUdpFallback(_tmpUdpFallback);
        // The column is read as an int and handed to toSubscription, which rebuilds the value
        // fromSubscription stored.
        _item.setSubscription(Profile.Converters.toSubscription(_cursor.getInt(_cursorIndexOfSubscription)));
        // tx, rx, elapsed and userOrder are read as longs, matching the longs they were bound
        // from.
        _item.setTx(_cursor.getLong(_cursorIndexOfTx));
        _item.setRx(_cursor.getLong(_cursorIndexOfRx));
        _item.setElapsed(_cursor.getLong(_cursorIndexOfElapsed));
        _item.setUserOrder(_cursor.getLong(_cursorIndexOfUserOrder));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement gives up the database resources first.
      // Both steps run even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every profile whose url_group equals the argument, or an empty list when none match.
   */
  @Override
  public List<Profile> getByUrlGroup(final String urlGroup) {
    // With `=`, a NULL on either side is never true in SQL. A null urlGroup therefore matches no
    // row, not even rows whose url_group is NULL, and the result is an empty list.
    final String _sql = "SELECT * FROM `Profile` WHERE `url_group` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The query has one placeholder, so the argument always goes to index 1, as NULL or as text.
    if (urlGroup == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, urlGroup);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction, and the rows are read straight from the returned
    // cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name, as in getSubscriptionProfiles. Both methods copy a row
      // into a Profile in the same way, so a schema change must be made in both and in getById.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfRemotePort = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePort");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfProtocolParam = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_param");
      final int _cursorIndexOfObfs = CursorUtil.getColumnIndexOrThrow(_cursor, "obfs");
      final int _cursorIndexOfObfsParam = CursorUtil.getColumnIndexOrThrow(_cursor, "obfs_param");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final int _cursorIndexOfRemoteDns = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDns");
      final int _cursorIndexOfProxyApps = CursorUtil.getColumnIndexOrThrow(_cursor, "proxyApps");
      final int _cursorIndexOfBypass = CursorUtil.getColumnIndexOrThrow(_cursor, "bypass");
      final int _cursorIndexOfUdpdns = CursorUtil.getColumnIndexOrThrow(_cursor, "udpdns");
      final int _cursorIndexOfUrlGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "url_group");
      final int _cursorIndexOfIpv6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6");
      final int _cursorIndexOfMetered = CursorUtil.getColumnIndexOrThrow(_cursor, "metered");
      final int _cursorIndexOfIndividual = CursorUtil.getColumnIndexOrThrow(_cursor, "individual");
      final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin");
      final int _cursorIndexOfUdpFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "udpFallback");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final int _cursorIndexOfTx = CursorUtil.getColumnIndexOrThrow(_cursor, "tx");
      final int _cursorIndexOfRx = CursorUtil.getColumnIndexOrThrow(_cursor, "rx");
      final int _cursorIndexOfElapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsed");
      final int _cursorIndexOfUserOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "userOrder");
      // The list holds one Profile per matching row, in cursor order.
      final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Profile _item;
        _item = new Profile();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        _item.setHost(_tmpHost);
        _item.setRemotePort(_cursor.getInt(_cursorIndexOfRemotePort));
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _item.setPassword(_tmpPassword);
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        _item.setProtocol(_tmpProtocol);
        final String _tmpProtocol_1;
        if (_cursor.isNull(_cursorIndexOfProtocolParam)) {
          _tmpProtocol_1 = null;
        } else {
          _tmpProtocol_1 = _cursor.getString(_cursorIndexOfProtocolParam);
        }
        _item.setProtocolParam(_tmpProtocol_1);
        final String _tmpObfs;
        if (_cursor.isNull(_cursorIndexOfObfs)) {
          _tmpObfs = null;
        } else {
          _tmpObfs = _cursor.getString(_cursorIndexOfObfs);
        }
        _item.setObfs(_tmpObfs);
        final String _tmpObfs_1;
        if (_cursor.isNull(_cursorIndexOfObfsParam)) {
          _tmpObfs_1 = null;
        } else {
          _tmpObfs_1 = _cursor.getString(_cursorIndexOfObfsParam);
        }
        _item.setObfsParam(_tmpObfs_1);
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        _item.setMethod(_tmpMethod);
        final String _tmpRoute;
        if (_cursor.isNull(_cursorIndexOfRoute)) {
          _tmpRoute = null;
        } else {
          _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
        }
        _item.setRoute(_tmpRoute);
        final String _tmpRemoteDns;
        if (_cursor.isNull(_cursorIndexOfRemoteDns)) {
          _tmpRemoteDns = null;
        } else {
          _tmpRemoteDns = _cursor.getString(_cursorIndexOfRemoteDns);
        }
        _item.setRemoteDns(_tmpRemoteDns);
        final boolean _tmpProxyApps;
        _tmpProxyApps = _cursor.getInt(_cursorIndexOfProxyApps) != 0;
        _item.setProxyApps(_tmpProxyApps);
        final boolean _tmpBypass;
        _tmpBypass = _cursor.getInt(_cursorIndexOfBypass) != 0;
        _item.setBypass(_tmpBypass);
        final boolean _tmpUdpdns;
        _tmpUdpdns = _cursor.getInt(_cursorIndexOfUdpdns) != 0;
        _item.setUdpdns(_tmpUdpdns);
        final String _tmpUrlGroup;
        if (_cursor.isNull(_cursorIndexOfUrlGroup)) {
          _tmpUrlGroup = null;
        } else {
          _tmpUrlGroup = _cursor.getString(_cursorIndexOfUrlGroup);
        }
        _item.setUrlGroup(_tmpUrlGroup);
        final boolean _tmpIpv6;
        _tmpIpv6 = _cursor.getInt(_cursorIndexOfIpv6) != 0;
        _item.setIpv6(_tmpIpv6);
        final boolean _tmpMetered;
        _tmpMetered = _cursor.getInt(_cursorIndexOfMetered) != 0;
        _item.setMetered(_tmpMetered);
        final String _tmpIndividual;
        if (_cursor.isNull(_cursorIndexOfIndividual)) {
          _tmpIndividual = null;
        } else {
          _tmpIndividual = _cursor.getString(_cursorIndexOfIndividual);
        }
        _item.setIndividual(_tmpIndividual);
        final String _tmpPlugin;
        if (_cursor.isNull(_cursorIndexOfPlugin)) {
          _tmpPlugin = null;
        } else {
          _tmpPlugin = _cursor.getString(_cursorIndexOfPlugin);
        }
        _item.setPlugin(_tmpPlugin);
        final Long _tmpUdpFallback;
        if (_cursor.isNull(_cursorIndexOfUdpFallback)) {
          _tmpUdpFallback = null;
        } else {
          _tmpUdpFallback = _cursor.getLong(_cursorIndexOfUdpFallback);
        }
        _item.setUdpFallback(_tmpUdpFallback);
        // The subscription value is converted back through Profile.Converters, the same as in the
        // other readers.
        _item.setSubscription(Profile.Converters.toSubscription(_cursor.getInt(_cursorIndexOfSubscription)));
        _item.setTx(_cursor.getLong(_cursorIndexOfTx));
        _item.setRx(_cursor.getLong(_cursorIndexOfRx));
        _item.setElapsed(_cursor.getLong(_cursorIndexOfElapsed));
        _item.setUserOrder(_cursor.getLong(_cursorIndexOfUserOrder));
        _result.add(_item);
      }
      // The cursor and statement are cleaned up in the finally block after this return value has
      // been computed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one more than the largest userOrder in the table, or null when the table is empty. For
   * example, if rows hold userOrder 0, 3 and 7, the result is 8.
   */
  @Override
  public Long getNextUserOrder() {
    // MAX over no rows is NULL, and NULL + 1 stays NULL. An empty table therefore yields a null
    // result, not 0 or 1.
    final String _sql = "SELECT MAX(`userOrder`) + 1 FROM `Profile`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // An aggregate with no GROUP BY returns exactly one row. The else branch only guards against
      // a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column. It is NULL just when the table has no rows or every
        // userOrder is NULL.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the profile with the given id, or null when no row has it. The cursor is closed and
   * the query released on every path.
   */
  @Override
  public Profile getById(final long uid) {
    final String _sql = "SELECT * FROM `Profile` WHERE `id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long at index 1, the query's only placeholder.
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfRemotePort = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePort");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfProtocolParam = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_param");
      final int _cursorIndexOfObfs = CursorUtil.getColumnIndexOrThrow(_cursor, "obfs");
      final int _cursorIndexOfObfsParam = CursorUtil.getColumnIndexOrThrow(_cursor, "obfs_param");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final int _cursorIndexOfRemoteDns = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDns");
      final int _cursorIndexOfProxyApps = CursorUtil.getColumnIndexOrThrow(_cursor, "proxyApps");
      final int _cursorIndexOfBypass = CursorUtil.getColumnIndexOrThrow(_cursor, "bypass");
      final int _cursorIndexOfUdpdns = CursorUtil.getColumnIndexOrThrow(_cursor, "udpdns");
      final int _cursorIndexOfUrlGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "url_group");
      final int _cursorIndexOfIpv6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6");
      final int _cursorIndexOfMetered = CursorUtil.getColumnIndexOrThrow(_cursor, "metered");
      final int _cursorIndexOfIndividual = CursorUtil.getColumnIndexOrThrow(_cursor, "individual");
      final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin");
      final int _cursorIndexOfUdpFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "udpFallback");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final int _cursorIndexOfTx = CursorUtil.getColumnIndexOrThrow(_cursor, "tx");
      final int _cursorIndexOfRx = CursorUtil.getColumnIndexOrThrow(_cursor, "rx");
      final int _cursorIndexOfElapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsed");
      final int _cursorIndexOfUserOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "userOrder");
      final Profile _result;
      // Only the first row is read. If more than one row shared the id, the others would be
      // ignored.
      if (_cursor.moveToFirst()) {
        final Profile _item;
        _item = new Profile();
        // Each field is filled the same way as in the list readers: text and udpFallback keep NULL
        // as null, and flags read nonzero as true.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        _item.setHost(_tmpHost);
        _item.setRemotePort(_cursor.getInt(_cursorIndexOfRemotePort));
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _item.setPassword(_tmpPassword);
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        _item.setProtocol(_tmpProtocol);
        final String _tmpProtocol_1;
        if (_cursor.isNull(_cursorIndexOfProtocolParam)) {
          _tmpProtocol_1 = null;
        } else {
          _tmpProtocol_1 = _cursor.getString(_cursorIndexOfProtocolParam);
        }
        _item.setProtocolParam(_tmpProtocol_1);
        final String _tmpObfs;
        if (_cursor.isNull(_cursorIndexOfObfs)) {
          _tmpObfs = null;
        } else {
          _tmpObfs = _cursor.getString(_cursorIndexOfObfs);
        }
        _item.setObfs(_tmpObfs);
        final String _tmpObfs_1;
        if (_cursor.isNull(_cursorIndexOfObfsParam)) {
          _tmpObfs_1 = null;
        } else {
          _tmpObfs_1 = _cursor.getString(_cursorIndexOfObfsParam);
        }
        _item.setObfsParam(_tmpObfs_1);
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        _item.setMethod(_tmpMethod);
        final String _tmpRoute;
        if (_cursor.isNull(_cursorIndexOfRoute)) {
          _tmpRoute = null;
        } else {
          _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
        }
        _item.setRoute(_tmpRoute);
        final String _tmpRemoteDns;
        if (_cursor.isNull(_cursorIndexOfRemoteDns)) {
          _tmpRemoteDns = null;
        } else {
          _tmpRemoteDns = _cursor.getString(_cursorIndexOfRemoteDns);
        }
        _item.setRemoteDns(_tmpRemoteDns);
        final boolean _tmpProxyApps;
        _tmpProxyApps = _cursor.getInt(_cursorIndexOfProxyApps) != 0;
        _item.setProxyApps(_tmpProxyApps);
        final boolean _tmpBypass;
        _tmpBypass = _cursor.getInt(_cursorIndexOfBypass) != 0;
        _item.setBypass(_tmpBypass);
        final boolean _tmpUdpdns;
        _tmpUdpdns = _cursor.getInt(_cursorIndexOfUdpdns) != 0;
        _item.setUdpdns(_tmpUdpdns);
        final String _tmpUrlGroup;
        if (_cursor.isNull(_cursorIndexOfUrlGroup)) {
          _tmpUrlGroup = null;
        } else {
          _tmpUrlGroup = _cursor.getString(_cursorIndexOfUrlGroup);
        }
        _item.setUrlGroup(_tmpUrlGroup);
        final boolean _tmpIpv6;
        _tmpIpv6 = _cursor.getInt(_cursorIndexOfIpv6) != 0;
        _item.setIpv6(_tmpIpv6);
        final boolean _tmpMetered;
        _tmpMetered = _cursor.getInt(_cursorIndexOfMetered) != 0;
        _item.setMetered(_tmpMetered);
        final String _tmpIndividual;
        if (_cursor.isNull(_cursorIndexOfIndividual)) {
          _tmpIndividual = null;
        } else {
          _tmpIndividual = _cursor.getString(_cursorIndexOfIndividual);
        }
        _item.setIndividual(_tmpIndividual);
        final String _tmpPlugin;
        if (_cursor.isNull(_cursorIndexOfPlugin)) {
          _tmpPlugin = null;
        } else {
          _tmpPlugin = _cursor.getString(_cursorIndexOfPlugin);
        }
        _item.setPlugin(_tmpPlugin);
        final Long _tmpUdpFallback;
        if (_cursor.isNull(_cursorIndexOfUdpFallback)) {
          _tmpUdpFallback = null;
        } else {
          _tmpUdpFallback = _cursor.getLong(_cursorIndexOfUdpFallback);
        }
        _item.setUdpFallback(_tmpUdpFallback);
        // The stored subscription number is turned back into a Subscription by toSubscription.
        _item.setSubscription(Profile.Converters.toSubscription(_cursor.getInt(_cursorIndexOfSubscription)));
        _item.setTx(_cursor.getLong(_cursorIndexOfTx));
        _item.setRx(_cursor.getLong(_cursorIndexOfRx));
        _item.setElapsed(_cursor.getLong(_cursorIndexOfElapsed));
        _item.setUserOrder(_cursor.getLong(_cursorIndexOfUserOrder));
        // The single built profile becomes the result. Nothing else is kept from the cursor.
        _result = _item;
      } else {
        // No row had this id, so the caller gets null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty, unmodifiable list. This DAO declares no other classes as dependencies.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
