package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import java.util.List;

public class BottomSelectPopWindow extends BasePopupWindow implements OnClickListener {

	private LinearLayout itemContainer;
	private LayoutInflater inflater;
	private Button cancelButton;
	private boolean firstItemPending = false;
	private Context context;

	public BottomSelectPopWindow(Context context) {
		// The popup fills the whole screen. Taps outside the item list land on popupView, which
		// dismisses the window in bindListeners.
		super(LayoutInflater.from(context).inflate(R.layout.comm_bottom_popwindow, null), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.context = context;
	}

	// layout item listeners
	@Override
	public void bindListeners() {
		cancelButton.setOnClickListener(this);
		// Tapping popupView itself dismisses the window, which acts as cancel-on-outside-tap.
		popupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BottomSelectPopWindow.this.dismiss();
			}
		});

	}

	@Override
	public void initViews() {
		itemContainer = (LinearLayout) findViewById(R.id.comm_bottom_popwindow_layout);
		cancelButton = (Button) findViewById(R.id.camp_pop_cancle);
		// With this false, the first item added always gets the top background.
		firstItemPending = false;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.camp_pop_cancle) {
			dismiss();
		}

	}

	ItemSelectListener listener;

	public interface ItemSelectListener {
		void onItemSelected(int index);
	}

	public void setListener(ItemSelectListener listener) {
		this.listener = listener;
	}

	class ItemClickListener implements OnClickListener {

		private int index;

		public ItemClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View view) {
			if (listener != null) {
				listener.onItemSelected(index);
			}
			dismiss();
		}
	}

	/**
	 * Appends items after any already added. Each item's listener reports its position in this
	 * call's list, not in the container. A null or empty list adds nothing.
	 */
	public void addItems(List<String> items) {

		if (null == items || items.size() == 0) {
			return;
		}

		for (int i = 0; i < items.size(); i++) {
			String item = items.get(i);
			// The size is re-read on every pass, so --size below just equals size - 1. For 3
			// items, index 2 gets the bottom background.
			int size = items.size();

			View view;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comm_bottom_popwindow_item, null);
			TextView txt = (TextView) view.findViewById(R.id.comm_popwindow_item_txt);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.comm_popwindow_item_layout);
			txt.setText(item);
			// The first branch wins, so a one-item list gets only the top background.
			if (i == 0 && !firstItemPending) {
				layout.setBackgroundResource(R.drawable.btn_selectpopwin_up);
			} else if (i == --size) {
				layout.setBackgroundResource(R.drawable.btn_selectpopwin_down);
			} else {
				layout.setBackgroundResource(R.drawable.btn_camp_selpopwin_center);
			}
			// Selecting an item notifies the listener, if one is set, and then always dismisses
			// the popup.
			view.setOnClickListener(new ItemClickListener(i));
			itemContainer.addView(view);
		}

	}

	public void showAtBottom(View targetView) {
		showAtLocation(targetView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onDismissed() {

	}
}
