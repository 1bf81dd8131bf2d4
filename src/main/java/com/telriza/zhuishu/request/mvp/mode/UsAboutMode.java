/*
 * About-us mode: each of the three methods forwards its argument, if any, to the api method of the
 * same name and returns the Observable unchanged.
 */
package com.telriza.zhuishu.request.mvp.mode;

import io.reactivex.Observable;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.AboutUsBean;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mvp.concrat.UsAboutConcrat;

public class UsAboutMode implements UsAboutConcrat.mode {

    @Override
    public Observable<BaseObjcet<AboutUsBean>> adviceInfo(String content) {
        // content is sent exactly as received.
        return RequestManager.getInstance().getApi.adviceInfo(content);
    }

    @Override
    public Observable<BaseObjcet<AboutUsBean>> getVersion(String version) {
        // version is sent exactly as received.
        return RequestManager.getInstance().getApi.getVersion(version);
    }

    @Override
    public Observable<BaseObjcet<AboutUsBean>> getAgreement() {
        return RequestManager.getInstance().getApi.getAgreement();
    }
}
