package com.mivaro.mobile.mp.snview.sevent;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

public class EventUtil {

    /**
     * id is read from the native-id tag and may be null. dataset and tagName are added only when
     * the default tag is an SBaseViewTag.
     */
    public static WritableMap currentTarget(View view) {
        WritableMap currentTarget = Arguments.createMap();
        currentTarget.putString("id", (String) view.getTag(R.id.view_tag_native_id));
        if (view.getTag() instanceof SBaseViewTag) {
            SBaseViewTag viewTag = (SBaseViewTag) view.getTag();
            if (viewTag.getDataSet() != null) {
                WritableMap dataset = Arguments.createMap();
                dataset.merge(viewTag.getDataSet());
                currentTarget.putMap("dataset", dataset);
            }
            currentTarget.putString("tagName", viewTag.getTagName());
        }
        return currentTarget;
    }

    public static WritableMap putCurrentTarget(View view, WritableMap eventData) {
        // A null eventData yields a new map holding only currentTarget.
        if (eventData == null) {
            eventData = Arguments.createMap();
        }
        eventData.putMap("currentTarget", currentTarget(view));
        return eventData;
    }


}
