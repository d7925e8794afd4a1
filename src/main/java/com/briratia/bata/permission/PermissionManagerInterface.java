/*
 * Declares serializable callbacks that report, for each permission name and position, whether it
 * was granted or denied, plus one overall all-granted result.
 */
package com.briratia.bata.permission;

import java.io.Serializable;

public interface PermissionManagerInterface extends Serializable {

    String TAG = PermissionManagerInterface.class.getSimpleName();

    void onPermissionGranted(String permissionName, int position);

    void onPermissionDenied(String permissionName, int position);

    void isAllGranted(boolean isAllPermissionGranted);
}
