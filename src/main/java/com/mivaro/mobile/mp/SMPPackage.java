package com.mivaro.mobile.mp;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.mivaro.mobile.mp.camera.CameraModule;
import com.mivaro.mobile.mp.camera.CameraViewManager;
import com.mivaro.mobile.mp.canvas.CanvasAPI;
import com.mivaro.mobile.mp.canvas.CanvasViewManager;
import com.mivaro.mobile.mp.map.LocationModule;
import com.mivaro.mobile.mp.map.MapViewManager;
import com.mivaro.mobile.mp.snmodule.common.FindViewModule;
import com.mivaro.mobile.mp.snmodule.common.LifecycleModule;
import com.mivaro.mobile.mp.snmodule.customapi.SCustomApiModule;
import com.mivaro.mobile.mp.snmodule.device.AccelerationModule;
import com.mivaro.mobile.mp.snmodule.device.CallModule;
import com.mivaro.mobile.mp.snmodule.device.ClipBoardModule;
import com.mivaro.mobile.mp.snmodule.device.CompassModule;
import com.mivaro.mobile.mp.snmodule.device.ContactModule;
import com.mivaro.mobile.mp.snmodule.device.MemoryModule;
import com.mivaro.mobile.mp.snmodule.device.NetworkModule;
import com.mivaro.mobile.mp.snmodule.device.ScanCodeModule;
import com.mivaro.mobile.mp.snmodule.device.ScreenBrightModule;
import com.mivaro.mobile.mp.snmodule.device.VibrateModule;
import com.mivaro.mobile.mp.snmodule.device.WifiModule;
import com.mivaro.mobile.mp.snmodule.exception.ExceptionsManagerModule;
import com.mivaro.mobile.mp.snmodule.exitsnmp.SExitSnmpModule;
import com.mivaro.mobile.mp.snmodule.file.FileModule;
import com.mivaro.mobile.mp.snmodule.image.ImageModule;
import com.mivaro.mobile.mp.snmodule.navigator.SNavigatorModule;
import com.mivaro.mobile.mp.snmodule.network.NetworkingModule;
import com.mivaro.mobile.mp.snmodule.network.SCookieModule;
import com.mivaro.mobile.mp.snmodule.pagescroll.SPageScrollModule;
import com.mivaro.mobile.mp.snmodule.pay.PayModule;
import com.mivaro.mobile.mp.snmodule.pulltorefresh.SPullRefreshModule;
import com.mivaro.mobile.mp.snmodule.sbackground.SBackgroundModule;
import com.mivaro.mobile.mp.snmodule.share.ShareModule;
import com.mivaro.mobile.mp.snmodule.statistics.StatisticsModule;
import com.mivaro.mobile.mp.snmodule.storage.SStorageModule;
import com.mivaro.mobile.mp.snmodule.system.SystemModule;
import com.mivaro.mobile.mp.snmodule.user.UserModule;
import com.mivaro.mobile.mp.snmodule.websocket.SWebSocketModule;
import com.mivaro.mobile.mp.snview.checkbox.CheckboxGroupManager;
import com.mivaro.mobile.mp.snview.checkbox.CheckboxManager;
import com.mivaro.mobile.mp.snview.lable.LableManager;
import com.mivaro.mobile.mp.snview.sbutton.SButtonManager;
import com.mivaro.mobile.mp.snview.scover.SMPCoverImageManager;
import com.mivaro.mobile.mp.snview.scover.SMPCoverViewManager;
import com.mivaro.mobile.mp.snview.sform.SFormViewManager;
import com.mivaro.mobile.mp.snview.sicon.SIconManager;
import com.mivaro.mobile.mp.snview.simage.SImageManager;
import com.mivaro.mobile.mp.snview.snavigator.SNavigatorManager;
import com.mivaro.mobile.mp.snview.spage.SPageManager;
import com.mivaro.mobile.mp.snview.spage.pulltorefresh.RefreshHeadViewManager;
import com.mivaro.mobile.mp.snview.spage.pulltorefresh.RefreshProgressViewManager;
import com.mivaro.mobile.mp.snview.spicker.SPickerManager;
import com.mivaro.mobile.mp.snview.sprogress.manager.SProgressManager;
import com.mivaro.mobile.mp.snview.sradio.SRadioGroupManager;
import com.mivaro.mobile.mp.snview.sradio.SRadioManager;
import com.mivaro.mobile.mp.snview.srefresh.SwipeRefreshLayoutManager;
import com.mivaro.mobile.mp.snview.srichtext.SRichTextManager;
import com.mivaro.mobile.mp.snview.sscrollview.SHorizontalScrollViewContainerManager;
import com.mivaro.mobile.mp.snview.sscrollview.SHorizontalScrollViewManager;
import com.mivaro.mobile.mp.snview.sscrollview.SScrollViewManager;
import com.mivaro.mobile.mp.snview.sslider.SSliderManager;
import com.mivaro.mobile.mp.snview.sswitch.SSwitchViewManager;
import com.mivaro.mobile.mp.snview.sview.SViewManager;
import com.mivaro.mobile.mp.snview.swebview.SWebViewManager;
import com.mivaro.mobile.mp.snview.swebview.SWebViewModule;
import com.mivaro.mobile.mp.snview.swiper.SwiperItemManager;
import com.mivaro.mobile.mp.snview.swiper.SwiperManager;
import com.mivaro.mobile.mp.snview.text.TextViewManager;
import com.mivaro.mobile.mp.snview.text.VirtualTextViewManager;
import com.mivaro.mobile.mp.snview.text.inlineimage.TextInlineImageViewManager;
import com.mivaro.mobile.mp.snview.textarea.TextAreaManager;
import com.mivaro.mobile.mp.snview.textinput.TextInputManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers every SMP native module and view manager. Both lists are rebuilt on each call, so
 * every React context gets its own instances.
 */
public class SMPPackage implements ReactPackage {

    /**
     * Must be non-null, because it is read on every createNativeModules and createViewManagers
     * call.
     */
    private SMPConfig smpConfig;
    private SWebViewModule sWebViewModule;

    public SMPPackage(SMPConfig smpConfig) {
        this.smpConfig = smpConfig;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Same rule as the host: the SMP exception handler is set only outside debug. Only the
        // config's flag is read here, so with a host built with isDebug true and a config not in
        // debug, the handler is still set on the context.
        if (!smpConfig.isDebug()) {
            reactContext.setNativeModuleCallExceptionHandler(SMPManager.getInstance().getExceptionHandler());
        }
        List<NativeModule> modules = new ArrayList<>();
        // Kept in a field so getModule() can return it. Each call replaces the module from the
        // previous call.
        sWebViewModule = new SWebViewModule(reactContext);
        // Gives the module a back-reference to this package, the same reference the web view
        // manager receives below.
        sWebViewModule.setPackage(this);
        modules.add(sWebViewModule);

        modules.add(new MemoryModule(reactContext));
        modules.add(new AccelerationModule(reactContext));
        modules.add(new CallModule(reactContext));
        modules.add(new ClipBoardModule(reactContext));
        modules.add(new CompassModule(reactContext));
        modules.add(new ScreenBrightModule(reactContext));
        modules.add(new VibrateModule(reactContext));
        modules.add(new ContactModule(reactContext));
        // Host interfaces are passed through from the config as they are. These modules get
        // whatever the config holds, null included.
        modules.add(new NetworkingModule(reactContext, smpConfig.getNetworkingInterface()));
        modules.add(new UserModule(reactContext, smpConfig.getUserInterface()));
        modules.add(new ShareModule(reactContext, smpConfig.getShareInterface()));
        modules.add(new PayModule(reactContext, smpConfig.getPayInterface()));
        modules.add(new StatisticsModule(reactContext, smpConfig.getStatisticsInterface(), smpConfig.getExceptionsInterface()));
        modules.add(new SWebSocketModule(reactContext));
        modules.add(new SystemModule(reactContext, smpConfig.getSystemInterface()));
        modules.add(new WifiModule(reactContext));
        modules.add(new SStorageModule(reactContext));
        modules.add(new FileModule(reactContext));
        modules.add(new ImageModule(reactContext));
        modules.add(new NetworkModule(reactContext));
        modules.add(new ScanCodeModule(reactContext));
        modules.add(new SPullRefreshModule(reactContext));
        modules.add(new SBackgroundModule(reactContext));
        modules.add(new SExitSnmpModule(reactContext));
        modules.add(new SNavigatorModule(reactContext, smpConfig.getNativeNavigatorInterface()));
        modules.add(new SCustomApiModule(reactContext, smpConfig.getCustomApiInterface()));
        modules.add(new SPageScrollModule(reactContext));
        modules.add(new LifecycleModule(reactContext));
        modules.add(new ExceptionsManagerModule(reactContext));
        modules.add(new CanvasAPI(reactContext));
        modules.add(new LocationModule(reactContext));
        modules.add(new CameraModule(reactContext));
        modules.add(new FindViewModule(reactContext));

        // cookie
        modules.add(new SCookieModule(reactContext, smpConfig.getCookieInterface()));

        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new TextViewManager());
        viewManagers.add(new VirtualTextViewManager());
        viewManagers.add(new TextInlineImageViewManager());
        viewManagers.add(new SScrollViewManager());
        viewManagers.add(new SHorizontalScrollViewManager());
        viewManagers.add(new SHorizontalScrollViewContainerManager());
        viewManagers.add(new SSwitchViewManager());
        viewManagers.add(new SButtonManager());
        // Managers built with reactContext are tied to the context they were created for. A new
        // set is made for each context.
        viewManagers.add(new TextInputManager(reactContext));
        viewManagers.add(new TextAreaManager(reactContext));
        viewManagers.add(new SSliderManager());
        viewManagers.add(new SViewManager());
        viewManagers.add(new CheckboxManager());
        viewManagers.add(new CheckboxGroupManager());
        viewManagers.add(new LableManager());
        viewManagers.add(new SIconManager());
        viewManagers.add(new SRadioManager());
        viewManagers.add(new SRadioGroupManager());
        viewManagers.add(new SFormViewManager());
        viewManagers.add(new SImageManager());
        viewManagers.add(new SwiperManager(reactContext));
        viewManagers.add(new SwiperItemManager());
        viewManagers.add(new SProgressManager());
        viewManagers.add(new SPickerManager());
        viewManagers.add(new SRichTextManager());
        viewManagers.add(new CameraViewManager(reactContext));
        viewManagers.add(new RefreshHeadViewManager());
        viewManagers.add(new RefreshProgressViewManager());
        viewManagers.add(new SwipeRefreshLayoutManager());
        // Receives the same networking interface from the config as NetworkingModule.
        SWebViewManager webViewManager = new SWebViewManager(smpConfig.getNetworkingInterface());
        // With this back-reference it can reach the current SWebViewModule through getModule().
        webViewManager.setPackage(this);
        viewManagers.add(webViewManager);
        viewManagers.add(new SNavigatorManager());
        viewManagers.add(new SPageManager());
        viewManagers.add(new SMPCoverViewManager());
        viewManagers.add(new SMPCoverImageManager());
        viewManagers.add(new CanvasViewManager());
        viewManagers.add(new MapViewManager(reactContext));
        return viewManagers;
    }

    /**
     * Returns the module from the most recent createNativeModules call, or null before the first
     * one.
     */
    public SWebViewModule getModule() {
        return sWebViewModule;
    }
}
