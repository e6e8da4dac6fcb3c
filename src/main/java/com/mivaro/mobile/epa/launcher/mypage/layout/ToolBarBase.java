package com.mivaro.mobile.epa.launcher.mypage.layout;

import android.content.Context;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.launcher.mypage.action.ActionFactory;
import com.mivaro.mobile.epa.launcher.mypage.action.ImageFetcher2;
import com.mivaro.mobile.epa.launcher.mypage.action.ToolImageLoader;
import com.mivaro.mobile.epa.launcher.mypage.n.AppFunction;
import com.mivaro.mobile.epa.launcher.mypage.n.AppFunctionList;
import com.mivaro.mobile.epa.launcher.mypage.m.BaseAction;
import com.mivaro.mobile.epa.launcher.mypage.view.MyToolItem;
import com.mivaro.mobile.epa.launcher.mypage.view.ToolContainer;

import text.CommonUtils2;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

/**
 * 工具条通用创建
 */
public class ToolBarBase {

  private Context context;

  /**
   * toolviews
   */
  private List<ViewGroup> toolViews;

  /**
   * index
   */
  private int toolIndex = -1;

  /**
   * 工具条类型：tool_bar 或 tool_activity
   */
  String pageType = "tool_bar";
  
  /**
   * 构造
   * 
   * @param context
   */
  public ToolBarBase(Context context) {
    this.context = context;
  }

  /**
   * 创建工具条
   * 
   * @param sAppfunctionsJA
   */
  private ToolBarBase buildTools(JSONArray sAppfunctionsJA) {

    // Every build replaces the previous views. All tools go into one container, so toolViews holds
    // a single layout.
    toolViews = new LinkedList<ViewGroup>();
    toolIndex = -1;

    AppFunctionList sAppfunctions = null;
    if (sAppfunctionsJA != null && sAppfunctionsJA.length() > 0) {
      sAppfunctions = new AppFunctionList(sAppfunctionsJA);
    }

    ToolContainer container = new ToolContainer(context);

    if (sAppfunctions == null) {
      toolViews.add(container.getLayout());
      return this;
    }

    List<AppFunction> sAppfunctionList = sAppfunctions.getItems();
    boolean hasImgWord = sAppfunctions.hasImgWord();
    int size = sAppfunctionList.size();
    AppFunction sAppfunction;
    BaseAction action;
    for (int i = 0; i < size; i++) {
      sAppfunction = sAppfunctionList.get(i);
      // Positions restart at 0 on each build. They drive the default icons, which clamp at 4, and
      // the track codes.
      sAppfunction.setPosition(++toolIndex);

      MyToolItem tool = new MyToolItem(context, null);

      action = ActionFactory.getInstance().getAction(context, sAppfunction.getUrl());

      // 样式判断
      if ("tool_bar".equals(pageType)) {
        tool.bindToolSimple(sAppfunction.getPosition(), action, sAppfunction.getFunctionName());
      } else {
        tool.bindActivity(sAppfunction.getPosition(), action, sAppfunction.getFunctionName(),
            sAppfunction.getImgWord());
      }

      // 主图标
      ToolImageLoader.getInstance().loadIcon(context, sAppfunction.getPosition(),
          sAppfunction.getPicUrl(), tool.getIconView(), "TopTool");

      // 角标
      ImageFetcher2.getInstance().loadImage(sAppfunction.getSignUrl(), tool.getSubIconView());

      // 点击动作
      action.setCallback(new ToolClickListener(this, sAppfunction));

      // 曝光回调
      tool.setExposureListener(new ToolExposureListener(this, sAppfunction));

      // 图标模式下的功能名称的显示与隐藏
      if (!hasImgWord) {
        // When no function has image text, the names on all tools are hidden.
        tool.hideDesc();
      }

      container.addTool(tool);
    }

    toolViews.add(container.getLayout());

    return this;
  }

  public ToolBarBase bindBarTools(JSONArray sAppfunctionsJA) {
    // pageType must be set before buildTools, because binding and the tracking listeners depend on
    // it.
    pageType = "tool_bar";
    buildTools(sAppfunctionsJA);
    return this;
  }

  /**
   * Context更新
   * 
   * @param context
   */
  public void updateContext(Context context) {
    if (context != null) {
      this.context = context;
    }
  }

  /**
   * 返回page id
   * 
   * @return
   */
  final String pageId() {
    if (EPApp.instance.isLoggedIn()) {
      return "Gzi";
    } else {
      return "EQY";
    }
  }

  /**
   * 活动工具条创建
   * 
   * @param sAppfunctionsJA
   * @return
   */
  public ToolBarBase bindActivityTools(JSONArray sAppfunctionsJA) {
    // pageType must be set before buildTools, because binding and the tracking listeners depend on
    // it.
    pageType = "tool_activity";
    buildTools(sAppfunctionsJA);
    return this;
  }

  /**
   * 生成事件类别
   * 
   * @param owner
   * @return
   */
  static String getSourceCode(ToolBarBase owner) {
    String test;
    if ("tool_bar".equals(owner.pageType)) {
      if (EPApp.instance.isLoggedIn()) {
        test = "tool";
      } else {
        test = "tool";
      }
    } else {
      if (EPApp.instance.isLoggedIn()) {
        test = "6ug1vlp";
      } else {
        test = "4istdb4";
      }
    }
    return test;
  }

  /**
   * 取得views
   *
   * @return
   */
  public List<ViewGroup> getToolViews() {
    return toolViews;
  }

  /**
   * 生成事件位置的string
   * 
   * @param owner
   * @param index
   * @return
   */
  static String getTrackCode(ToolBarBase owner, int index) {
    String code;
    if ("tool_bar".equals(owner.pageType)) {
      // One-based and padded to two digits. Index 0 gives "tool01". The activity type builds its
      // code through TrackCodeUtils instead.
      String index1 = new DecimalFormat("00").format(index + 1);
      String prefix;
      if (EPApp.instance.isLoggedIn()) {
        prefix = "tool";
      } else {
        prefix = "tool";
      }
      code = new StringBuffer().append(prefix).append(index1).toString();
    } else {
      code = CommonUtils2.appendSum(index, 1, CommonUtils2.newBuilderString(""));
    }
    return code;
  }

}
