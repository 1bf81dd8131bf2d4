/*
 * Holds one book source record as a LitePal-mapped row that can also go through Java
 * serialization. Every field is public and has a plain getter and setter with no checks. Reading
 * the field directly and calling its accessor give the same value, and nothing is trimmed or
 * validated on the way in. toString renders all eighteen fields for logging.
 */
package com.telriza.zhuishu.request.mode;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport gives instances the library's save and delete calls. Serializable lets
 * the whole object be written out, and every field is included because none is transient.
 */
public class BookSourceBean extends LitePalSupport implements Serializable {

    /**
     * LitePal uses a field named id as the table's primary key, so this value is tied to the
     * stored row, not just to the object.
     */
    public int id;
    public int bid;
    public String lid;
    public String name;
    public String author;
    public String site;
    public String link;
    /**
     * serial and chapter_count are ints that default to 0, so an unset value cannot be told apart
     * from a real zero.
     */
    public int serial;
    public int chapter_count;
    /**
     * update_time is kept as free text and never parsed here, while last_chapter_time below is an
     * int; nothing keeps the two consistent.
     */
    public String update_time;
    public String last_chapter_name;
    public String last_chapter_link;
    /**
     * scource_id and sourceId are two separate fields. Writing one leaves the other unchanged, and
     * toString prints both.
     */
    public String scource_id;
    /**
     * 该书源最后一章更新时间
     */
    public int last_chapter_time;
    /**
     * bookId is a String kept apart from the int bid, and no method here derives one from the
     * other.
     */
    public String bookId;
    public String showName;

    /**
     * selected starts false. LitePal maps boolean, int and String fields as columns, so this flag
     * is stored with the row like the rest.
     */
    public boolean selected;

    public String sourceId;

    public String getAuthor() {
        return author;
    }

    public int getBid() {
        return bid;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public int getId() {
        return id;
    }

    public String getLast_chapter_link() {
        return last_chapter_link;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }

    public int getLast_chapter_time() {
        return last_chapter_time;
    }

    public String getLid() {
        return lid;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getScource_id() {
        return scource_id;
    }

    public int getSerial() {
        return serial;
    }

    public String getShowName() {
        return showName;
    }

    public String getSite() {
        return site;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_chapter_link(String last_chapter_link) {
        this.last_chapter_link = last_chapter_link;
    }

    public void setLast_chapter_name(String last_chapter_name) {
        this.last_chapter_name = last_chapter_name;
    }

    public void setLast_chapter_time(int last_chapter_time) {
        this.last_chapter_time = last_chapter_time;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScource_id(String scource_id) {
        this.scource_id = scource_id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while ints and the flag are not. A null
        // String prints as the text null inside quotes, for example name='null'.
        return "BookSourceBean{" +
                "id=" + id +
                ", bid=" + bid +
                ", lid='" + lid + '\'' +
                ", name='" + name + '\'' +
                ", author='" + author + '\'' +
                ", site='" + site + '\'' +
                ", link='" + link + '\'' +
                ", serial=" + serial +
                ", chapter_count=" + chapter_count +
                ", update_time='" + update_time + '\'' +
                ", last_chapter_name='" + last_chapter_name + '\'' +
                ", last_chapter_link='" + last_chapter_link + '\'' +
                ", scource_id='" + scource_id + '\'' +
                ", last_chapter_time=" + last_chapter_time +
                ", bookId='" + bookId + '\'' +
                ", showName='" + showName + '\'' +
                ", selected=" + selected +
                ", sourceId='" + sourceId + '\'' +
                '}';
    }
}
