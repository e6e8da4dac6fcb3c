package com.mivaro.mobile.epa.activity.help;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.TiroPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TiroHelpActivity extends Activity {

	private ViewPager viewPager;
	private TiroPagerAdapter pagerAdapter;
	private LayoutInflater inflater;
	private List pageViews;
	private View firstPage;
	private View secondPage;
	private View lastPage;
	private ImageView[] pointViews;
	private int currentPoint;
	private boolean turnMode;
	private boolean finished;
	int stepOne;
	int stepTwo;
	int stepThree;
	boolean firstFlag = true;
	boolean secondFlag = true;
	private View.OnClickListener buttonClickListener;

	{
		buttonClickListener = new TiroHelpClickListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tiro_help);
		initPages();
		initPoints();
		initPageListener();
		turnMode = getIntent().getBooleanExtra("turnMode", true);
		pagerAdapter = new TiroPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false tells the system this activity did not consume the key.
		super.onKeyDown(keyCode, event);
		return false;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Returning false stops the options menu from opening.
		return false;
	}

	private void initPages() {
		pageViews = new ArrayList();
		inflater = getLayoutInflater();
		viewPager = ((ViewPager) findViewById(R.id.viewpagerLayout));
		firstPage = inflater.inflate(R.layout.item_tiro_help, null);
		secondPage = inflater.inflate(R.layout.item_tiro_help, null);
		lastPage = inflater.inflate(R.layout.item_tiro_help_last, null);
		pageViews.add(firstPage);
		pageViews.add(secondPage);
		pageViews.add(lastPage);
		
		ImageView firstImage = (ImageView) firstPage.findViewById(R.id.itro_help_img);
		ImageView secondImage = (ImageView) secondPage.findViewById(R.id.itro_help_img);
		ImageView lastImage = (ImageView) lastPage.findViewById(R.id.itro_help_img);
		Button lastButton = (Button) lastPage.findViewById(R.id.itro_help_btn);
		
		firstImage.setBackgroundResource(R.drawable.tiro_help1); 
		secondImage.setBackgroundResource(R.drawable.tiro_help2); 
		lastImage.setBackgroundResource(R.drawable.tiro_help3); 
		lastButton.setOnClickListener(buttonClickListener); 
	}

	/**
	 * Out-of-range positions, or the already-selected one, change nothing; otherwise the dot
	 * highlight moves to the new position.
	 */
	final void updatePoint(int position) {
		if (position >= 0 && position <= pageViews.size() - 1 && currentPoint != position) {
			pointViews[position]
					.setBackgroundResource(R.drawable.point_choose);
			pointViews[currentPoint]
					.setBackgroundResource(R.drawable.point);
			currentPoint = position;
		}
	}

	/**
	 * The ll_point layout needs at least as many ImageView children as there are pages, because
	 * each child is cast and indexed.
	 */
	private void initPoints() {
		LinearLayout pointsLayout = (LinearLayout) findViewById(R.id.ll_point);
		pointViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			pointViews[i] = ((ImageView) pointsLayout.getChildAt(i));
			pointViews[i].setBackgroundResource(R.drawable.point);
		}

		currentPoint = 0;
		pointViews[currentPoint]
				.setBackgroundResource(R.drawable.point_choose);
	}

	final boolean isFirstPage(int position) {
		return position == 0;
	}

	private void initPageListener() {
		viewPager.setOnPageChangeListener(new TiroPageChangeListener(this));
	}

	final void resetFlags() {
		firstFlag = true;
		secondFlag = true;
	}

	final boolean isStepDone() {
		return stepOne == 1 && stepTwo == 0;
	}

	/**
	 * Finishes only once stepThree reaches 4; turnMode, which defaults to true, additionally marks
	 * the activity finished.
	 */
	final void finishIfReady() {
		if (isLastPage()) {
			if (turnMode) {
				finish();
				markFinished();
			} else {
				finish();
			}
		}
	}

	private boolean isLastPage() {
		return stepThree == 4;
	}

	private void markFinished() {
		finished = true;
	}

	final boolean isFinished() {
		return finished;
	}

}
