/*
 * Holds the default bookrack books in memory inside a lazily created shared instance. The list is
 * replaced as a whole on each load and searched one entry at a time by book id to tell whether a
 * book is one of them.
 */
package com.telriza.zhuishu.utils;

import com.telriza.zhuishu.request.mode.BookDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器下发的默认书架书籍（不可移出书架）
 */
public class DefaultBookrackManager {

    public static volatile DefaultBookrackManager instance;
    public List<BookDetailsBean> defaultBookrackData = new ArrayList<>();

    public static DefaultBookrackManager getInstance() {
        if (instance == null) {
            synchronized (DefaultBookrackManager.class) {
                if (instance == null) {
                    instance = new DefaultBookrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * 每次加载书架时整体替换
     */
    public void addDefaultBookrack(List<BookDetailsBean> books) {
        // Copying the list means later changes to the caller's list do not change what is held
        // here.
        defaultBookrackData = new ArrayList<>(books);
    }

    public List<BookDetailsBean> getDefaultBookrackData() {
        return defaultBookrackData;
    }

    /**
     * 是否为默认书架中的书
     */
    public boolean getDefaultBookrackBook(String bookId) {
        for (BookDetailsBean book : defaultBookrackData) {
            // Entries without an id are skipped, so a null bookId argument never matches.
            if (book.getBookId() != null && book.getBookId().equals(bookId)) {
                return true;
            }
        }
        return false;
    }
}
