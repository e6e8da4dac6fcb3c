package com.mivaro.mmds.listener;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mmds.LogEntry;
import com.mivaro.mmds.LogWriter;

/**
 * Watches item touches without intercepting them and logs raw touches, item taps and long presses.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Shared main-looper handler, so gesture callbacks such as onLongPress run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;
    private View currentView;

    public RecyclerTouchListener(final RecyclerView recyclerView) {

        this.recyclerView = recyclerView;

        this.gestureDetector = new GestureDetector(recyclerView.getContext(),

                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onSingleTapUp(MotionEvent event) {


                        if(currentView != null){

                            long timestamp = System.currentTimeMillis();


                            LogEntry entry = new LogEntry(timestamp,
                                    3,
                                    event.getAction(),
                                    currentView.getId(),
                                    (int)event.getRawX(),//rawX
                                    (int)event.getRawY(),//rawY
                                    recyclerView.getChildAdapterPosition(currentView));// pos

                            // Entries are logged only when the item has an id or a raw coordinate
                            // is positive. Adapter position may be RecyclerView.NO_POSITION (-1).
                            if(currentView.getId() >= 0 ||
                                    ((int)event.getRawX()) > 0 ||
                                    ((int)event.getRawY()) > 0){
                                LogWriter.getInstance().log(entry);
                            }
                        }

                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent event) {


                        if(currentView != null){

                            long timestamp = System.currentTimeMillis();


                            LogEntry entry = new LogEntry(timestamp,
                                    4,
                                    event.getAction(),
                                    currentView.getId(),
                                    (int)event.getRawX(),//rawX
                                    (int)event.getRawY(),//rawY
                                    recyclerView.getChildAdapterPosition(currentView));// pos


                            if(currentView.getId() >= 0 ||
                                    ((int)event.getRawX()) > 0 ||
                                    ((int)event.getRawY()) > 0){
                                LogWriter.getInstance().log(entry);
                            }
                        }


                    }



                }, mainHandler);

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {


        long timestamp = System.currentTimeMillis();


        LogEntry entry = new LogEntry(timestamp,
                1,
                event.getAction(),
                1,
                (int)event.getRawX(),//rawX
                (int)event.getRawY(),//rawY
                0);


        // MOVE events and events whose raw coordinates both truncate to zero or below are not
        // logged.
        if (!(((int)event.getRawX()) > 0 ||
             ((int)event.getRawY()) > 0) ||
            (event.getAction() == MotionEvent.ACTION_MOVE)){

        }else{
            LogWriter.getInstance().log(entry);
        }

        // The detector is fed before currentView is updated, so a tap-up sees the child found
        // under the previous event.
        gestureDetector.onTouchEvent(event);

        currentView = recyclerView.findChildViewUnder(event.getX(), event.getY());


        // Always false, so the RecyclerView never takes over the stream and children keep
        // receiving touches.
        return false;

    }


    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {


    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {


    }
}
