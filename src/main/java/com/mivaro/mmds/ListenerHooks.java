package com.mivaro.mmds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;

import com.mivaro.mmds.hierarchy.TrackedViewList;
import com.mivaro.mmds.hierarchy.ViewAddedHandler;
import com.mivaro.mmds.reflect.util.FieldUtils;
import com.mivaro.mmds.listener.ChildViewListener;
import com.mivaro.mmds.listener.ClickEventHandler;
import com.mivaro.mmds.listener.LongPressEventHandler;
import com.mivaro.mmds.listener.NoOpTouchListener;
import com.mivaro.mmds.listener.NullEventHandler;
import com.mivaro.mmds.listener.RecyclerTouchListener;
import com.mivaro.mmds.listener.TouchEventHandler;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.SocketException;
import java.util.ArrayList;

/**
 * UI事件代理器，采用动态代理实现代理UI事件
 */
public class ListenerHooks {
    /**
     * view点击事件
     * @param view
     */
    static public OnClickListener proxyViewClickListener(View view){
        // getListenerInfo is a hidden View method, so it is reached through reflection. Any lookup
        // failure leaves the view unchanged and returns null.
        try{
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(view);
            if (listenerInfo != null) {
                Class<?> listenInfoClazz = listenerInfo.getClass();
                Field mOnClickListener = listenInfoClazz.getDeclaredField("mOnClickListener");
                mOnClickListener.setAccessible(true);
                OnClickListener currentListener = (OnClickListener) mOnClickListener.get(listenerInfo);
                // The proxy check keeps repeated hookViewTree passes from wrapping a listener
                // twice. The original listener is returned only when it is newly wrapped.
                if (currentListener != null && !Proxy.isProxyClass(currentListener.getClass())) {
                    mOnClickListener.set(listenerInfo, Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                                    new Class[]{OnClickListener.class}, new NullEventHandler(currentListener)));
                    return currentListener;
                }
            }
        }catch ( NoSuchMethodException | InvocationTargetException| IllegalAccessException | NoSuchFieldException e){}
        return null;
    }
    /**
     * item单击事件监听
     * @param adpter
     */
    static public OnItemClickListener proxyItemClickListener(AdapterView adpter) {
        // Same pattern as the view click hook, applied to AdapterView's private field. It returns
        // null when there is no listener or it is already a proxy.
        try {
            Field mOnItemClickListener = AdapterView.class.getDeclaredField("mOnItemClickListener");
            mOnItemClickListener.setAccessible(true);
            Object currentListener = mOnItemClickListener.get(adpter);
            if (currentListener != null && !Proxy.isProxyClass(currentListener.getClass())) {
                mOnItemClickListener.set(adpter, Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                                new Class[]{OnItemClickListener.class}, new ClickEventHandler(currentListener)));
                return (OnItemClickListener) currentListener;
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
        return null;
    }

    /**
     * Swaps the list in WindowManagerGlobal.mViews for a TrackedViewList that holds the same views.
     * From then on, changes to mViews go through TrackedViewList. Unlike the other hooks, reflection
     * failures here reach the caller.
     */
    static public void copyWindowViews() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName("android.view.WindowManagerGlobal");
        Object object = clazz.getDeclaredMethod("getInstance").invoke(null);
        final Field mViewsField = clazz.getDeclaredField("mViews");
        mViewsField.setAccessible(true);
        @SuppressWarnings("rawtypes")
		final ArrayList oldList = (ArrayList) mViewsField.get(object);

        @SuppressWarnings("rawtypes")
		ArrayList svCopy = new TrackedViewList();

        if (oldList != null) {
            svCopy.addAll(oldList);
        }
        mViewsField.set(object, svCopy);
    }

    static public void proxyRecyclerTouchListeners(RecyclerView view) {

        try {
            // getDeclaredField looks only at the runtime class itself. For a RecyclerView subclass
            // the field is not found and no listener is added.
            Field mOnItemTouchListeners = view.getClass().getDeclaredField("mOnItemTouchListeners");
            mOnItemTouchListeners.setAccessible(true);

            @SuppressWarnings("rawtypes")
            ArrayList listeners = (ArrayList) mOnItemTouchListeners.get(view);
            // At most one RecyclerTouchListener is added per RecyclerView.
            for (Object listener : listeners) {
                if (listener instanceof RecyclerTouchListener) {
                    return;
                }
            }
            view.addOnItemTouchListener(new RecyclerTouchListener(view));
        }catch (NoSuchFieldException | IllegalAccessException e) {}

    }

    /**
     * 视图层结构跟踪
     * @param group
     */
	private static void proxyHierarchyChangeListener(ViewGroup group){
        try {
            Field mOnHierarchyChangeListener = FieldUtils.getAccessibleField(
                    ViewGroup.class, "mOnHierarchyChangeListener", true);
            Object currentListener = mOnHierarchyChangeListener.get(group);
            if (currentListener != null && Proxy.isProxyClass(currentListener.getClass())) return;
            // A plain listener is wrapped. A null listener is replaced by a new ChildViewListener;
            // an already-proxied listener is left in place.
            Object newListener = currentListener != null && !Proxy.isProxyClass(currentListener.getClass()) ?
                    //proxy view ViewAddedListener
            		Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                            new Class[]{ViewGroup.OnHierarchyChangeListener.class}, new ViewAddedHandler(currentListener))
                    //register ChildViewListener
                    : new ChildViewListener();
            mOnHierarchyChangeListener.set(group, newListener);
        }catch(IllegalAccessException e){}
    }
    /**
     * 判断是否为异常
     * @param m
     * @param e
     * @return
     */
    public static boolean isDeclaredException(Method m, Throwable e) {
        // A RuntimeException counts as declared, even when m is null.
        if (e instanceof RuntimeException) {
            return true;
        }
        if (m == null || e == null) return false;

        Class[] exceptions = m.getExceptionTypes();
        if (exceptions == null && exceptions.length <= 0) return false;

        // do/while(false) runs its body once.
        do {
            try {
                String name = m.getName();
                boolean checkMethod = false;
                // A SocketException thrown by accept or sendto counts as declared when the
                // declaring class name contains "libcore", whatever the throws clause says.
                if ("accept".equals(name)) {
                    checkMethod = true;
                }
                if ("sendto".equals(name)) {
                    checkMethod = true;
                }
                if (checkMethod) {
                    if (e instanceof SocketException) {
                        String packageName = m.getDeclaringClass().getName();
                        if (packageName.indexOf("libcore") >= 0) {
                            return true;
                        }
                    }
                }
            } catch (Throwable ignore) {
            }

            for (Class exception : exceptions) {
                if (exception.isInstance(e) || exception.isAssignableFrom(e.getClass())) {
                    return true;
                }
            }
        } while (false);
        return false;
    }
    /**
     * touch 触摸事件
     * @param view
     */
    static public OnTouchListener proxyTouchListener(View view){

        try {

            //get OnTouchListener
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(view);
            if (listenerInfo != null) {
                Class<?> listenInfoClazz = listenerInfo.getClass();
                Field onTouchListenerField = listenInfoClazz.getDeclaredField("mOnTouchListener");
                onTouchListenerField.setAccessible(true);
                OnTouchListener currentListener = (OnTouchListener) onTouchListenerField.get(listenerInfo);
                // Views without a touch listener get a no-op one, so every view ends up with a
                // wrapped touch listener. In that case the no-op instance is returned.
                if (currentListener == null) {
                    currentListener = new NoOpTouchListener();
                }
                //proxy OnTouchListener
                if (!Proxy.isProxyClass(currentListener.getClass())) {
                    onTouchListenerField.set(listenerInfo, Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                                    new Class[]{OnTouchListener.class}, new TouchEventHandler(currentListener)));
                    return  currentListener;
                }
            }
        }catch ( NoSuchMethodException | InvocationTargetException | IllegalAccessException | NoSuchFieldException e ){
        }
        return null;
    }
    
    /**
     * item长按事件
     * @param adpter
     */
    static public OnItemLongClickListener proxyItemLongClickListener(AdapterView adpter) {
        try {
            Field mOnItemLongClickListener = AdapterView.class.getDeclaredField("mOnItemLongClickListener");
            mOnItemLongClickListener.setAccessible(true);
            Object currentListener = mOnItemLongClickListener.get(adpter);
            if (currentListener != null && !Proxy.isProxyClass(currentListener.getClass())) {
                mOnItemLongClickListener.set(adpter, Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                                new Class[]{OnItemLongClickListener.class}, new LongPressEventHandler(currentListener)));
                return (OnItemLongClickListener) currentListener;
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
        return null;
    }
    /**
     * 代理view树下面的所有子view的触摸和单击事件
     * @param rootView
     */
    static public void hookViewTree(View rootView) {

        //touch
        proxyTouchListener(rootView);
        //视图点击
        proxyViewClickListener(rootView);

        // Recurses through the whole tree, one level of recursion per level of nesting. Touch and
        // click hooks apply to every view. Hierarchy tracking is set up on AdapterViews and plain
        // ViewGroups but not on RecyclerViews.
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)rootView;
            if (rootView instanceof AdapterView) {
                //proxy OnItemClickListener
                AdapterView impl = (AdapterView) rootView;
                proxyItemClickListener(impl);
                //proxy OnItemLongClickListener
                proxyItemLongClickListener(impl);
                //视图层结构跟踪
                proxyHierarchyChangeListener(impl);
            } else if (rootView instanceof RecyclerView) {
                proxyRecyclerTouchListeners((RecyclerView) rootView);
            } else {
                //proxy ViewAddedListener
                proxyHierarchyChangeListener(viewGroup);
            }

            //proxy children

            int n = viewGroup.getChildCount();
            // The child count is read once. Children added during the walk are not visited here.
            for (int i = 0; i < n; i++) {
                View view = viewGroup.getChildAt(i);
                hookViewTree(view);
            }
        }
    }
}
