package com.mivaro.mobile.mp.snview.sradio;

import android.view.View;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.text.ReactTextUpdate;
import com.mivaro.mobile.mp.snview.base.SBaseViewGroupManager;
import com.mivaro.mobile.mp.util.SceenUtils;

/**
 * Manager for "SMPRadio". Each prop is stored in the SRadioProps tag and pushed to the view.
 */
public class SRadioManager extends SBaseViewGroupManager<SRadio> {

    /**
     * Static because SRadio.init reads it. createViewInstance sets it before constructing the
     * view. 23 dp at density 2 gives 46 px.
     */
    public static int maxMinWidthHeightPx;
    private static int sceenWidth;
    private static int sceenHeight;

    private static final String REACT_CLASS = "SMPRadio";

    @ReactProp(name = "checked")
    public void setChecked(SRadio view, boolean checked) {
        // The cast relies on createViewInstance having set an SRadioProps tag.
        SRadioProps sRadioProps = (SRadioProps) view.getTag();
        sRadioProps.setChecked(checked);
        view.setChecked(checked);
    }

    //设置选择器颜色
    @ReactProp(name = "scolor", customType = "Color")
    public void setColor(SRadio view, Integer color) {
        SRadioProps sRadioProps = (SRadioProps) view.getTag();
        sRadioProps.setColor(color);
        // A null color, such as a removed prop, keeps the icon's previous color.
        if (color != null) {
            view.setColor(color);
        }
    }

    //设置禁用
    @ReactProp(name = "disabled")
    public void setDisabled(SRadio view, boolean disabled) {
        SRadioProps sRadioProps = (SRadioProps) view.getTag();
        sRadioProps.setDisabled(disabled);
        view.setDisable(disabled);
    }

    //设置value值
    @ReactProp(name = "value")
    public void setValue(SRadio view, String value) {
        SRadioProps sRadioProps = (SRadioProps) view.getTag();
        sRadioProps.setValue(value);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected SRadio createViewInstance(ThemedReactContext reactContext) {
        maxMinWidthHeightPx = (int) PixelUtil.toPixelFromDIP(23);
        sceenWidth = SceenUtils.getSceenWidth(reactContext);
        sceenHeight = SceenUtils.getSceenHeight(reactContext);

        SRadio sRadio = new SRadio(reactContext);
        sRadio.setTag(new SRadioProps());
        return sRadio;
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, final SRadio view) {
        super.addEventEmitters(reactContext, view);

        // v here is the SRadio itself, so the walk to the group starts at its parent, the same as
        // for an icon tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.handleSelectStatus(v);
                sendCliclEvent2Js(v);
            }
        });
    }

    @Override
    protected void onAfterUpdateTransaction(SRadio view) {
        super.onAfterUpdateTransaction(view);
        SRadioProps sRadioProps = (SRadioProps) view.getTag();
        view.setDisable(sRadioProps.isDisabled());
    }

    @Override
    public void updateExtraData(SRadio view, Object extraData) {
        if (extraData instanceof ReactTextUpdate) {
            ((ReactTextUpdate) extraData).getText();
        }
    }
}
