/*
 * Declares the application-level init calls that CJMCommonSDKApplication makes on each
 * implementation at start-up.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.content.Context;

/**
 * Application 启动时各渠道SDK的初始化入口
 */
public interface SdkApplicationService {

    void initUparpu(Context context);

    void initUmeng(Context context, int gameType, String channel);

    void initCsj(Context context);
}
