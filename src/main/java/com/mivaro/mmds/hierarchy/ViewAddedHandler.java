package com.mivaro.mmds.hierarchy;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mmds.ListenerHooks;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hierarchy-listener proxy that hooks each added child in the background and always forwards to
 * the wrapped target when there is one.
 */
public class ViewAddedHandler implements InvocationHandler {



    private Object target;


    public ViewAddedHandler(Object target) {
        this.target = target;
    }

    private void trackView(View view){

        try{
            if(view != null) {
                ListenerHooks.hookViewTree(view);
            }
        }catch (Exception e){
        }

    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {


        String methodName = method.getName();

        View view = null;

        if("onChildViewRemoved".equals(methodName)){

        }else if("onChildViewAdded".equals(methodName)){

            // Children of a RecyclerView are not hooked here.
            if(!RecyclerView.class.isInstance((View) args[0])) {

                view = (View) args[1];


                // Hooking runs off the UI thread; any exception from it is swallowed in trackView.
                new ViewTrackTask().execute(view);



            }


        }


        // With no target, every call returns null.
        if (target != null) {
            return method.invoke(target, args);
        }
        return null;
    }


    /**
     * Returns the hooking time in milliseconds as text; nothing uses it beyond the default
     * onPostExecute.
     */
    public class ViewTrackTask extends AsyncTask<View, Integer, String> {

        @Override
        protected String doInBackground(View... views) {

            View addedView = views[0];

            long start = System.currentTimeMillis();

            trackView(addedView);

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
