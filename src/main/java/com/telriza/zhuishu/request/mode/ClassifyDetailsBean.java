/*
 * One page of a book list with the total page count; list starts empty rather than null.
 */
package com.telriza.zhuishu.request.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页书籍列表：总页数与当前页的书
 */
public class ClassifyDetailsBean {

    public int pages;
    public List<BookDetailsBean> list = new ArrayList<>();

    public int getPages() {
        return pages;
    }

    public List<BookDetailsBean> getList() {
        return list;
    }
}
