/*
 * Home screen of the red-packet feature. onCreate builds the views, wires the clicks to this
 * activity and to small listener classes, and starts a TimeTrackRunnable thread that loops while
 * active is true. A code search reply arrives in searchListener, which dismisses the loading
 * dialog and then opens RedPacketsDetailActivity for the returned order number, sends the user to
 * login on 5015, or shows a toast. A count reply arrives in countListener, which posts the
 * unopened count to handler to set the badge. onDestroy cancels the dialog and pending requests
 * and clears active to stop the thread.
 */
package com.mivaro.mobile.epa.redpacket.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.request.HomeRedPacketRequest;
import com.mivaro.mobile.epa.redpacket.request.TaskStatusCountRequest;
import com.mivaro.mobile.epa.redpacket.model.QueryTaskOrderNoBySecretCodeBean;
import com.mivaro.mobile.epa.redpacket.model.QueryTaskStatusReachCountBean;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;

import java.util.TimerTask;

import org.json.JSONException;

import text.CommonUtils2;

public class RedPacketsNewHomeActivity extends RootActivity implements View.OnClickListener {
	private static final String TAG = RedPacketsNewHomeActivity.class.getSimpleName();
	Button publishButton;// 发奖励
	Button taskButton;// 领奖励
	Button helpButton;// 帮助
	ImageView titleImage;
	EditText signalEditText;// 口令输入
	private Button goButton;// 送达
	private Button rightButton;
	/**
	 * RequestCancelListener cancels its pending requests without a null check, so it must be set
	 * before such a dialog is cancelled; onDestroy does check for null.
	 */
	HomeRedPacketRequest requestManager;
	private Dialog loadingDialog;
	private View titleBar;
	private boolean firstRun = true;
	private TaskStatusCountRequest packetSettings;

	private TextView redPacketNumberView;// 未领取红包提示

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Resources res = getResources();
		// Applies CommonUtils2's default configuration before the layout is inflated, so the
		// layout's resources resolve with it; RootActivity.onCreate has already done the same.
		res.updateConfiguration(CommonUtils2.defaultConfiguration(), res.getDisplayMetrics());
		setContentView(R.layout.redpackets_activity_home_new);

		// finish only schedules the close, so the rest of onCreate still runs when the exit flag
		// is set.
		if (App_Config.IS_EXIT_APPLICATION) {
			if (!isFinishing()) {
				finish();
			}
		}
		try {
			// Stores the app's versionName as prefix and the package name in the shared
			// RedPacketConfig; if the lookup throws, the error is logged and neither value is
			// written.
			RedPacketConfig.getInstance().prefix = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			RedPacketConfig.getInstance().packageName = this.getPackageName();
			LogUtils.e(TAG, "MyRedPacketsConfig.getMyRedPacketsConfig().EPA_VersionName = " + RedPacketConfig.getInstance().prefix);
			LogUtils.e(TAG, "MyRedPacketsConfig.getMyRedPacketsConfig().redpacket_packetName = " + RedPacketConfig.getInstance().packageName);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		LogUtils.e(TAG, "that" + this);
		//初始化标题栏
		titleBar = findViewById(R.id.redpackets_title);
		titleBar.setBackgroundColor(Color.TRANSPARENT);// 全透明
		TextView titleView = (TextView) findViewById(R.id.title);

		rightButton = (Button) findViewById(R.id.btn_right);
		redPacketNumberView = (TextView) findViewById(R.id.my_red_packet_number);
		// The unopened-packet badge starts hidden; handler shows it once a count above zero
		// arrives.
		redPacketNumberView.setVisibility(View.GONE);


		TextView back = (TextView) findViewById(R.id.back_btn);
		back.setOnClickListener(new BackClickListener(this));
		// initTitle and initButton are empty hooks for subclasses and run before the remaining
		// views are looked up.
		initTitle(titleView);
		initButton(rightButton);
		publishButton = (Button) findViewById(R.id.publish);
		taskButton = (Button) findViewById(R.id.btnTask);
		helpButton = (Button) findViewById(R.id.btn_help);
		titleImage = (ImageView) findViewById(R.id.titleImg);
		signalEditText = (EditText) findViewById(R.id.editSignal);
		goButton = (Button) findViewById(R.id.btnGo);

		// Must come after the lookups above, because it dereferences goButton, helpButton,
		// signalEditText, publishButton, taskButton and rightButton.
		initListener();

		// The flag is stored before the help dialog is shown, so the dialog appears only until the
		// preference is cleared; back and outside touches can't close it, only btn_close.
		if (!PreferencesUtils.getBoolean(this, "redpackets_first")) {
			PreferencesUtils.putBoolean(this, "redpackets_first", true);
			Dialog dialog = new Dialog(this, R.style.cross_dialog);
			dialog.setContentView(R.layout.redpackets_home_dialog_help);
			(((Button) dialog.findViewById(R.id.btn_close))).setOnClickListener(new DismissClickListener(this, dialog));
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

		// 设置标题图片
		Bitmap orig = BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_home_bg_title);
		// Scale factor that stretches the title image to screen width; for example, a 720 px
		// bitmap on a 1080 px screen gives 1.5. A factor of 0 or less falls back to the unscaled
		// resource.
		float wf = (float) App_Config.getAppMobileWidth() / orig.getWidth();
		if (wf > 0) {
			LogUtils.d(TAG, "App_Config.APP_MOBILE_WIDTH=" + App_Config.APP_MOBILE_WIDTH + " orig.getWidth()=" + orig.getWidth() + " wf=" + wf);
			Bitmap bitmap = BitmapUtil.zoom(orig, wf);// 放大倍数
			titleImage.setImageBitmap(bitmap);
		} else {
			titleImage.setImageResource(R.drawable.redpackets_home_bg_title);
		}

		// active is set before the thread starts so its loop runs; expireTime is reset to 0 so the
		// first tick seeds it with the current time.
		active = true;
		RedPacketConfig.getInstance().expireTime = 0L;
		new Thread(new TimeTrackRunnable(this)).start();
	}


	/**
	 * Loop flag of the TimeTrackRunnable thread: set true in onCreate and cleared in onDestroy.
	 */
	boolean active;// 计时线程运行标记
	/**
	 * Wall-clock time of the thread's previous tick; only TimeTrackRunnable writes and reads it.
	 */
	long lastTickTime;

	protected void initTitle(TextView title) {
	}

	protected void initButton(Button btnRight) {

	}

	protected void initListener() {
		// The submit button goes to SubmitClickListener; the help, publish, task and right buttons
		// share this activity's onClick.
		goButton.setOnClickListener(new SubmitClickListener(this));// 送达事件
		helpButton.setOnClickListener(this);
		signalEditText.addTextChangedListener(new SearchTextWatcher(this)); // 绑定文本监听
		signalEditText.setOnTouchListener(new EditTouchListener(this)); // 绑定触屏监听
		publishButton.setOnClickListener(this);
		taskButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}


	// 口令查询回调
	private NetDataListener<NetworkBean> searchListener = new NetDataListener()
	{
		@Override
		public void onUpdate(final Object bean)
		{
			// The loading dialog is dismissed first for every reply, even a null one.
			NetworkBean networkBean = (NetworkBean) bean;
			if(loadingDialog!= null && loadingDialog.isShowing())
			{
				loadingDialog.dismiss();
			}
			// Nothing more happens when the bean or its result is null, or when the activity is
			// already destroyed, so no UI is touched after teardown.
			if(networkBean != null && networkBean.getResult() != null && !ActivityLifeCycleUtil.isActivityDestory(RedPacketsNewHomeActivity.this))
			{
				QueryTaskOrderNoBySecretCodeBean model = new QueryTaskOrderNoBySecretCodeBean();
				LogUtils.e("searchFromCountersignCallbackListener---->", networkBean.getResult().toString());
				try{
					// A parse failure is only logged; the response code is still checked below.
					model.parseJson(networkBean.getResult());
				} catch (JSONException e) {
					LogUtils.logException(e);

				}
				// 0000 with an order number clears the field and opens the detail screen for that
				// order; 0000 without one shows the signal_search_msg toast.
				if("0000".equals(networkBean.getResponseCode()))
				{
					if(!TextUtils.isEmpty(model.data.taskOrderNo))
					{
						signalEditText.setText("");
						Intent intent = new Intent(RedPacketsNewHomeActivity.this, RedPacketsDetailActivity.class);
						intent.putExtra("orderNo", model.data.taskOrderNo);
						startActivity(intent);

					}else
					{

						RedPacketToast.showToastRes(RedPacketsNewHomeActivity.this,R.string.red_packet_redpacket_home_signal_search_msg);
					}
				}else if("5015".equals(networkBean.getResponseCode()))
				{
					// 5015 hands the user to the account module's gotoNeedLogon flow.
					EPAModule.getIntance(RedPacketsNewHomeActivity.this).getAccount_interface().gotoNeedLogon(RedPacketsNewHomeActivity.this);
				}else
				{
					// Any other code shows the server's message if there is one, and otherwise
					// does nothing.
					if(!TextUtils.isEmpty(networkBean.getResponseMsg()))
					{
						RedPacketToast.showToast(RedPacketsNewHomeActivity.this, networkBean.getResponseMsg());
					}else  if(!TextUtils.isEmpty(networkBean.getResponseMsg()))
					{
						RedPacketToast.showToast(RedPacketsNewHomeActivity.this, networkBean.getResponseMsg());
					}
				}

			}



		}
	};

	/**
	 * On code 0000 the isOpenNum string becomes an int, with empty meaning 0, and is sent to
	 * handler in a what=1 message.
	 */
	Response.Listener<NetworkBean> countListener = new Response.Listener<NetworkBean>() {

		@Override
		public void onResponse(final NetworkBean bean) {
			if(bean != null && bean.getResult() != null && !ActivityLifeCycleUtil.isActivityDestory(RedPacketsNewHomeActivity.this))
			{
				QueryTaskStatusReachCountBean model = new QueryTaskStatusReachCountBean();
				try
				{
					model.parseJson(bean.getResult());
					if("0000".equals(model.code))
					{
						int count = 0;
						if(!TextUtils.isEmpty(model.data.isOpenNum))
						{
							// A non-numeric isOpenNum throws NumberFormatException, which is
							// caught below, so no message is sent and the badge keeps its last
							// state.
							count = Integer.valueOf(model.data.isOpenNum);
						}
						Message msg = new Message();
						msg.what = 1;
						msg.arg1 = count;
						handler.sendMessage(msg);
					}
				}catch (Exception e)
				{
					LogUtils.logException(e);
				}
			}
		}
	};
	/**
	 * Maps the count to the badge: 0 or less hides it, 1 to 9 shows the digit, 10 to 19 shows N,
	 * and 20 and up shows M; for example, 12 shows N.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				int number = msg.arg1;
				if (number>0){
					redPacketNumberView.setVisibility(View.VISIBLE);
					if (number<10) {
						redPacketNumberView.setText(number + "");
					} else if (number >= 10 && number < 20) {
						redPacketNumberView.setText("N");
					} else {
						redPacketNumberView.setText("M");
					}
				}else{
					redPacketNumberView.setVisibility(View.GONE);

				}
				}

		}
	};

	/**
	 * Shared click handler for the help, publish, task and right buttons; it is declared native.
	 */
	@Override
	public native void onClick(View view);

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.e(TAG, "onNewIntent");
		// On return from the share page (fromWhere equal to sharePage), opens the task hall if
		// isToHall is true and the my-packets screen otherwise; any other intent is only logged.
		String fromWhere = intent.getStringExtra("fromWhere");
		boolean isToHall = intent.getBooleanExtra("isToHall", false);
		if (fromWhere != null && fromWhere.equals("sharePage")) {//说明这时候从分享页面回来
			if (isToHall) {
				startActivity(new Intent(this, TaskHallActivity.class));
			} else {
				startActivity(new Intent(this, MyRedPacketsActivity.class));
			}
		}
	}
	private native void refreshContent();

	private TimerTask refreshTask;

	@Override
	public native void onResume();

	@Override
	public void onPause(){
		super.onPause();
		
	}

	@Override
	public void onStop(){
		super.onStop();
	}

	@Override
	public void onDestroy(){

        // Cancels the dialog and both request objects' pending requests, then clears active so the
        // timer loop ends at its next check; all of this runs before super's cleanup.
        if(loadingDialog != null) {
            loadingDialog.cancel();
        }

		if(requestManager != null)
		{
			requestManager.cancelPendingRequests();
		}
		if(packetSettings != null)
		{
			packetSettings.cancelPendingRequests();
			packetSettings = null;
		}
		active =false;
		super.onDestroy();

	}
}
