/*
 * Holds the FAQ list returned by the server, two levels deep: each DataBean is a category name
 * with its questions, and each ProblemBean is a question title with the URL of its page. Result,
 * command and errorMsg form the same envelope as the other responses.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response listing the FAQ categories with their questions.
 */
public class FAQData {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * Categories; null when the response has no data key.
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
     * One FAQ category.
     */
    public static class DataBean {

        /**
         * The name is the only field of a category, so there is no id to tell two categories with
         * the same name apart.
         */
        private String problemCategoryName;
        /**
         * Questions of the category; may be null when the entry has none.
         */
        private List<ProblemBean> problem;

        public List<ProblemBean> getProblem() {
            return problem;
        }

        public String getProblemCategoryName() {
            return problemCategoryName;
        }

        public void setProblem(List<ProblemBean> problem) {
            this.problem = problem;
        }

        public void setProblemCategoryName(String problemCategoryName) {
            this.problemCategoryName = problemCategoryName;
        }

        /**
         * One question of a category.
         */
        public static class ProblemBean {

            private String problemTitle;
            /**
             * Page for the question, only stored here; opening it is up to the code that reads it.
             */
            private String problemUrl;

            public String getProblemTitle() {
                return problemTitle;
            }

            public void setProblemTitle(String problemTitle) {
                this.problemTitle = problemTitle;
            }

            public String getProblemUrl() {
                return problemUrl;
            }

            public void setProblemUrl(String problemUrl) {
                this.problemUrl = problemUrl;
            }
        }
    }
}
