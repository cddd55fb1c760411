/*
 * Pairs a record number with a test id. Unlike the request beans, it has no superclass, and its
 * fields are package-private.
 */
package com.quaberio.kjjl.bean.request;

public class ExerciseRecordBean {
    int recordPn;
    String testId;


    public int getRecordPn() {
        return recordPn;
    }

    public String getTestId() {
        // A test id that was never set, or was set to null, reads back as the empty string, so
        // callers get a non-null value.
        if(testId==null){
            return "";
        }
        return testId;
    }


    public void setRecordPn(int recordPn) {
        this.recordPn = recordPn;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }
}
