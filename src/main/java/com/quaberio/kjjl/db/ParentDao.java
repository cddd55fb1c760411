/*
 * Keeps a SQLite table named parent, with parentId, coverurl and chapterName columns, behind one
 * process-wide instance. Every method locks on the shared helper and reopens the database if an
 * earlier call closed it. It then does its work in a transaction and closes the database in
 * finally, so the next call reopens it. saveParent inserts only when the chapterName is not
 * already present. queryParents first deletes duplicate chapterName rows, keeping the highest
 * rowid, and then reads every row. Errors are printed and swallowed, so callers get an empty or
 * partial list or a silent no-op instead of an exception.
 */
package com.quaberio.kjjl.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaberio.kjjl.bean.ParentBean;

import java.util.ArrayList;
import java.util.List;

public class ParentDao {
    private SQLiteOpenHelper helper;
    /**
     * Replaced with a fresh handle whenever a method finds it closed; it is read and written only
     * while holding the lock on helper.
     */
    private SQLiteDatabase database;
    /**
     * Created once by getInstance, which checks it before and again inside the class lock so that
     * two racing threads cannot each build one.
     */
    private static ParentDao instance;

    private ParentDao(Context context) {
        helper = new CourseDbHelper(context);
        database = helper.getWritableDatabase();
    }

    /**
     * Only the context from the first call is used; later calls return the same instance whatever
     * context they pass.
     */
    public static ParentDao getInstance(Context context) {
        if (instance == null) {
            synchronized (ParentDao.class) {
                if (instance == null) {
                    instance = new ParentDao(context);
                }
            }
        }
        return instance;
    }
    /**
     * 查询所有Parent
     */
    public List<ParentBean> queryParents() {
        List<ParentBean> list = new ArrayList<>();
        // Locking on the shared helper serializes all methods, which matters because each one
        // closes the same database handle in its finally block.
        synchronized (helper) {
            if(!database.isOpen()){
                database = helper.getWritableDatabase();
            }
            // 同一chapterName只保留最后插入的一条
            String sql = "delete from parent where rowid not in (select max(rowid) from parent group by chapterName)";
            database.execSQL(sql);
            database.beginTransaction();
            // No selection or ordering, so rows come back in whatever order SQLite returns them.
            Cursor cursor = database.query("parent", null, null, null, null, null, null, null);
            int count = cursor.getCount();
            try {
                if (count > 0) {
                    while (cursor.moveToNext() && !cursor.isAfterLast()) {
                        ParentBean bean = new ParentBean();
                        bean.coverurl = cursor.getString(cursor.getColumnIndex("coverurl"));
                        bean.chapterName = cursor.getString(cursor.getColumnIndex("chapterName"));
                        bean.parentId = cursor.getString(cursor.getColumnIndex("parentId"));
                        list.add(bean);
                    }
                }
                // The transaction covers only the read, so it just marks a clean finish.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed before the transaction ends and the database is closed.
                cursor.close();
                database.endTransaction();
                database.close();
            }
        }
        return list;
    }

    /**
     * 插入Parent
     */
    public void saveParent(String parentId, String coverUrl, String chapterName) {
        synchronized (helper) {
            if(!database.isOpen()){
                database = helper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                // When chapterName already exists, the new parentId and coverUrl are dropped:
                // saveParent("1","u","A") then saveParent("2","v","A") leaves only parentId "1".
                Cursor query = database.query("parent", new String[]{"parentId"}, "chapterName=?", new String[]{chapterName}, null, null, null, null);
                if (!query.moveToNext()) {
                    String sql_parent = "insert into parent(parentId, coverurl,chapterName) values(?,?,?)";
                    database.execSQL(sql_parent, new Object[]{parentId, coverUrl, chapterName});
                }
                database.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
            }
        }
    }

    /**
     * 根据parentId删除
     *
     * @param parentId
     */
    public void deleteByParentId(String parentId) {
        synchronized (helper) {
            if(!database.isOpen()){
                database = helper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                String sql_parent = "DELETE FROM parent WHERE parentId = ? ";
                // Removes every row with this parentId; when nothing matches, the statement
                // commits with no effect.
                database.execSQL(sql_parent, new String[]{parentId});
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
            }
        }
    }
    /**
     * 将表刷空
     */
    public void deleteAll() {
        synchronized (helper) {
            if(!database.isOpen()){
                database = helper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                // Empties the table but keeps its schema, so later saves work without recreating
                // it.
                String sql_parent = "DELETE FROM parent";
                database.execSQL(sql_parent);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
            }
        }
    }
}
