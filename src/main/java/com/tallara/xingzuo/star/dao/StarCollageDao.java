/*
 * Stores StarCollageBean objects in the five-column star_collage table, which has no primary key.
 * Writes pull each field through a getter and bind it by position. Reads turn cursor columns from
 * a given offset back into a bean, either new or refreshed. The column order in Properties,
 * createTable, bindValues and readEntity must stay identical. With a Void key, the key methods
 * return null.
 */
package com.tallara.xingzuo.star.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tallara.xingzuo.star.bean.StarCollageBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "star_collage".
*/
public class StarCollageDao extends AbstractDao<StarCollageBean, Void> {

    public static final String TABLENAME = "star_collage";

    /**
     * Properties of entity StarCollageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, 0 here through 4 for CHARACTER. The false
         * marks a non-key column.
         */
        public final static Property Star = new Property(0, String.class, "star", false, "STAR");
        public final static Property Birth = new Property(1, String.class, "birth", false, "BIRTH");
        public final static Property Planet = new Property(2, String.class, "planet", false, "PLANET");
        /**
         * A field named Property still compiles next to the type Property, because a declared type
         * and new Property(...) always name the type. Properties.Property refers to this column.
         */
        public final static Property Property = new Property(3, String.class, "property", false, "PROPERTY");
        public final static Property Character = new Property(4, String.class, "character", false, "CHARACTER");
    }


    public StarCollageDao(DaoConfig config) {
        super(config);
    }
    
    public StarCollageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Five TEXT columns with no key or constraints, so NULL values and repeated rows are
        // allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"star_collage\" (" + //
                "\"STAR\" TEXT," + // 0: star
                "\"BIRTH\" TEXT," + // 1: birth
                "\"PLANET\" TEXT," + // 2: planet
                "\"PROPERTY\" TEXT," + // 3: property
                "\"CHARACTER\" TEXT);"); // 4: character
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The table name is fixed, so only ifExists changes the statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"star_collage\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StarCollageBean entity) {
        // Skipped null fields would otherwise keep the previous entity's bound value. After
        // clearing, they insert as NULL.
        stmt.clearBindings();
 
        String star = entity.getStar();
        if (star != null) {
            // Parameters are 1-based: index 1 is STAR and index 5 is CHARACTER.
            stmt.bindString(1, star);
        }
 
        String birth = entity.getBirth();
        if (birth != null) {
            stmt.bindString(2, birth);
        }
 
        String planet = entity.getPlanet();
        if (planet != null) {
            stmt.bindString(3, planet);
        }
 
        String property = entity.getProperty();
        if (property != null) {
            stmt.bindString(4, property);
        }
 
        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(5, character);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key, so none is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public StarCollageBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+4. At offset 0 that covers STAR through CHARACTER, and
        // any NULL column becomes a null field.
        StarCollageBean entity = new StarCollageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // star
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // birth
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // planet
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // property
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // character
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StarCollageBean entity, int offset) {
        // Fills an existing bean from the same five columns, overwriting all of its fields.
        entity.setStar(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBirth(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlanet(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProperty(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCharacter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(StarCollageBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(StarCollageBean entity) {
        // Beans have no key, so null is returned for every entity.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    

}
