/*
 * Only initUparpu does work: it reads the app id and app key from manifest meta-data through
 * CommonUtils, passes them to UpArpuSDK.init and then logs. Neither value is checked before the
 * call, and initUmeng and initCsj are empty.
 */
package com.zenrotra.channel;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.uparpu.api.UpArpuSDK;

public class UparpuApplication implements SdkApplicationService {

    @Override
    public void initUparpu(Context context) {
        /**
         * 初始化Uparpu
         * AppID & AppKey
         */
        UpArpuSDK.init(context, CommonUtils.getMetaDataString(context, "CJMCOMMON_UPARPU_APPID"),
                CommonUtils.getMetaDataString(context, "CJMCOMMON_UPARPU_APPKEY"));
        MyLog.hsgLog().i("Uparpu聚合SDK初始化");
    }

    @Override
    public void initUmeng(Context context, int gameType, String channel) {

    }

    @Override
    public void initCsj(Context context) {

    }
}
