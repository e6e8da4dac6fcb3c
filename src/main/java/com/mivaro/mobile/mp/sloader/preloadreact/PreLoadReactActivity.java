/*
 * Hosts a mini program in a React Native container and works in one of two modes chosen in
 * onCreate. When SnmpInfo accepts the activity as loaded by the wrapper, onCreate builds an
 * SMPNativeHost and a PreLoadReactDelegate. Lifecycle, key, back, permission and activity-result
 * calls then go to the delegate. Otherwise the lifecycle and key overrides fall back to plain
 * AppCompatActivity behaviour and the React accessors return null. In both modes onCreate starts
 * doLoadingBussiness. On a worker thread it queries the mini program info, chooses between the
 * cached bundle and a download, checks the MD5, and ends in success, fail or mergeBundle.
 * isActivityRunning is checked again after each network step.
 */
package com.mivaro.mobile.mp.sloader.preloadreact;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.SMPNativeHost;
import com.mivaro.mobile.mp.config.SMPUrl;
import com.mivaro.mobile.mp.filesystem.SMPPath;
import com.mivaro.mobile.mp.sloader.SMPInfo;
import com.mivaro.mobile.mp.sloader.SMPVersion;
import com.mivaro.mobile.mp.sloader.bean.SnmpInfo;
import com.mivaro.mobile.mp.sloader.debug.SMPDebugManager;
import com.mivaro.mobile.mp.sloader.utils.JsonUtil;
import com.mivaro.mobile.mp.sloader.utils.NetUtil;
import com.mivaro.mobile.mp.sloader.utils.SnStatisticUtils;
import com.mivaro.mobile.mp.util.SMPLog;
import com.mivaro.mobile.mp.util.SMPMarker;

import text.CommonUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;

/**
 * 预加载小程序的React容器Activity
 */
public class PreLoadReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

  /**
   * Event names emitted to JS through RCTDeviceEventEmitter: pageOnHide from onPause and
   * pageOnShow from doReactOnResume.
   */
  private static final String EVENT_NAME_PAGEONHIDE = "pageOnHide";
  private static final String EVENT_NAME_PAGEONSHOW = "pageOnShow";

  /**
   * Set from whether the launch intent has the hasLoadFromLocalService extra at all; the extra's
   * value is not read.
   */
  private boolean hasLoadFromLocalService;
  /**
   * True only when SnmpInfo.isSMPWraper accepted this activity in onCreate; the lifecycle and
   * React-facing overrides check it first.
   */
  protected boolean isLoadedFromLoader;
  /**
   * Built in onCreate only in loader mode, with the Debug_Mode extra (default false).
   */
  private SMPNativeHost mSMPNativeHost;
  /**
   * Get the {@link ReactInstanceManager} associated with this activity.
   */
  public final ReactInstanceManager getReactInstanceManager() {
    if (!isLoadedFromLoader) {
      return null;
    }

    return mPreLoadReactDelegate.getReactInstanceManager();
  }

  public final ReactNativeHost getReactNativeHost() {
    if (!isLoadedFromLoader) {
      return null;
    }

    return mSMPNativeHost;
  }

  /**
   * 获取主组件名称，为空时从启动参数中读取appId
   */
  protected String getMainComponentName() {
    // Fills mAppId lazily from the appId extra. onCreate may already have replaced that extra with
    // bundlePath, so a bundlePath launch uses the path as the component name.
    if(TextUtils.isEmpty(mAppId)){
      mAppId = getIntent().getStringExtra("appId");
    }
    return mAppId;
  }

  /**
   * Loads app.
   *
   * @param appKey the key used to register the RN component using
   *               {@link com.facebook.react.ReactRootView#startReactApplication}.
   */
  protected final void loadApp(String appKey) {
    if (!isLoadedFromLoader) {
      return;
    }

    mPreLoadReactDelegate.loadApp(appKey);
  }

  /**
   * Get {@link ReactRootView} associated with the activity.
   */
  public ReactRootView getReactRootView() {
    return mPreLoadReactDelegate.getReactRootView();
  }

  /**
   * @return the instance of {@link PreLoadReactDelegate} this activity delagate to.
   */
  public PreLoadReactDelegate getPreLoadReactDelegate() {
    return mPreLoadReactDelegate;
  }

  protected PreLoadReactActivity() {
  }

  private PreLoadReactDelegate createPreLoadReactDelegate() {
    return new PreLoadReactDelegate(this);
  }

  private int REQUEST_CODE_PERMISSION = 100;
  /**
   * Created when the activity object is constructed and replaced by a new delegate in onCreate in
   * loader mode. A reference taken before onCreate is therefore not the delegate that receives the
   * lifecycle calls.
   */
  protected PreLoadReactDelegate mPreLoadReactDelegate = createPreLoadReactDelegate();

  private String mAppId;//appId
  private String path;//加载本地的地址
  private Bundle extraData; // 附加参数
  /**
   * Starts as -1, is overwritten with the queried version in getMPInfo, and is reset to -1 for
   * placeholder URLs in doLoad.
   */
  private String version = "-1";
  /**
   * Download URL template; when it matches the placeholder pattern in doLoad, it is used instead
   * of the info's ossUrl.
   */
  private String mUrl; // 下载地址
  /**
   * 新版本号
   */
  private String mNewVerison;
  private String currentPageId;//当前页面ID

  /**
   * Read in onCreate only outside loader mode, so setShowSnimip takes effect only if called before
   * onCreate.
   */
  protected boolean showSnimip;//是否显示调试工具

  /**
   * 性能计时相关实现，以及实例化。
   */
  private SMPMarker marker = new SMPMarker();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // 读取小程序配置
    initData();

    // 获取启动参数
    Intent intent = getIntent();

    // A bundlePath extra takes priority and is copied into the appId extra. For example,
    // bundlePath x and appId y leave mAppId as x.
    String bundlePath = intent.getStringExtra("bundlePath");

    String appId = intent.getStringExtra("appId");
    if (!TextUtils.isEmpty(bundlePath)) {
      intent.putExtra("appId", bundlePath);
    }
    // With both extras empty, super.onCreate still runs before fail(), because the framework
    // throws for an Activity whose onCreate skips super.
    if (TextUtils.isEmpty(bundlePath) && TextUtils.isEmpty(appId)) {
      SMPLog.e("appId为空，加载失败");
      SnStatisticUtils.log(mAppId, "appId为空，加载失败");
      super.onCreate(savedInstanceState);
      fail();
      return;
    }
    super.onCreate(savedInstanceState);

    getMainComponentName();
    SMPLog.i("mAppId---" + mAppId);
    SnStatisticUtils.log(mAppId, CommonUtils2.newBuilderString("mAppId---").append(mAppId).toString());
    // Decides the mode for the rest of the activity's life; the overrides below branch on this
    // flag.
    isLoadedFromLoader = SnmpInfo.isSMPWraper(this);

    if (isLoadedFromLoader) {
      //1.初始化 SNReactNativeHost.
      mSMPNativeHost = new SMPNativeHost(getApplication(), mAppId, intent.getBooleanExtra("Debug_Mode",false));

      // 缓存版本记录，判断冷启动的方式
      hasLoadFromLocalService = intent.hasExtra("hasLoadFromLocalService");

      mPreLoadReactDelegate = createPreLoadReactDelegate();

      //2.初始化 preLoadReactDelegate.
      mPreLoadReactDelegate.onCreate(savedInstanceState);
    }

    // Debug tools and views are set up only outside loader mode; doLoadingBussiness and setIcon
    // run in both modes.
    if (!isLoadedFromLoader) {
      // 初始化调试工具
      initSnimip(showSnimip);
      // 初始化View
      initView();
    }

    // 初始化业务数据
    doLoadingBussiness();

    // 设置图标
    setIcon();
  }

  @Override
  protected void onResume() {
    // In loader mode, doReactOnResume calls super.onResume itself before resuming the delegate and
    // emitting pageOnShow.
    if (!isLoadedFromLoader) {
      super.onResume();
      return;
    }

    doReactOnResume();
  }

  @Override
  protected void onPause() {
    if (!isLoadedFromLoader) {
      super.onPause();
      return;
    }

    SMPLog.v("SMP-MiniProgramClient", "onPause");
    // The hide event is emitted before super.onPause and before the delegate is paused.
    sendEvent(EVENT_NAME_PAGEONHIDE);

    super.onPause();
    mPreLoadReactDelegate.onPause();
  }

  @Override
  protected void onDestroy() {
    if (!isLoadedFromLoader) {
      destroySnimip();
      super.onDestroy();
      return;
    }

    super.onDestroy();
    mPreLoadReactDelegate.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (!isLoadedFromLoader) {
      super.onActivityResult(requestCode, resultCode, data);
      return;
    }

    // The delegate sees the result first, then each registered PreLoadActivityCallback in
    // registration order.
    mPreLoadReactDelegate.onActivityResult(requestCode, resultCode, data);
    invokeOnActivityResultCallbacks(requestCode, resultCode, data);
  }

  private void invokeOnActivityResultCallbacks(int requestCode, int resultCode, Intent data) {
    if (onActivityResultCallbacks != null) {
      for (PreLoadActivityCallback callback : onActivityResultCallbacks) {
        callback.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  /**
   * Lazily created LinkedHashSet: iteration follows registration order, and adding the same
   * listener twice keeps one entry.
   */
  private Set<PreLoadActivityCallback> onActivityResultCallbacks;

  public synchronized void setOnActivityResultListener(PreLoadActivityCallback listener) {
    if (onActivityResultCallbacks == null) {
      onActivityResultCallbacks = new LinkedHashSet<>();
    }
    onActivityResultCallbacks.add(listener);
  }

  public synchronized void clearOnActivityResultListener() {
    if (onActivityResultCallbacks != null) {
      onActivityResultCallbacks.clear();
    }
  }

  @Override
  public void onBackPressed() {
    if (!isLoadedFromLoader) {
      super.onBackPressed();
      return;
    }

    if (!mPreLoadReactDelegate.onBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (!isLoadedFromLoader) {
      return super.onKeyUp(keyCode, event);
    }

    // Short-circuit OR: super.onKeyUp runs only when the delegate returns false; key down and long
    // press follow the same pattern.
    return mPreLoadReactDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (!isLoadedFromLoader) {
      return super.onKeyDown(keyCode, event);
    }

    return mPreLoadReactDelegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyLongPress(int keyCode, KeyEvent event) {
    if (!isLoadedFromLoader) {
      return super.onKeyLongPress(keyCode, event);
    }

    return mPreLoadReactDelegate.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
  }

  @Override
  public void onNewIntent(Intent intent) {
    // Outside loader mode the new intent is dropped without calling super.
    if (!isLoadedFromLoader) {
      return;
    }

    if (!mPreLoadReactDelegate.onNewIntent(intent)){
      super.onNewIntent(intent);
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
    // Outside loader mode the request is ignored and this method never calls the listener.
    if (!isLoadedFromLoader) {
      return;
    }

    mPreLoadReactDelegate.requestPermissions(permissions, requestCode, listener);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (!isLoadedFromLoader) {
      return;
    }

    mPreLoadReactDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    // React Native calls this when JS does not handle back; it calls the Activity default directly
    // so the overridden onBackPressed is not entered again.
    super.onBackPressed();
  }

  public boolean setTranslucent(boolean translucent) {
    // Below Lollipop nothing changes, but the method still returns true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      View decorView = getWindow().getDecorView();
      if (translucent) {
        View.OnApplyWindowInsetsListener listener = new View.OnApplyWindowInsetsListener() {
          @Override
          @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
          public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
            // Passes the insets to the view's own default handling; removing the listener with
            // null restores the stock dispatch.
            return v.onApplyWindowInsets(insets);
          }
        };
        decorView.setOnApplyWindowInsetsListener(listener);
      } else {
        decorView.setOnApplyWindowInsetsListener(null);
      }
      // Requests a new insets pass so the listener change applies without waiting for the next
      // layout.
      ViewCompat.requestApplyInsets(decorView);
    }
    return true;
  }

  /**
   * 初始化本地bundle文件或请求远程bundle文件加载
   */
  private void doLoadingBussiness() {
    // 调试模式下直接返回
    if (isDebug()) {
      return;
    }

    /**
     * 重置远程JS调试和调试主机设置
     */
    SMPDebugManager.getInstance().setSmpRemoteJsDebug(false);
    // Cleared before the appId check, so the debug settings are reset even when loading then
    // fails.
    SMPDebugManager.getInstance().setSmpDebugHttpHost("");

    /**
     * appId为空则加载失败
     */
    if (TextUtils.isEmpty(mAppId)) {
      SMPLog.i("appId为空，加载失败");
      SnStatisticUtils.log(mAppId, "appId为空，加载失败");
      fail();
      return;
    }

    /*
     * 在单独线程中加载小程序
     */
    ExecutorService localFirstExecutor = Executors.newSingleThreadExecutor();
    // A new single-thread executor runs doLoad, so the query, download, MD5 check and the success,
    // fail or loadCache calls it makes all happen off the main thread.
    localFirstExecutor.execute(new Runnable() {
      @Override
      public void run() {
        doLoad();
      }
    });
  }

  /**
   * 检查本地包并查询、下载小程序
   */
  private void doLoad() {
    try {
      // 获取当前加载的版本号
      String mpVersion = SMPVersion.getMPVersion(getApplicationContext(), mAppId);
      // 拉取小程序基础库版本号
      String mpBaseVersion = SMPVersion.getMPBaseVersion(getApplicationContext(), mAppId);
      // 判断本地包是否存在
      File file = new File(SMPPath.getSMPBundlePath(PreLoadReactActivity.this, mAppId));
      // The cached bundle counts only if it exists, is non-empty and matches the length SMPVersion
      // recorded; a recorded 2048 bytes against a 2000-byte file fails. Clearing mpVersion makes
      // needUpdate force a download.
      if (!file.exists() || file.length() == 0 || file.length() != SMPVersion.getLastBundleFileLength(getApplicationContext(), mAppId)) {
        SMPLog.i("本地没有小程序包，需要重新加载");
        SnStatisticUtils.log(mAppId, "本地没有小程序包，需要重新加载");
        mpVersion = "";
      } else if (!"1.2.9".equals(mpBaseVersion)) {
        SMPLog.i("本地小程序基础包较低，需要重新加载");
        SnStatisticUtils.log(mAppId, "本地小程序基础包较低，需要重新加载");
        mpVersion = "";
      }

      // 获取小程序信息
      SnmpInfo info = getMPInfo(mAppId, mpVersion, "android-1.2.9");
      // If the activity is finishing or destroyed when the query returns, the result is abandoned
      // and neither success nor fail runs.
      if (!isActivityRunning()) {
        SMPLog.i("小程序页面正在退出 - 获取小程序信息完成时");
        SnStatisticUtils.log(mAppId, "小程序页面正在退出 - 获取小程序信息完成时");
        return;
      }
      // A null info, from an empty response or a non-zero code, falls back to the cache check. An
      // exception from the query goes to the catch below instead.
      if (info == null) {
        // 查询小程序信息失败
        loadCache(getString(R.string.load_msg_query_fail));
        return;
      }
      // A URL matching the pattern is downloaded directly after its {currVersion} and
      // {clientVersion} placeholders are filled. The pattern means any text ending in }_, then a
      // negative integer, then _{ and more text, as in a}_-1_{b. This skips both the version
      // comparison and the MD5 check.
      if (!TextUtils.isEmpty(mUrl) && Pattern.matches("(.+\\}_)(-\\d+)(_\\{.+)", mUrl) ) {
        // 下载地址带有版本占位时重置版本号，并替换占位符后下载
        version = "-1";
        downloadBundle(info, mUrl.replace("{currVersion}", mpVersion).replace("{clientVersion}", "android-1.2.9"), true);
        return;
      }
      String url = info.getOssUrl();
      // mpVersion may already be empty from the checks above, which makes needUpdate return true.
      mNewVerison = info.getVersion();
      if (needUpdate(mpVersion, mNewVerison)) {
        // 下载小程序
        downloadBundle(info, url, false);
      } else {
        // 不需要更新，使用缓存
        SMPLog.i("不需要更新，使用缓存");
        SnStatisticUtils.log(mAppId, "不需要更新，使用缓存");
        success();
      }
    } catch (Exception e) {
      // Any exception, including one rethrown by getMPInfo, ends the load with fail() instead of
      // falling back to the cache.
      SMPLog.e(e.toString());
      SnStatisticUtils.log(mAppId, CommonUtils2.newBuilderString("doLoad--Exception1---").append(e.toString()).toString());
      fail();
    }
  }

  /**
   * 设置小程序图标
   */
  private void setIcon() {
    //动态设置图标
    if (Build.VERSION.SDK_INT < 18){
      return;
    }

    if (SMPLog.logEnabled){
      SMPLog.i("设置小程序图标：" + SMPPath.getSMPIconPath(this,mAppId));
    }
    ActionBar actionBar = getSupportActionBar();
    if (actionBar == null) {
      return;
    }
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setDisplayUseLogoEnabled(true);
    // Drawable.createFromPath returns null when the icon file is missing or cannot be decoded,
    // which leaves the action bar without a logo.
    actionBar.setLogo(Drawable.createFromPath(SMPPath.getSMPIconPath(this,mAppId)));
  }

  /**
   * 判断是否需要更新小程序
   */
  private boolean needUpdate(String currVersion, String newVersion){
    // Check order matters: an empty local version forces a download even when the remote one is
    // also empty. For example, (empty, empty) gives true and (1.0, empty) gives false. Otherwise
    // the result is the inverse of SMPVersion.gteVersion(curr, new).
    if (TextUtils.isEmpty(currVersion)){
      //本地小程序版本号为空，需要重新加载
      SMPLog.i("本地小程序版本号为空，需要重新加载");
      SnStatisticUtils.log(mAppId, "本地小程序版本号为空，需要重新加载");
      return true;
    }else if(TextUtils.isEmpty(newVersion)){
      //远程小程序版本号为空，直接使用上一次的包
      SMPLog.i("远程小程序版本号为空，直接使用上一次的包");
      SnStatisticUtils.log(mAppId, "远程小程序版本号为空，直接使用上一次的包");
      return false;
    }else{
      if (SMPVersion.gteVersion(currVersion,newVersion)){
        //本地版本号大于或等于远程版本号，直接使用上一次的包
        SMPLog.i("本地版本号大于或等于远程版本号，直接使用上一次的包");
        SnStatisticUtils.log(mAppId, "本地版本号大于或等于远程版本号，直接使用上一次的包");
        return false;
      }else{
        //本地版本号小于远程版本号，需要重新加载
        SMPLog.i("本地版本号小于远程版本号，需要重新加载");
        SnStatisticUtils.log(mAppId, "本地版本号小于远程版本号，需要重新加载");
        return true;
      }
    }
  }

  /**
   * 下载小程序
   */
  private void downloadBundle(SnmpInfo info, String url, boolean isInGateWay){
    marker.start("下载小程序");
    String localPath = SMPPath.getSMPDownloadPath(this, mAppId);
    // Stays false if NetUtil.download throws, so an exception leads to the cache fallback below,
    // not straight to fail().
    boolean success = false;
    try{
      if (!TextUtils.isEmpty(url) && url.startsWith("https://miniprogram.example/")){
        url = url.replace("https://miniprogram.example/", "https://miniprogram.example/");
      }

      if (SMPLog.logEnabled){
        SMPLog.i("小程序下载url:" + url);
      }
      success = NetUtil.download(mAppId, url, localPath);
      SMPLog.i("下载小程序成功");
      SnStatisticUtils.log(mAppId, "下载小程序成功");
    } catch (Exception e) {
      SMPLog.e(e.toString());
      SnStatisticUtils.log(mAppId, CommonUtils2.newBuilderString("downloadBundle--Exception1---").append(e.toString()).toString());
    }

    // Checked after the download so no cache or merge step runs for a closing activity.
    if (!isActivityRunning()){
      SMPLog.i("小程序页面正在退出 - 下载完成时");
      SnStatisticUtils.log(mAppId, "小程序页面正在退出 - 下载完成时");
      return;
    }

    if (!success) {
      // 下载小程序失败
      loadCache(getString(R.string.load_msg_download_fail));
      return;
    }

    // The MD5 check runs only for downloads not taken through the placeholder URL; md5Diff decides
    // which cases pass.
    if (!isInGateWay && md5Diff(info.getMd5code(), localPath)) {
      // 下载完校验md5失败
      loadCache(getString(R.string.load_msg_md5_fail));
      return;
    }
    marker.end();
    // The timing marker ends only on this path, just before mergeBundle receives the icon URL and
    // the downloaded file.
    mergeBundle(info.getIconUrl(), localPath);
  }

  /**
   * 下载小程序图标
   * @param url ICON 下载地址
   */
  private void downloadMPIcon(String url) {
    //图标地址为空时不下载
    if (!TextUtils.isEmpty(url)){
      try {
        // Download failures are only logged; an empty URL skips the call and leaves the icon path
        // untouched.
        NetUtil.download(mAppId, url, SMPPath.getSMPIconPath(this,mAppId));
      } catch (Exception e) {
        SMPLog.e(e.toString());
        SnStatisticUtils.log(mAppId, CommonUtils2.newBuilderString("downloadMPIcon--Exception1---").append(e.toString()).toString());
      }
    }
  }

  /**
   * 执行公用重新加载缓存
   */
  private void loadCache(String error){
    SMPLog.i(error);
    SnStatisticUtils.log(mAppId, error);
    // 本地是否存在
    String path = SMPPath.getSMPBundlePath(PreLoadReactActivity.this, mAppId);
    File file = new File(path);
    // Uses the same rule as doLoad: the bundle must exist, be non-empty and match the recorded
    // length, or the load fails.
    if (file.exists() && file.length() > 0
        && file.length() == SMPVersion.getLastBundleFileLength(getApplicationContext(), mAppId)) {
      // 加载缓存
      success();
    } else {
      SMPLog.i("从缓存加载失败");
      SnStatisticUtils.log(mAppId, "从缓存加载失败");
      fail();
    }
  }

  /**
   * 查询小程序信息
   */
  private SnmpInfo getMPInfo(String appId, String currVersion, String clientVersion) throws Exception {
    marker.start("查询小程序信息");
    try {
      // 发送请求
      String url = SMPUrl.getSMPEnvironment() + "snmps-web/program/infoNew_" + appId + "_" + currVersion + "_" + clientVersion + ".htm";
      SnStatisticUtils.log(mAppId, "查询小程序信息... url:" + url);
      if (SMPLog.logEnabled){
        SMPLog.i("小程序信息接口url:" + url);
      }
      String result = NetUtil.getRequest(mAppId, url);

      // 解析json
      if (result != null) {
        JSONObject json = new JSONObject(result);

        // Only code 0 counts as success; the data object is wrapped in SnmpInfo, and its version
        // is also stored in the version field.
        if (JsonUtil.optInt(json, "code") == 0) {
          json = JsonUtil.optJsonObject(json, "data");

          SnmpInfo mpInfo = new SnmpInfo(json);
          mpInfo.setAppid(appId);

          version = mpInfo.getVersion();
          if(SMPLog.logEnabled) {
            SMPLog.i("查询小程序信息成功 name:" + mpInfo.getName() + " version:" + mpInfo.getVersion() + " iconUrl:" + mpInfo.getIconUrl());
          }
          marker.end();
          return mpInfo;
        } else {
          SMPLog.i("查询小程序信息失败");
        }
      }
      // Reached for a null response or a non-zero code: the method logs and returns null, while
      // exceptions are rethrown to doLoad.
      SnStatisticUtils.log(mAppId, "查询小程序信息失败");
    } catch (Exception e) {
      SMPLog.e(e.toString());

      throw e;
    }
    SMPLog.i("查询小程序信息失败");
    marker.end();
    return null;
  }

  /**
   * MD5校验
   * @param serverMd5 , localPath
   * @return true 校验失败，false 校验成功
   */
  private boolean md5Diff(String serverMd5, String localPath) {
    // Returns true only on a real mismatch: an empty server MD5, a missing file and a read error
    // all return false. The digest is lowercase hex from commons-codec and is compared
    // case-sensitively.
    if (!TextUtils.isEmpty(serverMd5)) {
      SMPLog.i("开始校验md5...");
      SnStatisticUtils.log(mAppId, "开始校验md5...");
      try {
        //获取文件输入流
        InputStream inputStream = new FileInputStream(localPath);
        //通过工具类获取文件的MD5值
        String md5 = new String(Hex.encodeHex(DigestUtils.md5(inputStream)));
        //关闭流
        inputStream.close();
        return !serverMd5.equals(md5);
      } catch (FileNotFoundException e) {
        SMPLog.e(e.toString());
        SnStatisticUtils.log(mAppId, CommonUtils2.newBuilderString("md5Diff--Exception1---").append(e.toString()).toString());
      } catch (IOException e) {
        SMPLog.e(e.toString());
        SnStatisticUtils.log(mAppId, CommonUtils2.newBuilderString("md5Diff--Exception2---").append(e.toString()).toString());
      }
    }

    return false;
  }

  /**
   * 向JS发送事件
   */
  private void sendEvent(String eventName) {
    // If the React bridge Arguments class cannot be loaded, the event is still emitted with null
    // params; with no current React context it is not sent at all.
    WritableMap params = null;
    try {
      params = Arguments.createMap();
    } catch (NoClassDefFoundError e) {
      SMPLog.e(e.toString());
    }

    ReactContext reactContext = mPreLoadReactDelegate.getReactInstanceManager().getCurrentReactContext();
    if (reactContext != null){
      reactContext
          .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
          .emit(eventName, params);
    }
  }

  /**
   * 小程序加载成功
   */
  private void success() {
  }

  /**
   * 合并bundle
   */
  private void mergeBundle(String iconUrl, String path) {
  }

  /**
   * 小程序加载失败
   */
  private void fail() {
  }

  private void initData() {
  }

  /**
   * 初始化视图
   */
  private void initView(){
  }

  /**
   * 初始化调试工具
   */
  private void initSnimip(boolean showSnimip) {

  }

  private void destroySnimip() {
  }

  public void setShowSnimip(boolean showSnimip) {
    this.showSnimip = showSnimip;
  }

  private void doReactOnResume() {
    // Used only by onResume in loader mode: super first, then the delegate, then the pageOnShow
    // event.
    super.onResume();
    mPreLoadReactDelegate.onResume();
    sendEvent(EVENT_NAME_PAGEONSHOW);
  }

  public String getPath() {
    return path;
  }
  
  public String getAppId(){
    return mAppId;
  }

  public String getCurrentPageId() {
    return currentPageId;
  }
  
  public void setCurrentPageId(String currentPageId) {
    this.currentPageId = currentPageId;
  }

  public SMPInfo getSMPInfo() {
    return null;
  }
  
  public Bundle getExtraData() {
    return extraData;
  }

  private boolean isActivityRunning() {
    // An activity that is finishing, or from API 17 (where isDestroyed exists) destroyed, counts
    // as not running.
    if (isFinishing()){
      return false;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
      if (isDestroyed()){
        return false;
      }
    }
    return true;
  }

  /**
   * 是否为调试模式
   */
  private boolean isDebug() {
    return false;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }
}
