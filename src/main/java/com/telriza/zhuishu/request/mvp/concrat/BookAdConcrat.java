/*
 * Ad-state contract: the persenter's getBookAdState starts the request, mode supplies the
 * Observable, and the view receives onSuccess.
 */
package com.telriza.zhuishu.request.mvp.concrat;

import io.reactivex.Observable;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;

public interface BookAdConcrat {

    interface view extends BaseView {
        /**
         * The view receives the whole raw wrapper, not an unwrapped payload.
         */
        void onSuccess(BaseObjcet obj);
    }

    interface persenter {

        void getBookAdState();
    }

    interface mode {

        Observable<BaseObjcet> getBookAdState();
    }
}
