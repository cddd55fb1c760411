/*
 * Holds one selectable item of a goods package: the id, name, count and price taken from an
 * AllGoodsData item, plus a select flag for choosing it.
 */
package com.quaberio.kjjl.bean.resp;

/**
 * One item of a goods package as shown for selection; built locally from AllGoodsData.
 */
public class GoodsListInfo {

    private int id;
    private String name;
    /**
     * Count can be set but has no getter in this class.
     */
    private int count;
    private String price;
    /**
     * False until setSelect is called, so every new item starts unselected.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
