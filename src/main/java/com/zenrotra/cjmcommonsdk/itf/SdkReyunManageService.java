/*
 * Adds account registration to the shared lifecycle calls; SdkManageImpl never calls ryRegister.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

/**
 * 热云数据统计
 */
public interface SdkReyunManageService extends SdkLifecycleService {

    void ryRegister(Activity activity, String accountId);
}
