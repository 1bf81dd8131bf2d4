/*
 * Carries version and agreement data: the version name and notes, whether the update is mandatory,
 * and the download and agreement addresses, read through plain getters. mustUpdate stays false
 * unless set.
 */
package com.telriza.zhuishu.request.mode;

/**
 * 版本信息与用户协议地址
 */
public class AboutUsBean {

    public String versionName;
    public String versionContent;
    public boolean mustUpdate;
    public String downloadUrl;
    public String agreementUrl;

    public String getVersionName() {
        return versionName;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }
}
