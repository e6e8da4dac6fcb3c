package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.app.AppParams;
import com.zalravel.android.simple.app.AppContext;
import com.zalravel.android.simple.base.BoundsRect;
import com.zalravel.android.simple.layout.quote.StockParams;

public class GjscHqTrendLandScapeActivity extends Activity
{
	GjscHqTrendLandScapeView trendView;
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Assumes the launching activity is a MainActivity; any other current activity causes a
		// ClassCastException here.
		ViewGroupBase mParent = ((MainActivity) AppContext.currentActivity).viewManager.currentView;

		Rect r = new Rect();
		int nDefWidth = 0;
		int nDefHeight = 0;
		// API 13 and below use the older getWidth/getHeight calls; newer versions read the display
		// size through getRectSize.
		if (android.os.Build.VERSION.SDK_INT <= 13)
		{
			nDefWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
			nDefHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		}
		else
		{
			getWindow().getWindowManager().getDefaultDisplay().getRectSize(r);
			nDefWidth = r.width();
			nDefHeight = r.height();
		}
		BoundsRect mBodyRect = new BoundsRect(0, 0, nDefWidth, nDefHeight);
		// The page type and the stock fields come from AppParams, which must already hold them
		// when this activity starts.
		String pageType = AppParams.getParam("PARAM_PUSH_PageType", true);
		int nPageType = AppParams.toInt(pageType);
		
		String msStockName = AppParams.getParam("PARAM_STOCKNAME", true);
		String msStockCode = AppParams.getParam("PARAM_STOCKCODE", true);
		int miStockType    = AppParams.toInt(AppParams.getParam("PARAM_STOCKTYPE", true));
		StockParams stockInfo = new StockParams(msStockName,msStockCode,
					 miStockType);

		// The view is built with the full display size as its body rect and issues its first
		// request before it is shown.
		trendView = new GjscHqTrendLandScapeView(GjscHqTrendLandScapeActivity.this, mParent, this, nPageType, mBodyRect, stockInfo);
		trendView.createReq(false);
		setContentView(trendView);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Any key release closes this screen.
		finish();
		return true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		LandScapeResumeThread runThread = new LandScapeResumeThread(this);
		runThread.start();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Stops the view's refresh timer when the screen is no longer visible. The view reference
		// is cleared, so onStop runs this only once.
		if (trendView != null)
		{
			trendView.CancelRefreshTimer();
			trendView = null;
		}
	}
}
