/*
 * greenDAO mapping between `ActionBean` objects and rows of the `ACTION_BEAN` table. `Properties`
 * fixes each field's ordinal, Java type and column name. `createTable` writes the columns in that
 * same order, `bindValues` fills statement parameter ordinal+1, and `readEntity` reads cursor
 * column offset+ordinal. These four places must stay in step: inserting a column in only one of
 * them shifts every later field. After an insert, the generated row id is copied back into the
 * entity so that later updates and deletes can find the row.
 */
package com.privania.oldmantool.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTION_BEAN".
*/
public class ActionBeanDao extends AbstractDao<ActionBean, Long> {

    /**
     * Used by the greenDAO base class when it builds SQL; it must match the quoted name in
     * `createTable` and `dropTable`.
     */
    public static final String TABLENAME = "ACTION_BEAN";

    /**
     * Properties of entity ActionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag `true` make `_id` the key column read by `readKey`
         * and written back by `updateKeyAfterInsert`.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column is declared UNIQUE in `createTable`, so an `insertOrReplace` with an existing
         * ACTION_ID replaces that row instead of adding a second one.
         */
        public final static Property ActionID = new Property(1, String.class, "actionID", false, "ACTION_ID");
        public final static Property ActionType = new Property(2, String.class, "actionType", false, "ACTION_TYPE");
        public final static Property ActionName = new Property(3, String.class, "actionName", false, "ACTION_NAME");
        public final static Property ActionIcon = new Property(4, String.class, "actionIcon", false, "ACTION_ICON");
        public final static Property ActionRemark = new Property(5, String.class, "actionRemark", false, "ACTION_REMARK");
        /**
         * A primitive `int`, so the column is NOT NULL and `bindValues` binds it unconditionally,
         * with no null check.
         */
        public final static Property SortNum = new Property(6, int.class, "sortNum", false, "SORT_NUM");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        /**
         * A primitive boolean stored as an INTEGER column holding 1 for true and 0 for false.
         */
        public final static Property IsAs = new Property(8, boolean.class, "isAs", false, "IS_AS");
        public final static Property JsonDetail = new Property(9, String.class, "jsonDetail", false, "JSON_DETAIL");
    }


    /**
     * Config-only constructor; the session-aware one below is the one `DaoSession` uses.
     */
    public ActionBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Receives the per-session config, whose identity scope caches entities loaded through this
     * DAO.
     */
    public ActionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // `ifNotExists == true` yields `CREATE TABLE IF NOT EXISTS "ACTION_BEAN" (...)`, which is
        // harmless when the table already exists; `false` makes the statement fail if it does.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // `_id` is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a null id lets SQLite pick
        // a new row id that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTION_ID\" TEXT UNIQUE ," + // 1: actionID
                "\"ACTION_TYPE\" TEXT," + // 2: actionType
                "\"ACTION_NAME\" TEXT," + // 3: actionName
                "\"ACTION_ICON\" TEXT," + // 4: actionIcon
                "\"ACTION_REMARK\" TEXT," + // 5: actionRemark
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 6: sortNum
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"IS_AS\" INTEGER NOT NULL ," + // 8: isAs
                "\"JSON_DETAIL\" TEXT);"); // 9: jsonDetail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With `ifExists == false` this throws when the table is missing; `DevOpenHelper` passes
        // `true`.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionBean entity) {
        // Statements are reused across entities, so old bindings are cleared first; every
        // parameter skipped below because its field is null is then bound as SQL NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound (NULL), which makes SQLite assign the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String actionID = entity.getActionID();
        if (actionID != null) {
            stmt.bindString(2, actionID);
        }
 
        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(3, actionType);
        }
 
        String actionName = entity.getActionName();
        if (actionName != null) {
            stmt.bindString(4, actionName);
        }
 
        String actionIcon = entity.getActionIcon();
        if (actionIcon != null) {
            stmt.bindString(5, actionIcon);
        }
 
        String actionRemark = entity.getActionRemark();
        if (actionRemark != null) {
            stmt.bindString(6, actionRemark);
        }
        // Parameter 7 is ordinal 6 plus one; every bind index here is the `Properties` ordinal +
        // 1.
        stmt.bindLong(7, entity.getSortNum());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        // For example, `isAs == true` binds 1L and `false` binds 0L, matching the `!= 0` test used
        // when reading.
        stmt.bindLong(9, entity.getIsAs() ? 1L: 0L);
 
        String jsonDetail = entity.getJsonDetail();
        if (jsonDetail != null) {
            stmt.bindString(10, jsonDetail);
        }
    }

    /**
     * Same bindings for the raw Android statement type; keep both overloads identical whenever a
     * column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String actionID = entity.getActionID();
        if (actionID != null) {
            stmt.bindString(2, actionID);
        }
 
        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(3, actionType);
        }
 
        String actionName = entity.getActionName();
        if (actionName != null) {
            stmt.bindString(4, actionName);
        }
 
        String actionIcon = entity.getActionIcon();
        if (actionIcon != null) {
            stmt.bindString(5, actionIcon);
        }
 
        String actionRemark = entity.getActionRemark();
        if (actionRemark != null) {
            stmt.bindString(6, actionRemark);
        }
        stmt.bindLong(7, entity.getSortNum());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        stmt.bindLong(9, entity.getIsAs() ? 1L: 0L);
 
        String jsonDetail = entity.getJsonDetail();
        if (jsonDetail != null) {
            stmt.bindString(10, jsonDetail);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column `offset + 0`; a NULL `_id` gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActionBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0–9. Nullable columns are checked with `isNull` first,
        // while `sortNum` and `isAs` are read directly, so a NULL there reads as 0 or false.
        ActionBean entity = new ActionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // actionID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // actionType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // actionName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // actionIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // actionRemark
            cursor.getInt(offset + 6), // sortNum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.getShort(offset + 8) != 0, // isAs
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // jsonDetail
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActionBean entity, int offset) {
        // Refills an existing instance field by field from the same column positions, instead of
        // allocating a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActionID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActionType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActionName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActionIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActionRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortNum(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsAs(cursor.getShort(offset + 8) != 0);
        entity.setJsonDetail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ActionBean entity, long rowId) {
        // Copies the SQLite row id into the entity after insert; without it the entity would keep
        // a null id and `hasKey` would report it as unsaved.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActionBean entity) {
        // Null-safe: a null entity yields a null key, whereas `hasKey` below assumes a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ActionBean entity) {
        // A null id means the entity has no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that rows of this entity may be updated in place.
        return true;
    }
    
}
