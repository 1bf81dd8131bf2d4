/*
 * Stores search-related strings as a LitePal row. There are two constructors: an empty one, and
 * one that fills only historySearch and leaves the other fields at their defaults.
 */
package com.telriza.zhuishu.request.mode;

import org.litepal.crud.LitePalSupport;

/**
 * 查询的历史记录和标签等
 */
public class OtherSearchBean extends LitePalSupport {

    /**
     * LitePal uses a field named id as the table's primary key.
     */
    public int id;
    public String hotSearch;
    public String historySearch;
    public String name;

    public OtherSearchBean() {
    }

    public String getHistorySearch() {
        return historySearch;
    }

    public String getHotSearch() {
        return hotSearch;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setHistorySearch(String historySearch) {
        this.historySearch = historySearch;
    }

    public void setHotSearch(String hotSearch) {
        this.hotSearch = hotSearch;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "OtherSearchBean{" +
                "id=" + id +
                ", hotSearch='" + hotSearch + '\'' +
                ", historySearch='" + historySearch + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Only historySearch is set here. hotSearch and name stay null and id stays 0 until the object
     * is stored.
     */
    public OtherSearchBean(String historySearch) {
        this.historySearch = historySearch;
    }
}
