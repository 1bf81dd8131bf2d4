/*
 * About-us contract: advice, version and agreement requests all return BaseObjcet<AboutUsBean>, so
 * the view gets one onSuccess carrying a state int.
 */
package com.telriza.zhuishu.request.mvp.concrat;

import io.reactivex.Observable;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.AboutUsBean;
import com.telriza.zhuishu.request.mode.BaseObjcet;

public interface UsAboutConcrat {

    interface view extends BaseView {
        /**
         * state is the only thing telling the view which of the three requests this wrapper
         * answers.
         */
        void onSuccess(BaseObjcet<AboutUsBean> obj, int state);
    }

    interface persenter {

        void adviceInfo(String content);

        void getVersion(String version);

        void getAgreement();
    }

    interface mode {

        Observable<BaseObjcet<AboutUsBean>> adviceInfo(String content);

        Observable<BaseObjcet<AboutUsBean>> getVersion(String version);

        Observable<BaseObjcet<AboutUsBean>> getAgreement();
    }
}
