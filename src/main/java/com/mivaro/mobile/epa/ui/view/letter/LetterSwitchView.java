package com.mivaro.mobile.epa.ui.view.letter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.mobile.epa.utils.CommonUtils2;

/**
 * 使用说明：
 * 1、switch_view 布局中包含的 listview id 固定(switchlistview、letterlistview)
 * 2、switch_view_bar_item 布局中必须要有id为item的TextView
 * 3、子类需提供列表的 adapter、点击监听、头部文字以及字母对应的 position
 * @describe 右边侧边字母视图
 */

public abstract class LetterSwitchView {
	private Context mContext;
	private LayoutInflater mInflate;
	private WindowManager mWindowManager;
	private TextView mDialogText;
	/**
	 * Message code for hiding the popup and resetting the index background.
	 */
	private static int REMOVE_INVISIBLE = 1;
	private ListView letterListView;
	private ListView listView;
	private String[] mLetterCharacterArray = new String[] { "HOT", "A", "B",
			"C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 判断是否要移除
			if (msg.what == REMOVE_INVISIBLE) {
				mDialogText.setVisibility(View.INVISIBLE);
				// 还原右侧列表显示的背景色
				if (letterListView != null) {
					letterListView.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		}
	};

	public LetterSwitchView(Context context) {
		this.mContext = context;
		mInflate = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 获取一个windowmanager
		mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
	}

	/* 添加字母提示 */
	private void addLetterDialog() {
		// The popup is added to the window as not touchable and not focusable, so touches still
		// reach the lists. A failed add is swallowed and init still returns the view.
		mDialogText = (TextView) mInflate.inflate(R.layout.list_position, null);
		mDialogText.setBackgroundColor(ResourceUtils.getColor(R.color.bar_grgray));
		mDialogText.setTextColor(ResourceUtils.getColor(R.color.black));
		mDialogText.setVisibility(View.INVISIBLE);
		// 参数
		WindowManager.LayoutParams param = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		try {
			// 添加mDialogText到WindowManager
			mWindowManager.addView(mDialogText, param);
		} catch (Exception e) {
			e.getMessage();
		}
	}

	public static int getStatusBarHeight() {
		int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
		return Resources.getSystem().getDimensionPixelSize(resourceId);
	}



	/* 显示弹框 */
	private void showLocationDialog(String text) {
		mDialogText.setText(text);
		mDialogText.setVisibility(View.VISIBLE);
		// 改变右侧列表的背景色
		letterListView.setBackgroundColor(ResourceUtils.getColor(R.color.bar_grgray));
		handle.removeMessages(REMOVE_INVISIBLE);
		handle.sendEmptyMessageDelayed(REMOVE_INVISIBLE, 500);
	}

	/**
	 * 布局显示
	 */
	public View init() {
		View view = mInflate.inflate(R.layout.switch_view, null);
		listView = (ListView) view.findViewById(R.id.switchlistview);
		listView.setAdapter(getAdapter());
		listView.setOnItemClickListener(getOnItemClickListener());
		letterListView = (ListView) view.findViewById(R.id.letterlistview);
		// 10 px bottom padding on the letter list.
		letterListView.setPadding(0, 0, 0, 10);
		SwitchBarAdapter adapter = new SwitchBarAdapter();
		letterListView.setAdapter(adapter);
		letterListView.setOnItemClickListener(adapter);
		letterListView.setOnTouchListener(new LetterTouchListener());

		addLetterDialog();
		return view;
	}

	protected abstract BaseAdapter getAdapter();

	protected abstract int getPosition(String title);

	protected abstract AdapterView.OnItemClickListener getOnItemClickListener();

	protected abstract String getHeader();

	/**
	 * Must follow init, since the popup is removed from the window here. The view must not be laid
	 * out or touched afterwards because the letter array is cleared.
	 */
	public void onDestroy() {
		if (letterListView != null) {
			letterListView = null;
		}
		mLetterCharacterArray = null;
		mWindowManager.removeView(mDialogText);
	}

	public void setLetterHeight(){}

	public View init(int height) {
		View view = mInflate.inflate(R.layout.switch_view, null);
		listView = (ListView) view.findViewById(R.id.switchlistview);
		listView.setAdapter(getAdapter());
		listView.setOnItemClickListener(getOnItemClickListener());
		letterListView = (ListView) view.findViewById(R.id.letterlistview);
		letterListView.setPadding(0, 0, 0, 10);
		SwitchBarAdapter adapter = new SwitchBarAdapter(height);
		letterListView.setAdapter(adapter);
		letterListView.setOnItemClickListener(adapter);
		letterListView.setOnTouchListener(new LetterTouchListener());

		addLetterDialog();
		return view;
	}

	// ////////////////////////////////////////右侧字母显示列表////////////////////////////////////////////////////////

	/**
	 * 字母适配器
	 */
	class SwitchBarAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		String header = getHeader();
		int itemHeight = 0;

		SwitchBarAdapter(int height) {
			// Splits the given height over all 28 rows. For example, 560 / 28 = 20 px.
			itemHeight = height / getCount();
		}

		SwitchBarAdapter() {
			int statusBarHeight = getStatusBarHeight();
			int topbarHeight = CommonUtils2.dpToPx(mContext, 45f);
			int bottomHeight = 15;
			// Screen height minus a 45 dp top bar, 15 px bottom and the status bar, shared over 28
			// rows.
			itemHeight = (DeviceInfoUtil.getScreenHeight(mContext) - topbarHeight - bottomHeight - statusBarHeight) / getCount();
		}

		@Override
		public int getCount() {
			return mLetterCharacterArray.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = mInflate.inflate(R.layout.switch_view_bar_item, null);
			TextView textView = (TextView) view.findViewById(R.id.item);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			textView.setLayoutParams(params);
			// Text is 80% of the row height in pixels. For example, a 20 px row gives 16 px text.
			double textSize = itemHeight * 1.0 * 0.8;
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);

			// Row 0 stays in the list so positions keep matching the array; only its text is
			// hidden when no header is given.
			if (header == null && position == 0){
				textView.setVisibility(View.GONE);
			}
			textView.setText(mLetterCharacterArray[position].toString());
			if (header != null && position == 0) {

				textView.setText(header);
			}
			return view;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String text = mLetterCharacterArray[position];
			showLocationDialog(text);
		}
	}

	/**
	 * 字母点击监听
	 */
	class LetterTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// 获取每个字符的高度
			double itemHeight = (double) v.getHeight() / mLetterCharacterArray.length;
			// 计算触摸到的是第几个item
			int itemPosition = (int) (event.getY() / itemHeight);

			if (itemPosition < 0
					|| itemPosition >= mLetterCharacterArray.length) {
				// Out-of-range touches are still consumed.
				return true;
			}
			// 获取当前item的文字
			String e = (String) mLetterCharacterArray[itemPosition];
			// The lookup receives the array entry ("HOT" for row 0). The header only replaces the
			// popup text.
			int p = getPosition(e);

			if (getHeader() != null && itemPosition == 0) {
				e = getHeader();
			}
			// 弹出框跟着移动
			showLocationDialog(e);
			// -1 means the letter has no entry, so the list is not moved.
			if (p != -1) {
				listView.setSelection(p);
			}
			return true;
		}
	}

}
