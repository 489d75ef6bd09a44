/*
 * Adds level-progress and skin-unlock events to the shared lifecycle calls; SdkManageImpl passes
 * each level or skin id through unchanged.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

/**
 * 友盟统计
 */
public interface SdkUmengManageService extends SdkLifecycleService {

    void umStartLevel(Activity activity, String level);

    void umFinishLevel(Activity activity, String level);

    void umFailLevel(Activity activity, String level);

    void umJumpLevel(Activity activity, String level);

    void umSkinUnlock(Activity activity, String skinId);
}
