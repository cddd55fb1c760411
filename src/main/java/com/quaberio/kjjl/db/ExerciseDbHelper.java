/*
 * Opens kjjl_exercise.db at version 3 and, on a fresh install, creates the exercise table, whose
 * columns are all text, and the exercise_record table. ExerciseDbManager reads and writes both
 * tables through this helper.
 */
package com.quaberio.kjjl.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ExerciseDbHelper extends SQLiteOpenHelper {

    public ExerciseDbHelper(Context context) {
        super(context, "kjjl_exercise.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table exercise(analysis varchar(2000),correct_answer varchar(10),test_item varchar(600),test_question varchar(2000),test_type varchar(10),test_id varchar(10),test_answer varchar(10),your_answer varchar(400),isCurrent varchar(5),isDo varchar(5),isCollect char(5))");
        sqLiteDatabase.execSQL("create table exercise_record(testId varchar(20),recordPn char(10))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case ends with break, so case 1 also runs the step for version 2 itself.
        switch (oldVersion) {
            // From version 1, exercise_record is created and your_answer is added to exercise;
            // from version 2, only your_answer is added. An old version of 3 or more matches no
            // case.
            case 1:
                db.execSQL("create table exercise_record(testId varchar(20),recordPn char(10))");
                db.execSQL("alter table exercise add column your_answer varchar");
                break;
            case 2:
                db.execSQL("alter table exercise add column your_answer varchar");
                break;
        }
    }

}
