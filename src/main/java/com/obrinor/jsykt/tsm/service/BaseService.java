package com.obrinor.jsykt.tsm.service;

import android.app.Service;
import android.content.Context;

import com.obrinor.jsykt.base.FrameworkContext;

/**
 * A Service is already a Context, so it returns itself.
 */
public abstract class BaseService extends Service implements FrameworkContext {
    public Context getContext() {
        return this;
    }
}
