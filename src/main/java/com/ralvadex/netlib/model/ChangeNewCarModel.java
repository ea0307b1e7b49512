/*
 * Holds one entry tied to a car change: ids for the change, a news item, csId and a city, a title,
 * csName, a view count and two times. Every member is a plain getter or setter with no checks.
 */
package com.ralvadex.netlib.model;

public class ChangeNewCarModel {

    private int changeCarId;
    private String title;
    private int newsId;
    private int csId;
    /**
     * time is a long that defaults to 0 and is independent of publishTime, which is kept as a
     * string. Setting one never updates the other.
     */
    private long time;
    private String csName;
    /**
     * Stored as a plain int with no overflow or negativity checks; it is whatever the caller last
     * set.
     */
    private int totalPvCount;
    private int cityId;
    private String publishTime;


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getChangeCarId() {
        return changeCarId;
    }

    public void setChangeCarId(int changeCarId) {
        this.changeCarId = changeCarId;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public int getTotalPvCount() {
        return totalPvCount;
    }

    public void setTotalPvCount(int totalPvCount) {
        this.totalPvCount = totalPvCount;
    }

    public int getCsId() {
        return csId;
    }

    public void setCsId(int csId) {
        this.csId = csId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCsName() {
        return csName;
    }

    public void setCsName(String csName) {
        this.csName = csName;
    }
}
