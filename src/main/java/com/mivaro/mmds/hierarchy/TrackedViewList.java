package com.mivaro.mmds.hierarchy;

import android.view.View;

import com.mivaro.mmds.ListenerHooks;

import java.util.ArrayList;

/**
 * List that hooks each View as it is stored.
 */
public class TrackedViewList extends ArrayList {


    /**
     * Only this single-argument add hooks; addAll, add(int, Object) and set store without hooking.
     */
    @Override
    public boolean add(Object o) {

        if(o instanceof View){
            ListenerHooks.hookViewTree((View) o);
        }

        return super.add(o);
    }

    @Override
    public Object remove(int index) {
        return super.remove(index);
    }
}
