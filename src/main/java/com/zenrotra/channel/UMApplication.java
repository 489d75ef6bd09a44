/*
 * Only initUmeng does work: it initializes UMConfigure as a phone device with a null third
 * argument and turns on automatic page collection. The gameType and channel parameters are
 * ignored, and initUparpu and initCsj are empty.
 */
package com.zenrotra.channel;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMApplication implements SdkApplicationService {
    @Override
    public void initUparpu(Context context) {

    }

    @Override
    public void initUmeng(Context context, int gameType, String channel) {
        /**
         * 初始化umeng
         */
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MyLog.hsgLog().i("友盟SDK初始化");

    }

    @Override
    public void initCsj(Context context) {

    }
}
