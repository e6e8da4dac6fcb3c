package com.mivaro.mobile.mp.snview.spage;

import android.view.View;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.scroll.ReactScrollView;
import com.mivaro.mobile.mp.snview.base.SBaseReactScrollViewManager;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * SPage标签解析器
 */

public class SPageManager extends SBaseReactScrollViewManager {

    private static final String REACT_CLASS = "SMPPage";
    /**
     * These ids are matched before the base manager sees the command, so a base command with id 4
     * or 5 would be shadowed.
     */
    private static final int COMMAND_BACK_TOP = 4;
    private static final String COMMAND_BACK_TOP_NAME = "back2Top";

    private static final int COMMAND_INIT_HEADER = 5;
    private static final String COMMAND_INIT_HEADER_NAME = "initHeader";

    public static final String ONPULLDOWNREFRESH = "onPullDownRefresh";
    public static final String ONREACHBOTTOM = "onReachBottom";
    public static final String ONPAGESCROLL = "onPageScroll";
    public static final String CHANGEREFRESHHEADEROFFSET = "onChangeRefreshHeaderOffset";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ReactScrollView createViewInstance(ThemedReactContext reactContext) {
        // Scroll bars, fading edges and overscroll effects are all turned off for pages.
        SPage sPage = new SPage(reactContext);
        sPage.setVerticalScrollBarEnabled(false);
        sPage.setScrollbarFadingEnabled(false);
        sPage.setFadingEdgeLength(0);
        sPage.setOverScrollMode(View.OVER_SCROLL_NEVER);
        SPageTag pageTag = new SPageTag();
        sPage.setTag(pageTag);
        return sPage;
    }

    @Override
    public void afterJsRenderOver(ReactScrollView view) {
        super.afterJsRenderOver(view);
        // Scroll bars are switched off again once JS rendering is done.
        view.setVerticalScrollBarEnabled(false);
        view.setScrollbarFadingEnabled(false);
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Entries are added to the map returned by the base manager, so that map has to be
        // mutable.
        Map<String, Integer> commandMap = super.getCommandsMap();
        commandMap.put(COMMAND_BACK_TOP_NAME, COMMAND_BACK_TOP);
        commandMap.put(COMMAND_INIT_HEADER_NAME, COMMAND_INIT_HEADER);
        return commandMap;
    }

    @Override
    public void receiveCommand(ReactScrollView root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case COMMAND_BACK_TOP: {
                Assertions.assertNotNull(this);
                Assertions.assertNotNull(root);
                autoBackTop(root);
                break;
            }
            case COMMAND_INIT_HEADER:{
                // initHeader is accepted but has no effect.
                break;
            }
            default:
                super.receiveCommand(root, commandId, args);
        }
    }


    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // The base class's constants are not merged in; only these four events are exported.
        Map export = MapBuilder.builder()
                .build();
        // Each event registers under its own name as the JS prop, and these strings must equal the
        // literals SPage sends.
        Map changeRefreshHeaderOffset = MapBuilder.of("registrationName", CHANGEREFRESHHEADEROFFSET);
        export.put(CHANGEREFRESHHEADEROFFSET, changeRefreshHeaderOffset);
        Map pullDownRefresh = MapBuilder.of("registrationName", ONPULLDOWNREFRESH);
        export.put(ONPULLDOWNREFRESH, pullDownRefresh);
        Map reachBottom = MapBuilder.of("registrationName", ONREACHBOTTOM);
        export.put(ONREACHBOTTOM, reachBottom);
        Map pageScroll = MapBuilder.of("registrationName", ONPAGESCROLL);
        export.put(ONPAGESCROLL, pageScroll);
        return export;
    }

    /**
     * 平滑滚动到顶部
     */
    private void autoBackTop(ReactScrollView scrollView) {
        scrollView.smoothScrollTo(0, 0);
    }


    @ReactProp(name = "disableScroll", defaultBoolean = false)
    public void setDisableScroll(SPage sPage, boolean disableScroll) {
        sPage.setDisableScroll(disableScroll);
    }

    @ReactProp(name = "enablePullDownRefresh", defaultBoolean = false)
    public void setEnablePullDownRefresh(SPage sPage, boolean enablePullDownRefresh) {
        sPage.setEnablePullDownRefresh(enablePullDownRefresh);
    }

    /**
     * The value is compared directly with pixel distances, without DIP conversion. The default 50
     * makes the trigger zone 0..100 px from the bottom.
     */
    @ReactProp(name = "onReachBottomDistance", defaultInt = 50)
    public void setOnReachBottomDistance(SPage sPage, int onReachBottomDistance){
        sPage.setOnReachBottomDistance(onReachBottomDistance);
    }

}
