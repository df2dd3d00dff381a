/*
 * Entry point for the greenDAO schema in this package. It registers `ActionBeanDao`, creates and
 * drops its table, and hands out `DaoSession` objects that share the registered DAO configs.
 * `OpenHelper` creates the tables the first time a database file is opened. `DevOpenHelper`
 * handles any version change by dropping and recreating every table, so stored rows are discarded.
 */
package com.privania.oldmantool.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 创建表格和工具类
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this value on, so changing it makes an existing database run
     * `onUpgrade` on next open.
     */
    public static final int SCHEMA_VERSION = 42;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // `ACTION_BEAN` is the only table in this schema.
        ActionBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ActionBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * Both constructors pin the database version to `SCHEMA_VERSION`; subclasses still have to
     * supply `onUpgrade`.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // `ifNotExists` is `false` here because `onCreate` runs only for a database that has
            // no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // For example, going from version 41 to 42 drops `ACTION_BEAN` and creates it empty;
            // downgrades or upgrades take the same path.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens a writable database through `DevOpenHelper` and returns a session with the default
     * session-scoped cache.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's `Database` interface and defers to the
        // constructor below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Adds `ActionBeanDao`'s config to `daoConfigMap`; `DaoSession` expects to find it there
        // and clones it.
        registerDaoClass(ActionBeanDao.class);
    }

    public DaoSession newSession() {
        // The default scope caches entities per session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
