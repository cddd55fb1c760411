/*
 * Carries data posted to the wrong-answer pages; all three fields are set once in the constructor
 * and only read back through the getters.
 */
package com.quaberio.kjjl.event;

import com.quaberio.kjjl.bean.resp.AllWrongbookData;

import java.util.List;

/**
 * Hands the wrong-answer book to its pages: type 1 carries the chapters, type 2 the simulated
 * exams.
 */
public class DataEvent {
    private List<AllWrongbookData.DataBean> dataList;
    private List<AllWrongbookData.SimulateDataBean> simulateList;
    private int type;

    /**
     * Both lists are kept as the references passed in, so changes the sender later makes to them
     * show through getDataList and getSimulateList.
     */
    public DataEvent(List<AllWrongbookData.DataBean> dataList,
            List<AllWrongbookData.SimulateDataBean> simulateList, int type) {
        this.dataList = dataList;
        this.simulateList = simulateList;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public List<AllWrongbookData.DataBean> getDataList() {
        return dataList;
    }

    public List<AllWrongbookData.SimulateDataBean> getSimulateList() {
        return simulateList;
    }
}
