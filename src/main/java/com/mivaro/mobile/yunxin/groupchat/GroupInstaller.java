package com.mivaro.mobile.yunxin.groupchat;

public class GroupInstaller {

    public IGroupForYunxinDelegate mDelegate;

    public static GroupInstaller getInstance() {
        // The nested holder class creates the instance on first access; JVM class initialisation
        // makes that once only.
        return GroupInstallerBuilder.mInstance;
    }

    public static class GroupInstallerBuilder {
        public static GroupInstaller mInstance = new GroupInstaller();
    }

    public IGroupForYunxinDelegate getDelegate() {
        // When unset, a new default delegate is returned on each call and is not stored.
        return mDelegate == null ? new DefaultGroupForYXDelegate() : mDelegate;
    }

    public void setDelegate(IGroupForYunxinDelegate delegate) {
        mDelegate = delegate;
    }
}
