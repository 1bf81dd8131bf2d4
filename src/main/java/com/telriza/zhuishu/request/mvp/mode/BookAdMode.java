/*
 * Mode for the ad state: returns the Observable from RequestManager's shared api object as is,
 * adding no threading or mapping.
 */
package com.telriza.zhuishu.request.mvp.mode;

import io.reactivex.Observable;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mvp.concrat.BookAdConcrat;

public class BookAdMode implements BookAdConcrat.mode {

    @Override
    public Observable<BaseObjcet> getBookAdState() {
        return RequestManager.getInstance().getApi.getBookAd();
    }
}
