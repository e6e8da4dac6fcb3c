package com.mivaro.mobile.mp.map.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.PixelUtil;
import com.mivaro.mobile.mp.util.NumberUtil;

/**
 * Marker settings from a bridge map, including a nested callout, label and anchor. Unset boxed
 * fields stay null.
 */
public class MarkerModel implements Parcelable {
    // id	Number	是	标记点id
    // latitude	Number	是	纬度，浮点数，范围为-90~90
    // longitude	Number	是	经度，浮点数，范围为-180~180
    // title	String		标注点名
    // iconPath	String	是	显示的图标
    // rotate	Number		旋转角度
    // alpha	Number		标注的透明度
    // width	Number		标注图标宽度
    // height	Number		标注图标高度
    // callout	Object		自定义标记点上方的气泡窗口
    // label	Object		为标记点旁边增加标签
    // anchor	Object		经纬度在标注图标的锚点
    private Double id;
    /**
     * Primitive, so missing coordinates become 0.0 and options() places the marker at 0,0.
     */
    private double latitude;
    private double longitude;
    private String title;
    private String iconPath;
    private Integer rotate;
    private Float alpha;
    private Integer width;
    private Integer height;
    private CalloutModel callout;
    private LabelModel label;
    private PointF anchor;

    public MarkerModel(ReadableMap map) {
        // 标记点id
        if (map.hasKey("id")) {
            this.id = map.getDouble("id");
        }
        // 纬度，浮点数，范围为-90~90
        if (map.hasKey("latitude")) {
            this.latitude = map.getDouble("latitude");
        }
        // 经度，浮点数，范围为-180~180
        if (map.hasKey("longitude")) {
            this.longitude = map.getDouble("longitude");
        }
        // 标注点名
        if (map.hasKey("title")) {
            this.title = map.getString("title");
        }
        // 显示的图标
        if (map.hasKey("iconPath")) {
            this.iconPath = map.getString("iconPath");
        }
        // 旋转角度
        if (map.hasKey("rotate")) {
            this.rotate = map.getInt("rotate");
        }
        // 标注的透明度
        if (map.hasKey("alpha")) {
            // Alpha may be a number or a string, so "0.5" gives 0.5f. Text that does not parse gives 0.
            if (map.getType("alpha") == ReadableType.Number) {
                this.alpha = (float) map.getDouble("alpha");
            } else {
                this.alpha = StringToFloat(map.getString("alpha"));
            }
        }
        // 标注图标宽度
        if (map.hasKey("width")) {
            // Converted from dp to pixels, so 30 becomes 90 at density 3.0.
            this.width = NumberUtil.floatToInt(PixelUtil.toPixelFromDIP(map.getInt("width")));
        }
        // 标注图标高度
        if (map.hasKey("height")) {
            this.height = NumberUtil.floatToInt(PixelUtil.toPixelFromDIP(map.getInt("height")));
        }
        // 自定义标记点上方的气泡窗口
        if (map.hasKey("callout")) {
            // If getMap yields null, the CalloutModel constructor fails on hasKey. The same
            // applies to label below.
            ReadableMap calloutMap = map.getMap("callout");
            this.callout = new CalloutModel(calloutMap);
        }
        // 为标记点旁边增加标签
        if (map.hasKey("label")) {
            ReadableMap labelMap = map.getMap("label");
            this.label = new LabelModel(labelMap);
        }
        // 经纬度在标注图标的锚点
        if (map.hasKey("anchor")) {
            ReadableMap anchorMap = map.getMap("anchor");
            // x and y are read as strings too, so {x:"0.5", y:"1"} gives (0.5, 1.0).
            this.anchor = new PointF(StringToFloat(anchorMap.getString("x")), StringToFloat(anchorMap.getString("y")));
        }
    }

    /**
     * Returns 0 for unparsable text. A null string throws NullPointerException, which this method
     * does not catch.
     */
    private float StringToFloat(String str) {
        try {
            float f = Float.valueOf(str).floatValue();
            return f;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Float getAlpha() {
        return alpha;
    }

    public PointF getAnchor() {
        return anchor;
    }

    public CalloutModel getCallout() {
        return callout;
    }

    public Integer getHeight() {
        return height;
    }

    public String getIconPath() {
        return iconPath;
    }

    public Double getId() {
        return id;
    }

    public LabelModel getLabel() {
        return label;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Integer getRotate() {
        return rotate;
    }

    public String getTitle() {
        return title;
    }

    public Integer getWidth() {
        return width;
    }

    /**
     * iconPath, width, height and label are not applied here; only their getters expose them.
     */
    public MarkerOptions options() {
        MarkerOptions options = new MarkerOptions();
        // The position is always set, even when no coordinates were given.
        options.position(new LatLng(this.latitude, this.longitude));
        if (this.title != null) {
            options.title(this.title);
        }
        if (this.rotate != null) {
            options.rotateAngle(this.rotate);
        }
        if (this.alpha != null) {
            options.alpha(this.alpha);
        }
        if (this.anchor != null) {
            options.anchor(this.anchor.x, this.anchor.y);
        }
        if (this.callout != null) {
            // Only the callout text is carried over, as the snippet; none of its styling is.
            options.snippet(this.callout.getContent());
        }

        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the coordinates, title, iconPath, callout and anchor are written, so id, rotate,
        // alpha, width, height and label are null after a round trip. The write order must match
        // the Parcel constructor.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.title);
        dest.writeString(this.iconPath);
        dest.writeParcelable(this.callout, flags);
        dest.writeParcelable(this.anchor, flags);
    }

    protected MarkerModel(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.title = in.readString();
        this.iconPath = in.readString();
        // The class loaders let the parcel rebuild the CalloutModel and PointF values.
        this.callout = in.readParcelable(CalloutModel.class.getClassLoader());
        this.anchor = in.readParcelable(PointF.class.getClassLoader());
    }

    public static final Creator<MarkerModel> CREATOR = new Creator<MarkerModel>() {
        @Override
        public MarkerModel createFromParcel(Parcel source) {
            return new MarkerModel(source);
        }

        @Override
        public MarkerModel[] newArray(int size) {
            return new MarkerModel[size];
        }
    };
}
