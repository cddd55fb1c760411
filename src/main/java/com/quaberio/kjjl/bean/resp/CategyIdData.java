/*
 * Holds the course-category tree returned by the server. Each DataBean is a top-level category
 * carrying its own courses as CourseListBean entries and its sub-categories as CateListBean
 * entries; a CateListBean can in turn hold courses and further CateListBean entries. Result,
 * command and errorMsg form the same envelope as the other responses. CourseListBean comes from
 * the request package and is reused here as the course element.
 */
package com.quaberio.kjjl.bean.resp;

import com.quaberio.kjjl.bean.request.CourseListBean;

import java.util.List;

/**
 * Response listing the course categories, each with its courses and sub-categories.
 */
public class CategyIdData {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * Top-level categories; null when the response has no data key.
     */
    private List<DataBean> data;

    public int getCommand() {
        return command;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getResult() {
        return result;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * One course category.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String shortName;
        private String cover;
        /**
         * Courses placed directly on the category, apart from those in its sub-categories.
         */
        private List<CourseListBean> courseList;
        /**
         * Null or empty for a category without sub-categories; that is the case in which a
         * CateListBean is built locally from the category.
         */
        private List<CateListBean> cateList;

        public List<CateListBean> getCateList() {
            return cateList;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public void setCateList(List<CateListBean> cateList) {
            this.cateList = cateList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        /**
         * One sub-category with its courses; also built locally from a category that has none.
         */
        public static class CateListBean {

            private int id;
            private String name;
            private String cover;
            private List<CourseListBean> courseList;
            /**
             * Nested sub-categories of the same type, so the tree can be deeper than two levels;
             * this list, id and cover have only setters, so code reading a CateListBean gets back
             * just its name and courses.
             */
            private List<CateListBean> cateList;

            public List<CourseListBean> getCourseList() {
                return courseList;
            }

            public String getName() {
                return name;
            }

            public void setCateList(List<CateListBean> cateList) {
                this.cateList = cateList;
            }

            public void setCourseList(List<CourseListBean> courseList) {
                this.courseList = courseList;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
