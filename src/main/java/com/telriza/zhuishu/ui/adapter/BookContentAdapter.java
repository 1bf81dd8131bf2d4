/*
 * Tells the ReaderView how to fetch and show one chapter. requestParams builds a POST to one of
 * two content endpoints, obtainCacheKey keys stored content by chapter id, and obtainChapterName
 * and obtainChapterContent give the title and display text.
 */
package com.telriza.zhuishu.ui.adapter;

import com.telriza.zhuishu.reader.NetStringUtils;
import com.telriza.zhuishu.reader.util.Request;
import com.telriza.zhuishu.reader.widget.ReaderView;
import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookContentBean;
import com.telriza.zhuishu.request.mode.ChapterItemBean;

public class BookContentAdapter extends ReaderView.Adapter<ChapterItemBean, BaseObjcet<BookContentBean>> {

    public static final String TAG = "BookContentAdapter";

    @Override
    public Request requestParams(ChapterItemBean chapterItemBean) {
        // isOther picks the other-source content endpoint over the default one. The same flag is
        // also sent as the other parameter, as the text true or false.
        return new Request.Builder().baseUrl(RequestManager.getBaseUrl() + (chapterItemBean.isOther ? "book/getSourceBookContent" :  "book/getBookContent") )
                .addUrlParams("id", chapterItemBean.getChapterLink())
                .addUrlParams("other",  chapterItemBean.isOther + "")
                .post().build();
    }


    @Override
    public BaseObjcet<BookContentBean> downLoad(ChapterItemBean chapterItemBean) {
        return null;
    }

    @Override
    public String obtainCacheKey(ChapterItemBean chapterItemBean) {
        // Chapter id is the cache key, so two chapters with the same id share cached content.
        return chapterItemBean.getChapterId();
    }

    @Override
    public String obtainChapterName(ChapterItemBean chapterItemBean) {
        return chapterItemBean.getChapterName();
    }

    @Override
    public String obtainChapterContent(BaseObjcet<BookContentBean> bookContentBasBean) {
        // Removes one trailing newline, if there is one, before formatting. For example "a\nb\n"
        // is passed on as "a\nb", while "a\n\n" becomes "a\n".
        return NetStringUtils.formatContent(bookContentBasBean.getData().getContent().endsWith("\n") ? bookContentBasBean.getData().getContent().substring(0, bookContentBasBean.getData().getContent().length() - 1) : bookContentBasBean.getData().getContent());
    }
}
