/*
 * Holds three ranking lists, each a ListBean with separate male and female lists of ClassifyBean;
 * every list reference stays null until assigned.
 */
package com.telriza.zhuishu.request.mode;

import java.util.List;

/**
 * 排行榜：留存榜、连载榜、完结榜，各分男生女生
 */
public class CrunchiesBean {

    public ListBean retainedList;
    public ListBean continuousList;
    public ListBean finishList;

    public ListBean getRetainedList() {
        return retainedList;
    }

    public ListBean getContinuousList() {
        return continuousList;
    }

    public ListBean getFinishList() {
        return finishList;
    }

    /**
     * Both lists start null, unlike ClassifyDetailsBean's list, so callers must check before
     * iterating.
     */
    public static class ListBean {
        public List<ClassifyBean> male;
        public List<ClassifyBean> female;

        public List<ClassifyBean> getMale() {
            return male;
        }

        public List<ClassifyBean> getFemale() {
            return female;
        }
    }
}
