/*
 * Maps StarPairBean objects to and from the eight-column star_pair SQLite table through greenDAO's
 * AbstractDao, writing through bindValues and reading through the two readEntity methods. The
 * Properties ordinals, the column order in createTable, the 1-based bind indexes and the cursor
 * offsets all follow the same order, so adding or moving a column means changing all four
 * together. Every column is nullable TEXT: null bean fields are stored as SQL NULL and come back
 * as null. The table has no primary key, so the key type is Void and every key method returns
 * null.
 */
package com.tallara.xingzuo.star.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tallara.xingzuo.star.bean.StarPairBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "star_pair".
*/
public class StarPairDao extends AbstractDao<StarPairBean, Void> {

    /**
     * The same name is spelled out literally in the createTable and dropTable SQL, so renaming the
     * table means changing those strings too.
     */
    public static final String TABLENAME = "star_pair";

    /**
     * Properties of entity StarPairBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, equal to the bind index minus one and to the
         * cursor offset step; false marks the column as not a primary key.
         */
        public final static Property Star_man = new Property(0, String.class, "star_man", false, "STAR_MAN");
        public final static Property Star_girl = new Property(1, String.class, "star_girl", false, "STAR_GIRL");
        public final static Property Love = new Property(2, String.class, "love", false, "LOVE");
        public final static Property Marriage = new Property(3, String.class, "marriage", false, "MARRIAGE");
        public final static Property One_see = new Property(4, String.class, "one_see", false, "ONE_SEE");
        public final static Property White_head = new Property(5, String.class, "white_head", false, "WHITE_HEAD");
        public final static Property Suggest = new Property(6, String.class, "suggest", false, "SUGGEST");
        public final static Property Attention = new Property(7, String.class, "attention", false, "ATTENTION");
    };


    public StarPairDao(DaoConfig config) {
        super(config);
    }
    
    public StarPairDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has star_pair does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"star_pair\" (" +
                "\"STAR_MAN\" TEXT," + // 0: star_man
                "\"STAR_GIRL\" TEXT," + // 1: star_girl
                "\"LOVE\" TEXT," + // 2: love
                "\"MARRIAGE\" TEXT," + // 3: marriage
                "\"ONE_SEE\" TEXT," + // 4: one_see
                "\"WHITE_HEAD\" TEXT," + // 5: white_head
                "\"SUGGEST\" TEXT," + // 6: suggest
                "\"ATTENTION\" TEXT);"); // 7: attention
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"star_pair\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StarPairBean entity) {
        // The statement can still hold values from an earlier entity, and null fields below are
        // skipped rather than bound, so clearing first is what makes them NULL instead of stale.
        stmt.clearBindings();
 
        String star_man = entity.getStar_man();
        if (star_man != null) {
            // Bind indexes start at 1, so column 0 (STAR_MAN) binds at 1 and column 7 (ATTENTION)
            // binds at 8.
            stmt.bindString(1, star_man);
        }
 
        String star_girl = entity.getStar_girl();
        if (star_girl != null) {
            stmt.bindString(2, star_girl);
        }
 
        String love = entity.getLove();
        if (love != null) {
            stmt.bindString(3, love);
        }
 
        String marriage = entity.getMarriage();
        if (marriage != null) {
            stmt.bindString(4, marriage);
        }
 
        String one_see = entity.getOne_see();
        if (one_see != null) {
            stmt.bindString(5, one_see);
        }
 
        String white_head = entity.getWhite_head();
        if (white_head != null) {
            stmt.bindString(6, white_head);
        }
 
        String suggest = entity.getSuggest();
        if (suggest != null) {
            stmt.bindString(7, suggest);
        }
 
        String attention = entity.getAttention();
        if (attention != null) {
            stmt.bindString(8, attention);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no primary key column, so there is no key to read from the row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public StarPairBean readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, so with offset 3, star_man
        // comes from column 3 and attention from column 10; each NULL column becomes a null field.
        StarPairBean entity = new StarPairBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // star_man
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // star_girl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // love
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // marriage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // one_see
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // white_head
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // suggest
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // attention
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StarPairBean entity, int offset) {
        // Overwrites every field of the given bean, setting null where the column is NULL, so no
        // earlier value is kept.
        entity.setStar_man(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStar_girl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLove(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMarriage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOne_see(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWhite_head(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSuggest(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAttention(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(StarPairBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(StarPairBean entity) {
        // There is no key column to take a value from, so null is returned for every bean.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao call updateKeyAfterInsert after an insert, but that
        // method returns null here, so nothing is written back to the bean.
        return true;
    }
    
}
