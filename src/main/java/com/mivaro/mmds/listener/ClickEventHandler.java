package com.mivaro.mmds.listener;

import android.view.View;

import com.mivaro.mmds.LogEntry;

public class ClickEventHandler extends EventProxyHandler {


    public ClickEventHandler(Object target) {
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
        View onClickView = (View) args[1];


        if(onClickView == null){
            return null;
        }

        // Views with a negative id, such as View.NO_ID, are not logged.
        if(onClickView.getId() < 0){
            return null;
        }


        int pos = (int)args[2];

        long timestamp = System.currentTimeMillis();

        // A click carries no coordinates, so rawX and rawY are zero.
        LogEntry entry = new LogEntry(timestamp,
                3,
                0,
                onClickView.getId(),
                0,//rawX
                0,//rawY
                pos);// pos

        return entry;
    }
}
