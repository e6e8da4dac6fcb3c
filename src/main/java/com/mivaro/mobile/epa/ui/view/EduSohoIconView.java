package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class EduSohoIconView extends TextView {
	
	private Context context;

	public EduSohoIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Text is drawn with the iconfont.ttf asset. Each instance loads it again, and
		// construction fails if the asset is missing.
		setTypeface(Typeface.createFromAsset(this.context.getAssets(), "iconfont.ttf"));
	}

	public EduSohoIconView(Context context) {
		super(context);
		this.context = context;
		setTypeface(Typeface.createFromAsset(this.context.getAssets(), "iconfont.ttf"));
	}

}
