package com.briratia.bata.permission;

/**
 * An interface to receive the permission result in {@link Activity#onRequestPermissionsResult(int, String[], int[])}
 */
public interface RequestPermissionsResultInterface {

    /**
     * Takes the same three arguments as the activity's permission-result callback.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
