/*
 * Request bean that pairs the command number, passed to RequestBean, with an integer log id that
 * stays zero until set.
 */
package com.quaberio.kjjl.bean.request;

public class GetAllExerciseRecordBean extends RequestBean {
    private int logId;

    public GetAllExerciseRecordBean(int command) {
        super(command);
    }

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }
}
