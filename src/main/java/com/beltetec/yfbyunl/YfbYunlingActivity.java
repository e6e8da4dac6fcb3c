package com.beltetec.yfbyunl;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.beltetec.yfbyunl.a.YfbInfoFactory;
import com.beltetec.yfbyunl.b.DeviceInfo;
import com.beltetec.yfbyunl.b.QueryTask;
import com.beltetec.yfbyunl.b.a.BindCheckRequest;
import com.beltetec.yfbyunl.b.a.BindCheckResponse;
import com.beltetec.yfbyunl.b.a.ClockSyncRequest;
import com.beltetec.yfbyunl.b.a.ClockSyncResponse;
import com.beltetec.yfbyunl.c.a.LocalCache;
import com.beltetec.yfbyunl.c.a.NetworkUtil;
import com.beltetec.yfbyunl.c.a.ServiceCodes;
import com.beltetec.yfbyunl.c.a.a.AccountInfo;
import com.beltetec.yfbyunl.c.a.a.YfbInfo;
import com.beltetec.yfbyunl.d.CircleFragment;
import com.beltetec.yfbyunl.d.SmsCodeFragment;
import com.beltetec.yfbyunl.d.StartFragment;
import com.beltetec.yfbyunl.view.CircleView2;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

public class YfbYunlingActivity extends BaseAuthenticatedActivity implements OnClickListener {

	private String pageName = null;
	public Handler handler = new ActivityHandler(this);
	// 服务器验证的方式: "1" 需要登录支付验证, "2" 不需要
	private String verifyType = "1";
	private ViewState currentView;

	private static boolean isForeground = true;

	/**
	 * The view argument is ignored. The only listener registered here is the title-bar button set
	 * in showCircleView, and it opens the unbind dialog. Each listener receives the dialog so it
	 * can dismiss it.
	 */
	@Override
	public void onClick(View v) {
		LayoutInflater factory = this.getLayoutInflater();
		final Dialog dialog2 = new Dialog(this, R.style.myDialogTheme);
		View view = factory.inflate(R.layout.unbindvert_dialog_hcn, null);
		Button cancle = (Button) view.findViewById(R.id.accountvert_cancle);
		cancle.setOnClickListener(new UnbindCancelListener(this, dialog2));
		Button sure = (Button) view.findViewById(R.id.accountvert_sure);
		sure.setOnClickListener(new UnbindConfirmListener(this, dialog2));
		dialog2.setContentView(view);
		dialog2.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate, which may set the content view;
		// requesting them afterwards throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setHeadTitle("手机云令");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		try {
			// 获取当前应用的屏幕宽高
			DisplayMetrics dm = this.getResources().getDisplayMetrics();
			int displayWidth = dm.widthPixels;
			int displayHeight = dm.heightPixels;
			PageLogger.log("pagehcn", "验证界面: 屏宽 " + displayWidth + " 屏高 " + displayHeight);
			// 初始化并且获取上下文yfbInfo
			LocalCache cache = new LocalCache(this);
			// yfbInfo is rebuilt and stored on every create, and getYfbInfo reads it back from the
			// cache. If the build fails, the activity stays open with no fragment shown.
			try {
				cache.put("yfbInfohcn", YfbInfoFactory.getInstance().build());
			} catch (JSONException e) {
				PageLogger.log("pagehcn", "fail to init yfbInfo");
				return;
			}
			YfbInfo yfbInfo = YfbInfo.parse(cache.get("yfbInfohcn"));
			if (yfbInfo == null) {
				PageLogger.log("pagehcn", "fail to init and get yfbInfo");
				return;
			}
			PageLogger.log("pagehcn", "当前客户端信息 " + yfbInfo.getClientInfo());
			// 获取当前账号信息
			String key = yfbInfo.getKey();
			String keyOf = AccountInfo.keyOf(key);
			AccountInfo accountInfo = AccountInfo.parse(cache.get(keyOf));
			// A cached account counts as present only when id, name and token are all non-null.
			// The entry written at 195 holds just the key, so after that write the next create
			// still takes the no-cache branch.
			if (accountInfo != null && accountInfo.getId() != null && accountInfo.getName() != null && accountInfo.getToken() != null) {
				// 缓存中存在用户信息
				if (!NetworkUtil.isNetworkAvailable(this)) {
					// 离线时跳过绑定查询,直接进入圈圈页面
					PageLogger.log("pagehcn", "存在用户缓存信息的情况下，离线使用,此时六位数可能不存在");
					showCircleView();
				} else {
					BindCheckRequest bindCheckRequest = new BindCheckRequest();
					bindCheckRequest.setAccountKey(getYfbInfo().getKey());
					bindCheckRequest.setServiceCode(ServiceCodes
							.lookup("SNYN0003"));
					bindCheckRequest.setDeviceId(DeviceInfo
							.getDeviceId(this));
					bindCheckRequest.setAppVersion(DeviceInfo
							.getAppVersion(this));
					CountDownLatch countDownLatch = new CountDownLatch(1);
					QueryTask queryTask = new QueryTask(countDownLatch,
							"query4bindCheck", bindCheckRequest, getYfbInfo(),
							getCache());
					queryTask.start();
					try {
						// await blocks the calling thread until the query task counts the latch
						// down. getResult is read only after that, and it may be null.
						countDownLatch.await();
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					BindCheckResponse result = (BindCheckResponse) queryTask
							.getResult();
					// A reply counts as usable only with code "0000" and a non-blank bind status.
					// Anything else, including a null reply, falls back to the circle page because
					// an account is already cached.
					if (result == null || result.getBindStatus() == null
							|| result.getBindStatus().trim().equals("")
							|| result.getCode() == null
							|| !result.getCode().equals("0000")) {
						// 服务器交互发生异常情况下,我们这里直接进入圈圈页面.
						PageLogger
								.log("pagehcn",
										"存在用户缓存信息的情况下，在线使用，但是绑定查询失败，此时直接进入圈圈页面");
						showCircleView();
					} else {
						// Only the first character is tested: "1..." means bound and goes through
						// syncClock, while any other status shows the circle page with time sync
						// turned on.
						if (result.getBindStatus().startsWith("1")) {
							// 已绑定: 同步服务器时钟后进入圈圈页面
							PageLogger
									.log("pagehcn",
											" 存在缓存信息，停留在qq页面中 "
													+ key
													+ " 当前绑定查询结果为 "
													+ result.getBindStatus());
							syncClock();
						} else {
							PageLogger
									.log("pagehcn",
											" 存在缓存信息,且服务器非绑定状态，直接退出 "
													+ key
													+ " 当前绑定查询结果为 "
													+ result.getBindStatus());
							// The time-sync flag is set only on this not-bound path, before the
							// page is built.
							CircleView2.timeSyncEnabled = true;
							showCircleView();
						}
					}
				}
			} else {
				// 缓存中没有用户信息
				if (!NetworkUtil.isNetworkAvailable(this)) {
					showToast("网络无连接");
					finish();
				} else {
					PageLogger.log("pagehcn", "缓存中查不到用户信息,当前帐号信息 " + key);
					BindCheckRequest bindCheckRequest = new BindCheckRequest();
					bindCheckRequest.setAccountKey(getYfbInfo().getKey());
					bindCheckRequest.setServiceCode(ServiceCodes
							.lookup("SNYN0003"));
					bindCheckRequest.setDeviceId(DeviceInfo
							.getDeviceId(this));
					bindCheckRequest.setAppVersion(DeviceInfo
							.getAppVersion(this));
					CountDownLatch countDownLatch = new CountDownLatch(1);
					QueryTask queryTask = new QueryTask(countDownLatch,
							"query4bindCheck", bindCheckRequest, getYfbInfo(),
							getCache());
					queryTask.start();
					try {
						countDownLatch.await();
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					BindCheckResponse result = (BindCheckResponse) queryTask
							.getResult();
					// With no cached account, a failed query ends the activity instead of falling
					// back.
					if (result == null || result.getBindStatus() == null
							|| result.getBindStatus().trim().equals("")
							|| result.getCode() == null
							|| !result.getCode().equals("0000")) {
						// 查询绑定状态失败,弹出提示.
						showToast("系统繁忙，请稍后重试");
						finish();
					} else {
						AccountInfo xx = new AccountInfo();
						xx.setKey(key);
						// The key-only account is written before the status branch, so it is
						// stored whichever verify type follows.
						cache.put(keyOf, xx.toJson());
						// Statuses starting with "1" or "010" skip login and payment verification.
						// For example, "1..." and "010..." give "2", while "011..." or "0..."
						// gives "1".
						if (result.getBindStatus().startsWith("1")
								|| result.getBindStatus().startsWith("010")) {
							PageLogger
									.log("pagehcn",
											" 不需要登录支付验证 "
													+ key
													+ " 当前绑定查询结果为 "
													+ result.getBindStatus());
							verifyType = "2";
							showStartFragment(yfbInfo);

						} else {
							PageLogger
									.log("pagehcn",
											" 需要登录支付验证 "
													+ key
													+ " 当前绑定查询结果为 "
													+ result.getBindStatus());
							verifyType = "1";
							showStartFragment(yfbInfo);
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentView != null) {
				PageLogger.log("pagehcn", "用户点击返回按钮， 当前view是 "
						+ currentView.name());
			} else {
				PageLogger.log("pagehcn", "用户点击返回按钮 ");
			}
			if (currentView == ViewState.Start_View) {
				finish();
			} else {
				finish();
			}
		}
		// Returning false leaves the key event unhandled after finish. Both branches of the
		// Start_View test end the activity.
		return false;
	}

	/*
	 * 分别显示验证界面，绑定结果界面，动态云令界面 动态替换底部fragment
	 */
	private void showStartFragment(YfbInfo yfbInfo) {
		// The fragment is replaced without the back stack, and the back key finishes the activity
		// instead of popping a page. yfbInfo is not used here.
		replaceFragment(new StartFragment(), false);
		/* 统计云令启动页面 */
		pageName = getString(R.string.setting_yunling_open);
		currentView = ViewState.Start_View;
	}

	public void showSmsCodeView() {
		replaceFragment(new SmsCodeFragment(), false);
		/* 统计云令登陆页面 */
		pageName = getString(R.string.setting_yunling_smsCode);
		setHeadTitle("手机云令");
		currentView = ViewState.Smsvert_View;
	}

	public void showCircleView() {
		replaceFragment(new CircleFragment(), false);
		/* 统计云令动态页面 */
		pageName = getString(R.string.setting_yunling_yunlingCode);
		currentView = ViewState.Circle_View;
		PageLogger.log("pagehcn", "进入QQ动态页面");
		// The right title button is shown and bound to this activity only once the circle page is
		// reached.
		Button menuBtn = (Button) findViewById(R.id.btn_right);
		menuBtn.setVisibility(View.VISIBLE);
		menuBtn.setText(R.string.titlebar_tb_ibtn_right_of_left);
		menuBtn.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		// pageName stays null until a fragment has been shown, for example when create returned
		// early.
		StatisticsProcessor.onPause(this, pageName);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 从后台回到前台时,如果在圈圈页面,重新查询服务器绑定状态

		StatisticsProcessor.onResume(this);
		super.onResume();
		PageLogger.log("pagehcn", "进入前台，当前view " + currentView);
		// isForeground is static, so it is shared by every instance, and only onStop clears it,
		// when the app itself has left the foreground. An onResume after a dialog or a rotation
		// therefore skips the bind query, and only a real return from the background re-checks the
		// bind status.
		if (!isForeground) {
			isForeground = true;
			// The bind status is re-checked only when the circle page was showing. The start and
			// SMS pages keep their state.
			if (currentView == ViewState.Circle_View) {
				if (!NetworkUtil.isNetworkAvailable(this)) {
					// 离线时跳过绑定查询,直接进入圈圈页面
					PageLogger
							.log("pagehcn", "存在用户缓存信息的情况下，离线使用,此时六位数可能不存在");
					showCircleView();
				} else {
					BindCheckRequest bindCheckRequest = new BindCheckRequest();
					bindCheckRequest.setAccountKey(getYfbInfo().getKey());
					bindCheckRequest.setServiceCode(ServiceCodes
							.lookup("SNYN0003"));
					bindCheckRequest.setDeviceId(DeviceInfo
							.getDeviceId(this));
					bindCheckRequest.setAppVersion(DeviceInfo
							.getAppVersion(this));
					CountDownLatch countDownLatch = new CountDownLatch(1);
					QueryTask queryTask = new QueryTask(countDownLatch,
							"query4bindCheck", bindCheckRequest, getYfbInfo(),
							getCache());
					queryTask.start();
					try {
						countDownLatch.await();
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					BindCheckResponse result = (BindCheckResponse) queryTask
							.getResult();
					if (result == null || result.getBindStatus() == null
							|| result.getBindStatus().trim().equals("")
							|| result.getCode() == null
							|| !result.getCode().equals("0000")) {
						// 服务器交互发生异常情况下,我们这里直接进入圈圈页面.
						PageLogger
								.log("pagehcn",
										"存在用户缓存信息的情况下，在线使用，但是绑定查询失败，此时直接进入圈圈页面");
						showCircleView();
					} else {
						if (result.getBindStatus().startsWith("1")) {
							// 已绑定: 同步服务器时钟后进入圈圈页面
							PageLogger
									.log("pagehcn",
											" 存在缓存信息，停留在qq页面中 "
													+ getYfbInfo().getKey()
													+ " 当前绑定查询结果为 "
													+ result.getBindStatus());
							syncClock();
						} else {
							PageLogger
									.log("pagehcn",
											" 存在缓存信息,且服务器非绑定状态，直接退出 "
													+ getYfbInfo().getKey()
													+ " 当前绑定查询结果为 "
													+ result.getBindStatus());
							CircleView2.timeSyncEnabled = true;
							showCircleView();
						}
					}

				}
			}
		} else {
			PageLogger.log("pagehcn", "调用onresume，但并非是后台转前台的方式");
			return;
		}

	}

	public String getVerifyType() {
		return verifyType;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!isAppForeground()) {
			PageLogger.log("pagehcn", "进入后台");
			// Set false only after isAppForeground fails. Stopping this activity while another
			// screen of the same app is in front leaves it true.
			isForeground = false;
		} else {
			PageLogger.log("pagehcn", "调用onStop，但并非是进入后台");
		}
	}

	/**
	 * Each call reads the cache again, and parse may return null when no account is stored for the
	 * current key.
	 */
	public AccountInfo getAccountInfo() {
		LocalCache cache = new LocalCache(this);
		String key = getYfbInfo().getKey();
		String keyOf = AccountInfo.keyOf(key);
		return AccountInfo.parse(cache.get(keyOf));
	}

	/**
	 * A new LocalCache wrapper is returned on every call.
	 */
	public LocalCache getCache() {
		return new LocalCache(this);
	}

	/**
	 * The circle page is shown whatever the sync result is, including a null reply or a code other
	 * than "0000". getAccountInfo must return a non-null account here, because its name and id are
	 * read.
	 */
	private void syncClock() {
		ClockSyncRequest clockSync = new ClockSyncRequest();// 云令服务器时钟同步
		clockSync.setServiceCode(ServiceCodes.lookup("SNYN0003"));
		clockSync.setAccountKey(getYfbInfo().getKey());
		clockSync.setUserId(getAccountInfo().getName());
		// The timestamp is the device's epoch milliseconds at request time.
		clockSync.setTimestamp(Long.valueOf((new Date()).getTime()));
		clockSync.setAccountId(getAccountInfo().getId());
		clockSync.setDeviceId(DeviceInfo.getDeviceId(this));

		PageLogger.log("pagehcn", "服务器交互-时钟同步");
		LocalCache cache = new LocalCache(this);
		CountDownLatch countDownLatch = new CountDownLatch(1);
		QueryTask queryTask = new QueryTask(countDownLatch,
				"query4ClockSyn", clockSync, getYfbInfo(), cache);
		queryTask.start();
		try {
			countDownLatch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		ClockSyncResponse clockSyncResponse = (ClockSyncResponse) queryTask
				.getResult();
		if (clockSyncResponse == null || clockSyncResponse.getCode() == null) {
			PageLogger.log("pagehcn", "服务器交互-时钟同步失败，仍然让其进去圈圈页面");
		} else {
			if (clockSyncResponse.getCode().equals("0000")) {
				PageLogger
						.log("pagehcn", "服务器交互-时钟同步成功进入圈圈页面");
			} else {
				PageLogger.log("pagehcn", "服务器交互-时钟同步失败，仍然让其进去圈圈页面");
			}
		}
		showCircleView();
	}

	public void showMessage(String content) {
		// A null message is replaced by the generic busy text.
		if (null != content) {
			showToast(content);
		} else {
			showToast("系统繁忙，请稍后重试");
		}
	}

	public void showToast(String text) {
		Toast toast = Toast.makeText(getApplicationContext(), text,
				Toast.LENGTH_SHORT);
		toast.show();
	}

	public YfbInfo getYfbInfo() {
		LocalCache cache = new LocalCache(this);
		return 	YfbInfo.parse(cache.get("yfbInfohcn"));
	}
	
	public boolean isAppForeground(){
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(getApplicationContext().ACTIVITY_SERVICE);
		//获取当前app的包名
		String packName = getApplicationContext().getPackageName();
		// 获取正在运行的app
		List<RunningAppProcessInfo> procInfo = activityManager.getRunningAppProcesses();
		if(procInfo != null){
			for(RunningAppProcessInfo appProcess : procInfo){
				// Both the process name and IMPORTANCE_FOREGROUND must match. A null process list,
				// or no matching entry, counts as background.
				if(appProcess.processName.equals(packName)&&appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
					return true;
				}
			}
		}
		return false;
	}

}
