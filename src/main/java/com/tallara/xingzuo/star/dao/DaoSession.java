/*
 * Builds one session over a SQLiteDatabase that owns a DAO for each of the five star entity types.
 * The constructor copies each DAO's configuration from the shared map and gives the copy its own
 * identity scope. It then creates the DAO on that copy and registers the DAO under its entity
 * class so generic session calls can find it. The getters hand out these same instances, and
 * clear() empties the per-DAO caches.
 */
package com.tallara.xingzuo.star.dao;

import android.database.sqlite.SQLiteDatabase;

import com.tallara.xingzuo.star.bean.StarBloodBean;
import com.tallara.xingzuo.star.bean.StarCharacterBean;
import com.tallara.xingzuo.star.bean.StarCollageBean;
import com.tallara.xingzuo.star.bean.StarPairBean;
import com.tallara.xingzuo.star.bean.StarZodiacBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies, and each carries the identity scope its DAO uses for cached
     * entities.
     */
    private final DaoConfig starCollageDaoConfig;
    private final DaoConfig starBloodDaoConfig;
    private final DaoConfig starCharacterDaoConfig;
    private final DaoConfig starPairDaoConfig;
    private final DaoConfig starZodiacDaoConfig;

    private final StarCollageDao starCollageDao;
    private final StarBloodDao starBloodDao;
    private final StarCharacterDao starCharacterDao;
    private final StarPairDao starPairDao;
    private final StarZodiacDao starZodiacDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line private to this session, rather
        // than attaching it to the template config in the map. If the map has no entry for a DAO
        // class, get returns null and this line throws.
        starCollageDaoConfig = daoConfigMap.get(StarCollageDao.class).clone();
        starCollageDaoConfig.initIdentityScope(type);

        starBloodDaoConfig = daoConfigMap.get(StarBloodDao.class).clone();
        starBloodDaoConfig.initIdentityScope(type);

        starCharacterDaoConfig = daoConfigMap.get(StarCharacterDao.class).clone();
        starCharacterDaoConfig.initIdentityScope(type);

        starPairDaoConfig = daoConfigMap.get(StarPairDao.class).clone();
        starPairDaoConfig.initIdentityScope(type);

        starZodiacDaoConfig = daoConfigMap.get(StarZodiacDao.class).clone();
        starZodiacDaoConfig.initIdentityScope(type);

        // The configs must be ready first, because each DAO is constructed from its config and
        // this session.
        starCollageDao = new StarCollageDao(starCollageDaoConfig, this);
        starBloodDao = new StarBloodDao(starBloodDaoConfig, this);
        starCharacterDao = new StarCharacterDao(starCharacterDaoConfig, this);
        starPairDao = new StarPairDao(starPairDaoConfig, this);
        starZodiacDao = new StarZodiacDao(starZodiacDaoConfig, this);

        // Maps each entity class to its DAO so that AbstractDaoSession methods taking an entity,
        // such as insert, dispatch to the right table.
        registerDao(StarCollageBean.class, starCollageDao);
        registerDao(StarBloodBean.class, starBloodDao);
        registerDao(StarCharacterBean.class, starCharacterDao);
        registerDao(StarPairBean.class, starPairDao);
        registerDao(StarZodiacBean.class, starZodiacDao);
    }
    
    /**
     * Drops cached entities from all five identity scopes, so later reads rebuild objects from the
     * database instead of returning earlier instances.
     */
    public void clear() {
        starCollageDaoConfig.getIdentityScope().clear();
        starBloodDaoConfig.getIdentityScope().clear();
        starCharacterDaoConfig.getIdentityScope().clear();
        starPairDaoConfig.getIdentityScope().clear();
        starZodiacDaoConfig.getIdentityScope().clear();
    }

    public StarCollageDao getStarCollageDao() {
        return starCollageDao;
    }

    public StarBloodDao getStarBloodDao() {
        return starBloodDao;
    }

    public StarCharacterDao getStarCharacterDao() {
        return starCharacterDao;
    }

    public StarPairDao getStarPairDao() {
        return starPairDao;
    }

    public StarZodiacDao getStarZodiacDao() {
        return starZodiacDao;
    }

}
