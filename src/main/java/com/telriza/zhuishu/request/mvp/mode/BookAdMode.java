package com.telriza.zhuishu.request.mvp.mode;

import c.a.g_2;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mvp.concrat.BookAdConcrat;

/**
 * Delegates straight to the RequestManager api, with no caching or mapping here.
 */
public class BookAdMode implements BookAdConcrat.mode {

    @Override
    public g_2<BaseObjcet> getBookAdState() {
        return RequestManager.getInstance().getApi.getBookAd();
    }
}
