package com.beltetec.yfbyunl.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.beltetec.yfbyunl.PageLogger;
import com.beltetec.yfbyunl.YfbYunlingActivity;
import com.beltetec.yfbyunl.data.local.LocalCache;
import com.beltetec.yfbyunl.data.local.NetworkUtil;
import com.beltetec.yfbyunl.data.local.ServiceCodes;
import com.beltetec.yfbyunl.data.local.entity.AccountInfo;
import com.beltetec.yfbyunl.data.local.entity.ViewState;
import com.beltetec.yfbyunl.util.BitmapUtil;
import com.beltetec.yfbyunl.util.ClockSyncClient;
import com.beltetec.yfbyunl.util.DeviceInfo;
import com.beltetec.yfbyunl.util.OtpGenerator;
import com.beltetec.yfbyunl.util.ScaleUtil;
import com.beltetec.yfbyunl.util.model.ClockSyncRequest;
import com.beltetec.yfbyunl.util.model.ClockSyncResponse;
import com.mivaro.mobile.epa.R;

import java.util.Calendar;
import java.util.Date;

/**
 * SurfaceView that draws a six-cell OTP code, a 30-second countdown ring and a hint, reading and
 * writing account state through LocalCache on each frame.
 */
public class CircleView2 extends SurfaceView implements SurfaceHolder.Callback{
	private Paint paint;
	/**
	 * 标记与activity的关联对否
	 */
	boolean attached = true;
	private Bitmap qqBitmap;
	private Bitmap bgBitmap;
	private Bitmap layoutBitmap;
	int unitLength = 16;
	/**
	 * Evaluated during field initialisation, after the SurfaceView constructor returns but before
	 * the constructor body runs.
	 */
	String language = getResources().getConfiguration().locale.getLanguage();
	YfbYunlingActivity activity;
	private Bitmap digitBitmaps[];
	/**
	 * 页面背景板的高度
	 */
	private float headHeight;
	/**
	 * 格子上下左右的边界
	 */
	private double  marginX, marginY;
	/**
	 * 格子上下左右的内边距
	 */
	private double paddingX,  paddingY;
	/**
	 * 屏幕的密度
	 */
	private double density;
	/**
	 * 一个格子的宽度
	 */
	private int cellWidth;
	/**
	 * 一个格子的高度
	 */
	private int cellHeight;
	public void initView() {
		SurfaceHolder holder = this.getHolder();
		holder.addCallback(this);
		paint = new Paint();
		paint.setAntiAlias(true); 
		PageLogger.log(pagetag, "隐藏界面");
		if(this.timeSyncEnabled){
			new TimeSyncThread(this).start();
		}
		AccountInfo account = getCurrentData();
		// The first time through, the current seed becomes the draw seed so that drawTimerRing
		// always has a seed to generate from.
		if (account.getDrawSeed() == null) {
			PageLogger.log(pagetag, "圈圈验证界面: serverdata为空，初始化之，当前account " + getCurrentData().getAccount() + " 当前seed " + getCurrentData().getSeed());
			account.setDrawSeed(account.getSeed());
			account.setDrawTime(NetworkUtil.currentTime(null));
			this.saveSeedData(account);
		} else {
			PageLogger.log(pagetag, "圈圈验证界面: serverdata为不空，当前account " + getCurrentData().getAccount() + " 当前seed " + getCurrentData().getSeed() + " 当前drawseed " + getCurrentData().getDrawSeed() + " draw时间 " + getCurrentData().getDrawTime());
		}
		// Each bitmap is decoded only while its field is still null.
		if(this.qqBitmap==null) {
			this.qqBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud_commond_qq);
		}
		if(this.bgBitmap==null) {
			this.bgBitmap=BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud_commond_bg);
		}
		if(this.digitBitmaps==null) {
			this.loadDigitBitmaps();
		}
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		int height=dm.heightPixels;
		int width=dm.widthPixels;
		this.setOnClickListener(new CircleClickListener(this));
		this.setOnTouchListener(new CircleTouchListener(this ,width,height));
	}

	public CircleView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Throws ClassCastException unless the context is a YfbYunlingActivity, since
		// activity.getResources() and activity.handler are used later.
		this.activity=(YfbYunlingActivity) context;
		initView();
	}
	public CircleView2(YfbYunlingActivity context) {
		super(context);
		this.activity=(YfbYunlingActivity) context;
		initView();
	}
	double scaleX;
	private double scaleY;
	/**
	 * 是否开启与服务器时间同步机制
	 */
	public static boolean timeSyncEnabled=false;
	private void drawBackground(Canvas canvas) {
		if (this.layoutBitmap == null) {
			LayoutInflater mInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View bgView = mInflater.inflate(R.layout.qqm_bg, null);
			// Adds EXACTLY to the raw size to build each MeasureSpec; this works only while the
			// size fits below the mode bits.
			bgView.measure(getWidth() + View.MeasureSpec.EXACTLY, getHeight() + View.MeasureSpec.EXACTLY);
			bgView.layout(0, 0, bgView.getMeasuredWidth(), bgView.getMeasuredHeight());
			bgView.buildDrawingCache();
			// headHeight is read after layout, so it is zero until drawBackground first runs;
			// drawPage calls it before using headHeight.
			this.headHeight = bgView.findViewById(R.id.cloud_commond_head_view_bg).getHeight();
			// The drawing cache is built once and reused, so later size changes are not picked up.
			this.layoutBitmap = bgView.getDrawingCache();
		}
		canvas.drawBitmap(this.layoutBitmap, 0, 0, this.paint);
	}
	private void loadDigitBitmaps() {
		PageLogger.info("初始化数字");
		digitBitmaps = new Bitmap[10];

		digitBitmaps[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud_commond_num_zero);
		
		digitBitmaps[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud_commond_num_one);
		digitBitmaps[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud_commond_num_two);
		digitBitmaps[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud_commond_num_three);
		digitBitmaps[4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud_commond_num_four);
		digitBitmaps[5] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud_commond_num_five);
		digitBitmaps[6] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud_commond_num_six);
		digitBitmaps[7] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud_commond_num_seven);
		digitBitmaps[8] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud_commond_num_eight);
		digitBitmaps[9] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud_commond_num_nine);
	}
	
	
	public void drawPage(Canvas canvas) {
		this.drawBackground(canvas);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		this.density = dm.density;
		this.marginX = 7.5* this.density;
		this.marginY = 15.0 * this.density;
		// Example: on a 1920 px tall screen with density 3, marginY is 45 and maxHeight is 1920 -
		// 90 = 1830.
		int maxHeight = (int) (screenHeight - 2.0 * this.marginY);
		int maxWidth = (int) (screenWidth - 2.0 * this.marginX);

		this.paddingY = this.headHeight / 8.0f;
		// Integer division, so a maxWidth of 1035 gives a paddingX of 51, not 51.75.
		this.paddingX = maxWidth / 20;
		this.scaleY = ScaleUtil.ratio(screenHeight,960);
		this.scaleX = ScaleUtil.ratio(screenWidth,640);
		double cpage = ScaleUtil.ratio(113,532);
		PageLogger.log(qqtag, "圈圈验证界面: cy "+scaleY+" cx "+scaleX+" cpage " + cpage);
		this.cellHeight = (int) (headHeight - 2.0 * paddingY);
		this.cellWidth = (int) (maxWidth - 2.0* paddingX);
		Bitmap squire = BitmapUtil.scale(this.bgBitmap, this.cellWidth / 6,this.cellHeight);
		// This is the remainder when cellWidth is split into six cells; half of it shifts the row
		// so the leftover is shared at both ends. Example: a cellWidth of 933 gives cells of 155
		// and res 3.
		int res=this.cellWidth - (this.cellWidth / 6) * 6;
		for(int i =0;i<6;i++) {
			int x2=(int) (this.marginX + this.paddingX+this.cellWidth/6*i+res/2);
			int y2=(int) (this.paddingY + this.marginY);
			canvas.drawBitmap(squire, x2, y2, this.paint);
		}
		int qqcenterX=screenWidth/2;
		int qqcenterY=(int) (maxHeight*0.489);
		// The ring radius is 100 units on a 640-wide reference, scaled to the screen width.
		int qqR=(int) (100*this.scaleX);
		int diameter=2*qqR;//直径
		PageLogger.log(qqtag,"圈圈验证界面: qqcenterX "+qqcenterX+" qqcenterY  "+qqcenterY+" qqR "+qqR);
		canvas.drawBitmap(BitmapUtil.scale(this.qqBitmap, diameter,diameter), qqcenterX-qqR,qqcenterY -qqR,this.paint);
		drawTimerRing(canvas,30, qqcenterX, qqcenterY ,screenWidth, qqR, this.scaleX, this.scaleY, maxHeight, screenHeight);
	}

	private static RectF centeredRect(int R, int strokeWidth, int xCenter, int yCenter) {
		float halfOuterDiameter = R + strokeWidth;
		return new RectF(xCenter - halfOuterDiameter, yCenter - halfOuterDiameter, xCenter + halfOuterDiameter,
				yCenter + halfOuterDiameter);
	}
	private static final String pagetag="pagehcn";
	private static final String qqtag="qqphcn";
	/**
	 * stroke is the ring radius qqR, not a stroke width. ch is not used.
	 */
	private void drawTimerRing(Canvas canvas,int interval,int cX ,int cY,int screenWidth,int stroke,double scaleX,double scaleY,int maxHeight,int ch) {
		Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(Color.parseColor("#3599ff"));
		Date date=Calendar.getInstance().getTime();
		// The stored delta is subtracted from the local clock to give synced time; getTimeDelta
		// must be a numeric string or Long.valueOf throws.
		long timeDelta = date.getTime() - Long.valueOf(this.getCurrentData().getTimeDelta());
		long secondDelta = timeDelta % (interval*1000);
		int seconds = (int) (secondDelta / 1000);
		int millscond = (int) (secondDelta % 1000);
		// Number of completed 30 s periods. Example: a timeDelta of 95 000 ms gives cycleCount 3,
		// seconds 5, millscond 0.
		long cycleCount = timeDelta / (interval*1000);
		AccountInfo accountInfo=getCurrentData();
		// A new seed from clock sync takes effect only when a new period starts, so the code shown
		// on screen never changes partway through a period.
		if(!this.getCurrentData().getSeed().equals(accountInfo.getDrawSeed())){
			if(accountInfo.getCycleCount()==null) {
				PageLogger.log(pagetag, "当前周期的循环数缓存为空");
				accountInfo.setCycleCount(cycleCount);
			}
			if(cycleCount!=accountInfo.getCycleCount()) {
				accountInfo.setDrawSeed(accountInfo.getSeed());
				accountInfo.setDrawTime(NetworkUtil.currentTime(null));
				this.saveSeedData(accountInfo);
			}
		}
		/*
		 * null 表示初始化
		 */
		boolean change=(accountInfo.getCycleCount()==null)||(cycleCount!=accountInfo.getCycleCount());
		accountInfo.setCycleCount(cycleCount);
		this.saveSeedData(accountInfo);
		String seed=OtpGenerator.generate(accountInfo.getDrawSeed(), timeDelta);
		if(change) {
			PageLogger.log(pagetag, " 生成最新6位数值 " + seed + " 当前seed " + this.getCurrentData().getSeed() + " 同步后time " + timeDelta + " 本地Date " + NetworkUtil.formatDate(date) + " 本地time " + date.getTime() + " 秒值 " + seconds + " 毫秒值 " + millscond+" 当前同步差值 "+this.getCurrentData().getTimeDelta());
		}
		// Degrees per millisecond, so a full period sweeps 360: 0.36/30 × 30 000 = 360.
		final float sweepAngleStep = 0.36f/interval;
		int R=stroke/8;
		int r=stroke-2;
		ringPaint.setStrokeWidth(R);
		RectF rectf = centeredRect(r,R,cX ,cY);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(R);
		p.setColor(Color.parseColor("#99cbfe"));
		/*
		 * 画背景，一整个圈圈的背景色
		 */
		canvas.drawArc(rectf, 270f, 360f, false, p);
		canvas.drawArc(rectf, 270f, (seconds * 1000 + millscond) * sweepAngleStep, false, ringPaint);
		// Counts down from interval-1 to 0, so 29 is shown during the first second.
		this.drawCountdownNumber(canvas, String.valueOf(interval-seconds-1), cX,cY, screenWidth);
		this.drawHint(canvas,cX,(int) (cY+(r+R)*1.6),screenWidth);
		// seed must parse as an int; a value with fewer than six digits is drawn with leading
		// zeros.
		this.drawDigits(Integer.valueOf(seed), scaleX, scaleY, maxHeight, screenWidth,canvas);
	}
	private void drawCountdownNumber(Canvas canvas,String number,int cX,int cY,int screenWidth) {
		Paint countdownPaint=new Paint();
		countdownPaint.setARGB(255, 33, 33, 33);
		countdownPaint.setAntiAlias(true);
		int countdownTextSize=(int)((100*this.scaleX)*2/3);
		countdownPaint.setTextSize(countdownTextSize);
		countdownPaint.setFakeBoldText(true);
		float numberWidth = countdownPaint.measureText(number);
		canvas.drawText(number, (screenWidth-numberWidth)/2, countdownTextSize/2+cY, countdownPaint);
		Paint secondTextPaint=new Paint();
		secondTextPaint.setARGB(255, 66, 66, 66);
		secondTextPaint.setAntiAlias(true);
		secondTextPaint.setTextSize((int)((100*this.scaleX)*0.3));
		float second = numberWidth+(screenWidth-numberWidth)/2;
		canvas.drawText("秒",second, cY, secondTextPaint);
	}
	private void drawHint(Canvas canvas,int cX,int bottomY,int screenWidth) {
		Paint hintPaint =new Paint();
		hintPaint.setARGB(255, 112,112, 112);
		hintPaint.setAntiAlias(true);
		int textSize=(int)((100*this.scaleX)*0.4);
		hintPaint.setTextSize(textSize);
		String hintString="如提示输入有误，可点击刷新";
		float w = hintPaint.measureText(hintString);
		canvas.drawText(hintString, (screenWidth-w)/2, textSize/4+bottomY, hintPaint);
	}
	private void drawDigits(int digits,double scaleX,double scaleY,int maxHeight,int screenWidth,Canvas canvas) {
		// Splits the value into six decimal digits, most significant first. Example: 123456 gives
		// 1,2,3,4,5,6. A value of 1 000 000 or more makes d1 exceed 9 and index past digitBitmaps.
		int d1 = digits/100000;
		int d2 = digits/10000-d1*10;
		int d3 = digits/1000-(digits/10000)*10;
		int d4 = digits/100-(digits/1000)*10;
		int d5 = digits/10-(digits/100)*10;
		int d6 = digits%10;
		this.drawDigit(d1, 1, scaleX, scaleY,maxHeight, screenWidth, canvas);
		this.drawDigit(d2, 2, scaleX, scaleY,maxHeight, screenWidth, canvas);
		this.drawDigit(d3, 3, scaleX, scaleY,maxHeight, screenWidth, canvas);
		this.drawDigit(d4, 4, scaleX, scaleY,maxHeight, screenWidth, canvas);
		this.drawDigit(d5, 5, scaleX, scaleY,maxHeight, screenWidth, canvas);
		this.drawDigit(d6, 6, scaleX, scaleY,maxHeight, screenWidth, canvas);
	}
	private void drawDigit(int digit,int location,double scaleX,double scaleY,int maxHeight,int screenWidth,Canvas canvas) {
		// Each digit is inset 20% into its cell and sized to 60% of it, so it is centred. This
		// does not include the res/2 offset used for the cell backgrounds.
		int x=(int) (this.marginX + this.paddingX+(this.cellWidth/6)*(location-1+0.2));
		int y=(int) (this.paddingY+ this.marginY+(this.cellHeight)*0.2);
		canvas.drawBitmap(BitmapUtil.scale(this.digitBitmaps[digit], (int) ((this.cellWidth/6)*0.6), (int) (this.cellHeight*0.6)),x ,y, this.paint);
	}
	final void startTimeCalibration() {
		progressDialog=ProgressDialog.show(this.activity, null, "时间校准中...",true,false);
		CalibrationThread cal=new CalibrationThread(this);
		cal.start();
	}
	ProgressDialog progressDialog;
	/***
	 * 服务器交互，同步时间
	 */
	final void syncAndEnter() {
		ClockSyncRequest req = new ClockSyncRequest();
		ServiceCodes fc = ServiceCodes.of("SNYN0003");
		req.setServiceCode(fc);
		ClockSyncResponse res = null;
			req.setUserName(this.getLocalInfo().getUserName());
			req.setSeed(this.getCurrentData().getSeed());
			Date localDate = new Date();
			req.setClientTime(localDate.getTime());
			req.setSerial(this.getCurrentData().getSerial());
			req.setDeviceId(DeviceInfo.getDeviceId(this.activity));
			PageLogger.log(pagetag, "圈圈页面时钟按钮: 服务器交互-时钟同步");
			res = this.requestServerTime(req);
		 // A null response or null code shows the same "网络无连接" message (what=5) as a non-"0000"
		 // code.
		 if (res == null || res.getCode() == null) {
			 PageLogger.log(pagetag, "服务器交互-时钟同步失败，仍然让其进去圈圈页面");
				Message msg = new Message();
				msg.what=5;
				msg.obj="网络无连接";
				this.activity.handler.sendMessage(msg);
				return;
		 }
	
		 if (res.getCode().equals("0000")) {
			 PageLogger.log(pagetag, "服务器交互-时钟同步成功进入圈圈页面");
		 } else {
			 PageLogger.log(pagetag, "服务器交互-时钟同步失败，仍然让其进去圈圈页面");
			 Message msg = new Message();
				msg.what=5;
				msg.obj="网络无连接";
				this.activity.handler.sendMessage(msg);
			 return;
		 }
	}
	
	/**
	 * 同步时间，更新缓存中的时间差同步信息
	 */
	private ClockSyncResponse requestServerTime(ClockSyncRequest req) {
		ClockSyncResponse res = ClockSyncClient.request(this.getLocalInfo().getServerUrl(), req);
		// The cached timeDelta, syncTime and seed are updated only on a "0000" response and only
		// when the user already has a cache entry.
		if (res == null || !"0000".equals(res.getCode())) {
			PageLogger.log(pagetag,"时钟同步请求获取到错误的回应，不会保存到缓存中");
			return res;
		}
		LocalCache cache = this.createCache();
		AccountInfo data = AccountInfo.fromJson(cache.get(AccountInfo.cacheKey(this.getLocalInfo().getUserName())));
		if (data == null) {
			PageLogger.log(pagetag,"缓存更新时钟同步时，发现缓存中没有对应的用户信息");
			return res;
		}
		PageLogger.log(pagetag,"缓存更新时钟同步，获取正确的回应，进行缓存");
		// 更新同步的时间差
		data.setTimeDelta(String.valueOf(res.getTimeDelta()));
		data.setSyncTime(NetworkUtil.currentTime(null));
		data.setSeed(res.getSeed());
		cache.put(AccountInfo.cacheKey(this.getLocalInfo().getUserName()),data.toJson());
		return res;
	}

	private LocalCache createCache() {
		return new LocalCache(this.activity);
	}

	/**
	 * Stored under the key of the current user from getLocalInfo, so it overwrites that user's
	 * whole entry.
	 */
	public void saveSeedData(AccountInfo data) {
		LocalCache cache = this.createCache();
		cache.put(AccountInfo.cacheKey(this.getLocalInfo().getUserName()),
				data.toJson());
	}

	public ViewState getLocalInfo() {
		return ViewState.fromJson(this.createCache().get("yfbInfohcn"));
	}

	/**
	 * Each call builds a new cache and parses the JSON again, so changes to a returned object
	 * persist only after saveSeedData.
	 */
	public AccountInfo getCurrentData() {
		return AccountInfo.fromJson(this.createCache().get(AccountInfo.cacheKey(this.getLocalInfo().getUserName())));
	}
	@Override
	protected void onDetachedFromWindow() {
		// Cleared before the superclass call so that threads polling attached stop drawing.
		this.attached = false;
		super.onDetachedFromWindow();
	}
	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		if (canvas == null) {
			return;
		}
		/**
		 * 黑色完全不透明的画笔
		 */
		paint.setColor(Color.BLACK);
		paint.setAlpha(255);
		int color = Color.argb(255, 222, 222, 222);
		canvas.drawColor(color);
		this.drawPage(canvas);
	}
	@Override
	public void setOnTouchListener(OnTouchListener l) {
		super.setOnTouchListener(l);
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		PageLogger.log(pagetag, "圈圈发生变化");
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new RefreshThread is started each time the surface is created.
		RefreshThread thread = new RefreshThread(this);
		thread.start();
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		PageLogger.log(pagetag, "圈圈被隐藏会销毁");
	}
}
