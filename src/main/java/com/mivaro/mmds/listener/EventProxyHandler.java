package com.mivaro.mmds.listener;

import android.text.TextUtils;

import com.mivaro.mmds.ListenerHooks;
import com.mivaro.mmds.LogEntry;
import com.mivaro.mmds.LogWriter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wraps a listener so each call is first turned into an optional log entry by the subclass, then
 * forwarded to the wrapped target.
 */
public abstract class EventProxyHandler implements InvocationHandler {


    private Object target;


    public EventProxyHandler(Object target) {
        this.target = target;
    }

    /**
     * Return null to skip logging for this call; the call is still forwarded.
     */
    protected abstract LogEntry createEvent(Object[] args);


    public Object invoke(Object proxy, Method method, Object[] args) {


        // Logging happens before the target runs, so an entry is written even if the target then
        // throws.
        LogEntry entry = createEvent(args);

        if(entry != null){
            LogWriter.getInstance().log(entry);
        }


        return invokeTarget(method, args);
    }


    /**
     * Exceptions listed by ListenerHooks.isDeclaredException pass through unchanged; anything else
     * becomes a RuntimeException whose cause is the original and whose message is copied when
     * non-empty.
     */
    private Object invokeTarget(Method method,Object[] args){


        try {
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getTargetException();

                if (cause != null && ListenerHooks.isDeclaredException(method, cause)) {
                    throw cause;
                } else if (cause != null) {
                    String failMsg = cause.getMessage();
                    RuntimeException runtime;
                    if(!TextUtils.isEmpty(failMsg)){
                        runtime = new RuntimeException(cause.getMessage());
                    }else{
                        runtime = new RuntimeException();
                    }
                    runtime.initCause(cause);
                    throw runtime;
                } else {
                    RuntimeException runtime;
                    String failMsg = e.getMessage();
                    if(!TextUtils.isEmpty(failMsg)){
                        runtime = new RuntimeException(e.getMessage());
                    }else{
                        runtime = new RuntimeException();
                    }
                    runtime.initCause(e);
                    throw runtime;
                }
            } catch (Throwable cause1) {
                if (ListenerHooks.isDeclaredException(method, cause1)) {
                    throw cause1;
                } else {

                    RuntimeException runtime;
                    String failMsg = cause1.getMessage();
                    if(!TextUtils.isEmpty(failMsg)){
                        runtime = new RuntimeException(cause1.getMessage());
                    }else{
                        runtime = new RuntimeException();
                    }
                    runtime.initCause(cause1);
                    throw runtime;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only keeps the compiler satisfied.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }



}
