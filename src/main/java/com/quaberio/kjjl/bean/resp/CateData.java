/*
 * Response holder for a category tree plus a second, separate list of Data items. Each
 * CatelistBean category carries an id, name and cover, an untyped cateList value, and a list of
 * CourseListBean courses. For example, a category with id 3 built with two courses returns a
 * courseList of size 2. Result code, command and error message sit beside both lists.
 */
package com.quaberio.kjjl.bean.resp;

import com.quaberio.kjjl.bean.Data;

import java.util.List;

public class CateData {

    private int result;
    private int command;
    /**
     * catelist and data are independent lists, so filling one leaves the other null until it is
     * set too.
     */
    private List<CatelistBean> catelist;
    private String errorMsg;
    private List<Data> data;

    public List<CatelistBean> getCatelist() {
        return catelist;
    }

    public int getCommand() {
        return command;
    }

    public List<Data> getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getResult() {
        return result;
    }

    public void setCatelist(List<CatelistBean> catelist) {
        this.catelist = catelist;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * One category and the courses under it.
     */
    public static class CatelistBean {
        /**
         * Typed as Object, so callers must check its runtime type before treating it as anything
         * more specific.
         */
        private Object cateList;
        private String cover;
        private int id;
        private String name;
        /**
         * Null until setCourseList is called. It holds only this category's courses.
         */
        private List<CourseListBean> courseList;

        public Object getCateList() {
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

        public void setCateList(Object cateList) {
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

        /**
         * One course: an int id with name, teacher name and cover strings, none of them checked
         * here.
         */
        public static class CourseListBean {
            private String courseName;
            private String cover;
            private int id;
            private String teacherName;

            public String getCourseName() {
                return courseName;
            }

            public String getCover() {
                return cover;
            }

            public int getId() {
                return id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }
        }
    }
}
