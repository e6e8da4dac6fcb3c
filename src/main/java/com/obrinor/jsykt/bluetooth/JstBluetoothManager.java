package com.obrinor.jsykt.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class JstBluetoothManager {

    private static JstBluetoothManager mManager;
    private Handler mLogicHandler;
    private Handler mUIHandler;

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothManager mBluetoothManager;
    private Context mContext;
    private Map<String, Callback2UI> mCodeCallbackMap;

    private JstBluetoothManager(Context context) {
        this.mContext = context;
        this.mCodeCallbackMap = new HashMap<>();

        HandlerThread handlerThread = new HandlerThread(JstBluetoothManager.class.getName());
        handlerThread.start();
        // Overriding dispatchMessage sends every message to the hooks, so a Runnable posted to
        // either handler is never run. Logic work runs on its own HandlerThread, and UI work runs
        // on the main looper.
        this.mLogicHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                doDispatchMessage(msg);
            }
        };
        this.mUIHandler = new Handler(context.getMainLooper()){
            @Override
            public void dispatchMessage(Message msg) {
                dispatchMessage2UI(msg);
            }
        };
    }

    /**
     * The system objects are looked up again while either is null. Returns true only when an
     * adapter exists and is enabled.
     */
    private boolean checkBluetoothObj(){
        if(this.mBluetoothManager == null || this.mBluetoothAdapter == null){
            this.mBluetoothManager = (BluetoothManager) this.mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        return mBluetoothAdapter != null && this.mBluetoothAdapter.isEnabled();
    }

    /**
     * The application context is kept, so the singleton never holds an Activity. Only the first
     * caller's context is used.
     */
    public static synchronized JstBluetoothManager getInstance(Context context){
        if(mManager == null){
            synchronized (JstBluetoothManager.class){
                if(mManager == null){
                    mManager = new JstBluetoothManager(context.getApplicationContext());
                }
            }
        }

        return mManager;
    }

    public boolean isBTOpen(){
        return checkBluetoothObj()?mBluetoothAdapter.isEnabled():false;
    }

    /**
     * The handlers stay null afterwards and the HandlerThread is not quit. getInstance keeps
     * returning this same instance.
     */
    public void releaseResources(){
        if(mLogicHandler != null){
            mLogicHandler.removeCallbacksAndMessages(null);
            mLogicHandler = null;
        }

        if(mUIHandler != null){
            mUIHandler.removeCallbacksAndMessages(null);
            mUIHandler = null;
        }
    }

    /**
     * Does nothing when Bluetooth is missing or off. Pass the same callback object to
     * stopBluetooth.
     */
    public void startBluetooth(ScanCallback callback){
        if(checkBluetoothObj()){
            mBluetoothAdapter.getBluetoothLeScanner().startScan(callback);
        }
    }

    public void stopBluetooth(ScanCallback callback){
        if(checkBluetoothObj()){
            mBluetoothAdapter.getBluetoothLeScanner().stopScan(callback);
        }
    }

    protected void doDispatchMessage(Message msg){

    }

    protected void dispatchMessage2UI(Message msg){

    }

    interface Callback2UI{
        void callbackResult();
    }
}
