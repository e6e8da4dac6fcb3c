package com.zalravel.android.simple.config.suningscuiphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppConfig;
import com.zalravel.android.simple.app.AppContext;
import com.zalravel.android.simple.app.AppParams;
import com.zalravel.android.simple.app.PhoneViewGroup;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.BaseConfig;
import com.zalravel.android.simple.base.BoundsRect;
import com.zalravel.android.simple.base.PageConfig;
import com.zalravel.android.simple.base.PageListener;
import com.zalravel.android.simple.data.DataPacket;
import com.zalravel.android.simple.layout.GjscStyleHq.GjscStylePage;
import com.zalravel.android.simple.layout.GjscStyleHq.flow.Page1541;
import com.zalravel.android.simple.layout.common.AccountPage;
import com.zalravel.android.simple.layout.common.ActionRequest;
import com.zalravel.android.simple.layout.common.ContainerPage;
import com.zalravel.android.simple.layout.common.DefaultPage;
import com.zalravel.android.simple.layout.common.FullScreenPage;
import com.zalravel.android.simple.layout.common.Page4631;
import com.zalravel.android.simple.layout.custom.Page50522;
import com.zalravel.android.simple.layout.custom.Page50524;
import com.zalravel.android.simple.layout.custom.action.ConfirmPage;
import com.zalravel.android.simple.layout.hkstocktong.HkStockPage;
import com.zalravel.android.simple.layout.hkstocktong.QuotePage;
import com.zalravel.android.simple.layout.market.MarketPage;
import com.zalravel.android.simple.layout.market.NewsPage;
import com.zalravel.android.simple.layout.market.Page1551;
import com.zalravel.android.simple.layout.trade.BankTransferPage;
import com.zalravel.android.simple.layout.trade.Page4252;
import com.zalravel.android.simple.layout.trade.SettingsPage;
import com.zalravel.android.simple.tool.config.ToolConfig;
import com.zalravel.android.simple.tool.dialog.MessageDialog;

/**
 * Supplies the app-wide settings and page factory for this build. Pages are chosen by integer page
 * type, and any type not listed in a switch falls to that method's default.
 */
public class Config implements AppConfig, BaseConfig, ToolConfig {

    /**
     * These fields hold the same values as the matching getters below. Most getters return
     * literals, so editing a final field here does not change what callers see. Only menuHeight,
     * tabHeight and homePageType are read back by their getters.
     */
    public final boolean defaultEnabled = true;
    public int menuHeight = 45;
    public int tabHeight = 50;
    public int homePageType = 1516;
    public final String appKey = "newandroid";
    public final boolean swipeEnabled = false;
    public final boolean titleVisible = true;
    public final int pageVersion = 3900;
    public final int selectedColor = 14277081;
    public final int lineColor = 0;
    public final int textColor = 16777215;
    public final int dividerColor = 3692947;
    public final boolean searchVisible = true;
    public final int statusBarHeight = 0;
    public final int tabPosition = 2;
    public final int tabMode = 1;
    public final int tabIndexOffset = 0;
    public final boolean useNativeMenu = true;
    public final boolean debugMode = false;
    public final boolean offlineMode = false;
    public final int titleMode = 1;

    @Override
    public String getAppKey() {
        return "newandroid"; // 标识符
    }

    @Override
    public PageConfig getPageConfig() {
        PageConfig pagecfg = new PageConfig();
        pagecfg.loadPageConfig = true; // true:加载页面配置文件 false：自定义
        pagecfg.pageSet = 1; // pageType为0时加载哪一套页面
        pagecfg.defaultPage = 0; // 应用默认导航页面
        pagecfg.reserved = 0;
        pagecfg.preloadParseMode = 1; // 从preloadpageinfo结束位置开始解析
        pagecfg.useResourceIndex = false; // 预加载布局模板时，外部自定义布局的数值是否使用资源索引
        pagecfg.useGroupedConfig = true; // 是否使用分组的PageConfig2.json
        return pagecfg;
    }

    @Override
    public boolean isDefaultEnabled() {
        return true;
    }

    @Override
    public int getPageVersion() {
        return 3900;
    }

    @Override
    public int getTextColor() {
        // The alpha byte is 0 and the value equals the textColor field (16777215). Keep the two in
        // step if either changes.
        return 0x00FFFFFF; // 文本颜色
    }

    @Override
    public int getTabPosition() {
        return 2;
    }

    @Override
    public int getTabMode() {
        return 1;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public int getSelectedColor() {
        // Equals the selectedColor field: 0x00D9D9D9 = 14277081.
        return 0x00D9D9D9;
    }

    @Override
    public int getLineColor() {
        return 0x00000000;
    }

    @Override
    public int getDividerColor() {
        // Equals the dividerColor field: 0x00385993 = 3692947.
        return 0x00385993;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER; // 居中
    }

    @Override
    public boolean isPortraitOnly() {
        return false;
    }

    @Override
    public boolean isLandscapeAllowed() {
        return false;
    }

    @Override
    public boolean isTitleVisible() {
        return true;
    }

    @Override
    public boolean isSearchVisible() {
        return true;
    }

    @Override
    public boolean isMenuVisible() {
        return true;
    }

    @Override
    public boolean isBackKeyEnabled() {
        return true;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public boolean isLoggable() {
        return true;
    }

    @Override
    public boolean isOfflineMode() {
        return false;
    }

    @Override
    public int getStatusBarHeight() {
        return 0;
    }

    @Override
    public int getTabHeight() {
        // Returns the mutable field, so a change to tabHeight at runtime is seen here.
        return tabHeight;
    }

    @Override
    public int getMenuHeight() {
        return menuHeight;
    }

    @Override
    public int getTitleMode() {
        return 1;
    }

    @Override
    public boolean isHideOnStart(int pageType) {
        return false;
    }

    @Override
    public boolean isCachePage(int pageType) {
        // Only the page types listed here return true; every other type, including unknown ones,
        // returns false. 1516 is the home page type and 2533 is the type the sell page is built
        // with, so both are kept.
        switch (pageType) {
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1007:
            case 1008:
            case 1009:
            case 1012:
            case 1020:
            case 1021:
            case 1024:
            case 1025:
            case 1029:
            case 1031:
            case 1032:
            case 1033:
            case 1131:
            case 1172:
            case 1173:
            case 1174:
            case 1175:
            case 1176:
            case 1177:
            case 1178:
            case 1179:
            case 1188:
            case 1189:
            case 1190:
            case 1191:
            case 1192:
            case 1193:
            case 1194:
            case 1195:
            case 1196:
            case 1197:
            case 1198:
            case 1199:
            case 1200:
            case 1202:
            case 1205:
            case 1206:
            case 1207:
            case 1208:
            case 1209:
            case 1236:
            case 1237:
            case 1238:
            case 1239:
            case 1240:
            case 1241:
            case 1242:
            case 1251:
            case 1505:
            case 1514:
            case 1516:
            case 1518:
            case 1600:
            case 1601:
            case 1602:
            case 1608:
            case 1609:
            case 1627:
            case 1946:
            case 1953:
            case 1956:
            case 1957:
            case 1958:
            case 1959:
            case 1979:
            case 1980:
            case 1981:
            case 2533:
            case 4380:
            case 50523:
            case 100300:
            case 100400:
            case 123600:
            case 123700:
            case 123800:
            case 123900:
            case 124000:
            case 124100:
            case 124200:
                return true;
        }
        return false;
    }

    @Override
    public boolean isSingleInstancePage(int pageType) {
        return false;
    }

    @Override
    public boolean isFullScreenPage(int pageType) {
        // Only the listed types are full screen. 1621 is here because page type 1602 is built as a
        // DefaultPage with type 1621.
        switch (pageType) {
            case 1003:
            case 1004:
            case 1020:
            case 1021:
            case 1024:
            case 1025:
            case 1031:
            case 1032:
            case 1033:
            case 1039:
            case 1240:
            case 1241:
            case 1242:
            case 1250:
            case 1252:
            case 1257:
            case 1258:
            case 1511:
            case 1599:
            case 1600:
            case 1601:
            case 1602:
            case 1621:
            case 1946:
                return true;
        }
        return false;
    }

    @Override
    public int getHomePageType() {
        return homePageType;
    }

    @Override
    public void decorateLayout(LinearLayout rootview, int pageType) {

    }

    @Override
    public boolean isInterceptTouch(PhoneViewGroup viewgroup) {
        return false;
    }

    @Override
    public View getHeaderView(View headerview) {
        return null;
    }

    @Override
    public View getFooterView(View footerview) {
        return null;
    }

    @Override
    public boolean handlePacket(DataPacket dp, byte[] pNetIn, String strFunID, String strPageID2, String strPageID) {
        return false;
    }

    @Override
    public int getDefaultTabIndex(int pageType) {
        return 0;
    }

    @Override
    public int getTabIndexOffset() {
        return 0;
    }

    @Override
    public String getTabBarName(int pageType) {
        // Returns null for any page type without a tab bar. Callers must accept null.
        String tabbar = null;
        switch (pageType) {
            case 2102:
            case 2103:
            case 2104:
            case 2105:
            case 2107:
            case 2151:
            case 2152:
                tabbar = "tzttradebuytabbar";
                break;
            case 2129:
            case 2130:
            case 2133:
                tabbar = "banksctransfertabbar";
                break;
        }
        return tabbar;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public Intent onPageEvent(PageListener listener, int nPageID, Object data) {
        // Only events 10048 and 10073 start an ActionRequest on the main activity. The method
        // always returns null.
        switch (nPageID) {
            case 10048:
            case 10073:
                ActionRequest req = new ActionRequest(AppContext.mainActivity, data);
                req.execute();
                break;
        }
        return null;
    }

    @Override
    public int mapPageType(int nPageType) {
        // Returns 0 when there is no mapping, so 0 means "keep the type as given". Only 10601
        // maps, to the Hong Kong stock page type 1206.
        int pageType = 0;
        switch (nPageType) {
            case 10601:
                pageType = 1206;
                break;
        }
        return pageType;
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    // 按页面类型创建页面，未匹配的页面返回null
    @Override
    public View createPage(Activity maincontext, View parentviewgroup, int pageType, BoundsRect rc, boolean bBackPage, boolean bWait) {

        // 部分页面按菜单参数取实际页面类型
        int menuPageType = pageType;
        // Only 1505 and 1208 take their real type from the menu parameter. An empty or missing
        // parameter leaves menuPageType equal to pageType.
        if (pageType == 1505 || pageType == 1208) {
            String strMenuPageType = AppParams.getParam("PARAM_MENU_PAGETYPE", true);
            if (strMenuPageType != null && strMenuPageType.length() > 0) {
                menuPageType = AppParams.toInt(strMenuPageType);
            }
        }

        View view = null;

        // This branch runs only on a forward open (bWait set, not a back navigation) of a
        // two-column page whose menu type is 1516 or 1001. It always returns a TabPage of type
        // 1516, whatever pageType was.
        if (AppContext.getInstance().isTwoColumnPage(pageType) && bWait && !bBackPage && (menuPageType == 1516 || menuPageType == 1001)) {
            String strmenupagetype = "";
            switch (menuPageType) {
                case 1189:
                    strmenupagetype = "13";
                    break;
                case 1191:
                    strmenupagetype = "3";
                    break;
                case 1194:
                    strmenupagetype = "12";
                    break;
                case 1205:
                    strmenupagetype = "4";
                    break;
            }
            // PARAM_MENU_PAGETYPE is overwritten, with "" when no case matched, before action
            // "1035" runs. The requested pageType goes into PARAM_ACTIONPAGETYPE_PARAM so that the
            // action can find it.
            AppParams.setParam("PARAM_MENU_PAGETYPE", strmenupagetype);
            AppParams.setParam("PARAM_ACTIONPAGETYPE_PARAM", pageType + "");
            ((ViewGroupBase) parentviewgroup).actionHelper.runAction(((ViewGroupBase) parentviewgroup).actionHelper.getTarget(), "1035", false);

            view = new TabPage(maincontext, parentviewgroup, 1516, rc);
        } else {
            switch (pageType) {
                case 1003:
                    view = new QuotePage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1017:
                    // The account page is built as type 1019, not the requested 1017.
                    view = new AccountPage(maincontext, parentviewgroup, 1019, rc);
                    break;
                case 1021:
                    view = new MarketPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1035:
                case 1131:
                case 1132:
                    view = new TabPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1099:
                    view = new NewsPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1107:
                case 10063:
                    view = new MenuPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1173:
                    view = new Page1173(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1175:
                    view = new Page1175(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1191:
                    view = new Page1191(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1196:
                    view = new Page1196(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1206:
                    view = new HkStockPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1287:
                    view = new DefaultPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1501:
                    view = new Page1501(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1514:
                    view = new DefaultViewPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1516:
                    // Home page setup and refresh happen only when a launch parameter is present,
                    // and always before the StockPage is built.
                    if (AppParams.isValid(AppContext.launchParam)) {
                        AppContext.getInstance().prepareHomePage();
                    }
                    if (AppParams.isValid(AppContext.launchParam)) {
                        AppContext.getInstance().refreshHomePage();
                    }

                    view = new StockPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1518:
                case 2118:
                    view = new Page1518(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1541:
                    view = new Page1541(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1551:
                case 1552:
                case 1553:
                case 1554:
                case 1555:
                case 1556:
                    view = new Page1551(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1600:
                    view = new Page1600(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1602:
                    // Type 1602 is shown as a DefaultPage of type 1621.
                    view = new DefaultPage(maincontext, parentviewgroup, 1621, rc);
                    break;
                case 1630:
                    view = new DefaultPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 1908:
                case 1979:
                case 1980:
                case 1981:
                case 50501:
                    view = new DefaultPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 2001:
                    view = new Page2001(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 2004:
                    view = new Page2004(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 2050:
                case 4020:
                case 10090:
                    view = new ProductPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 2061:
                case 4119:
                case 4381:
                case 4382:
                case 4611:
                case 4614:
                case 4626:
                case 4639:
                    view = new DefaultPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 2101:
                case 4000:
                    view = new DefaultViewPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 2102:
                case 2103:
                case 2104:
                case 2105:
                case 2107:
                case 2151:
                case 2152:
                    // A forward open uses the GjscStylePage flow. There, 2103 and 2151 both become
                    // 2151, and 2104 and 2152 both become 2152, so each list has one type. Back
                    // navigation or a non-waiting open builds the concrete page instead.
                    if (!bBackPage && bWait) {
                        switch (pageType) {
                            case 2103:
                            case 2151:
                                pageType = 2151;
                                break;
                            case 2104:
                            case 2152:
                                pageType = 2152;
                                break;
                        }
                        view = new GjscStylePage(maincontext, parentviewgroup, pageType, rc);
                    } else {

                        switch (pageType) {
                            case 2102:
                            case 2105:
                                // The buy page receives this Config as its first argument.
                                view = new TradeBuyPage(this, maincontext, parentviewgroup, pageType, rc);
                                break;
                            case 2103:
                            case 2151:
                                // 2103 and 2151 share one list page with type 2151; the same
                                // pairing applies to 2104 and 2152 below.
                                view = new com.zalravel.android.simple.layout.GjscStyleHq.GjscStyleListPage(maincontext, parentviewgroup, 2151, rc);
                                break;
                            case 2104:
                            case 2152:
                                view = new com.zalravel.android.simple.layout.GjscStyleHq.GjscStyleListPage(maincontext, parentviewgroup, 2152, rc);
                                break;
                            case 2107:
                                // The sell page is built as type 2533, which isCachePage keeps.
                                view = new TradeSellPage(this, maincontext, parentviewgroup, 2533, rc);
                                break;
                        }
                    }
                    break;
                case 2106:
                case 2108:
                case 2109:
                    view = new DefaultViewPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 2129:
                case 2130:
                case 2133:
                    // A forward open of a bank transfer type goes through GjscStylePage. Otherwise
                    // a BankTransferPage is built for 2129 and 2130, and a DefaultViewPage for 2133.
                    if (!bBackPage && bWait) {
                        view = new GjscStylePage(maincontext, parentviewgroup, pageType, rc);
                    } else {
                        switch (pageType) {
                            case 2129:
                                view = new BankTransferPage(maincontext, parentviewgroup, pageType, rc);
                                break;
                            case 2130:
                                view = new BankTransferPage(maincontext, parentviewgroup, pageType, rc);
                                break;
                            case 2133:
                                view = new DefaultViewPage(maincontext, parentviewgroup, pageType, rc);
                                break;
                        }
                    }
                    break;
                case 2132:
                    view = new DefaultViewPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 2150:
                    // The server URL must be stored in the parameter before the ContainerPage
                    // (type 10061) is constructed, because the page is built right after.
                    AppParams.setParam("PARAM_HTTPSERVER_PARAM", AppContext.getServerConfig().getUrl("tztfxpcurl", 1));
                    view = new ContainerPage(maincontext, parentviewgroup, 10061, rc);
                    break;
                case 2517:
                    view = new SettingsPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 4252:
                case 4253:
                    view = new Page4252(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 4631:
                case 4651:
                case 4671:
                    view = new Page4631(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 50521:
                    if (!bBackPage && bWait) {
                        // On a forward open, the page type is recorded and a ConfirmPage is
                        // returned. The break keeps it from falling through to the DefaultPage
                        // used for back or non-waiting opens.
                        AppParams.setParam("PARAM_ACTIONPAGETYPE_PARAM", pageType + "");
                        view = new ConfirmPage(maincontext, parentviewgroup, pageType, rc);
                        break;
                    }
                    view = new DefaultPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 50522:
                    view = new Page50522(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 50523:
                    // The full-screen flag is set before the page is constructed.
                    AppParams.setParam("PARAM_NEEDFULLSCREEN_PARAM", "1");
                    view = new FullScreenPage(maincontext, parentviewgroup, pageType, rc);
                    break;
                case 50524:
                    view = new Page50524(maincontext, parentviewgroup, pageType, rc);
                    break;
                default:
                    // An unmatched type yields null, and the caller must handle it.
                    view = null;
                    break;
            }
        }
        return view;
    }

    @Override
    public View createPageOrDefault(Activity maincontext, View parentviewgroup, int pageType, BoundsRect rc, boolean bBackPage, boolean bWait) {
        // Only the trade types 2102 to 2152 go through createPage, so the bBackPage and bWait
        // rules above apply to them. Every other type gets a DefaultViewPage.
        View view = null;
        switch (pageType) {
            case 2102:
            case 2103:
            case 2104:
            case 2105:
            case 2107:
            case 2151:
            case 2152:
                view = createPage(maincontext, parentviewgroup, pageType, rc, bBackPage, bWait);
                break;
            default:
                view = new DefaultViewPage(maincontext, parentviewgroup, pageType, rc);
                break;
        }
        return view;
    }

    @Override
    public boolean showDialog(Context context, View parentView, int id, String title, String msg, int timeOut) {
        MessageDialog dlg = new MessageDialog(context, parentView, id, title, msg, timeOut);

        // Dialog 934 cannot be dismissed by cancelling, for example with the back key.
        if (id == 934) {
            dlg.getDialog().setCancelable(false);
        }
        dlg.show();

        // Always reports the dialog as handled.
        return true;
    }

    @Override
    public boolean showDialog(Context context, View parentView, int id, String title, String msg, int timeOut, String backInfo) {
        MessageDialog dlg = new MessageDialog(context, parentView, id, title, msg, timeOut, backInfo);

        // Same non-cancelable rule as the overload without backInfo.
        if (id == 934) {
            dlg.getDialog().setCancelable(false);
        }
        dlg.show();

        return true;
    }

    @Override
    public int convertValue(int type, long value) {
        // A narrowing cast keeps only the low 32 bits, and type is ignored. For example,
        // 4294967297L becomes 1.
        return (int) value;
    }

}
