/*
 * Response holder for a two-level catalogue. The data list holds DataBean groups, and each group
 * holds its own list of PackageListBean entries. For example, a response built with two groups of
 * three packages each gives getData().size() of 2 and getPackageList().size() of 3 on each group.
 * Result code, command and error message sit beside the list at the top level.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

public class AllPackageData {
    private int command;
    private String errorMsg;
    private int result;
    /**
     * Null until setData is called, and returned as the same reference that was stored.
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
     * One group: a string id and name with the packages that belong to it. The group id is a
     * String, unlike the int ids in the other response beans.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Each group owns its own list, so an empty or null list here means the group has no
         * packages, independent of the other groups.
         */
        private List<PackageListBean> packageList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<PackageListBean> getPackageList() {
            return packageList;
        }


        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageList(List<PackageListBean> packageList) {
            this.packageList = packageList;
        }

        /**
         * One package entry inside a group.
         */
        public static class PackageListBean {
            /**
             * isRecommend is an int flag, not a boolean, and its values are not interpreted here.
             */
            private int isRecommend;
            private String packageCover;
            private String packageId;
            private String packageName;
            /**
             * The price is held as a string, so any arithmetic needs the caller to parse it first.
             */
            private String packagePrice;

            public int getIsRecommend() {
                return isRecommend;
            }

            public String getPackageCover() {
                return packageCover;
            }

            public String getPackageId() {
                return packageId;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getPackagePrice() {
                return packagePrice;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setPackageCover(String packageCover) {
                this.packageCover = packageCover;
            }

            public void setPackageId(String packageId) {
                this.packageId = packageId;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setPackagePrice(String packagePrice) {
                this.packagePrice = packagePrice;
            }
        }
    }
}
