/*
 * Stores StarZodiacBean objects in the six-column star_zodiac SQLite table through greenDAO's
 * AbstractDao, writing through bindValues and reading through the two readEntity methods. The
 * Properties ordinals fix the column order, and createTable, the bind indexes and the cursor
 * offsets must all match it. All columns are nullable TEXT and there is no primary key, so the
 * Void key methods return null and rows carry no key.
 */
package com.tallara.xingzuo.star.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tallara.xingzuo.star.bean.StarZodiacBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "star_zodiac".
*/
public class StarZodiacDao extends AbstractDao<StarZodiacBean, Void> {

    /**
     * Repeated literally in the createTable and dropTable SQL strings.
     */
    public static final String TABLENAME = "star_zodiac";

    /**
     * Properties of entity StarZodiacBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 here matches bind index 1 and cursor offset + 0; the false flag says STAR is
         * not a primary key.
         */
        public final static Property Star = new Property(0, String.class, "star", false, "STAR");
        public final static Property Zodiac = new Property(1, String.class, "zodiac", false, "ZODIAC");
        public final static Property Character = new Property(2, String.class, "character", false, "CHARACTER");
        public final static Property Love = new Property(3, String.class, "love", false, "LOVE");
        public final static Property Work = new Property(4, String.class, "work", false, "WORK");
        public final static Property Coexist = new Property(5, String.class, "coexist", false, "COEXIST");
    };


    public StarZodiacDao(DaoConfig config) {
        super(config);
    }
    
    public StarZodiacDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeat call do nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"star_zodiac\" (" +
                "\"STAR\" TEXT," + // 0: star
                "\"ZODIAC\" TEXT," + // 1: zodiac
                "\"CHARACTER\" TEXT," + // 2: character
                "\"LOVE\" TEXT," + // 3: love
                "\"WORK\" TEXT," + // 4: work
                "\"COEXIST\" TEXT);"); // 5: coexist
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"star_zodiac\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StarZodiacBean entity) {
        // Null fields are not bound, so clearing the reused statement is what leaves them NULL
        // rather than holding the previous entity's value.
        stmt.clearBindings();
 
        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(1, star);
        }
 
        String zodiac = entity.getZodiac();
        if (zodiac != null) {
            stmt.bindString(2, zodiac);
        }
 
        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(3, character);
        }
 
        String love = entity.getLove();
        if (love != null) {
            stmt.bindString(4, love);
        }
 
        String work = entity.getWork();
        if (work != null) {
            stmt.bindString(5, work);
        }
 
        String coexist = entity.getCoexist();
        if (coexist != null) {
            // COEXIST is ordinal 5, so it binds at index 6, the last of the six placeholders.
            stmt.bindString(6, coexist);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The row has no key column, so null is returned.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public StarZodiacBean readEntity(Cursor cursor, int offset) {
        // With offset 2, star is read from column 2 and coexist from column 7; NULL columns give
        // null fields.
        StarZodiacBean entity = new StarZodiacBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // star
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // zodiac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // character
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // love
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // work
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // coexist
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StarZodiacBean entity, int offset) {
        // Refills an existing bean in place, overwriting all six fields, with null where the
        // column is NULL.
        entity.setStar(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setZodiac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCharacter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLove(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWork(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoexist(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(StarZodiacBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(StarZodiacBean entity) {
        // With no key column there is no key value, so null is returned for every bean.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao call updateKeyAfterInsert after an insert, which returns null here
        // and writes nothing back to the bean.
        return true;
    }
    
}
