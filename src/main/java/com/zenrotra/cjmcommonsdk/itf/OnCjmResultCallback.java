/*
 * Defines the single callback through which ad results come back: an enum value naming the event,
 * plus one string whose meaning depends on that event.
 */
package com.zenrotra.cjmcommonsdk.itf;

/**
 * 广告结果回调：code 为结果类型，adKey 为附带的广告标识或说明
 */
public interface OnCjmResultCallback {

    /**
     * From SdkManageImpl, the string is videoKey or codeId for TTAdSdk video events, the SDK
     * message for a full-screen load failure, and the GIF URL or the exception text for GIF
     * events.
     */
    void onCallback(CJMCallbackEnum code, String adKey);

    enum CJMCallbackEnum {
        // 穿山甲激励视频
        CJM_TT_REWARD_COMPLETE,
        CJM_TT_REWARD_FAIL,
        CJM_TT_REWARD_ERROR,
        // 穿山甲全屏视频
        CJM_TT_FULLSCREEN_COMPLETE,
        CJM_TT_FULLSCREEN_SKIP,
        CJM_TT_FULLSCREEN_CLOSE,
        CJM_TT_FULLSCREEN_FAIl,
        // Gif浮点广告
        CJM_SHOWGIF_SUCCESS,
        CJM_SHOWGIF_FAIL,
        // uparpu激励视频与全屏视频
        CJM_UPARPU_VIDEO_LOAD_SUCCESS,
        CJM_UPARPU_VIDEO_LOAD_FAIL,
        CJM_UPARPU_VIDEO_SHOW,
        CJM_UPARPU_VIDEO_PLAY_START,
        CJM_UPARPU_VIDEO_PLAY_END,
        CJM_UPARPU_VIDEO_PLAY_FAIL,
        CJM_UPARPU_VIDEO_CLICK,
        CJM_UPARPU_VIDEO_CLOSE,
        // uparpu banner
        CJM_UPARPU_BANNER_SUCCESS,
        CJM_UPARPU_BANNER_FAIL,
        CJM_UPARPU_BANNER_SHOW,
        CJM_UPARPU_BANNER_CLICK,
        CJM_UPARPU_BANNER_CLOSE,
        CJM_UPARPU_BANNER_REFRESH,
        CJM_UPARPU_BANNER_REFRESH_FAIL
    }
}
