package com.quaberio.kjjl.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.quaberio.kjjl.bean.request.ExerciseItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDbManagerTest {

    @Test
    public void savedAnswerIsReadBackAndLastRecordWins() {
        ExerciseDbManager db = ExerciseDbManager.getInstance(RuntimeEnvironment.getApplication());
        db.deleteAll();
        db.addExercise("解析", "A", "[\"A\",\"B\"]", "题目", "1", "7", "", "1", "0", "0");
        db.updateAnswers("7", "B", "0", "1");

        List<ExerciseItemBean> items = db.getExercises();
        assertEquals(1, items.size());
        assertEquals("B", items.get(0).your_answer);
        assertEquals("1", db.getIsDo("7"));

        db.saveRecordPn("paper-1", 3);
        db.saveRecordPn("paper-1", 5);
        assertEquals(5, db.getRecordPn("paper-1"));
        assertEquals(0, db.getRecordPn("paper-2"));
    }
}
