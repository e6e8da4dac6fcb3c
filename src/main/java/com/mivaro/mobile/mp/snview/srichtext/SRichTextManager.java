package com.mivaro.mobile.mp.snview.srichtext;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.mivaro.mobile.mp.snview.base.SBaseSimpleViewManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * The rich text (SMPRichText): its nodes are an HTML string, or a node list
 * [{name, attrs, children} | {type: "text", text}] that is turned into the same HTML.
 */
public class SRichTextManager extends SBaseSimpleViewManager<TextView> {

    private static final String REACT_CLASS = "SMPRichText";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected TextView createViewInstance(ThemedReactContext reactContext) {
        TextView view = new TextView(reactContext);
        view.setTag(new SBaseViewTag());
        return view;
    }

    @ReactProp(name = "nodes")
    public void setNodes(TextView view, Dynamic nodes) {
        String html = "";
        if (nodes != null && !nodes.isNull()) {
            if (nodes.getType() == ReadableType.String) {
                html = nodes.asString();
            } else if (nodes.getType() == ReadableType.Array) {
                html = toHtml(nodes.asArray());
            }
        }
        view.setText(Html.fromHtml(html));
    }

    static String toHtml(ReadableArray nodes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.getType(i) == ReadableType.Map) {
                appendNode(nodes.getMap(i), sb);
            }
        }
        return sb.toString();
    }

    private static void appendNode(ReadableMap node, StringBuilder sb) {
        if (node.hasKey("type") && "text".equals(node.getString("type"))) {
            sb.append(TextUtils.htmlEncode(node.hasKey("text") ? node.getString("text") : ""));
            return;
        }
        String name = node.hasKey("name") ? node.getString("name") : null;
        if (TextUtils.isEmpty(name)) {
            return;
        }
        sb.append('<').append(name);
        if (node.hasKey("attrs") && node.getType("attrs") == ReadableType.Map) {
            ReadableMap attrs = node.getMap("attrs");
            ReadableMapKeySetIterator it = attrs.keySetIterator();
            while (it.hasNextKey()) {
                String key = it.nextKey();
                if (attrs.getType(key) == ReadableType.String) {
                    sb.append(' ').append(key).append("=\"").append(TextUtils.htmlEncode(attrs.getString(key))).append('"');
                }
            }
        }
        sb.append('>');
        if (node.hasKey("children") && node.getType("children") == ReadableType.Array) {
            sb.append(toHtml(node.getArray("children")));
        }
        sb.append("</").append(name).append('>');
    }
}
