/*
 * Keeps one process-wide gateway to the exercise database, storing question rows in exercise and a
 * saved number per test in exercise_record. Each public method takes the dbHelper lock, reopens
 * the shared database field if an earlier call closed it, works inside a transaction and closes
 * the database in finally, so no connection stays open between calls. An exception inside the try
 * block is printed, setTransactionSuccessful is skipped and endTransaction rolls the work back;
 * readers then return what they collected before the failure, or their default.
 */
package com.quaberio.kjjl.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaberio.kjjl.bean.request.ExerciseItemBean;

import java.util.ArrayList;
import java.util.List;

public class ExerciseDbManager {

    /**
     * Created lazily by getInstance; only the Context of the first call builds the helper, and
     * later Contexts are ignored.
     */
    private static ExerciseDbManager instance;
    /**
     * Also the lock object for every database method, so calls from different threads run one at a
     * time.
     */
    private SQLiteOpenHelper dbHelper;
    /**
     * Shared handle that a method replaces when it finds it closed; each method closes it again
     * before returning.
     */
    private SQLiteDatabase database;

    private ExerciseDbManager(Context context) {
        dbHelper = new ExerciseDbHelper(context);
        // Opens the database at once, which runs ExerciseDbHelper's onCreate or onUpgrade when
        // needed.
        database = dbHelper.getWritableDatabase();
    }

    public static ExerciseDbManager getInstance(Context context) {

        // Checked twice: the outer test skips the lock once an instance exists, and the inner one
        // stops a thread that waited on the lock from building a second instance.
        if (instance == null) {
            synchronized (ExerciseDbManager.class) {
                if (instance == null) {
                    instance = new ExerciseDbManager(context);
                }
            }
        }

        return instance;
    }


    public List<ExerciseItemBean> getExercises() {
        List<ExerciseItemBean> exerciseItemBeans = new ArrayList<>();

        synchronized (dbHelper) {
            // After the previous call's close, the field points at a closed object until this line
            // replaces it; a readable open is enough for this query.
            if (!database.isOpen()) database = dbHelper.getReadableDatabase();
            database.beginTransaction();

            // Reads all columns and rows of exercise, with no ordering requested.
            Cursor cursor = database.query("exercise", null, null, null, null, null, null, null);
            int count = cursor.getCount();
            try {
                // With zero rows the loop is skipped and an empty list is returned, never null.
                if (count > 0) {
                    while (cursor.moveToNext() && !cursor.isAfterLast()) {
                        ExerciseItemBean exerciseItemBean = new ExerciseItemBean();
                        // Each column is looked up by name, so the result does not depend on
                        // column order, and a null cell yields a null field.
                        exerciseItemBean.analysis = cursor.getString(cursor.getColumnIndex("analysis"));
                        exerciseItemBean.correct_answer = cursor.getString(cursor.getColumnIndex("correct_answer"));
                        exerciseItemBean.test_item = cursor.getString(cursor.getColumnIndex("test_item"));
                        exerciseItemBean.test_question = cursor.getString(cursor.getColumnIndex("test_question"));
                        exerciseItemBean.test_type = cursor.getString(cursor.getColumnIndex("test_type"));
                        exerciseItemBean.test_id = cursor.getString(cursor.getColumnIndex("test_id"));
                        exerciseItemBean.your_answer = cursor.getString(cursor.getColumnIndex("your_answer"));
                        exerciseItemBean.isCurrent = cursor.getString(cursor.getColumnIndex("isCurrent"));
                        exerciseItemBean.isDo = cursor.getString(cursor.getColumnIndex("isDo"));
                        exerciseItemBean.isCollect = cursor.getString(cursor.getColumnIndex("isCollect"));
                        exerciseItemBeans.add(exerciseItemBean);
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached; the close
                // after it is why the next call must reopen through its isOpen check.
                database.endTransaction();
                database.close();
            }
            cursor.close();
        }
        return exerciseItemBeans;
    }

    public int getRecordPn(String testId) {
        // Stays 0 when no row matches testId.
        int recordPn = 0;

        synchronized (dbHelper) {
            if (!database.isOpen()) database = dbHelper.getReadableDatabase();
            database.beginTransaction();

            Cursor cursor = database.query("exercise_record", new String[]{"recordPn"}, "testId=?", new String[]{testId}, null, null, null, null);
            try {
                if (cursor != null) {
                    // If several rows share testId, each pass overwrites recordPn, so the last row
                    // the cursor yields wins.
                    while (cursor.moveToNext()) {
                        recordPn = cursor.getInt(cursor.getColumnIndex("recordPn"));
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
            }
            cursor.close();
        }
        return recordPn;
    }


    public void addExercise(String analysis,
                            String correct_answer,
                            String test_item,
                            String test_question,
                            String test_type,
                            String test_id,
                            String your_answer,
                            String isCurrent,
                            String isDo,
                            String isCollect) {

        synchronized (dbHelper) {
            // Unlike the other methods, this always asks the helper for a writable database, even
            // if the field is still open.
            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            try {
                ContentValues cv = new ContentValues();
                cv.put("analysis", analysis);
                cv.put("correct_answer", correct_answer);
                cv.put("test_item", test_item);
                cv.put("test_question", test_question);
                cv.put("test_type", test_type);
                cv.put("test_id", test_id);
                cv.put("your_answer", your_answer);
                cv.put("isCurrent", isCurrent);
                cv.put("isDo", isDo);
                cv.put("isCollect", isCollect);
                // insert reports failure by returning -1 rather than throwing, so such a failure
                // skips the catch; the returned row id is not used here.
                database.insert("exercise", "test_id", cv);

                // 设置事务标志为成功，当结束事务时就会提交事务
                database.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
            }
        }
    }


    public void updateAnswers(String test_id, String your_answer, String isCurrent, String isDo) {
        synchronized (dbHelper) {
            if (!database.isOpen()) database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            try {
                // Updates every row whose test_id matches, and changes nothing without error when
                // none does. String.valueOf on a null String yields the text "null", so a null
                // isCurrent, isDo or test_id is stored or matched as that text, while your_answer
                // is bound as given; e.g. updateAnswers("7", "B", null, "1") sets isCurrent to
                // "null".
                database.execSQL("update exercise set your_answer=?,isCurrent=?,isDo=? where test_id=?",
                        new Object[]{your_answer, String.valueOf(isCurrent), String.valueOf(isDo), String.valueOf(test_id)});
                database.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
            }
        }
    }

    public String getIsDo(String test_id) {
        // Null when no row has this test_id; with several matching rows, the value from the last
        // one read is returned.
        String isDo = null;
        synchronized (dbHelper) {
            if (!database.isOpen()) database = dbHelper.getReadableDatabase();
            database.beginTransaction();
            Cursor cursor = database.query("exercise", new String[]{"isDo"}, "test_id=?", new String[]{test_id}, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    isDo = cursor.getString(cursor.getColumnIndex("isDo"));
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
            }
            cursor.close();
        }
        return isDo;
    }

    public String getIsCurrent(String test_id) {
        // Same lookup as getIsDo, on the isCurrent column; null means no row matched.
        String isCurrent = null;
        synchronized (dbHelper) {
            if (!database.isOpen()) database = dbHelper.getReadableDatabase();
            database.beginTransaction();
            Cursor cursor = database.query("exercise", new String[]{"isCurrent"}, "test_id=?", new String[]{test_id}, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    isCurrent = cursor.getString(cursor.getColumnIndex("isCurrent"));
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
            }
            cursor.close();
        }
        return isCurrent;
    }


    public void deleteAll() {
        synchronized (dbHelper) {
            if (!database.isOpen()) database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            try {
                // Clears only the exercise table; exercise_record rows are kept.
                database.execSQL("DELETE FROM exercise");
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
            }
        }
    }

    public void saveRecordPn(String testId, int recordPn) {
        synchronized (dbHelper) {
            if (!database.isOpen()) database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            try {
                // recordPn is bound as its decimal text, e.g. 12 becomes "12", and getRecordPn
                // reads it back as an int with getInt.
                database.execSQL("replace into exercise_record(testId,recordPn) values(?,?)",
                        new Object[]{String.valueOf(testId), String.valueOf(recordPn)});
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
