package com.mivaro.mobile.epa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView{

    public MarqueeTextView(Context context)
    {
    	super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attributeset)
    {
    	super(context, attributeset);
    }

    public MarqueeTextView(Context context, AttributeSet attributeset, int i)
    {
    	super(context, attributeset, i);
    }

    /**
     * Always reporting focus lets a marquee-ellipsized line keep scrolling without the view
     * holding real focus.
     */
    @Override
    public boolean isFocused()
    {
        return true;
    }
}
