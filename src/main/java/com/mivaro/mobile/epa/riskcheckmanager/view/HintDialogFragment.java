package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskcheckmanager.R;

/**
 * 风控提示框
 * 
 */
public class HintDialogFragment extends DialogFragment {
	private static View.OnClickListener leftClickListener;
	private static View.OnClickListener rightClickListener;
	private static Button leftButton;
	private static Button rightButton;
	private static TextView titleView;
	private ImageView imageView;

	/**
	 * Texts and ids go into the arguments, but listeners go into static fields. onCreateView reads
	 * and then nulls them, so this call's listeners reach only the next view created, and a
	 * recreated view gets the dismissing fallbacks.
	 */
	public static void showHintDialog(String title,
			int drawableId, String info, String left, String right,
			View.OnClickListener leftListener, View.OnClickListener rightListener,
			FragmentManager fragmgentmanager) {
		Bundle bundle = new Bundle();
		bundle.putString("rightBtnTxt", right);
		bundle.putString("leftBtnTxt", left);
		bundle.putString("content", info);
		rightClickListener = rightListener;
		leftClickListener = leftListener;
		bundle.putString("title", title);
		bundle.putInt("contentImage", drawableId);

		// An earlier dialog under "my_hint_dialog" is removed first, so only one hint dialog is
		// shown. Pending transactions are flushed so one added just before is found.
		HintDialogFragment prev = null;
		try {
			fragmgentmanager.executePendingTransactions();
			prev = (HintDialogFragment) fragmgentmanager.findFragmentByTag("my_hint_dialog");
			FragmentTransaction transaction = (prev != null) ? fragmgentmanager
					.beginTransaction() : null;
			if (transaction != null) {
				transaction.remove(prev).commitAllowingStateLoss();
			}
		} catch (IllegalStateException e) {
			LogUtils.w("Double remove of error dialog fragment: " + prev);
		}

		HintDialogFragment newFragment = new HintDialogFragment();
		newFragment
				.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.rcm_sdk_dialog);
		
		newFragment.setArguments(bundle);
		newFragment.show(fragmgentmanager, "my_hint_dialog");
		newFragment.setCancelable(true);
	}

	/**
	 * Expects the arguments set by showHintDialog.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.rcm_sdk_dialog_bankcard_safe_explain, container, false);

		Bundle bundle = getArguments();
		String content = bundle.getString("content");
		String leftText = bundle.getString("leftBtnTxt");
		String rightText = bundle.getString("rightBtnTxt");
		String title = bundle.getString("title");
		int titleImage = bundle.getInt("titleImage");
		int imageId = bundle.getInt("contentImage");
		TextView message = (TextView) view
				.findViewById(R.id.dialog_myhint_content);
		// Empty content keeps the layout's default text.
		if (!TextUtils.isEmpty(content)) {
			message.setText(content);
		}
		leftButton = (Button) view.findViewById(R.id.dialog_leftbtn);
		rightButton = (Button) view.findViewById(R.id.dialog_rightbtn);

		titleView = (TextView) view.findViewById(R.id.dialog_myhint_title);
		imageView = (ImageView) view.findViewById(R.id.image_bank_icon);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}

		if (bundle.getInt("titleImage") != 0) {
			titleView.setCompoundDrawablesWithIntrinsicBounds(null, EpaKitsApplication.getInstance().getResources().getDrawable(titleImage), null, null);
		}

		// getInt returns 0 for a missing key, so 0 means no content image and the layout's default
		// is kept.
		if (bundle.getInt("contentImage") != 0) {
			imageView.setImageResource(imageId);
		}

		// Null or empty button text hides that button.
		if (!TextUtils.isEmpty(leftText)) {
			leftButton.setText(leftText);
			leftButton.setVisibility(View.VISIBLE);
		} else {
			leftButton.setVisibility(View.GONE);
		}

		if (!bundle.containsKey("rightBtnTxt")) {
			leftButton.setBackgroundResource(R.drawable.rcm_sdk_dialog_btn);
		}

		if (!bundle.containsKey("leftBtnTxt")) {
			rightButton.setBackgroundResource(R.drawable.rcm_sdk_dialog_btn);
		}

		if (leftClickListener != null) {
			leftButton.setOnClickListener(leftClickListener);
		} else {
			leftButton.setOnClickListener(new HintLeftClickListener(this));
		}
		// Cleared so a later view creation does not reuse this call's listener.
		leftClickListener = null;

		if (!TextUtils.isEmpty(rightText)) {
			rightButton.setText(rightText);
			rightButton.setVisibility(View.VISIBLE);
			// A lone right button takes the full-width background. Beside a visible left button it
			// takes the right-hand one.
			if (leftButton.getVisibility() == View.GONE) {
				rightButton.setBackgroundResource(R.drawable.rcm_sdk_dialog_btn);
			} else {
				rightButton
						.setBackgroundResource(R.drawable.rcm_sdk_dialog_btn_right);
			}
		} else {
			rightButton.setVisibility(View.GONE);
		}
		if (rightClickListener != null) {
			rightButton.setOnClickListener(rightClickListener);
		} else {
			rightButton.setOnClickListener(new HintRightClickListener(this));
		}
		rightClickListener = null;

		return view;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(this, tag);
		transaction.commitAllowingStateLoss();
	}
}
