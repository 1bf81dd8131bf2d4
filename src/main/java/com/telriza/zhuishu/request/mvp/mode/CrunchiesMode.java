/*
 * Crunchies mode: takes no input, asks the shared api object for the crunchies list and returns
 * the Observable of a CrunchiesBean as is.
 */
package com.telriza.zhuishu.request.mvp.mode;

import io.reactivex.Observable;

import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.CrunchiesBean;
import com.telriza.zhuishu.request.mvp.concrat.CrunchiesConcrat;

public class CrunchiesMode implements CrunchiesConcrat.mode {

    @Override
    public Observable<BaseObjcet<CrunchiesBean>> getCrunchiesListInfo() {
        return RequestManager.getInstance().getApi.getCrunchiesListInfo();
    }
}
