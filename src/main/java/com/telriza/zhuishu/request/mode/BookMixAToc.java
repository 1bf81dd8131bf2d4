/*
 * Serializable wrapper holding a list of chapter entries in one public field.
 */
package com.telriza.zhuishu.request.mode;

import java.io.Serializable;
import java.util.List;

public class BookMixAToc implements Serializable {

    public List<BookChapterBean> data;

}
