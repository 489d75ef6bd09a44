/*
 * Receives the result of a PermissionUtils request; a denial also carries the permission's name.
 */
package com.zenrotra.cjmcommonsdk.itf;

/**
 * 权限申请结果回调
 */
public interface OnPermissionResultCallback {

    void onGranted();

    void onDenied(String permissionName);
}
