/*
 * Request holder adding a category id kept as a string, null until set; command and request name
 * pass unchanged to the RequestBean constructor.
 */
package com.quaberio.kjjl.bean.request;

/**
 * 检查练习权限
 */

public class CheckExerciseAuthorityBean extends RequestBean {

    private String categoryId;

    public CheckExerciseAuthorityBean(int command, String requestName) {
        super(command, requestName);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
