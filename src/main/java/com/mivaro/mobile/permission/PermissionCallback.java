package com.mivaro.mobile.permission;

public interface PermissionCallback<T> {
}
