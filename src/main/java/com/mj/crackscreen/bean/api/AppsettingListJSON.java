/*
 * Wraps the list the appsetting endpoint answers with, whose JSON is an object with a single
 * recordList array of settings.
 */
package com.mj.crackscreen.bean.api;

import java.io.Serializable;
import java.util.List;

/**
 * 应用设置列表
 */
public class AppsettingListJSON implements Serializable {
    private static final long serialVersionUID = 4720315590827473651L;

    private List<AppsettingJSON> recordList;    //应用设置

    public List<AppsettingJSON> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<AppsettingJSON> recordList) {
        this.recordList = recordList;
    }
}
