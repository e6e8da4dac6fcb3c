package com.mivaro.mmds.listener;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mmds.ListenerHooks;

/**
 * Hooks newly added children on a background task; RecyclerView parents are left alone.
 */
public class ChildViewListener implements ViewGroup.OnHierarchyChangeListener {



    private View parentView;
    private View childView;

    public ChildViewListener() {

    }

    /**
     * Hooking failures are swallowed so they never reach the hierarchy callback.
     */
    private void trackViews() {

        try{
            if(parentView != null) {
                ListenerHooks.hookViewTree(parentView);
            }
            if(childView != null){
                ListenerHooks.hookViewTree(childView);
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onChildViewAdded(View parent, View child) {


        if(!RecyclerView.class.isInstance(parent)){

            // The task reads these fields when it runs, so a later add may overwrite them first
            // and that task then hooks the newer pair.
            parentView = parent;
            childView = child;

            new TrackTask().execute();
        }

    }

    @Override
    public void onChildViewRemoved(View parent, View child) {


    }


    /**
     * Returns the hooking time in milliseconds as text; nothing uses it beyond the default
     * onPostExecute.
     */
    public class TrackTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {


            long start = System.currentTimeMillis();

            trackViews();

            long end = System.currentTimeMillis();

            return  String.valueOf((end-start));
        }


        protected void postResult(String result){

            super.onPostExecute(result);
        }


        @Override
        protected void onPostExecute(String s) {
            postResult(s);

        }


    }

}
