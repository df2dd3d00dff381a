/*
 * Per-session holder of the `ACTION_BEAN` DAO. It clones the config registered by `DaoMaster`,
 * sets up that clone's identity cache with the requested scope type, and exposes the DAO plus a
 * `clear` method that empties the cache.
 */
package com.privania.oldmantool.Bean.SQL;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 设置sql操作
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig actionBeanDaoConfig;

    private final ActionBeanDao actionBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that each session gets its own identity cache instead of sharing the one in
        // `DaoMaster`'s map.
        actionBeanDaoConfig = daoConfigMap.get(ActionBeanDao.class).clone();
        actionBeanDaoConfig.initIdentityScope(type);

        // `this` is passed as the owning session.
        actionBeanDao = new ActionBeanDao(actionBeanDaoConfig, this);

        registerDao(ActionBean.class, actionBeanDao);
    }
    
    public void clear() {
        // Drops cached entities, so the next query reads fresh objects from the database;
        // `ActionBeanSqlUtil` calls this before its lookups.
        actionBeanDaoConfig.clearIdentityScope();
    }

    public ActionBeanDao getActionBeanDao() {
        return actionBeanDao;
    }

}
