package com.mivaro.mobile.epa.raffle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.share.WBShare;
import com.mivaro.mobile.epa.kits.share.WXShare;
import com.mivaro.mobile.epa.kits.share.WXTimelineShare;
import com.mivaro.mobile.epa.net.request.cache.ImageCache;
import com.mivaro.mobile.epa.raffle.result.ShareContentBean;
import com.mivaro.mobile.epa.screeninsurance.share.ShareLauncher;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import vendor.common.util.text.TextHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 抽奖结果展示页
 */
public class RaffleResultActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = RaffleResultActivity.class.getSimpleName();
	private LinearLayout mainLayout;
	private LinearLayout successLayout;
	private LinearLayout failLayout;
	private TextView amountView;
	private TextView sorryView;
	private TextView failInfoView;
	private Button billButton;
	
	Button shareButton;
	PopupWindow popupWindow;
	String shareTitle;
	String shareDesc;
	String shareLink = EndpointConfig.getInstance().scanCouponsUrl;
	String prizeImageUrl;
	ShareContentBean raffleRequest;

	private ImageView sparkView;
	private AnimationDrawable sparkAnimation;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_package_result);
	
		//获取抽奖后，提示分享内容
		new RechargeNetHelper().searchShareSet("Activity004", new RaffleResultUpdateListener(this));

		shareTitle = CommonUtils2.getAppStringById(R.string.share_title);

		sparkView = (ImageView) findViewById(R.id.spark);
		billButton = (Button) findViewById(R.id.to_bill);
		shareButton = (Button) findViewById(R.id.to_share);
		failInfoView = (TextView) findViewById(R.id.fail_info);
		amountView = (TextView) findViewById(R.id.amount);
		sorryView = (TextView) findViewById(R.id.sorry);
		successLayout = (LinearLayout) findViewById(R.id.success_layout);
		failLayout = (LinearLayout) findViewById(R.id.fail_layout);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);

		billButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		// The result comes in extras: errorCode picks the view, parValue fills the win text, and
		// msg fills the failure text. Without extras or errorCode, and for any code other than
		// those below, neither layout is made visible.
		Bundle b = getIntent().getExtras();
		if (b != null && b.getString("errorCode") != null) {
			String errorCode = b.getString("errorCode");
			if ("0000".equals(errorCode)) {
				mainLayout.setBackgroundResource(R.drawable.own_prize);
				String pattern = CommonUtils2.getAppStringById(R.string.win_info);
				String value = getIntent().getExtras().getString("parValue");
				String text = String.format(pattern, value);
				amountView.setText(text);
				successLayout.setVisibility(View.VISIBLE);
				// The spark view's drawable must be an AnimationDrawable or this cast throws.
				// start() does nothing while the animation is already running, so calling stop()
				// first makes it replay from the first frame.
				sparkAnimation = (AnimationDrawable) sparkView.getDrawable();
				sparkAnimation.stop();
				sparkAnimation.start();
				sparkView.setVisibility(View.VISIBLE);
			} else if ("7001".equals(errorCode)) {
				failLayout.setVisibility(View.VISIBLE);
				sorryView.setVisibility(View.VISIBLE);
				failInfoView.setText(b.getString("msg"));
			} else if ("7002".equals(errorCode)) {
				failLayout.setVisibility(View.VISIBLE);
				failInfoView.setText(b.getString("msg"));
			} else if ("7003".equals(errorCode)) {
				failLayout.setVisibility(View.VISIBLE);
				failInfoView.setText(b.getString("msg"));
			} else if ("7004".equals(errorCode)) {
				failLayout.setVisibility(View.VISIBLE);
				failInfoView.setText(b.getString("msg"));
			}

		}

	}

	/**
	 * Blocking network fetch, so it must run off the main thread; BitmapLoadTask calls it from
	 * doInBackground. An empty URL gives the bundled share_raffle image. A malformed URL, an IO
	 * failure, or a response that does not decode as an image gives null.
	 */
	private Bitmap loadBitmap(String imageUrl) {
		if(TextUtils.isEmpty(imageUrl)) {
			return BitmapFactory.decodeResource(getResources(), R.drawable.share_raffle);
		}
		TextHelper.discardConcat("getBitmapByUrl NOEmpty",imageUrl);
		Bitmap bitmap = null;
		URL url = null;
		try {
			url = new URL(imageUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if (url == null) {
			return null;
		}

		try {
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setDoInput(true);
			httpURLConnection.connect();
			InputStream is = httpURLConnection.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.toString();
		}
		return bitmap;
	}

	/**
	 * Shares to the channel picked in the share popup (see resultHandler); abnormal forces the
	 * bundled image.
	 */
	void shareToChannel(int channel, boolean abnormal) {
		closeSharePopup();
		resultHandler.sendMessage(resultHandler.obtainMessage(channel, abnormal));
	}

	private void closeSharePopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private class ItemAdapter extends  BaseAdapter{
		private LayoutInflater inflater;
		private int[] icons;
		private String[] labels;
		
		private ViewHolder holder;
		
		public ItemAdapter(int[] icons, String[] labels) {
			super();
			
			this.icons = icons;
			this.labels = labels;
			
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return null;
		}
		
		private class ViewHolder{
			public ImageView icon;
			public TextView label;
		}
	}
   
	/**
	 * The body is empty, so the back key never leaves this screen.
	 */
	@Override
    public void onBackPressed() {
       //do nothing
    }

	@Override
	public void onClick(View view) {
	}
	
	class BitmapLoadTask extends AsyncTask{
		
		private ImageCache imageCache;
		private Object source;
		private String extra;

		
		public BitmapLoadTask(){
			super();
			
			imageCache = EPApp.instance.getImageCache();
		}
		
		/**
		 * params[0] is the image URL, and an optional params[1] is kept as extra. String.valueOf
		 * turns a null URL into "null", which fails URL parsing, so loadBitmap returns null. The
		 * cache is checked before the network, and a loaded bitmap is stored back under the same
		 * key.
		 */
		@Override
		protected Object doInBackground(Object[] params) {
			Bitmap bitmap = null;
			source = params[0];
			
			String imageUrl = String.valueOf(source);
			
			if (imageCache !=null && !isCancelled()) {
				bitmap =  imageCache.get(imageUrl);
			}
			
			if (bitmap == null &&  !isCancelled() ) {
				bitmap = loadBitmap(imageUrl);
			}
			
			if (bitmap !=null && imageCache != null) {
				imageCache.put(imageUrl, bitmap);
			}
			
			if (params.length == 2) {
				extra = String.valueOf(params[1]);
			}
			
			
			return bitmap;
		}

		@Override
		protected void onPostExecute(final Object result) {
		}	
		
		
	}

	/**
	 * msg.what picks the share target: 0 WXShare, 1 WXTimelineShare, 2 WBShare, and other values
	 * share nothing. msg.obj set to Boolean true forces the bundled share_raffle image instead of
	 * the prize image.
	 */
	Handler resultHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {

			if ( msg == null) {
				return ;
			}

			Object data = msg.obj;
			Boolean isAbnormal = false;
			if (data != null && data instanceof Boolean) {
				isAbnormal = (Boolean) data;
			}

			Bitmap bitmap = null;

			if (TextUtils.isEmpty(prizeImageUrl) || isAbnormal) {
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_raffle);
			} else {
				ImageCache backupCache = EPApp.instance.getImageCache();
				bitmap =  backupCache != null ? backupCache.get(prizeImageUrl) : null;
			}

					// On a cache miss the share waits: a load task is started with the URL and
					// msg.what, a progress dialog is shown, and this call returns without sharing.
					if (bitmap == null) {
						Object[] objects = {prizeImageUrl, msg.what};
						new BitmapLoadTask().execute(objects);
						ProgressDialogManager.getInstance().showProgress(RaffleResultActivity.this.getParent());
						return;
					}

					if(msg.what == 0){
						new ShareLauncher(new WXShare(RaffleResultActivity.this, shareDesc, shareTitle, shareLink, bitmap)).launch();
					}else if(msg.what == 1) {
						new ShareLauncher(new WXTimelineShare(RaffleResultActivity.this, shareDesc, shareTitle, shareLink, bitmap)).launch();
					} else if(msg.what == 2) {
						new ShareLauncher(new WBShare(RaffleResultActivity.this, shareDesc, shareTitle, shareLink, bitmap)).launch();
					}

		}

	};
}
