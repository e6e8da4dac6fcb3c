package com.mivaro.mobile.epa.ui.view.tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

import com.mivaro.mobile.epa.R;

public class TagView extends CheckBox {

	private boolean checkable = true;

	public TagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyDefaultStyle();
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyDefaultStyle();
	}

	public TagView(Context context) {
		super(context);
		applyDefaultStyle();
	}

	private void applyDefaultStyle() {
		super.setEnabled(true);
		super.setGravity(Gravity.CENTER);
		super.setTextColor(getResources().getColorStateList(R.color.common_tag_text_color));
		super.setTextSize(12);
		// A BitmapDrawable with no bitmap replaces the check mark, so only the tag background
		// shows.
		super.setButtonDrawable(new BitmapDrawable((Bitmap) null));
		super.setBackgroundResource(R.drawable.common_tag);
	}

	@Override
	public void setChecked(boolean checked) {
		// Check changes are dropped when checkable is false; nothing in this class sets it false.
		if (checkable) {
			super.setChecked(checked);
		}
	}
}
