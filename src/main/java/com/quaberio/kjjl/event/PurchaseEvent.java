package com.quaberio.kjjl.event;

/**
 * Describes what PurchaseActivity sells: the course type (1 video course, 6 live course), the
 * course id, the current and the former price, the cover URL and the course name.
 */
public class PurchaseEvent {
    private int courseType;
    /**
     * The course id is a String here, though SectionLiveData holds its ids as ints.
     */
    private String courseId;
    /**
     * Both prices are plain ints with no unit applied. Nothing checks that nowPrice is below
     * pastPrice.
     */
    private int nowPrice;
    private int pastPrice;
    private String coverUrl;
    private String courseName;

    public PurchaseEvent(int courseType, String courseId, int nowPrice, int pastPrice,
            String coverUrl, String courseName) {
        this.courseType = courseType;
        this.courseId = courseId;
        this.nowPrice = nowPrice;
        this.pastPrice = pastPrice;
        this.coverUrl = coverUrl;
        this.courseName = courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getNowPrice() {
        return nowPrice;
    }

    public int getPastPrice() {
        return pastPrice;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCourseName() {
        return courseName;
    }
}
