package com.quaberio.kjjl.bean.resp;

/**
 * One mock test, an element of the data list of HttpResponseResult.
 */
public class ExerciseTestData {

    /**
     * An absent id key leaves id at 0, which cannot be told apart here from a real id of 0.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
