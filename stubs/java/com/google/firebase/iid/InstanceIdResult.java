// Plain stand-in for firebase-iid's InstanceIdResult, not the library itself.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
