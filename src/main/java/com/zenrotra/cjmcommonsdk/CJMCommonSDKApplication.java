/*
 * Runs the application-level SDK setup when the process's Application is created: a
 * UparpuApplication and a UMApplication are built, and each receives initUparpu, initUmeng and
 * initCsj in that order, with this Application as the context.
 */
package com.zenrotra.cjmcommonsdk;

import android.app.Application;

import com.zenrotra.channel.UMApplication;
import com.zenrotra.channel.UparpuApplication;
import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;

/**
 * 应用启动时运行每个渠道的 SdkApplicationService 初始化
 */
public class CJMCommonSDKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkApplicationService[] services = {new UparpuApplication(), new UMApplication()};
        for (SdkApplicationService service : services) {
            service.initUparpu(this);
            // No game type or channel is configured: UMApplication reads neither.
            service.initUmeng(this, 0, null);
            service.initCsj(this);
        }
    }
}
