/*
 * Checks that ExerciseDbManager keeps one record per key: saving twice under the same key leaves
 * the later value, and a key never saved reads as 0.
 */
package com.quaberio.kjjl.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDbManagerTest {

    @Test
    public void lastRecordWins() {
        ExerciseDbManager db = ExerciseDbManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveRecordPn("paper-1", 3);
        db.saveRecordPn("paper-1", 5);
        assertEquals(5, db.getRecordPn("paper-1"));
        assertEquals(0, db.getRecordPn("paper-2"));
    }
}
