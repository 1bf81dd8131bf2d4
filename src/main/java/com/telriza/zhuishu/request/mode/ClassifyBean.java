/*
 * Holds one classification or book listing entry as fourteen public fields, each with a plain
 * getter and setter that do no checks. It is Serializable, and since no field is transient, every
 * field is written. It does not extend LitePalSupport, so it has no database row of its own.
 */
package com.telriza.zhuishu.request.mode;

import java.io.Serializable;

public class ClassifyBean implements Serializable {

    public String bookId;
    public String bookZid;
    public String name;
    public String coverImg;
    /**
     * gender, typeID, pagerID, id, crunchiesTyp and crunchiesGenderTyp are ints that default to 0,
     * so an unset value reads the same as a real 0.
     */
    public int gender;
    public int typeID;
    public int pagerID;
    /**
     * No persistence library backs this class, so id is an ordinary field that nothing assigns
     * except setId or a direct write.
     */
    public int id;
    public int crunchiesTyp;
    public int crunchiesGenderTyp;
    public String category;//小说分类
    public int number;//总数

    /**
     * imgUrl and classifyName are independent of coverImg and name. No method copies one into the
     * other, so each pair must be filled separately.
     */
    public String imgUrl;
    public String classifyName;

    public String getBookId() {
        return bookId;
    }

    public String getBookZid() {
        return bookZid;
    }

    public String getCategory() {
        return category;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getCrunchiesGenderTyp() {
        return crunchiesGenderTyp;
    }

    public int getCrunchiesTyp() {
        return crunchiesTyp;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getPagerID() {
        return pagerID;
    }

    public int getTypeID() {
        return typeID;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookZid(String bookZid) {
        this.bookZid = bookZid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCrunchiesGenderTyp(int crunchiesGenderTyp) {
        this.crunchiesGenderTyp = crunchiesGenderTyp;
    }

    public void setCrunchiesTyp(int crunchiesTyp) {
        this.crunchiesTyp = crunchiesTyp;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPagerID(int pagerID) {
        this.pagerID = pagerID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    @Override
    public String toString() {
        // toString covers thirteen of the fourteen fields and leaves out classifyName. imgUrl is
        // printed without the quotes the other Strings get, for example imgUrl=null next to
        // category='null'.
        return "ClassifyBean{" +
                "bookId='" + bookId + '\'' +
                ", bookZid='" + bookZid + '\'' +
                ", name='" + name + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", gender=" + gender +
                ", typeID=" + typeID +
                ", pagerID=" + pagerID +
                ", id=" + id +
                ", crunchiesTyp=" + crunchiesTyp +
                ", crunchiesGenderTyp=" + crunchiesGenderTyp +
                ", category='" + category + '\'' +
                ", number=" + number +
                ", imgUrl=" + imgUrl +
                '}';
    }
}
