package com.mivaro.mmds.listener;

import android.view.View;

import com.mivaro.mmds.LogEntry;

public class LongPressEventHandler extends EventProxyHandler {


    public LongPressEventHandler(Object target) {
        super(target);

    }

    @Override
    protected LogEntry createEvent(Object[] args) {

        if(args == null){
            return null;
        }

        if(args.length == 0){
            return null;
        }


        // Arguments are read as view at index 1 and an int position at index 2.
        View onLongPressView = (View) args[1];


        if(onLongPressView == null){
            return null;
        }


        // The position is unboxed before the id check, so a non-int value here throws even for
        // views that would be skipped.
        int pos = (int)args[2];

        long timestamp = System.currentTimeMillis();


        if(onLongPressView.getId() < 0){
            return null;
        }


        LogEntry entry = new LogEntry(timestamp,
                4,
                0,
                onLongPressView.getId(),
                0,//rawX
                0,//rawY
                pos);// pos


        return entry;
    }
}
