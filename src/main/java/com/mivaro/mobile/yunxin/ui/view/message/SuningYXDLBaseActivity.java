package com.mivaro.mobile.yunxin.ui.view.message;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.service.ebuy.service.base.event.BackstageEvent;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.ProcessStateEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.base.event.WebViewOnTopEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 */
public abstract class SuningYXDLBaseActivity extends SuningBaseActivity implements EventBusSubscriber {

    private static final String TAG = SuningYXDLBaseActivity.class.getSimpleName();
    protected Activity mProxyActivity;
    // SOURCE_DEFAULT runs as a normal activity; any other value forwards calls to mProxyActivity
    protected int mFrom = 0;
    public static final int SOURCE_DEFAULT = 0;
    public Activity that;
    protected int mSource;
    protected int yunxinAnimScaleBig = R.anim.activity_yunxin_scale_big_show_in;
    protected int yunxinAnimHideOut = R.anim.activity_yunxin_hide_out;
    protected int yunxinAnimScaleSmall;
    private int enterAnimStart = R.anim.yunxin_activity_slide_right_ins;
    private int exitAnimStart = R.anim.yunxin_activity_slide_left_out;
    private int enterAnimEnd = R.anim.yunxin_activity_slide_left_ins;
    private int exitAnimEnd = R.anim.yunxin_activity_slide_right_outs;
    protected boolean mIsPaused;
    private Bundle mBundle;

    private StatisticsData mStatisticsData;

    protected Handler mHandler;
    private boolean is422ToastShow;

    protected boolean isSetContentView = false;

    /**
     * Sets the flag only while a toast is being shown on Android 4.2.2. Any other release, or
     * enter false, clears it. In proxy mode getPackageName reads this flag.
     */
    private void onToast(boolean enter) {
        String ver = Build.VERSION.RELEASE;
        if (enter && "4.2.2".equals(ver)) {
            is422ToastShow = true;
        } else {
            is422ToastShow = false;
        }
    }

    protected boolean backRecycle() {
        return false;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        if (mFrom == SOURCE_DEFAULT) {
            super.addContentView(view, params);
        } else {
            mProxyActivity.addContentView(view, params);
        }
    }

    /**
     * 后退
     */
    public boolean back() {
        return backRecycle();
    }

    @Override
    public synchronized void displayToast(int resId) {
        // The flag is set only around makeText/show. Synchronization keeps two toasts from
        // interleaving the set and clear of the shared flag.
        onToast(true);
        Toast.makeText(that, resId, Toast.LENGTH_SHORT).show();
        onToast(false);
    }

    /**
     * A null task is ignored. Every task started here reports to onNetResult on this activity.
     */
    public final void executeNetTask(SuningJsonTask task) {
        if (task != null) {
            task.setOnResultListener(mNetResultLitener);
            task.execute();
        }
    }

    @Override
    public View findViewById(int id) {
        if (mFrom == SOURCE_DEFAULT) {
            return super.findViewById(id);
        } else {
            return mProxyActivity.findViewById(id);
        }
    }

    @Override
    public void finish() {
        // finish(true) does the actual finishing. The exit transition is applied afterwards, and
        // any exception from it is only logged.
        finish(true);
        try{
            if (mProxyActivity != null) {
                mProxyActivity.overridePendingTransition(enterAnimEnd, exitAnimEnd);
            }
        }catch (Exception e){
            SuningLog.d(TAG, "#fun_finish ex="+e.getMessage());
        }
    }

    @Override
    public Context getApplicationContext() {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getApplicationContext();
        } else {
            return mProxyActivity.getApplicationContext();
        }
    }

    @Override
    public ClassLoader getClassLoader() {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getClassLoader();
        } else {
            return mProxyActivity.getClassLoader();
        }
    }

    @Override
    public FragmentManager getFragmentManager() {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getFragmentManager();
        } else {
            return mProxyActivity.getFragmentManager();
        }
    }

    @Override
    public Intent getIntent() {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getIntent();
        } else {
            return mProxyActivity.getIntent();
        }
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getLayoutInflater();
        } else {
            return mProxyActivity.getLayoutInflater();
        }
    }

    /**
     * 获取页面标题
     */
    public abstract String getStatisticsTitle();

    @Override
    public LoaderManager getLoaderManager() {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getLoaderManager();
        } else {
            return mProxyActivity.getLoaderManager();
        }
    }

    @Override
    public MenuInflater getMenuInflater() {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getMenuInflater();
        } else {
            return mProxyActivity.getMenuInflater();
        }
    }

    @Override
    public String getPackageName() {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getPackageName();
        } else {
            return is422ToastShow ? "com.mivaro.mobile" : super.getPackageName();
        }
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        // Created once per activity. The page URL is the concrete subclass name.
        if (mStatisticsData == null) {
            mStatisticsData = new StatisticsData();
            mStatisticsData.setPageUrl(this.getClass().getName());
        }
        return mStatisticsData;
    }

    @Override
    public Resources getResources() {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getResources();
        } else {
            return mProxyActivity.getResources();
        }
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getSharedPreferences(name, mode);
        } else {
            return mProxyActivity.getSharedPreferences(name, mode);
        }
    }

    @Override
    public Object getSystemService(String name) {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getSystemService(name);
        } else {
            return mProxyActivity.getSystemService(name);
        }
    }

    @Override
    public Window getWindow() {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getWindow();
        } else {
            return mProxyActivity.getWindow();
        }
    }

    @Override
    public WindowManager getWindowManager() {
        if (mFrom == SOURCE_DEFAULT) {
            return super.getWindowManager();
        } else {
            return mProxyActivity.getWindowManager();
        }
    }

    /**
     * 前往登陆
     */
    @Override
    public synchronized void gotoLogin() {
        gotoLogin(null);
    }

    /**
     * 处理网络请求结果
     */
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // In proxy mode results are not passed to super.
        if (mFrom == SOURCE_DEFAULT) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // If the default back handling throws, the activity still finishes.
        try {
            if (mFrom == SOURCE_DEFAULT) {
                super.onBackPressed();
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The activity is its own proxy and its own 'that'. Every forwarding branch and every call
        // through 'that' needs these set, so they must stay right after super.onCreate.
        mProxyActivity = this;
        that = mProxyActivity;
        // The handler holds the activity weakly, so pending messages do not keep it alive.
        mHandler = new EBuyHandler(this);

        Intent it = getIntent();
        Bundle extras = null;
        if (it != null) {
            mBundle = it.getExtras();
            extras = mBundle;
        }

        // mSource stays 0 unless the extras carry "source". finish(boolean) uses it to decide
        // whether to open the host home first.
        if (extras != null && extras.containsKey("source")) {
            mSource = extras.getInt("source");
        }

        // This runs only when there is no launch intent. The saved state is wrapped in a new
        // intent so that later getIntent() callers still see those extras. mBundle then points at
        // the saved state.
        if (getIntent() == null && savedInstanceState != null) {
            mBundle = savedInstanceState;
            Intent mIntent = new Intent();
            mIntent.putExtras(mBundle);
            setIntent(mIntent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mFrom == SOURCE_DEFAULT) {
            return super.onCreateOptionsMenu(menu);
        } else {
            // In proxy mode the menu is reported as handled without being built.
            return true;
        }
    }

    @Override
    public void onDestroy() {
        if (mFrom == SOURCE_DEFAULT) {
            super.onDestroy();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mFrom == SOURCE_DEFAULT) {
            return super.onKeyUp(keyCode, event);
        } else {
            return false;
        }
    }

    /**
     * 处理消息
     */
    public void handleMessage(Message msg) {

    }

    public void onSuningEvent(BackstageEvent backstageEvent) {

    }

    @Override
    public void onSuningEvent(MessageEvent messageEvent) {

    }

    public void onSuningEvent(ProcessStateEvent processStateEvent) {

    }

    public void onSuningEvent(WebViewOnTopEvent webViewOnTopEvent) {

    }

    @Override
    public void onSuningEvent(ExitAppEvent exitAppEvent) {
        finish();
    }

    public void onSuningEvent(UserEvent userEvent) {
        // Listeners exist only while a login started by gotoLogin is pending. With none queued,
        // the event is ignored.
        if (mLoginListenerList == null || mLoginListenerList.isEmpty()) {
            return;
        }

        // Every queued listener gets the same state: 1 when the user is now logged in, otherwise
        // 3.
        int state;
        if (getUserService().isLogin()) {
            state = 1;
        } else {
            state = 3;
        }

        for (LoginListener listener : mLoginListenerList) {
            if (listener != null) {
                listener.onLoginResult(state);
            }
        }
        // Clearing the queue makes each listener fire once. It also lets the next gotoLogin start
        // a new login instead of only queueing.
        mLoginListenerList.clear();
    }

    private static class EBuyHandler extends Handler {
        WeakReference<SuningYXDLBaseActivity> mmActivityReference;

        EBuyHandler(SuningYXDLBaseActivity activity) {
            mmActivityReference = new WeakReference<SuningYXDLBaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has been collected are dropped.
            SuningYXDLBaseActivity activity = mmActivityReference.get();
            if (activity == null) {
                return;
            }
            activity.handleMessage(msg);
        }
    }

    /**
     * 结束页面；代理模式下按来源返回首页
     */
    public void finish(boolean curActivity) {
        if (mFrom == SOURCE_DEFAULT) {
            super.finish();
        } else {
            if (SuningLog.logEnabled) {
                SuningLog.d(this, "---sendBroadcast--1111--");
            }
            // Only these source values open the host home before the proxy finishes; any other
            // value just finishes.
            if (mSource == 3 || mSource == 1
                    || mSource == 2 || mSource == 7) {
                startHomeActivity();
                if (SuningLog.logEnabled) {
                    SuningLog.d(this, "---sendBroadcast--com.mivaro.mobile.ebuy.tabChanedHome--");
                }
            }
            mProxyActivity.finish();
        }
    }

    public void onNewIntent(Intent intent) {
        if (mFrom == SOURCE_DEFAULT) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mFrom == SOURCE_DEFAULT) {
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    public void onPause() {
        if (mFrom == SOURCE_DEFAULT) {
            super.onPause();
        }
        // mIsPaused is updated in both modes, unlike the super call.
        mIsPaused = true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mFrom == SOURCE_DEFAULT) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onRestart() {
        if (mFrom == SOURCE_DEFAULT) {
            super.onRestart();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (mFrom == SOURCE_DEFAULT) {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onResume() {
        if (mFrom == SOURCE_DEFAULT) {
            super.onResume();
        } else {
            if (SuningLog.logEnabled) {
                SuningLog.d("", "onResume()----dl base-------");
            }
        }
        mIsPaused = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mFrom == SOURCE_DEFAULT) {
            // Framework state is always written into outState.
            super.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        if (mFrom == SOURCE_DEFAULT) {
            super.onStart();
        }
    }

    public void onStop() {
        if (mFrom == SOURCE_DEFAULT) {
            super.onStop();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (mFrom == SOURCE_DEFAULT) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (mFrom == SOURCE_DEFAULT) {
            super.onWindowAttributesChanged(params);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (mFrom == SOURCE_DEFAULT) {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (mFrom == SOURCE_DEFAULT) {
            return super.registerReceiver(receiver, filter);
        }
        return that.registerReceiver(receiver, filter);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (mFrom == SOURCE_DEFAULT) {
            super.setContentView(view, params);
        } else {
            mProxyActivity.setContentView(view, params);
        }
        // The flag turns true after any setContentView overload, whichever branch ran.
        isSetContentView = true;
    }

    public void setPluginResult(int resultCode, Intent data) {
        if (mFrom == SOURCE_DEFAULT) {
            super.setResult(resultCode, data);
        } else {
            mProxyActivity.setResult(resultCode, data);
        }
    }

    /**
     * 进入首页
     */
    public void startHomeActivity() {
        if (SuningLog.logEnabled) {
            SuningLog.i(this, "startHomeActivity--1--");
        }
        Intent it = new Intent();
        it.setClassName("com.mivaro.mobile.ebuy", "com.mivaro.mobile.ebuy.host.MainActivity");
        it.putExtra("main_tab_index", 0);
        // CLEAR_TOP brings an existing host main activity forward and removes the activities above
        // it, instead of stacking a new copy.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        that.startActivity(it);
    }

    /**
     * A requestCode of -1 means no result is delivered back to this activity.
     */
    public int startPluginActivity(Intent intent) {
        return startPluginActivityForResult(intent,-1);
    }

    public int startPluginActivity(Intent intent,boolean toFinish) {
        return startPluginActivityForResult(intent,-1,toFinish);
    }

    /**
     * Only this two-argument path applies the slide-in transition; the three-argument overload
     * starts without it. A failure in the transition is only logged.
     */
    public int startPluginActivityForResult(Intent intent, int requestCode) {
        int result = startPluginActivityForResult(intent, requestCode,true);
        try{
            if(that!=null){
                that.overridePendingTransition(enterAnimStart, exitAnimStart);
            }
        }catch (Exception e){
            SuningLog.d(TAG, "#fun_startPluginActivityForResult ex="+e.getMessage());
        }
        return result;
    }

    public int startPluginActivityForResult(Intent intent, int requestCode,boolean toFinish) {
        // The intent must name an explicit component, otherwise getComponent() is null and this
        // throws.
        String className = intent.getComponent().getClassName();

        String packageName = intent.getPackage();

        // The original class and package are kept as extras before the component is rewritten. The
        // rewrite keeps the same class name but uses this context's package.
        intent.putExtra("extra.class", className);
        intent.putExtra("extra.package", packageName);
        intent.setClassName(that, className);
        startActivityForResult(intent, requestCode);
        // Always returns 0.
        return 0;
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (mFrom == SOURCE_DEFAULT) {
            super.unregisterReceiver(receiver);
        } else {
            that.unregisterReceiver(receiver);
        }
    }

    @Override
    public void setContentView(View view) {
        if (mFrom == SOURCE_DEFAULT) {
            super.setContentView(view);
        } else {
            mProxyActivity.setContentView(view);
        }
        isSetContentView = true;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (mFrom == SOURCE_DEFAULT) {
            super.setContentView(layoutResID);
        } else {
            mProxyActivity.setContentView(layoutResID);
        }
        isSetContentView = true;
    }

    private SuningNetTask.OnResultListener mNetResultLitener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results from tasks that are not a SuningJsonTask are ignored.
            if (task instanceof SuningJsonTask) {
                SuningYXDLBaseActivity.this.onNetResult((SuningJsonTask) task, result);
                return;
            }
        }
    };

    @Override
    public synchronized void displayToast(final CharSequence sequence) {
        try {
            onToast(true);
            Toast.makeText(that, sequence, Toast.LENGTH_SHORT).show();
            onToast(false);
        } catch (Exception e) {
        }
    }

    private List<LoginListener> mLoginListenerList;

    @Override
    public synchronized void gotoLogin(LoginListener loginListener) {
        if (mLoginListenerList == null) {
            mLoginListenerList = new ArrayList<LoginListener>();
        } else if(!mLoginListenerList.isEmpty()){
            // a login is already pending; just queue the listener
            if(!mLoginListenerList.contains(loginListener)){
                mLoginListenerList.add(loginListener);
            }
            return;
        }

        // The listener is queued before routing so that the UserEvent ending this login finds it.
        // A null listener can be queued here; the notify loop skips nulls.
        if (!getUserService().isLogin()) {
            mLoginListenerList.add(loginListener);
            BaseModule.pageRouter(that,0, 1052,null);
        } else {
            if (loginListener != null) {
                loginListener.onLoginResult(1);
            }
        }
    }

    /**
     * 跳转到货详情
     */
    public void startCargoDetailActivity(Bundle bundle) {
        BaseModule.pageRouter(that,0,252013,bundle);
    }


}
