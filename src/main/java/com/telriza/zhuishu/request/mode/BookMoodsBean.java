/*
 * Rating and reach figures for a book, held by BookDetailBean.evalute: two people counts, a double
 * score, a search count and a retention ratio kept as a string. Numbers default to zero and the
 * ratio to null until set, and no method derives one value from another.
 */
package com.telriza.zhuishu.request.mode;

public class BookMoodsBean {
    public int totalPeopleNum;
    public int partPeopleNum;
    public double score;
    public int searchCount;
    public String retentionRatio;

    public int getPartPeopleNum() {
        return partPeopleNum;
    }

    public String getRetentionRatio() {
        return retentionRatio;
    }

    public double getScore() {
        return score;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public int getTotalPeopleNum() {
        return totalPeopleNum;
    }

    public void setPartPeopleNum(int partPeopleNum) {
        this.partPeopleNum = partPeopleNum;
    }

    public void setRetentionRatio(String retentionRatio) {
        this.retentionRatio = retentionRatio;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }

    public void setTotalPeopleNum(int totalPeopleNum) {
        this.totalPeopleNum = totalPeopleNum;
    }

    /**
     * Score is appended as a double, so a whole score of 8 prints as 8.0.
     */
    @Override
    public String toString() {
        return "BookMoodsBean{" +
                "totalPeopleNum=" + totalPeopleNum +
                ", partPeopleNum=" + partPeopleNum +
                ", score=" + score +
                ", searchCount=" + searchCount +
                ", retentionRatio='" + retentionRatio + '\'' +
                '}';
    }
}
