package com.mivaro.service.ebuy.service.location.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.R;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

/**
 * 选择地区
 */
public class SelectAreaDialog extends DialogFragment implements
		SelectAreaFragment.OnAreaSelectedListener, SelectAreaFragment.OnBtnShipClickListener {

	public static final String KEY_AREA_TYPE = "area_type";
	public static final String KEY_DISPLAY_TITLE = "display_title";
	public static final String KEY_SELECT_FROM_START = "select_from_start";
	public static final String KEY_SNADDRESS = "sn_address";
	public static final String KEY_SUPPORT_CSHOP = "support_cshop";
	/**
	 * 该菜单想要选择什么样的地址，例如：区以上、镇以上、街道以上、门店
	 */
	public static final int TYPE_CITY = 1;
	public static final int TYPE_DISTRICT = 2;
	public static final int TYPE_TOWN = 3;
	public static final int TYPE_STORE = 4;

	private static final String NAME = "SelectAreaDialog";

	private TextView tvTitle; // 标题文本展示
	private SelectAreaFragment mSelectAreaFragment;

	private OnAreaSelectedListener mAreaSelectedListener;
	private OnBtnShipClickListener mOnBtnShipClickListener;
	private OnDismissListener mOnDismissListener;

	/**
	 * Requires arguments to be set, as Builder.create does, or getInt throws on null. The area
	 * type defaults to TYPE_CITY, and only TYPE_STORE changes the default title.
	 */
	private void initTitle() {
		int title = R.string.cpt_chooseArea;
		Bundle bundle = getArguments();
		switch (bundle.getInt(KEY_AREA_TYPE, TYPE_CITY)) {
		case TYPE_CITY:
			break;
		case TYPE_DISTRICT:
			break;
		case TYPE_TOWN:
			break;
		case TYPE_STORE:
			title = R.string.cpt_chooseStore;
			break;
		}
		tvTitle.setText(title);

		// A non-empty display title overrides the type-based title. An empty one keeps it.
		String displayTitle = bundle.getString(KEY_DISPLAY_TITLE, "");
		if (!TextUtils.isEmpty(displayTitle)) {
			tvTitle.setText(displayTitle);
		}
	}

	@Override
	public void onAreaSelected(SNAddress sNAddress) {
		if (mAreaSelectedListener != null) {
			mAreaSelectedListener.onAreaSelected(sNAddress);
		}
		// State-loss dismissal lets a callback arriving after onSaveInstanceState close the dialog
		// without throwing.
		dismissAllowingStateLoss();
	}

	@Override
	public void onBtnShipClicked() {
		if (mOnBtnShipClickListener != null) {
			mOnBtnShipClickListener.onBtnShipClicked();
		}
		dismissAllowingStateLoss();
	}

	//<editor-fold desc="onCreate">
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// setStyle must run before super builds the Dialog, or the frame style and float-up theme
		// are not applied.
		setStyle(STYLE_NO_FRAME, R.style.cpt_dialog_float_up);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cpt_dialog_select_area, container, false);

		// find views
		tvTitle = (TextView) view.findViewById(R.id.tv_dialog_sa_title);

		// The inner fragment is never added through the FragmentManager. Its init, onCreateView
		// and onStart are called by hand, so any lifecycle step it needs must be forwarded from
		// here.
		mSelectAreaFragment = new SelectAreaFragment();
		mSelectAreaFragment.init(getActivity(), getArguments());
		mSelectAreaFragment.setOnAreaSelectedListener(this);
		mSelectAreaFragment.setOnBtnShipClickListener(this);
		View v = mSelectAreaFragment.onCreateView(inflater, container, savedInstanceState);
		FrameLayout flSelectArea = (FrameLayout) view.findViewById(R.id.fl_select_area);
		// The fragment's view fills the fl_select_area container.
		flSelectArea.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		view.findViewById(R.id.iv_dialog_sa_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
			}
		});

		// init the title
		initTitle();

		return view;
	}
	//</editor-fold>

	//<editor-fold desc="onDestroy">
	@Override
	public void onDestroyView() {
		// Dismiss is reported when the view is destroyed, so any teardown of the view, not only a
		// user dismissal, notifies the listener.
		super.onDestroyView();
		if (mOnDismissListener != null) {
			mOnDismissListener.onDialogDismiss();
		}
	}

	//</editor-fold>

	//<editor-fold desc="life_cycle_methods">
	@Override
	public void onStart() {
		super.onStart();
		getDialog().setCanceledOnTouchOutside(true);

		Window window = getDialog().getWindow();
		DisplayMetrics dm = getResources().getDisplayMetrics();

		window.getAttributes().width = dm.widthPixels;
		// Full width and three quarters of the height, anchored to the bottom. For example,
		// 1080×1920 gives 1080×1440. The multiply runs before the integer divide.
		window.getAttributes().height = dm.heightPixels * 3 / 4;

		window.setGravity(Gravity.BOTTOM);

		// Forwarded because the inner fragment gets no onStart of its own.
		mSelectAreaFragment.onStart();
	}
	//</editor-fold>

	//<editor-fold desc="public_methods">
	public void setOnAreaSelectedListener(OnAreaSelectedListener onAreaSelectedListener) {
		mAreaSelectedListener = onAreaSelectedListener;
	}

	public void setOnBtnShipClickListener(OnBtnShipClickListener onBtnShipClickListener) {
		mOnBtnShipClickListener = onBtnShipClickListener;
	}

	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.mOnDismissListener = onDismissListener;
	}

	public String getName() {
		return NAME;
	}
	//</editor-fold>

	//<editor-fold desc="类定义">
	public interface OnDismissListener {
		void onDialogDismiss();
	}

	public interface OnAreaSelectedListener {
		void onAreaSelected(SNAddress sNAddress);
	}

	public interface OnBtnShipClickListener {
		void onBtnShipClicked();
	}

	/**
	 * 构建者设计者模式
	 */
	public static class Builder {
		private Bundle mmBundle;
		private OnAreaSelectedListener mmOnAreaSelectedListener;
		private OnBtnShipClickListener mmOnBtnShipClickListener;
		private OnDismissListener mmOnDismissListener;

		public Builder() {
			mmBundle = new Bundle();
		}

		/**
		 * 构建
		 */
		public SelectAreaDialog create() {
			SelectAreaDialog dialog = new SelectAreaDialog();
			dialog.setArguments(mmBundle);

			dialog.setOnAreaSelectedListener(mmOnAreaSelectedListener);
			dialog.setOnBtnShipClickListener(mmOnBtnShipClickListener);
			dialog.setOnDismissListener(mmOnDismissListener);

			return dialog;
		}

		/**
		 * 设置地址
		 *
		 * @param snAddress SNAddress the sNAddress to set
		 * @return the builder
		 */
		public Builder setAddress(SNAddress snAddress) {
			mmBundle.putParcelable(KEY_SNADDRESS, snAddress);
			return this;
		}

		/**
		 * 设置选择地址的类型
		 *
		 * @param areaType TYPE_CITY TYPE_DISTRICT TYPE_TOWN TYPE_STORE
		 */
		public Builder setAreaType(int areaType) {
			mmBundle.putInt(KEY_AREA_TYPE, areaType);
			return this;
		}

		/**
		 * 设置title
		 */
		public Builder setDisplayTitle(String title) {
			mmBundle.putString(KEY_DISPLAY_TITLE, title);
			return this;
		}

		public Builder setOnAreaSelectedListener(OnAreaSelectedListener listener) {
			this.mmOnAreaSelectedListener = listener;
			return this;
		}

		public Builder setOnBtnShipClickListener(OnBtnShipClickListener listener) {
			this.mmOnBtnShipClickListener = listener;
			return this;
		}

		public Builder setOnDismissListener(OnDismissListener listener) {
			this.mmOnDismissListener = listener;
			return this;
		}

		/**
		 * 设置是否需要从头开始选择
		 *
		 * @param selectFromStart the selectFromStart to set
		 * @return the builder
		 */
		public Builder setSelectFromStart(boolean selectFromStart) {
			mmBundle.putBoolean(KEY_SELECT_FROM_START, selectFromStart);
			return this;
		}

		/**
		 * 是否需要传递C店配送方式到服务端
		 *
		 * @param supportCShop true标识需要
		 * @return the builder
		 */
		public Builder setStoreSupportCShop(boolean supportCShop) {
			mmBundle.putBoolean(KEY_SUPPORT_CSHOP, supportCShop);
			return this;
		}

		/**
		 * 显示dialog
		 */
		public void show(FragmentManager fm) {
			// A null manager is logged and the dialog is never created.
			if (fm == null) {
				SuningLog.e(NAME, "show error : fragment manager is null.");
				return;
			}
			SelectAreaDialog dialog = create();
			SuningLog.d(NAME, "show.");
			dialog.show(fm, dialog.getName());
		}

	}
	//</editor-fold>
}
