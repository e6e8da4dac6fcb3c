/*
 * Routes action strings and function codes to page changes, dialogs, intents and shared AppParams
 * values, and lays out the screen areas of a page container. layoutPanels builds the status, top,
 * menu, content and full-screen rectangles from AppContext metrics and creates a progress bar
 * tagged "999", which showProgress and hideProgress add and remove. openAction parses a prefixed
 * "code/path?params" string into a request, maps it with AppParams.mapAction and stores query
 * values as global parameters. It then runs a switch shared by all devices, followed by a phone
 * switch or a pad switch that drives the PageHandler. Children are found and removed by the
 * integer parsed from their tag string, so every child needs a non-null tag while those scans run.
 * Key events go to currentView, and each constructor creates a Navigator and starts a daemon
 * Timer.
 */
package com.zalravel.android.simple.app;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zalravel.android.simple.base.BoundsRect;
import com.zalravel.android.simple.base.DialogInfo;
import com.zalravel.android.simple.base.PageListener;
import com.zalravel.android.simple.base.Request;
import com.zalravel.android.simple.base.StockInfo;
import com.zalravel.android.simple.browser.ServerConfig;
import com.zalravel.android.simple.browser.WebViewHelper;
import com.zalravel.android.simple.layout.child.ChildPage;
import com.zalravel.android.simple.layout.page.ContainerPage;
import com.zalravel.android.simple.layout.page.DefaultPage;
import com.zalravel.android.simple.layout.page.FileUploadRequest;
import com.zalravel.android.simple.layout.page.FullScreenPage;
import com.zalravel.android.simple.tool.BackgroundPanel;
import com.zalravel.android.simple.tool.CacheHelper;
import com.zalravel.android.simple.tool.Log2;
import com.zalravel.android.simple.tool.Painter;
import com.zalravel.android.simple.tool.TztKeyBoardView;
import com.zalravel.android.simple.tool.web.TztWebJsDialogLayout;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Pattern;

/**
 * Base container for pages; its child views are found and removed by numeric tag rather than by
 * reference.
 */
public class ViewGroupBase extends ViewGroup
{
  /**
   * Context passed to the constructor; layoutPanels uses it to build the progress bar and to load
   * the layout configuration.
   */
  public Context context ;

  /**
   * Always this instance; openAction and openStockPage pass it to getContainer to find the
   * enclosing container.
   */
  public ViewGroupBase self;
  
  /**
   * The five rectangles stay null until layoutPanels runs, and each later call to layoutPanels
   * replaces them with new objects.
   */
  public BoundsRect statusRect;
  public BoundsRect topRect;
  public BoundsRect menuRect;
  public BoundsRect contentRect;
  public BoundsRect fullRect;
  public View pageView;
  /**
   * Hidden by onSizeChanged when a PageHandler page grows taller; this class never assigns it, so
   * it must be set before that path runs.
   */
  public TztKeyBoardView keyBoardView;
  /**
   * Width in pixels of the last status text built by buildStatusText, including 20 pixels of
   * padding.
   */
  public int textWidth;
  /**
   * Created in every constructor; openAction writes page codes into its params map for actions
   * 10064 and 10065.
   */
  public Navigator actionHelper;
  public Timer timer;
  /**
   * Default edge length of the square progress bar; layoutPanels overwrites it before the bar is
   * created.
   */
  public int progressSize = 100; //进度条的尺寸
  public ProgressBar progressBar;//进度条
  public int mode = 0;
  public View currentView;
  public View titleView;
  public View bottomView;
  public int pageCode;
  public int pageIndex;
  
  /**
   * 是否为特殊页面
   * @param request
   * @return
   */
  public boolean isSpecialPage(int request)
  {
    // Only these three request codes count as special; 1600 and 1003 are also allowed
    // unconditionally by isPageAllowed.
    return request == 1003 || request == 1600 || request == 1599;
  }
  
  /**
   * 通过tag获取对应view
   * @param position
   * @return
   */
  public View findChildByTag(int position)
  {
    // Scans the children in order and returns the first one whose tag parses to position, or null.
    // A negative position skips the scan. Each child's tag must be non-null because toString is
    // called on it. For example, findChildByTag(999) finds the progress bar, which layoutPanels
    // tags "999".
    int count = this.getChildCount();

    View view = null;

    if(position >= 0)
    {
      for(int i = 0 ; i < count ; i++)
      {
        View child = getChildAt(i);

        int tag = AppParams.toInt(child.getTag().toString());

        if(tag == position)
        {
          view = child;
          break;
        }
      }
    }

    return view;
  }
  /**
   * 判断请求的协议号是否允许访问
   * @param request用户请求的协议号
   * @return boolean true代表允许访问，反之返回false
   */
  public boolean isPageAllowed(int request)
  {
    // Checks in order: two fixed lists of codes that are always allowed, then rules tied to uiType
    // and login options, and finally a combined expression. The first check that decides ends the
    // method.
    switch(request)
    {
    case 1004: case 1006: case 1010: case 1011: case 1012: case 1013: case 1017: case 1018:
    case 1020: case 1021: case 1022: case 1025: case 1030: case 1035: case 1037: case 1107:
    case 1150: case 1151: case 1152: case 1153: case 1154: case 1155: case 1187: case 1188:
    case 1189: case 1190: case 1192: case 1193: case 1194: case 1196: case 1197: case 1198:
    case 1199: case 1200: case 1205: case 1206: case 1207: case 1209: case 1210: case 1211:
    case 1214: case 1215: case 1216: case 1217: case 1218: case 1236: case 1237: case 1238:
    case 1239: case 1240: case 1241: case 1242: case 1250: case 1251: case 1252: case 1253:
    case 1284: case 1285: case 1286: case 1288: case 1289: case 1501: case 1502: case 1511:
    case 1513: case 1518: case 1524: case 1525: case 1527: case 1528: case 1529: case 1530:
    case 1533: case 1534: case 1535: case 1536: case 1537: case 1542: case 1543: case 1544:
    case 1549: case 1550: case 1551: case 1552: case 1553: case 1554: case 1555: case 1556:
    case 1557: case 1558: case 1559: case 1560: case 1561: case 1562: case 1563: case 1601:
    case 1602: case 1603: case 1604: case 1605: case 1606: case 1607: case 1608: case 1609:
    case 1610: case 1612: case 1614: case 1615: case 1616: case 1617: case 1618: case 1619:
    case 1620: case 1621: case 1622: case 1623: case 1624: case 1625: case 1627: case 1630:
    case 1631: case 1632: case 1634: case 1635: case 1636: case 1638: case 1901: case 1902:
    case 1903: case 1904: case 1908: case 1909: case 1943: case 1944: case 1946: case 1950:
    case 1951: case 1959: case 1960: case 1961: case 1962: case 1963: case 1964: case 1965:
    case 1966: case 1968: case 1969: case 1970: case 1971: case 1979: case 1980: case 1981:
    case 2004: case 2005: case 2008: case 2115: case 2118: case 2149: case 2150: case 2157:
    case 2158: case 2159: case 2160: case 2161: case 2608: case 2609: case 2610: case 2611:
    case 2671: case 4042: case 4075: case 4076: case 4077: case 4118: case 4119: case 4351:
    case 4380: case 4381: case 4382: case 4501: case 4614: case 4626: case 4639: case 4680:
    case 4681: case 4682: case 4683: case 10021: case 10061: case 10062: case 10064: case 10090:
    case 10422: case 10600: case 10601: case 10602: case 10603: case 10604: case 12333: case 12334:
    case 12396: case 12847: case 15031: case 15032: case 16010: case 16011: case 50501: case 50502:
    case 50521: case 50523: case 50524:
      return true ;
    }

    switch(request)
    {
    case 1006: case 1061: case 1062: case 1115: case 1220: case 1221: case 1290: case 1291:
    case 1292: case 1293: case 1547: case 1900: case 1905: case 1906: case 1907: case 1953:
    case 1956: case 1957: case 2101: case 2102: case 2129: case 2130: case 2132: case 2134:
    case 2500: case 2536: case 2600: case 2601: case 2672: case 3011: case 3515: case 4000:
    case 4019: case 4045: case 4046: case 4047: case 4048: case 4072: case 4073: case 4089:
    case 4101: case 4120: case 4133: case 4151: case 4251: case 4263: case 4354: case 4379:
    case 4451: case 4611: case 4631: case 4671: case 4692: case 4700: case 4791: case 4811:
    case 4812:
      return true ;
    }

    // uiType is read once and reused by every rule below.
    int uiType = AppContext.config.uiType;

    // && binds tighter than ||, so each request code is paired only with its own conditions. For
    // example, 1000 passes when enableState is non-zero or uiType is 2200 or 2800, and 2001 passes
    // only for uiType 1000, 1001 or 2100. 1600 and 1003 need no condition.
    if(request == 1000 && (AppContext.getInstance().enableState != 0 || uiType == 2200 || uiType == 2800)
        || request == 2001 && (uiType == 1000 || uiType == 1001 || uiType == 2100)
        || (request == 2107 || request == 4009) && uiType == 3000
        || request == 1600 || request == 1003)
    {
      return true;
    }

    // These five codes share one set of rules; 2050 is also allowed by the options rule further
    // down.
    boolean isTradePage = request == 2050 || request == 2103 || request == 2104
        || request == 2151 || request == 2152;

    // For uiType 2103 the five codes above are refused before the simulation and options checks
    // below can allow them.
    if(isTradePage && uiType == 2103)
    {
      return false;
    }

    if(request == 1131)
    {
      // 1131 returns here and skips the later rules: it is allowed only when it is the configured
      // entry page or uiType is 3100.
      return AppContext.config.entryPage == request || uiType == 3100;
    }

    // Any code not matched by a clause here is refused. For example, 2050 with options enabled is
    // true through both the first clause and the fourth, while 4020 is allowed only when options
    // are enabled.
    return isTradePage && (AppContext.isSimulation() || AppContext.config.options.isEnabled() || uiType == 1400)
        || request == 2162 && (uiType == 2100 || uiType == 2101)
        || request == 1132 && (uiType == 1502 || uiType == 3100 || uiType == 1202)
        || (request == 2001 || request == 2050 || request == 10090 || request == 4020)
            && AppContext.config.options.isEnabled()
        || request == 1132 && uiType == 2303;
  }

  /**
   * 对指定页面进行状态栏文字输出显示
   * @param size 显示模式
   */
  public String buildStatusText(int size)
  {
    // The two-space default is kept when neither a name nor a code is set. Sizes other than 0 and
    // 1 keep it and are still measured.
    String status_text = "  ";

    switch(size)
    {
    case 0:
            // Size 0 builds one line: a name of " ABC " and code "600000" give "ABC  600000". A
            // missing name leaves the two leading spaces in front of the code.
            if(!AppParams.isEmpty(FormBase.stockName) ) 
            	status_text = (FormBase.stockName.trim()+"  ") ;
             
            if(!AppParams.isEmpty(FormBase.stockCode) ) 
            	status_text += FormBase.stockCode.trim() ;
    	break;
    case 1:
        // Size 1 puts the name and code on separate lines and appends one line per flag: HK,
        // buy/sell state and margin.
        if(!AppParams.isEmpty(FormBase.stockName) ) 
        	status_text = FormBase.stockName.trim() ;
         
        if(!AppParams.isEmpty(FormBase.stockCode) ) 
        	status_text += ("\n"+FormBase.stockCode.trim()) ;
        
        // 增加个股当前可交易状态
        boolean unTrade = false ;
        
        // The detailed flags come from currentStock only when its code equals the shown code;
        // otherwise only the HK check runs, based on FormBase.stockType.
        if(AppContext.getInstance().currentStock!=null && AppContext.getInstance().currentStock.getCode().equals(FormBase.stockCode))
        {
          
        	String status = "" ;
          if(AppContext.getInstance().currentStock!=null )
          {
             status = AppContext.getInstance().currentStock.getStatus() ;
          }
          
          unTrade = AppContext.getInstance().isHkMarket(AppContext.getInstance().currentStock.getType())
              ||AppContext.getInstance().isHkBoard(AppContext.getInstance().currentStock.getType());
          
          if(unTrade )
          {
            status_text += "\nHK" ;
          }
          
          if(!AppParams.isEmpty(status))
          {
            
            // The characters at index 1 and 2 of the status string are the buy and sell flags, so
            // the status needs at least three characters. For example, "x10" gives buy 1 and sell
            // 0 and appends "可买". If neither flag is 1, no line is added.
            int buy = AppParams.toInt(status.substring(1,2))  ;
            int sell = AppParams.toInt(status.substring(2,3)) ;
            
            if(buy==1 && sell==1)
            {
              status_text += "\n可买卖" ;
            }
            else if(buy==1)
            {
              status_text += "\n可买" ;
            }
            else if(sell==1)
            {
              status_text += "\n可卖" ;
            }
          }
          
          // The margin check uses the same status string as the buy/sell flags.
          boolean canRZ = AppContext.getInstance().canMargin(AppContext.getInstance().currentStock.getStatus()) ;
          
          if(canRZ )
          {
            status_text += "\n融" ;
          }
        }
        else
        {
          unTrade = AppContext.getInstance().isHkMarket(FormBase.stockType) ||AppContext.getInstance().isHkBoard(FormBase.stockType);
          
          if(unTrade )
          {
            status_text += "\nHK" ;
          }
          
        }
  
       Log2.printe("canTradeFlag", status_text.replace("\n", ""));
      
      // The page receives "0" when the stock is HK-marked and "1" otherwise. pageView must
      // implement PageListener for the cast to succeed.
      if (null != pageView)
      {
    	  ((PageListener)pageView).ResizePage(null, String.valueOf(unTrade?0:1));
      }

    	break;
    }
    
    status_text.replace("　", "") ;
    
    Painter helper = new Painter() ;
    {
    	helper.setFontSize(AppContext.getInstance().getStatusFontSize()) ;	
    }
    
    // The measurement uses the status font size, and the extra 20 pixels give padding around the
    // text.
    textWidth =(int) helper.measureText(status_text, AppContext.getInstance().getStatusFontSize())+20 ;

    return status_text;
  }

  /**
   * 此方法用于从当前控件中获取PageListener接口的引用
   * @param view 未使用，始终检查当前控件
   * @return PageListener接口的引用，不存在则返回null
   */
  public PageListener getPageFromView(View view)
  {
    // The view argument is ignored; the result always comes from currentView. A MyScrollView is
    // unwrapped to its contentView first, and any exception during the lookup gives null.
    try
    {
      PageListener page = null;
      if(currentView instanceof MyScrollView)
      {
        View newView = ((MyScrollView)currentView).contentView;

        if(newView != null && newView instanceof PageListener)
        {
          page = (PageListener) newView ;
        }
      }
      else if(currentView instanceof PageListener)
      {
        page = (PageListener) currentView ;
      }

      return page;
    }
    catch(Exception err)
    {
      return null; //不是我们需要的控件
    }
  }
  
  /**
   * Returns the text between "name=" and the next "&", or up to the end of the string. For
   * example, "a=1&title=Hi&b=2" with "title" gives "Hi". An empty parameter string or a missing
   * key gives "". Only the first occurrence of the key is used.
   */
  public String getParamValue(String nParam, String nStr)
  {
    String sTemp = "";

    if(!AppParams.isEmpty(nParam))
    {
      int position = nParam.indexOf(nStr + "=");

      if (position >= 0)
      {
        sTemp = nParam.substring(position + nStr.length()+1, nParam.length());
        int end = sTemp.indexOf("&");
        sTemp = (end >= 0) ? sTemp.substring(0, end) : sTemp.substring(0,sTemp.length());
      }
    }

    return sTemp;
  }

  public void onReady()
  {
  }

  public void onPageShown(int e)
  {

  }

  /**
   * 处理活动返回值
   */
  public void onActivityResult(int request, int result, Intent data)
  {

  }

  /**
   * Only request type 23 with result 939 does anything, and it exits the application; confirmExit
   * passes exactly this pair when quick exit is on.
   */
  public void handleDialogResult(int e, int requestType, String detailText)
  {
    switch(requestType)
    {
    case 23:
      if(e==939) AppContext.getInstance().exit(this);
      break;
    }
  }
  
  public void onViewTagged(View e, String msg)
  {
  }

  /**
   * Only a current view tagged 1204 is handled. Its own handleKey runs first, and only when that
   * returns false does AppContext.handleKey get the key with the container. Other tags and null
   * views are ignored.
   */
  public void dispatchKeyAction(PadViewGroup container, View currentView, int keyCode,
		  String detailParam, boolean isTposition)
  {
    FullScreenPage currentPage = (FullScreenPage)currentView ;
    if(currentView!=null && currentView.getTag()!=null )
    {
      int pageIndex = AppParams.toInt(currentView.getTag().toString()) ;

      switch(pageIndex)
      {
      case 1204:
        if(!currentPage.handleKey(keyCode))
        {
          AppContext.getInstance().handleKey(container, keyCode, detailParam, true) ;
        }
        break;
      }
    }
  }
  
  public void onLayoutChanged(PageInfo pageRect, View currentView, int keyCode,
		  String detailParam, boolean isTposition, boolean async)
  {
  }
  
  /**
   * 根据系统支持的功能特性来设置界面布局
   */
  public void layoutPanels(BoundsRect rect, int type)
  {
  	// On phones the progress bar is half the status bar height; on other devices it is 100 units
  	// passed through scale.
  	if(AppContext.config.isPhone)
  	{
  		progressSize = AppContext.statusHeight()/2;
  	}
  	else
  	{
  		progressSize = AppContext.getInstance().scale(100);
  	}

  	// The full layout applies only when simpleLayout is off and the activity is a MainActivity.
  	// Otherwise the status, top and menu areas shrink to 1×1 rectangles at or below the screen
  	// edge, and the content fills the screen.
  	if(!AppContext.config.simpleLayout && AppContext.activity instanceof MainActivity)
    {
  		//状态栏位置
  		statusRect = new BoundsRect(0, 0, AppContext.screenWidth(), AppContext.statusHeight());

  		//顶部区域
  		topRect = new BoundsRect(0, AppContext.screenHeight() - AppContext.toolbarHeight(),
  				AppContext.screenWidth(), AppContext.screenHeight());

  		if(AppContext.config.isPhone)
  		{
  			// The menu band is the font size plus 12 pixels tall and sits just above topRect. For
  			// example, a font size of 20 with topRect.top at 1800 gives a menu from 1768 to 1800.
  			menuRect = new BoundsRect(0, topRect.top - (AppContext.getInstance().getFontSize() + 12),
  					AppContext.screenWidth(), topRect.top);
  			// On phones the content ends at topRect.top, so it overlaps the menu band; on pads it
  			// ends at menuRect.top.
  			contentRect = new BoundsRect(0, statusRect.bottom, AppContext.screenWidth(), topRect.top);
  		}
  		else
  		{
  			Painter paint = new Painter() ;
  			paint.measureText("深188888.888888.88888.88%8888.88亿", AppContext.getInstance().getFontSize()) ;

  			menuRect = new BoundsRect(0, topRect.top - (AppContext.getInstance().getFontSize() + 12),
  					AppContext.screenWidth(), topRect.top);

  			// The background panel is created once and kept in a static field of AppParams, so
  			// later layouts reuse the first panel and its size.
  			if(AppParams.backgroundPanel == null)
  			{
  				AppParams.backgroundPanel = new BackgroundPanel(AppContext.activity,
  						AppParams.getResId(getContext(), "tzt_padpmdbg"), menuRect.width(), menuRect.height() + 2);
  			}

  			contentRect = new BoundsRect(0, statusRect.bottom, AppContext.screenWidth(), menuRect.top);
  		}
  		//全屏模式，工具栏位置，内容位置都移到最下方
  		if(AppContext.isFullScreen())
  		{
  			// In full-screen mode the menu and the bottom of the content move down by
  			// toolbarHeight into the band topRect covers. On phones the content then reaches
  			// screenHeight.
  			menuRect.top += AppContext.toolbarHeight();
  			menuRect.bottom += AppContext.toolbarHeight();

  			contentRect.bottom += AppContext.toolbarHeight();
  		}
  		// The full rectangle swaps the axes: its width comes from screen height and its height
  		// from screen width. For example, 1080×1920 with a side width of 100 and no extra width
  		// gives 2020×980. This local textWidth hides the field, so the field is not changed.
  		int textWidth = AppContext.screenHeight() + (AppContext.getInstance().getSideWidth() + AppContext.getInstance().getExtraWidth());
  		int textHeight = (AppContext.screenWidth()-AppContext.getInstance().getSideWidth());
  		//全屏界面
  		fullRect = new BoundsRect(0, 0, textWidth, textHeight);
    }
    else 
    {
      statusRect = new BoundsRect(0, 0, 1, 1);

      topRect = new BoundsRect(0, AppContext.screenHeight(), 1, AppContext.screenHeight()+1);

      menuRect = new BoundsRect(0, AppContext.screenHeight(), 1, AppContext.screenHeight()+1);
      // fullRect and contentRect refer to the same object here, so a change to one shows in the
      // other.
      fullRect = contentRect = new BoundsRect(0, 0, AppContext.screenWidth(), AppContext.screenHeight());
    }

    //进度条
    progressBar = new ProgressBar(context);
    progressBar.setLayoutParams(new LayoutParams(progressSize, progressSize));
    progressBar.setTag("999");
    progressBar.setVisibility(View.GONE);

    // The layout configuration is loaded only the first time it is found empty.
    if(AppParams.isEmpty(AppContext.layoutConfig))
    {
    	AppContext.loadLayoutConfig(context);
    }
  }

  /**
   * Walks children from last to first, so removing one does not shift the indexes still to be
   * visited. Tags 1501–1504, 1098 and 1099 are always kept. vecTag must be sorted ascending for
   * binarySearch, and null removes every other child. It calls super.removeView, which skips the
   * tag matching of the override below. The first exception, such as a child with a null tag, is
   * logged and stops the loop, leaving the remaining children in place.
   */
  public void removeViewsExcept(int vecTag[])
  {
    int i = this.getChildCount();

    while(i > 0)
    {
      try
      {
        View toBeRemoved = getChildAt(i-1);
        i--;
        int req = AppParams.toInt(toBeRemoved.getTag().toString());

        //状态栏不能被移除
        if(req != 1501 && req != 1502 && req != 1503 && req != 1504&&req!=1099&&req!=1098)
        //需要移除的界面对应tag存在循环中的对应空间
        if(vecTag == null || Arrays.binarySearch(vecTag, req) < 0)
        {
          super.removeView(toBeRemoved);
        }
      }
      catch(Exception err)
      {
        Log2.printe("error", Log2.stackTraceOf(err));
        break;
      }
    }
  }

  /**
   * 处理动作地址或功能号
   * @param request 功能号，小于等于0时从地址中解析
   * @param obj 动作地址或参数
   */
  public boolean openAction(PageHandler e, int request, String obj)
  {
    boolean isTid = false;
    String url;
    if(request <= 0)
    {
      // A request of zero or less means the code must be read from the action string itself.
      String prefix = AppParams.getActionPrefix(obj) ;
      if(!AppParams.isEmpty(prefix))
      {
        if(obj.startsWith("http://tradeaction:"))
          isTid = true;

        String path = obj ;
        // A trailing slash is dropped before the code and query are split.
        if(obj.endsWith("/"))
          path = obj.substring(0, obj.length()-1);

        // After the prefix, the code is the text before the first "/" or "?". For example,
        // "1234/abc?A=1&&B=2" gives request 1234 and url "A=1&&B=2". With no "?" the whole
        // remainder is both context and url, and a "?" at index 0 is not treated as a split point.
        url = path.substring(prefix.length(), path.length()) ;

        int end = url.indexOf("?") ;
        String sContext = url ;

        if(end>0)
        {
          sContext = url.substring(0, end) ;
          url = url.substring(end+1, url.length()) ;
        }

        int index = sContext.indexOf("/");
        request = AppParams.toInt(index > 0 ? sContext.substring(0, index) : sContext) ;
      }
      else
      {
        // Without a recognised prefix the request becomes 0 and mapAction decides whether anything
        // can run.
        request = 0;
        url = obj;
      }
    }
    else
    {
      url = obj;
    }

    // Non-positive mapped ids return false before any shared parameter is written.
    int id = AppParams.mapAction(request);
    if(id <= 0)
    {
      return false;
    }

    // These five ids keep the raw url; 10061 decodes its values itself later with Uri.decode. The
    // one-argument URLDecoder.decode uses the platform default charset and turns '+' into a space.
    if (id != 10061 && id != 2128 && id != 1901 && id != 1902 && id != 10090) {
      url = URLDecoder.decode(url);
    }
    // The full query is stored before parsing; several branches below overwrite this value.
    AppParams.setParam("PARAM_HTTPSERVER_PARAM", url);
    Map<String, String> params = new HashMap<String, String>();
    params.clear();
    // Pairs are separated by "&&", and the lookups below use upper-case keys such as URL, TITLE
    // and STOCKCODE.
    AppParams.parseParams(url, null, params, "&&", true);
    //isTid为当前方法被http://tradeaction:调用的标识。
    if(isTid && !AppParams.isEmpty(params.get("URL")))
    {
      // For tradeaction calls, the URL parameter is stored under PARAM_HTTPServer behind a fixed
      // text prefix.
      AppParams.setParam("PARAM_HTTPServer", "PARAM_HTTPServer"+params.get("URL"));
    }

    // DATETYPE, TITLE and STOCKCODE are copied for every id before the switch, so the page opened
    // later can read them. Empty values leave earlier settings unchanged.
    if(!AppParams.isEmpty(params.get("DATETYPE")))//是否进行日期选择
    {
      AppParams.setParam("PARAM_DATE_TYPR", params.get("DATETYPE")) ;
    }
    if(!AppParams.isEmpty(params.get("TITLE"))) //动态修改标题栏
    {
      AppParams.setParam("PARAM_TITLE", params.get("TITLE")) ;
    }
    if(!AppParams.isEmpty(params.get("STOCKCODE")))
    {
      AppParams.setParam("PARAM_STOCKCODE", params.get("STOCKCODE")) ;
    }

    // Branches that return end the action here. Branches that break continue to the phone or pad
    // stage below, which may still change the page.
    switch(id)
    {
      case 1035:
        AppParams.setParam("PARAM_HTTPServer", params.get("URL"));
        break;
      case 1522:
        // 1522 opens its page directly in the container of e's view, without the device-specific
        // stage.
        AppContext.getInstance().openPage(1522, e.m_pView, null, e.record.getContainer(e.m_pView));
        return true;
      case 1533:
        // 1533 starts an external intent only for uiType 1602 with an extension present; other
        // configurations fall through to the device stage.
        if(AppContext.config.uiType == 1602 && AppContext.config.getExtension() != null)
        {
          Intent yjtIntent = AppContext.config.getExtension().createIntent(e, 10320, url);
          if(yjtIntent != null)
          {
            yjtIntent.putExtra("kfparam", getParamValue(url, "kfparam"));
            AppContext.activity.startActivity(yjtIntent);
          }
          return true;
        }
        break;
      case 1901:
      case 1902:
        // 1901 and 1902 are run later on the UI thread by ActionRunnable, with the undecoded url.
        AppContext.activity.runOnUiThread(new ActionRunnable(this, id, url));
        return true;
      case 2009:
        // 2009 asks the extension to build an intent and then continues to the device stage.
        AppContext.config.getExtension().createIntent(e, id, url);
        break;
      case 2103:
      case 2104:
      case 2151:
      case 2152:
      case 4091:
      case 12318:
      case 16010:
      case 16011:
      {
        // Stock actions read STOCKCODE again and store "" when it is absent, clearing any code
        // left from an earlier action.
        Map<String, String> stockParams = new HashMap<String, String>();
        stockParams.clear();
        AppParams.parseParams(url, null, stockParams, "&&", true);
        String code = stockParams.get("STOCKCODE");
        AppParams.setParam("PARAM_STOCKCODE", code == null ? "" : code);
        break;
      }
      case 2128:
      {
        // For uiType 1602 the dialog depends on trade login: 945 asks to log out and 941 reports
        // that no account is logged in. For other uiTypes, empty content runs dialog action 23 at
        // once with the decoded url, and non-empty content asks for confirmation first.
        String content = getParamValue(url, "content");
        String title = getParamValue(url, "title");

        if(AppContext.config.uiType == 1602)
        {
          if(AppContext.isTradeLogin)
            e.startDialog(945, title, AppParams.isEmpty(content) ? "确定要退出当前帐号?" : content, 5);
          else
            e.startDialog(941, title, AppParams.isEmpty(content) ? "当前没有账号登录!" : content, 1);
        }
        else if(AppParams.isEmpty(content))
        {
          e.DealDialogAction(id, 23, URLDecoder.decode(getParamValue(url, "url")));
        }
        else
        {
          e.startDialog(2128, title, content, 5);
        }
        return true;
      }
      case 2129:
        // 2129 resets every shared parameter before storing its own, and does so only for uiType
        // 3600 when a URL is given.
        if(AppContext.config.uiType == 3600 && !AppParams.isEmpty(params.get("URL")))
        {
          AppParams.resetParams();
          AppParams.setParam("PARAM_INFO_HSSTRING", "succ2xjt");
          AppParams.setParam("PARAM_HTTPServer", params.get("URL"));
        }
        break;
      case 2147:
      case 10405:
        // 2147 and 10405 trigger the 2128 dialog action only while trade-logged-in, but always
        // report the action as handled.
        if(AppContext.isTradeLogin)
        {
          e.DealDialogAction(2128, 23, "");
        }
        return true;
      case 2501:
      case 2502:
      case 2503:
      case 2604:
      {
        // Fund actions read FUNDCODE but store it as the stock code; a missing code stores "".
        Map<String, String> fundParams = new HashMap<String, String>();
        fundParams.clear();
        AppParams.parseParams(url, null, fundParams, "&&", true);
        String code = fundParams.get("FUNDCODE");
        AppParams.setParam("PARAM_STOCKCODE", code == null ? "" : code);
        break;
      }
      case 3413:
      {
        String content = getParamValue(url, "content");
        String title = getParamValue(url, "title");
        // With no content, 3413 simply goes back; otherwise it shows a dialog carrying the given
        // title and content.
        if(AppParams.isEmpty(content))
          e.DoingBackPage(3413);
        else
          e.startDialog(3413, title, content, 0);
        return true;
      }
      case 4043:
      {
        String content = getParamValue(url, "content");
        String title = getParamValue(url, "title");

        // Same as 2128 for uiType 1602. Otherwise it acts only under credit login, and the url
        // parameter is passed without a second decode.
        if(AppContext.config.uiType == 1602)
        {
          if(AppContext.isTradeLogin)
            e.startDialog(945, title, AppParams.isEmpty(content) ? "确定要退出当前帐号?" : content, 5);
          else
            e.startDialog(941, title, AppParams.isEmpty(content) ? "当前没有账号登录!" : content, 1);
        }
        else if(AppContext.isCreditLogin)
        {
          if(AppParams.isEmpty(content))
            e.DealDialogAction(id, 23, getParamValue(url, "url"));
          else
            e.startDialog(4043, title, content, 5);
        }
        return true;
      }
      case 10020:
      {
        // The whole query is lower-cased first, so keys match in lower case and the message text
        // is lower-cased as well. For example, "MobileCode=12345&&Content=Hi" gives the number
        // "12345" and the body "hi". The SMS composer is opened with an smsto: URI.
        String sSMSData = url.toLowerCase();
        String sMobile = getParamValue(sSMSData, "mobilecode");
        String sContent = getParamValue(sSMSData, "content");

        Intent intent = new Intent();
        intent.setAction("android.intent.action.SENDTO");
        intent.setData(Uri.parse("smsto:" + sMobile)); 
        intent.putExtra("sms_body", sContent);
        AppContext.activity.startActivity(intent);
        return true;
      }
      case 10049:
        // show=1 calls sendData with 0; any other value, including a missing one, uses 100.
        if("1".equals(getParamValue(url, "show")))
          e.sendData(false, false, 0);
        else
          e.sendData(false, false, 100);
        return true;
      case 10054:
      {
        // The upload is tied to the page's web view when e is a DefaultPage or ContainerPage;
        // otherwise no web view is set.
        FileUploadRequest uReq = new FileUploadRequest(getContext(), "", params.get("TZTFILETYPE"),
            params.get("URL"), params.get("TZTFILEDATA"));

        if (e instanceof DefaultPage)
        {
          uReq.setWebView(((DefaultPage)e).webView);
        }
        else if(e instanceof ContainerPage)
        {
          uReq.setWebView(((ContainerPage)e).webView);
        }
        uReq.createReq(false);
        return true;
      }
      case 10055:
        // This handles 10055 only on pads; phones handle it in the phone stage, and pads then
        // still reach their default dispatch.
        if(!AppContext.config.isPhone && AppContext.config.getExtension() != null)
          AppContext.config.getExtension().createIntent(e, id, url);
        break;
      case 10062:
        // Each "($tztgpsx)" and "($tztgpsy)" placeholder is replaced with the current GPS value,
        // and the result is stored under both server parameters.
        url = url.replace("($tztgpsx)", String.valueOf(AppContext.gpsX))
            .replace("($tztgpsy)", String.valueOf(AppContext.gpsY));
        AppParams.setParam("PARAM_HTTPServer", url);
        AppParams.setParam("PARAM_HTTPSERVER_PARAM", url);
        break;
      case 10064:
        // The Navigator is told which page code to use before the page change; 10065 also records
        // its own id as the action page type.
        actionHelper.put(actionHelper.params, "1035", true);
        e.ChangePage(10064, false);
        return true;
      case 10065:
        actionHelper.put(actionHelper.params, "50501", true);
        AppParams.setParam("PARAM_ACTIONPAGETYPE_PARAM", String.valueOf(id));
        e.ChangePage(50501, false);
        return true;
      case 10068:
        AppParams.setParam("PARAM_HTTPSERVER_PARAM", params.get("URL")) ;
        // 10068 takes its URL from the parsed parameters and opens the page in the container of
        // e's view.
        e.record.openPage(id, e.m_pView, null, e.record.getContainer(e.m_pView));
        return true ;
      case 10070:
        try {
          // A failure to reset the web view is only printed; the page change to 10070 still
          // happens.
          WebViewHelper.reset(((WebHost) e).getWebContainer().getCurWebView(), "", 0) ;
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        e.ChangePage(10070, true);
        return true;
      case 10071:
        ((NotificationManager)AppContext.activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        AppContext.getInstance().noticeCount = 0;
        AppContext.getInstance().clearNotices();
        resetToHome();
        return true;
      case 10074:
        // CLEARALL=1 clears the cache and, for web hosts, calls the JavaScript function named by
        // JSFUNCNAME. Any other value clears only the local data.
        if(AppParams.toInt(params.get("CLEARALL")) == 1)
        {
          CacheHelper.clear(e.getContext()); 
          if(e instanceof WebHost)
          {
            ((WebHost)e).getWebContainer().loadUrl("javascript:" + params.get("JSFUNCNAME"));
          }
        }
        else
        {
          AppContext.getInstance().localData.clear(true);
        }
        return true ;
      case 10075:
      {
        // Without HQMENUITEM nothing happens, but the action is still reported as handled.
        int showBuy = AppParams.toInt(params.get("ISBLOCK")) ;
        int subitem = AppParams.toInt(params.get("SUBITEMSPOS")) ;
        String menuName = params.get("HQMENUITEM");

        if(AppParams.isEmpty(menuName)) return true;

        // If the cached menu configuration is missing, it is reloaded and read again directly.
        String info = Request.getCached(AppContext.getInstance().getMenuConfig());
        if(info == null )
        {
          AppContext.getInstance().loadMenuConfig("");
          info = AppContext.getInstance().getMenuConfig();
        }
        String[][] hqMenus=null;

        // Menus are read from section 13 only when it is found past position 0. If the first parse
        // throws, it is retried one character later.
        int begPosition = Request.findSection(info, 13);
        if(begPosition > 0)
        {
          try
          {
            hqMenus = Request.parseMenus(info,begPosition);
          }
          catch(Exception err)
          {
            hqMenus = Request.parseMenus(info,begPosition+1);
          }
          if(hqMenus != null)
          {
            // 菜单列: 0代码 1父代码 2标题 3动作 4信息串 5排序
            for(int i = 0 ; i  < hqMenus.length ; i++)
            {
              if(menuName.equals(hqMenus[i][0]))
              {
                // Subitems 1 and 2 collect every later row whose parent column equals the menu
                // code, each joined with '|' and ended by "\r\n". For example,
                // ["A1","A","T","act","info","s"] becomes "A1|A|T|act|info|s|\r\n". The first such
                // child supplies the action, sort, info and title parameters.
                if(subitem == 1 || subitem == 2)
                {
                  String items = "";
                  for(int j = i ; j < hqMenus.length ; j++)
                  {
                    if(hqMenus[j][1].equals(menuName))
                    {
                      if(AppParams.isEmpty(items))
                      {
                        AppParams.setParam("PARAM_HQMENUACTION", hqMenus[j][3]);
                        AppParams.setParam("PARAM_SORT", hqMenus[j][5]);
                        AppParams.setParam("PARAM_INFOSTRING", hqMenus[j][4]);
                        AppParams.setParam("PARAM_TITLE", hqMenus[j][2]);
                      }
                      for(int col = 0 ; col < hqMenus[j].length ; col++)
                        items += (hqMenus[j][col]+"|");
                      items += "\r\n";
                    }
                  }
                  AppParams.setParam("PARAM_INFO_SELEETED", "0");
                  AppParams.setParam("PARAM_HQMENUBUTTONS", items);
                  e.ChangePage(showBuy==1?1208:1505, true);
                }
                else if(subitem == 3)
                {
                  AppParams.setParam("PARAM_TITLE", hqMenus[i][2]);
                  AppParams.setParam("PARAM_HQMENUParentID", menuName);
                  AppParams.setParam("PARAM_INFO_SELEETED", "0");
                  AppParams.setParam("PARAM_HQMENUBUTTONS", "");
                  int buyReq=0;
                  // The menu type is the first digit for an odd-length code and the first two
                  // digits for an even one: "105" gives 1 and "1203" gives 12. If the handler
                  // returns no page, 1505 is used.
                  int type = AppParams.toInt(menuName.length()%2==1?menuName.substring(0, 1):menuName.substring(0, 2));
                  if((buyReq=e.getPageType2HqMenu(type, false)) <= 0)
                    buyReq=1505;
                  e.ChangePage(buyReq, true);
                }
                else
                {
                  // Other subitem values open the matched row's own action, with page 1208 when
                  // ISBLOCK=1 and 1505 otherwise.
                  AppParams.setParam("PARAM_HQMENUACTION", hqMenus[i][3]);
                  AppParams.setParam("PARAM_SORT", hqMenus[i][5]);
                  AppParams.setParam("PARAM_INFOSTRING", hqMenus[i][4]);
                  AppParams.setParam("PARAM_TITLE", hqMenus[i][2]);
                  e.ChangePage(showBuy==1?1208:1505,true);
                }
              }
            }
          }
        }
        return true;
      }
      case 10077:
        // Sharing uses the shared data held by AppContext and applies only when e is a WebHost.
        if(e instanceof WebHost)
          ((WebHost)e).share(e, AppContext.getInstance().shareData);
        return true;
      default:
        break;
    }

    // The device stage runs only with a page handler, and it clears any date range left by an
    // earlier page first.
    if(e!=null)
    {
      AppParams.setParam("PARAM_DATE_BEGIN","") ;
      AppParams.setParam("PARAM_DATE_END","") ;
      if (AppContext.config.isPhone)
      {
        switch(id)
        {
          case 1105:
          case 10002:
            // A page with an open child page closes that child instead of navigating back.
            if(e instanceof DefaultPage && ((DefaultPage)e).childPage!=null)
            {
              AppContext.getInstance().closeTopPage();
              return true;
            }
            e.BackPage();
            break;
          case 1515:
            // Logout clears the stored session, then opens 2001 without forcing it to show.
            e.record.clearSession(getContext());
            e.ChangePage(2001, false);
            break;
          case 2128:
            AppContext.getInstance().logoutTrade();
            AppContext.getInstance().logoutCredit();
            break;
          case 10021:
          {
            // Only status 1 acts: it closes the top page and passes the status to the child page
            // if one is still present.
            int status = AppParams.toInt(getParamValue(url, "status"));
            if(status == 1)
            {
              AppContext.getInstance().closeTopPage();
              if(((DefaultPage)e).childPage != null)
              {
                ((ChildPage)((DefaultPage)e).childPage).setStatus(status);
              }
            }
            break;
          }
          case 10048:
          case 10073:
          case 10078:
            // These ids open whatever intent the extension builds; they do nothing without an
            // extension or when it returns null.
            if(AppContext.config.getExtension() != null) {
              Intent msgIntent = AppContext.config.getExtension().createIntent(e, id, url);
              if (msgIntent != null) {
                AppContext.activity.startActivity(msgIntent);
              }
            }
            break;
          case 10055:
            if(AppContext.config.getExtension() != null)
            {
              AppContext.config.getExtension().createIntent(e, id, url);
            }
            break;
          case 10061:
          {
            Map<String, String> rawParams = new HashMap<String, String>();
            rawParams.clear();
            AppParams.parseParams(url, null, rawParams, "&&", true);
            Map<String, String> upperParams;
            if(rawParams.size() > 0)
            {
              upperParams = new HashMap<String, String>();
              upperParams.clear();
              for(Map.Entry<String, String> entry : rawParams.entrySet())
              {
                upperParams.put(entry.getKey().toUpperCase(), Uri.decode(entry.getValue()));
              }
              rawParams.clear();
            }
            else
            {
              upperParams = rawParams;
            }
            if(!AppParams.isEmpty(upperParams.get("URL")) && upperParams.get("URL").startsWith("http://action"))
            {
              openAction(e, 0, upperParams.get("URL"));
              break;
            }
            AppParams.setParam("PARAM_HTTPSERVER_PARAM", url);
            e.ChangePage(id, true);
            break;
          }
          case 10090:
          {
            // LOGINTYPE "2" uses credit login, "9" uses the rule based on loginMode, and anything
            // else uses trade login. When the user is logged in, QUITTRADE=1 logs out first and
            // navigation still continues. An empty url opens the default page, a URL parameter
            // opens in a WebHost or goes to 1608, and otherwise the default page opens. When the
            // user is not logged in, the URL and login type are stored and the login page is
            // opened.
            int quitTrade = AppParams.toInt(params.get("QUITTRADE"));
            String loginType = params.get("LOGINTYPE");
            if("2".equals(loginType))
            {
              if(AppContext.isCreditLogin)
              {
                if(quitTrade == 1)
                {
                  AppContext.getInstance().logoutCredit();
                }
                if(AppParams.isEmpty(url))
                {
                  e.ChangePage(4000, false);
                  break;
                }
                if(params != null && !AppParams.isEmpty(params.get("URL")))
                {
                  if(e instanceof WebHost)
                  {
                    ((WebHost)e).openUrl(params.get("URL"));
                    break;
                  }
                  AppParams.setParam("PARAM_HTTPServer", params.get("URL"));
                  e.ChangePage(1608, false);
                  break;
                }
                e.ChangePage(4000, false);
                break;
              }
              if(!AppParams.isEmpty(params.get("URL")))
              {
                AppParams.setParam("PARAM_HTTPServer", params.get("URL"));
              }
              AppParams.setParam("PARAM_TRADE_LOGINTYPE", loginType);
              e.ChangePage(4020, true);
              break;
            }
            if("9".equals(loginType))
            {
              if(AppContext.config.loginMode == 0)
              {
                // In loginMode 0, the trade login is dropped when the user is not logged in or
                // when the last and current accounts differ, so an existing login is reused only
                // for the same account.
                if(!AppContext.isTradeLogin || AppContext.isTradeLogin && AppContext.lastAccount != null
                    && AppContext.currentAccount != null
                    && !AppContext.lastAccount.accountId.equals(AppContext.currentAccount.accountId))
                {
                  AppContext.getInstance().logoutTrade();
                  AppContext.isTradeLogin = false;
                }
                if(AppContext.isTradeLogin)
                {
                  if(quitTrade == 1)
                  {
                    AppContext.getInstance().logoutTrade();
                  }
                  if(AppParams.isEmpty(url))
                  {
                    e.ChangePage(4026, false);
                    break;
                  }
                  if(params != null && !AppParams.isEmpty(params.get("URL")))
                  {
                    if(e instanceof WebHost)
                    {
                      ((WebHost)e).openUrl(params.get("URL"));
                      break;
                    }
                    AppParams.setParam("PARAM_HTTPServer", params.get("URL"));
                    e.ChangePage(1608, false);
                    break;
                  }
                  e.ChangePage(4026, false);
                  break;
                }
                if(!AppParams.isEmpty(params.get("URL")))
                {
                  AppParams.setParam("PARAM_HTTPServer", params.get("URL"));
                }
                // For uiType 1300 a login dialog is shown instead of opening page 4058. loginMode
                // values other than 0 do nothing for type "9".
                if(AppContext.config.uiType == 1300)
                {
                  e.startDialog(953, "", "担保品划转登陆", params.get("URL"), 6);
                  break;
                }
                e.ChangePage(4058, true);
              }
              break;
            }
            if(AppContext.isTradeLogin)
            {
              if(quitTrade == 1)
              {
                AppContext.getInstance().logoutTrade();
              }
              if(AppParams.isEmpty(url))
              {
                e.ChangePage(2101, false);
                break;
              }
              if(params != null && !AppParams.isEmpty(params.get("URL")))
              {
                if(e instanceof WebHost)
                {
                  ((WebHost)e).openUrl(params.get("URL"));
                  break;
                }
                AppParams.setParam("PARAM_HTTPServer", params.get("URL"));
                e.ChangePage(1608, false);
                break;
              }
              e.ChangePage(2101, false);
              break;
            }
            if(!AppParams.isEmpty(params.get("URL")))
            {
              AppParams.setParam("PARAM_HTTPServer", params.get("URL"));
            }
            AppParams.setParam("PARAM_TRADE_LOGINTYPE", loginType);
            e.ChangePage(10090, true);
            break;
          }
          case 10302:
            // The session is cleared first, then the web view cache is cleared and the page
            // reloaded. A DefaultPage with a web view stops the check before ContainerPage is
            // tried.
            e.record.clearSession(getContext());
            if(e instanceof DefaultPage && ((DefaultPage)e).webView != null)
            {
              ((DefaultPage)e).webView.ClearWebViewCache();
              ((WebHost)e).reload();
              break;
            }
            if(e instanceof ContainerPage && ((ContainerPage)e).webView != null)
            {
              ((ContainerPage)e).webView.ClearWebViewCache();
              ((WebHost)e).reload();
            }
            break ;
          case 10320:
            if(AppContext.config.getExtension() != null)
            {
              Intent gtIntent = AppContext.config.getExtension().createIntent(e, id, url);

              if(gtIntent != null)
              {
                // Unlike 1533 above, kfparam is added only when it is non-empty.
                String kfParam = getParamValue(url, "kfparam");
                if(!AppParams.isEmpty(kfParam))
                {
                  gtIntent.putExtra("kfparam", kfParam);
                }
                AppContext.activity.startActivity(gtIntent);
              }
            }
            break ;
          case 10330:
          {
            // The flag is set on the server parameter before the target page is opened from the
            // url parameter.
            AppParams.setParamFlag("PARAM_HTTPSERVER_PARAM", true);
            String target = getParamValue(url, "url");
            AppContext.getInstance().openWebPage(AppContext.activity, target, false, this);
            break;
          }
          default:
          {
            // For uiType 2700 the top page closes first, and 1609 becomes 1000 when neither trade
            // nor credit login is active.
            if(AppContext.config.uiType == 2700)
            {
              AppContext.getInstance().closeTopPage();
              if(!AppContext.isTradeLogin && !AppContext.isCreditLogin && id == 1609)
              {
                id = 1000;
              }
            }
            String strTitle = getParamValue(url, "tzttitle");
            if(!AppParams.isEmpty(strTitle) ) 
              AppParams.setParam("PARAM_TITLE", strTitle);
            // tzttitle overrides the title. Tradeaction calls always force the page to show;
            // otherwise canShowPage decides using the page type of currentView.
            e.ChangePage(id, isTid || canShowPage(e, obj, getPageRect(currentView).pageType));
            break;
          }
        }
      }
      else
      {	
        // Pads route actions through the PadViewGroup that holds e's view.
        PadViewGroup details = (PadViewGroup)e.record.getContainer(e.m_pView);

        switch(id)
        {
          case 1068:
            details.reload();
            break;
          case 1071:
            // A relative address is joined to the server base with "/". For example, "a/b.htm"
            // becomes base + "/a/b.htm". When logged in it opens at once; otherwise it is stored
            // as a pending action and page 2050 opens first.
            if(!url.startsWith("http"))
              url = ServerConfig.getBaseUrl() + "/" + url;

            if(AppContext.isTradeLogin)
            {
              AppParams.setParam("PARAM_HTTPServer", url);
              details.currentPage = null ;
              details.openConfigUrl("tztdgzqcftrooturl", 1061, true);
              details.setTitleText("财富通");
              break;
            }
            AppParams.setParam("PARAM_HTTPServer", url);
            details.setPendingAction(id);
            AppContext.getInstance().openPage(2050, null, null, AppContext.getInstance().getContainer(self));
            break;
          case 1074:
            AppParams.setParam("PARAM_HTTPServer",
                !url.startsWith("http") ? ServerConfig.getBaseUrl() + "/" + url : url);
            AppContext.getInstance().openPage(id, null, null, AppContext.getInstance().getContainer(e.m_pView));
            break;
          case 1105:
          case 10002:
            if(e instanceof DefaultPage && ((DefaultPage)e).childPage!=null)
            {
              AppContext.getInstance().closeTopPage();
              return true;
            }
            // Back first uses the web view's history; when there is none, key code 4 (Android's
            // back key) is sent to the container.
            if(((DefaultPage)e).webView.canGoBack())
            {
              e.BackPage();
              break;
            }
            details.onKeyUp(4, null);
            break;
          case 1515:
            e.record.clearSession(getContext());
            // On pads the logout opens 2001 through the key dispatch instead of ChangePage.
            dispatchKeyAction(details, details.activeView, 2001, "", false);
            break;
          case 1516:
            details.showPage(id, false);
            break;
          case 1527://资金排排坐规则声明
            ((DefaultPage)e).prepareWebView() ;
            ((DefaultPage)e).webView.loadUrl(((DefaultPage)e).getConfigUrl("tztyujingurl"));
            break ;
          case 1533:
            ((DefaultPage)e).prepareWebView() ;
            ((DefaultPage)e).webView.loadUrl(((DefaultPage)e).getConfigUrl("tztkefuonlineurl"));
            break;
          case 1964:
          {
            DefaultPage currentPage2 = (DefaultPage)e ;
            currentPage2.prepareWebView() ;
            // The configured "tztchaogengoto" value and the url parameter are joined with no
            // separator.
            String last = String.valueOf(AppContext.getConfigStore().get("tztchaogengoto", 1))
                + getParamValue(url, "url");

            currentPage2.webView.loadUrl(last);
            break;
          }
          case 1965:
            ((DefaultPage)e).showFeedback();
            break;
          case 2050:
            AppContext.getInstance().openPage(id, null, null, AppContext.getInstance().getContainer(e.m_pView));
            break;
          case 10021:
          {
            int status = AppParams.toInt(getParamValue(url, "status"));
            if(status == 1)
            {
              AppContext.getInstance().closeTopPage();
              if(((DefaultPage)e).childPage != null)
              {
                ((ChildPage)((DefaultPage)e).childPage).setStatus(status);
              }
            }
            break;
          }
          case 10330:
          {
            AppParams.setParamFlag("PARAM_HTTPSERVER_PARAM", true);
            String target = getParamValue(url, "url");
            AppContext.getInstance().openWebPage(AppContext.activity, target, false, this);
            break;
          }
          default:
            // Any other id is passed to the key dispatch as a key code.
            dispatchKeyAction(details, details.activeView, id, "", false);
            break;
        }
      }
    }

    // Every id that mapped to a positive value reports success, even when no branch acted on it.
    return true ;
  }

  /**
   * 当用户点击自选股时发生的动作
   * @param name 股票代码，可带参数
   */
  public boolean openStockPage(PageHandler e, String name)
  {
    //如果存在转发参数 就进行相关操作
    if(!AppParams.isEmpty(name) )
    {
      // A string with "=" must contain "?"; without one it returns true and does nothing. For
      // example, "600000?a=1" gives the code "600000" and the parameters "a=1". A string without
      // "=" is the code alone.
      if(name.endsWith("/")) name = name.substring(0, name.length()-1) ;
      
      String sContext ;
      String params ;
        
      if(name.indexOf("=")>=0 )
      {
        int index =  name.indexOf("?") ;
        if(index<0)
        { return true ;
        }
        sContext =name.substring(0, index) ;
        if(sContext.endsWith("/")) sContext = name.substring(0, sContext.length()-1) ;
        params = name.substring(index+1, name.length()) ;
      } 
      else
      {
        sContext = name.endsWith("/") ? name.substring(0, name.length()-1) : name ;
        params = "" ;
      }
        
      if(!AppParams.isEmpty(sContext) ) 
      {
        if(AppParams.isNumeric(sContext) && sContext.length()<6)
        {
          // Short numeric codes are zero-padded to six digits: "123" becomes "000123".
          sContext = String.format("%06d", AppParams.toInt(sContext));
        }
        FormBase.stockCode = sContext ;
        // Name and type are reset before the search, so a failed or empty search leaves only the
        // code set. The first match supplies the name and type, and search errors are ignored.
        FormBase.stockName  = "" ;
        FormBase.stockType = 0 ;
        
        {
          try
          {
            LinkedList<StockInfo> lst = AppContext.getInstance().stockSearch.find(sContext, 1) ;
            
            if(lst!=null && lst.size()>0)
            {
              StockInfo code = lst.get(0) ;
              FormBase.stockName = code.name ;
              FormBase.stockType = AppParams.toInt(code.type) ;
            }
          }
          catch(Exception err)
          {
          }
        } 
        
        if(e!=null)
        {
        	//如果是手机表现形式
    		if(AppContext.config.isPhone)
    		{
    			// On phones a call with parameters goes back one page before opening the stock
    			// page 1600; on pads the container shows the stock detail.
    			if(!AppParams.isEmpty(params) && params.indexOf("=")>0)
    				e.BackPage();
    			e.ChangePage(1600, true) ;
    		}
    		else
    		{
    			((PadViewGroup)e.record.getContainer(self)).showStockDetail();
    		}
        }
        return true ;
      }
    }
  
    return false ;
  }
  
  /**
   * 检查是否可以显示当前界面
   */
  public boolean canShowPage(PageListener e, String param, int request)
  {
    // Allowed when the request is not a fixed, quote or info page, or when it is a local page, or
    // when currentView is a WebHost. The first two arguments are not read.
    return (!AppContext.isFixedPage(request, 0) && !AppContext.isQuotePage(request) && !AppContext.isInfoPage(request))
        || (AppContext.getInstance().isLocalPage(request) || currentView instanceof WebHost);
  }

  /**
   * Creates the Timer only if none exists; the true argument makes its thread a daemon thread, so
   * it does not keep the process alive.
   */
  public void startTimer()
  {
    if(timer == null)
    {
      timer = new Timer(true);
    }
  }

  /**
   * A cancelled Timer cannot schedule again, so the field is nulled to let startTimer build a
   * fresh one.
   */
  public void stopTimer()
  {
	if(timer!=null)
	{
		timer.purge();
    timer.cancel();
	}
    timer = null ;
  }

  /**
   * runOnUiThread runs the refresh at once when called on the UI thread; from other threads
   * resetHome may run before the refresh.
   */
  public void resetToHome()
  {
    AppContext.activity.runOnUiThread(new RefreshRunnable(this));
    AppContext.getInstance().resetHome();
  }
  public void confirmExit()
  {
    // Quick exit skips the question and sends the exit result straight to handleDialogResult;
    // otherwise a confirmation dialog with the same code is opened.
    if(AppContext.isQuickExit())
    {
      handleDialogResult(939, 23, "");
    }
    else
    {
      new DialogInfo(
          AppContext.activity
          , this
          , 939
          , ""
          , "您确定退出程序么？"
          , 0);
    }
  }

  public void showProgress()
  {
    // uiType 2900 never shows the bar. The bar is added only when no child is tagged 999, so it is
    // never added twice, and the empty tag keeps "999".
    if(AppContext.config.uiType!=2900)
    if(progressBar != null)
    {
      progressBar.setVisibility(ProgressBar.VISIBLE);
      if(findChildByTag(999) == null)
        replaceView(progressBar, "");
    }
  }

  public void hideProgress()
  {
    // Mirrors showProgress: the bar is hidden and removed only when a child tagged 999 is present.
    if(AppContext.config.uiType!=2900)
    if(progressBar != null)
    {
      progressBar.setVisibility(ProgressBar.GONE);
      if(findChildByTag(999) != null)
        removeView(progressBar);
    }
  }

  protected void onAttach()
  {
  }
  public boolean isTouchBlocked()
  {
    return false;
  }
  /**
   * Removing and then adding places the view last among the children. An empty tag keeps the
   * view's existing tag.
   */
  public void replaceView(View view, String tag)
  {
    if(view != null)
    {
    	removeView(view);

    	if(view.getVisibility() != VISIBLE)
    	{
    		view.setVisibility(VISIBLE);
    	}

    	if(!AppParams.isEmpty(tag))
    	{
    		view.setTag(tag);
    	}
    	view.clearFocus();

    	addView(view);
    }
  }
  /**
   * Only views with a positive numeric tag that some child shares are removed, and each is set to
   * GONE first. Views with a null tag, or a tag of 0 or less, are left in place. The scan calls
   * toString on every child's tag, so each child needs a tag.
   */
  @Override
  public void removeView(View view) {
    if( view!=null&&view.getTag()!=null )
    {
    	int tag = AppParams.toInt(view.getTag().toString()) ;

    	int count = getChildCount();

    	for(int i = 0 ; i < count ; i++)
    	{
    		int itemTag = AppParams.toInt(getChildAt(i).getTag().toString());

    		if(tag>0 && itemTag == tag)
    		{
    			view.setVisibility(GONE) ;
    			super.removeView(view) ;
    			return ;
    		}
    		else
    		{
    			continue ;
    		}
    	}
    }
  }
  /**
   * Reads pageInfo from a FormBase or PageHandler, unwrapping a MyScrollView first. Other types
   * and errors give null.
   */
  public PageInfo getPageRect(View view)
  {
    if(view == null)
      return null;

    PageInfo rect = null;
    try
    {
      if(view instanceof MyScrollView)
      {
        View child = ((MyScrollView)view).contentView;

        if(child!=null)
        {
          if(child instanceof FormBase)
            rect =  ((FormBase)child).pageInfo;
          else if(child instanceof PageHandler)
            rect =  ((PageHandler)child).pageInfo;
        }
      }
      else
      {
        if(view instanceof FormBase)
          rect =  ((FormBase)view).pageInfo;
        else if(view instanceof PageHandler)
          rect =  ((PageHandler)view).pageInfo;
      }
    }
    catch(Exception err)
    {
    }
    return rect;
  }
  public void onUrlChanged(String newUrl)
  {
  }
  /**
   * Stops the refresh timer of the next view when it is a PageListener; exceptions are ignored.
   */
  public void cancelRefreshTimer(View nextView)
  {
    try
    {
      if(nextView != null && nextView instanceof PageListener)
      {
    	  ((PageListener)nextView).CancelRefreshTimer();
      }
    }
    catch(Exception err)
    {
    }
  }
  public void onRelease()
  {
  }

  public boolean handlePhoneCall(String obj)
  {
      boolean isPhone = false;

      if(obj.startsWith("tel:"))
    {
    	obj =  "http://" + obj;
    }
    // The default pattern is 2–4 digits, a dash, then 7–8 digits, such as "010-12345678". uiTypes
    // 2500 and 3100 also allow a third group, such as "0755-123-4567". A plain numeric string
    // counts as a number as well.
    String number = "\\d{2,4}-\\d{7,8}";
    switch (AppContext.config.uiType) {
		case 2500:
		case 3100:
			number = "\\d{2,4}-\\d{2,8}-?\\d{0,8}";
			break;

		default:
			break;
	}
      Pattern pattern = Pattern.compile(number);

      isPhone = pattern.matcher(obj).matches();

      if(!isPhone)
      {
        isPhone = AppParams.isNumeric(obj);
      }

      if(isPhone || obj.startsWith("http://tel:"))
      {
        if(!isPhone)
        {
          obj =
            obj.substring
            ( "http://tel:".length()
                , obj.length()
                - (obj.endsWith("/")?"/".length():0)
            );

          isPhone = true;
        }

        pattern.matcher(obj);
        // One uiType puts a longer fixed text before the same dialing prompt.
        String context = "确定拨打电话:";
        switch (AppContext.config.uiType) {
		case 2000:context="      想知道您的理财需求吗？想获得实用的理财方法吗？想定制专属于您的理财服务吗？请登录www.wealth-test.example进行“理财定位测试”，精准把握您的理财需求，免费体验“金桥管家”为您提供的贵宾级证券经纪服务，祝您实现财富增长。\r\n\r\n确定拨打电话:";
			break;

		default:
			break;
		}
        // With an extension, its dialog carries the number; otherwise a standard dialog adds "?"
        // and passes the number to the positive button's listener.
        if (null != AppContext.config.getExtension()) {
			TztWebJsDialogLayout sDialog = new TztWebJsDialogLayout(AppContext.activity,null,0,new BoundsRect());
			sDialog.setMobileCode(obj);
			AppContext.config.getExtension().showDialog(getContext(), sDialog, 951, "", context+obj, 0);
		} else {
	        new AlertDialog.Builder(AppContext.activity)
            .setTitle(AppContext.getInstance().appName)
            .setMessage(context+obj+"?")
            .setPositiveButton("确定", new PositiveClickListener(this,obj))
            .setNegativeButton("取消", new NegativeClickListener(this)).show();
        }
      }

      return isPhone;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // Every intercepted touch event is counted, and interception itself is left to the superclass.
    AppContext.getInstance().touchCount+=1 ;

    switch(event.getAction())
    {
    }
    return super.onInterceptTouchEvent(event);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
  	// Keys go to currentView; a null view or an exception returns false.
  	try
  	{
  		if(currentView != null)
			{
				return this.currentView.onKeyDown(keyCode, event);
			}
  	}
  	catch(Exception err)
  	{
  	}
  	return false;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
  	try
  	{
  		if(currentView != null)
			{
				// Same forwarding as onKeyDown, for key releases.
				return this.currentView.onKeyUp(keyCode, event);
			}
  	}
  	catch(Exception err)
  	{
  	}
  	return false;
  }
  
  /**
   * Positions no children itself.
   */
  @Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4)
	{
	}

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);

    if(getPageFromView(currentView) instanceof WebHost)
    {
      // For a web page, a shrink in height while a keyboard top at or below the new height is
      // recorded counts as the input method opening. Because keyboardTop is at least h, the offset
      // is zero or negative.
      if(oldh > 0 && oldw > 0 && w <= oldw && h<oldh && AppContext.keyboardFlag>0 && AppContext.keyboardTop>0
          && AppContext.keyboardTop>=h) //输入法弹出
      {
        int offsetY = h-AppContext.keyboardTop ;
        int offsetFactor = 200 ;
        // A zero offset becomes -200, and 20 more is subtracted. For example, h 1000 with
        // keyboardTop 1000 moves every child by -220, while keyboardTop 1200 gives -220 directly.
        if(offsetY>=0)
        {
          offsetY = -offsetFactor ;
        }
        offsetY = offsetY - 20 ;
        {
          int count = getChildCount() ;
          if(count>0)
          {
            for(int i = 0 ; i < count; i++)
            {
              View view = getChildAt(i) ;
              view.offsetTopAndBottom(offsetY) ;
            }
          }
        }

        // The keyboard values are cleared so the shift happens only once for each recorded
        // keyboard event.
        AppContext.keyboardFlag=0 ;
        AppContext.keyboardTop=0 ;
      }
    }
    // 输入法收回时隐藏KeyboardView
    else if(getPageFromView(currentView) instanceof PageHandler)
    {
        // For a PageHandler page, a growth in height is treated as the input method closing, and
        // the custom keyboard is hidden.
        if(oldh > 0 && oldw > 0 && w <= oldw && h>oldh )
        {
          keyBoardView.hide();
        }
    }
  }

  /**
   * All three constructors do the same setup: they store the context, set self, create the
   * Navigator and start the timer.
   */
  public ViewGroupBase(Context context)
  {
    super(context);

    this.context = context ;

    self = this ;

    actionHelper = new Navigator(this) ;
    
    //启动定时器
    startTimer() ;
  }

  public ViewGroupBase(Context context, AttributeSet attribute)
  {
    super(context, attribute);

    this.context = context ;

    self = this ;

    actionHelper = new Navigator(this) ;
    
    //启动定时器
    startTimer() ;
  }

  public ViewGroupBase(Context context, AttributeSet attribute, int defStyle)
  {
    super(context, attribute, defStyle);

    this.context = context ;

    self = this ;

    actionHelper = new Navigator(this) ;
    
    //启动定时器
    startTimer() ;
  }
}
