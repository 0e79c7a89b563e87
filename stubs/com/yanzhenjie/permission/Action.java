// Stands in for AndPermission's result callback (the AndPermission library is not served by the registry).
package com.yanzhenjie.permission;

/** Receives the permissions a request ended with: the granted ones or the denied ones. */
public interface Action<T> {
    void onAction(T data);
}
