/*
 * Entry point for greenDAO over the star database. It registers the five DAO classes with the base
 * class, and the sessions it creates share their configuration. createAllTables and dropAllTables
 * run each DAO's own table statements in the same fixed order.
 */
package com.tallara.xingzuo.star.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        StarCollageDao.createTable(db, ifNotExists);
        StarBloodDao.createTable(db, ifNotExists);
        StarCharacterDao.createTable(db, ifNotExists);
        StarPairDao.createTable(db, ifNotExists);
        StarZodiacDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        StarCollageDao.dropTable(db, ifExists);
        StarBloodDao.dropTable(db, ifExists);
        StarCharacterDao.dropTable(db, ifExists);
        StarPairDao.dropTable(db, ifExists);
        StarZodiacDao.dropTable(db, ifExists);
    }

    /**
     * The database is the one copied from assets; its tables are used as they are.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap, and every new session reads from
        // that map, so a DAO left out here has no config in any session.
        registerDaoClass(StarCollageDao.class);
        registerDaoClass(StarBloodDao.class);
        registerDaoClass(StarCharacterDao.class);
        registerDaoClass(StarPairDao.class);
        registerDaoClass(StarZodiacDao.class);
    }

    public DaoSession newSession() {
        // Session scope means an entity loaded twice within one session comes back as the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
