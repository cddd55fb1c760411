/*
 * Opens kjjl_course.db at schema version 3. A fresh install builds the parent, position and
 * local_position tables in onCreate, while onUpgrade adds only the tables that an older version
 * lacks.
 */
package com.quaberio.kjjl.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CourseDbHelper extends SQLiteOpenHelper {

    /**
     * Used only by onUpgrade; unlike the position statement in onCreate, it has no "if not exists"
     * guard.
     */
    private String createPositionSql = "create table position(_id integer primary key autoincrement,parentId char(10),courseUrl varchar(200),courseName varchar(100),position char(10),mGroup char(5),mChild char(5))";
    private String createLocalPositionSql = "create table local_position(_id integer primary key autoincrement,local_name varchar(100),position char(20),duration char(20))";

    public CourseDbHelper(Context context) {
        super(context, "kjjl_course.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists parent (parentId varchar(20),coverurl varchar(50),chapterName varchar(100))");
        db.execSQL("create table if not exists position(_id integer primary key autoincrement,parentId char(10),courseUrl varchar(200),courseName varchar(100),position char(10),mGroup char(5),mChild char(5))");
        db.execSQL(createLocalPositionSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Case 1 has no break and falls into case 2: from version 1 both position and
        // local_position are created, from version 2 only local_position. Any other old version
        // changes nothing.
        switch (oldVersion) {
            case 1:
                db.execSQL(createPositionSql);
            case 2:
                db.execSQL(createLocalPositionSql);
                break;
        }
    }
}
