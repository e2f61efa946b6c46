/*
 * Maps StarBloodBean objects to the six-column star_blood table, which has no primary key.
 * Properties, createTable, bindValues and both readEntity methods must share one column order. The
 * ordinal in each Property, the position in CREATE TABLE, the 1-based bind index minus one and the
 * 0-based cursor step all name the same column. With a Void key, every key method returns null, so
 * no key is ever read from a row or written back to an entity.
 */
package com.tallara.xingzuo.star.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tallara.xingzuo.star.bean.StarBloodBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "star_blood".
*/
public class StarBloodDao extends AbstractDao<StarBloodBean, Void> {

    public static final String TABLENAME = "star_blood";

    /**
     * Properties of entity StarBloodBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column index, and the false marks it as not the primary key;
         * none of the six columns is.
         */
        public final static Property Star = new Property(0, String.class, "star", false, "STAR");
        public final static Property Blood = new Property(1, String.class, "blood", false, "BLOOD");
        public final static Property Character = new Property(2, String.class, "character", false, "CHARACTER");
        public final static Property Marriage = new Property(3, String.class, "marriage", false, "MARRIAGE");
        public final static Property Family = new Property(4, String.class, "family", false, "FAMILY");
        public final static Property Money = new Property(5, String.class, "money", false, "MONEY");
    }


    public StarBloodDao(DaoConfig config) {
        super(config);
    }
    
    public StarBloodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS. Calling it on a
        // database that already has the table then does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT with no constraints, so NULLs and duplicate rows are all accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"star_blood\" (" + //
                "\"STAR\" TEXT," + // 0: star
                "\"BLOOD\" TEXT," + // 1: blood
                "\"CHARACTER\" TEXT," + // 2: character
                "\"MARRIAGE\" TEXT," + // 3: marriage
                "\"FAMILY\" TEXT," + // 4: family
                "\"MONEY\" TEXT);"); // 5: money
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"star_blood\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StarBloodBean entity) {
        // The statement is reused across entities, and null fields are skipped below. Clearing
        // first makes each skipped parameter NULL instead of leaving the previous entity's value
        // bound.
        stmt.clearBindings();
 
        String star = entity.getStar();
        if (star != null) {
            // SQLite parameters count from 1, so index 1 is column 0, STAR, and index 6 further
            // down is MONEY.
            stmt.bindString(1, star);
        }
 
        String blood = entity.getBlood();
        if (blood != null) {
            stmt.bindString(2, blood);
        }
 
        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(3, character);
        }
 
        String marriage = entity.getMarriage();
        if (marriage != null) {
            stmt.bindString(4, marriage);
        }
 
        String family = entity.getFamily();
        if (family != null) {
            stmt.bindString(5, family);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(6, money);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor for a key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public StarBloodBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. At offset 0, columns 0
        // through 5 are read; at offset 3, columns 3 through 8 are read. The isNull check turns
        // SQL NULL into Java null explicitly.
        StarBloodBean entity = new StarBloodBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // star
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // blood
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // character
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // marriage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // family
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // money
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StarBloodBean entity, int offset) {
        // Overwrites every field of an existing instance in place, setting to null any field whose
        // column is NULL.
        entity.setStar(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBlood(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCharacter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMarriage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFamily(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMoney(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(StarBloodBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(StarBloodBean entity) {
        // Returning null means no entity can be identified by a key value.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    

}
