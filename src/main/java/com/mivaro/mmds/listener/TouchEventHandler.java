package com.mivaro.mmds.listener;

import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mmds.LogEntry;

/**
 * Logs DOWN, UP and MOVE touches with pressure and size attached.
 */
public class TouchEventHandler extends EventProxyHandler {


    public TouchEventHandler(Object target) {
        super(target);

    }


    /**
     * Multiplies by 1000 and caps at 4095, e.g. pressure 0.85 gives 850 and 5.0 gives 4095.
     * Negative values are not raised.
     */
    private int scaleValue(float value){

        int val =  (int)(value* 1000);

        if(val > 4095){
           val = 4095;
        }

        return val;

    }


    @Override
    protected LogEntry createEvent(Object[] args) {

        if(args == null){
            return null;
        }

        if(args.length == 0){
            return null;
        }


        // Arguments are read as the touched view then its MotionEvent.
        View hookedView = (View) args[0];


        if(hookedView == null){
            return null;
        }


        MotionEvent event = (MotionEvent) args[1];

        LogEntry entry = null;

        // getAction keeps pointer-index bits, so multi-touch pointer actions match none of these
        // checks and are not logged.
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
            event.getAction() == MotionEvent.ACTION_UP){

            long timestamp = System.currentTimeMillis();

            // A view without an id is dropped only when both raw coordinates truncate to zero.
            if(hookedView.getId() < 0){
                if(((int)event.getRawX()) == 0 &&
                    ((int)event.getRawY()) == 0){
                    return null;
                }
            }

                entry = new LogEntry(timestamp,
                        1,
                        event.getAction(),
                        hookedView.getId(),
                        (int) event.getRawX(),//rawX
                        (int) event.getRawY(),//rawY
                        0);
        }else{

            if(event.getAction() == MotionEvent.ACTION_MOVE){

                long timestamp = System.currentTimeMillis();

                if(hookedView.getId() < 0){
                    if(((int)event.getRawX()) == 0 &&
                            ((int)event.getRawY()) == 0){
                        return null;
                    }
                }


                // MOVE is recorded with action 0, the same value ACTION_DOWN has.
                entry = new LogEntry(timestamp,
                        1,
                        0,
                        hookedView.getId(),
                        (int) event.getRawX(),//rawX
                        (int) event.getRawY(),//rawY
                        0);
            }else{
                return entry;
            }
        }


        // Status holds scaled pressure, result holds scaled contact size.
        entry.setStatus(scaleValue(event.getPressure()));
        entry.setResult(scaleValue(event.getSize()));
        return entry;
    }
}
