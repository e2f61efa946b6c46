/*
 * Persists StarCharacterBean objects in the seven-column star_character table, which declares no
 * primary key. On write, the entity getters go through bindValues into statement parameters 1 to
 * 7. On read, cursor columns offset to offset+6 go through readEntity into the constructor or the
 * setters. Because the key type is Void, every key method returns null. Adding or reordering a
 * column means changing Properties, createTable, bindValues and both readEntity methods together.
 */
package com.tallara.xingzuo.star.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tallara.xingzuo.star.bean.StarCharacterBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "star_character".
*/
public class StarCharacterDao extends AbstractDao<StarCharacterBean, Void> {

    public static final String TABLENAME = "star_character";

    /**
     * Properties of entity StarCharacterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 match the CREATE TABLE order and the cursor offsets used in readEntity,
         * and the last argument is the column name as spelled in SQL.
         */
        public final static Property Star = new Property(0, String.class, "star", false, "STAR");
        public final static Property Birth = new Property(1, String.class, "birth", false, "BIRTH");
        public final static Property Character = new Property(2, String.class, "character", false, "CHARACTER");
        public final static Property Classify = new Property(3, String.class, "classify", false, "CLASSIFY");
        public final static Property Analyze = new Property(4, String.class, "analyze", false, "ANALYZE");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Luck = new Property(6, String.class, "luck", false, "LUCK");
    }


    public StarCharacterDao(DaoConfig config) {
        super(config);
    }
    
    public StarCharacterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each name is double-quoted, so column names that are SQL keywords, such as ANALYZE, are
        // taken as identifiers.
        db.execSQL("CREATE TABLE " + constraint + "\"star_character\" (" + //
                "\"STAR\" TEXT," + // 0: star
                "\"BIRTH\" TEXT," + // 1: birth
                "\"CHARACTER\" TEXT," + // 2: character
                "\"CLASSIFY\" TEXT," + // 3: classify
                "\"ANALYZE\" TEXT," + // 4: analyze
                "\"TYPE\" TEXT," + // 5: type
                "\"LUCK\" TEXT);"); // 6: luck
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"star_character\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StarCharacterBean entity) {
        // For example, an entity with star set and birth null binds only index 1 in the first two
        // steps. Because of this clear, BIRTH is written as NULL rather than the prior row's
        // birth.
        stmt.clearBindings();
 
        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(1, star);
        }
 
        String birth = entity.getBirth();
        if (birth != null) {
            stmt.bindString(2, birth);
        }
 
        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(3, character);
        }
 
        String classify = entity.getClassify();
        if (classify != null) {
            stmt.bindString(4, classify);
        }
 
        String analyze = entity.getAnalyze();
        if (analyze != null) {
            stmt.bindString(5, analyze);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String luck = entity.getLuck();
        if (luck != null) {
            // Index 7 is column 6, LUCK, the last parameter.
            stmt.bindString(7, luck);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the key read always yields null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public StarCharacterBean readEntity(Cursor cursor, int offset) {
        // Creates a fresh object per row, and offset shifts all seven reads together. With offset
        // 2, for example, star comes from column 2 and luck from column 8.
        StarCharacterBean entity = new StarCharacterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // star
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // birth
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // character
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // classify
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // analyze
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // luck
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StarCharacterBean entity, int offset) {
        // Refreshes an existing instance in place. A NULL column sets the field to null rather
        // than keeping its old value.
        entity.setStar(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBirth(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCharacter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassify(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnalyze(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLuck(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(StarCharacterBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(StarCharacterBean entity) {
        // Entities carry no key, so null is the only possible answer.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    

}
