/*
 * Opens a named SQLite database file in the app data directory. When no such file exists yet, it
 * first copies a file of the same name from the bundled assets. The copy streams in 1024-byte
 * chunks, and then the method calls itself, so the first branch opens the file that now exists. On
 * an IOException the method returns null.
 */
package com.common.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SQLiteDbManager {

    private String filePath;
    private String DBName;
    private String pathStr = GlobalConstants.DBSavePath;

    public SQLiteDatabase openDatabase(Context context, String accessDBName) {
        // 数据库名称
        DBName = accessDBName;
        SQLiteDatabase db = null;

        filePath = GlobalConstants.DBSavePath + "/" + DBName;
        File dbFile = new File(filePath);
        if (dbFile.exists()) { // open the existing database
            db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } else { // no database yet: copy it from the assets
            File path = new File(pathStr);
            // mkdir's result is only logged; it returns false when the directory already exists,
            // and the copy proceeds either way.
            if (path.mkdir()) {
                LogUtils.e("Voice创建成功");
            } else {
                LogUtils.e("Voice创建失败");
            }

            try {
                InputStream is = context.getAssets().open(DBName);
                FileOutputStream fos = new FileOutputStream(dbFile);

                byte[] buffer = new byte[1024];

                int count;

                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }

                fos.flush();
                fos.close();
                is.close();
                db = openDatabase(context, DBName);
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed, so the next call copies again instead of opening it.
                dbFile.delete();
            }
        }
        return db;
    }
}
