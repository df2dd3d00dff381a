/*
 * Process-wide access point for `ActionBean` storage, built on the greenDAO classes in this
 * package. `initDbHelp` must run first: it opens the "ActionBean-db" database and stores the
 * session and DAO that every other method uses, and any call made before it throws a
 * `NullPointerException`. Writes go through insert-or-replace, so the UNIQUE `ACTION_ID` column
 * keeps at most one row per action id. Lookups by id or by listing clear the session cache first
 * and sort by `SORT_NUM` ascending, so they return freshly loaded objects.
 */
package com.privania.oldmantool.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 */

public class ActionBeanSqlUtil {
    /**
     * Created eagerly when the class loads; every caller shares this one instance and its DAO.
     */
    private static final ActionBeanSqlUtil ourInstance = new ActionBeanSqlUtil();
    /**
     * Null until `initDbHelp` runs; every query and write below dereferences it.
     */
    private ActionBeanDao mActionBeanDao;


    /**
     * Kept so that lookups can empty the session's identity cache before querying.
     */
    private DaoSession mDaoSession;

    public static ActionBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private ActionBeanSqlUtil() {
    }

    /**
     * 初始化数据库
     */
    public void initDbHelp(Context context) {
        // `DevOpenHelper` drops and recreates all tables whenever the schema version changes, so
        // stored actions do not survive a version change.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "ActionBean-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // `newSession()` uses a session-scoped identity cache, so repeated loads of the same row
        // can return the same object until the cache is cleared.
        mDaoSession = new DaoMaster(db).newSession();
        mActionBeanDao = mDaoSession.getActionBeanDao();
    }


    /**
     * 添加
     */
    public void add(ActionBean bean) {
        // Stores a new row, or replaces the row that conflicts on `_id` or ACTION_ID.
        mActionBeanDao.insertOrReplace(bean);
    }

    public void addList(List<ActionBean> beans) {
        // All entries are written in one transaction.
        mActionBeanDao.insertOrReplaceInTx(beans);
    }

    public void delByID(String id) {
        // A null id becomes an empty string, so the query gets a non-null argument and matches
        // only rows whose ACTION_ID is an empty string.
        if (id == null) {
            id = "";
        }
        QueryBuilder<ActionBean> qb = mActionBeanDao.queryBuilder();

        List<ActionBean> actionList =
                qb.where(ActionBeanDao.Properties.ActionID.eq(id)).list();
        // Deletes at most one row, the first match; the UNIQUE ACTION_ID column means there is at
        // most one anyway.
        if (actionList.size() > 0) {
            mActionBeanDao.delete(actionList.get(0));
        }
    }


    public void delAll() {
        // Loads every row and deletes them in one transaction; if that throws, it falls back to
        // `deleteAll`.
        try {
            QueryBuilder<ActionBean> qb = mActionBeanDao.queryBuilder();
            Query<ActionBean> query = qb.build();
            List<ActionBean> list = query.list();
            mActionBeanDao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
            mActionBeanDao.deleteAll();
        }

    }



    /**
     * 根据ID查找记录
     */
    public ActionBean searchByID(String id) {
        // A null id returns null without touching the database.
        if (id == null) {
            return null;
        }
        if (mDaoSession != null) {
            // Empties the identity cache so the query rebuilds entities from the database, instead
            // of handing back objects that other code may have changed in memory.
            mDaoSession.clear();
        }
        QueryBuilder<ActionBean> qb = mActionBeanDao.queryBuilder();
        List<ActionBean> actionList =
                qb.where(ActionBeanDao.Properties.ActionID.eq(id))
                        .orderAsc(ActionBeanDao.Properties.SortNum).list();


        if (actionList.size() > 0) {
            return actionList.get(0);
        }

        return null;
    }

    /**
     * 查询全部记录，按排序号升序
     */
    public List<ActionBean> searchAll() {

        // Never returns null: an empty table, a null list or any exception all come back as an
        // empty list.
        try {
            if (mDaoSession != null) {
                mDaoSession.clear();
            }
            QueryBuilder<ActionBean> qb = mActionBeanDao.queryBuilder();
            Query<ActionBean> query = qb.orderAsc(ActionBeanDao.Properties.SortNum).build();
            List<ActionBean> list = query.list();
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }


    }


    /**
     * 根据名字模糊查找第一条记录
     */
    public ActionBean searchByName(String name) {
        // LIKE with `%` on both sides matches names that contain the text anywhere; for example,
        // "ab" matches "cab" and "abc". Unlike `searchByID`, this does not clear the session cache
        // first.
        QueryBuilder<ActionBean> qb = mActionBeanDao.queryBuilder();

        List<ActionBean> actionList =
                qb.where(ActionBeanDao.Properties.ActionName.like("%" + name + "%"))
                        .orderAsc(ActionBeanDao.Properties.SortNum).list();
        if (actionList.size() > 0) {
            return actionList.get(0);

        }
        return null;
    }

    /**
     * Returns every match ordered by `SORT_NUM`, or an empty list rather than null.
     */
    public List<ActionBean> searchByNameList(String name) {
        QueryBuilder<ActionBean> qb = mActionBeanDao.queryBuilder();

        List<ActionBean> actionList =
                qb.where(ActionBeanDao.Properties.ActionName.like("%" + name + "%"))
                        .orderAsc(ActionBeanDao.Properties.SortNum).list();
        if (actionList == null) {
            actionList = new ArrayList<>();
        }
        return actionList;
    }

}
