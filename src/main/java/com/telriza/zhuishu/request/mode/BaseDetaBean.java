/*
 * Holds a day flag, a type string, a time string and an ad-view flag in one mutable object. Public
 * fields sit beside getter and setter pairs that read and write them directly, and nothing is
 * validated, so null or empty strings pass through unchanged.
 */
package com.telriza.zhuishu.request.mode;

public class BaseDetaBean {

    public boolean isDay;
    public String type;
    public  String time;
    public  boolean isShowADView;

    public BaseDetaBean(boolean isDay, String type, String time, boolean isShowADView) {
        this.isDay = isDay;
        this.type = type;
        this.time = time;
        this.isShowADView = isShowADView;
    }

    /**
     * isDay is not assigned here, so objects built with this constructor start with isDay false
     * until setDay is called.
     */
    public BaseDetaBean(String type, String time, boolean isShowADView) {
        this.type = type;
        this.time = time;
        this.isShowADView = isShowADView;
    }

    public boolean isDay() {
        return isDay;
    }

    public void setDay(boolean day) {
        isDay = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isShowADView() {
        return isShowADView;
    }

    public void setShowADView(boolean showADView) {
        isShowADView = showADView;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Writes the same field as setShowADView, so the two can be used interchangeably.
     */
    public void isShowADView(boolean isShowADView) {
        this.isShowADView = isShowADView;
    }

    @Override
    public String toString() {
        return "BaseDetaBean{" +
                "isDay=" + isDay +
                ", type='" + type + '\'' +
                ", time='" + time + '\'' +
                ", isShowADView=" + isShowADView +
                '}';
    }
}
