/*
 * Crunchies contract: a request with no arguments whose Observable wraps one CrunchiesBean, which
 * the view then receives without that wrapper through onSuccess.
 */
package com.telriza.zhuishu.request.mvp.concrat;

import io.reactivex.Observable;

import com.telriza.zhuishu.base.mvp.BaseView;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.CrunchiesBean;

public interface CrunchiesConcrat {

    interface view extends BaseView {
        void onSuccess(CrunchiesBean data);
    }

    interface persenter {

        void getCrunchiesListInfo();
    }

    interface mode {

        Observable<BaseObjcet<CrunchiesBean>> getCrunchiesListInfo();
    }
}
