package com.mivaro.mobile.epa.launcher.mypage.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.launcher.mypage.action.ActionFactory;
import com.mivaro.mobile.epa.launcher.mypage.action.ToolImageLoader;
import com.mivaro.mobile.epa.launcher.mypage.n.ConfGroup;
import com.mivaro.mobile.epa.launcher.mypage.n.ConfItem;
import com.mivaro.mobile.epa.launcher.mypage.m.BaseAction;
import com.mivaro.mobile.epa.launcher.mypage.state.StateDispatcher;
import com.mivaro.mobile.epa.launcher.mypage.view.FloorContainer;
import com.mivaro.mobile.epa.launcher.mypage.view.MyFloorItem;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 *         MyFloor构造器
 */
public class FloorLayout {

	/**
	 * 单例
	 */
	private static class FloorLayoutHolder {
		private static final FloorLayout instance = new FloorLayout();
	}

	/**
	 * 返回单例
	 * 
	 * @return
	 */
	public static final FloorLayout getInstance(Context context) {
		// Each call replaces the static context used by later builds.
		FloorLayout.context = context;
		return FloorLayoutHolder.instance;
	}

	/**
	 * 单例构造
	 */
	private FloorLayout() {
	}

	/**
	 * context
	 */
	private static Context context;

	/**
	 * 状态
	 */
	private StateDispatcher config;

	/**
	 * floorviewlist
	 */
	private List<ViewGroup> floorViews;

	/**
	 * index
	 */
	private int floorIndex = -1;

	/**
	 * 创建，生成
	 * 
	 * @param confGroupsJA
	 */
	public FloorLayout buildFloors(JSONArray confGroupsJA) {

		// Rebuilding resets the views and the position counter, so positions always start at 0.
		floorViews = new LinkedList<ViewGroup>();
		floorIndex = -1;
		config = StateDispatcher.getInstance();

		List<ConfGroup> list = new LinkedList<ConfGroup>();
		int length = confGroupsJA.length();
		JSONObject confGroupsJO;
		ConfGroup confGroup;
		for (int i = 0; i < length; i++) {
			confGroupsJO = (JSONObject) confGroupsJA.opt(i);
			// Groups with an empty confList get no container at all.
			if (confGroupsJO.optJSONArray("confList") != null
					&& confGroupsJO.optJSONArray("confList").length() > 0) {
				confGroup = new ConfGroup(confGroupsJO);
				list.add(confGroup);
			}
		}

		for (ConfGroup confGroupBean : list) {

			FloorContainer container = new FloorContainer(context);

			List<ConfItem> items = confGroupBean.getConfs();
			ConfItem item;
			int size = items.size();
			boolean lastOne;
			BaseAction action;
			String custom;
			String rightText;
			int position;
			for (int i = 0; i < size; i++) {
				lastOne = (i == size - 1);
				item = items.get(i);
				// Positions run on across groups. Groups of 3 and 2 items give positions 0 to 4,
				// which feed both default icons and tracking codes.
				item.setPosition(++floorIndex);

				MyFloorItem floor = new MyFloorItem(
						context, null);

				action = ActionFactory.getInstance().getAction(
						context, item.getUrl());

				custom = null;
				// avalue takes priority. subdesc is used only for bpoint "sxj", and only then is
				// the user profile bound.
				if (TextUtils.isEmpty(item.getAvalue())) {
					if ("sxj".equals(item.getBpoint())
							&& !TextUtils.isEmpty(item
									.getSubdesc())) {
						custom = item.getSubdesc();
						floor.setUserProfile(item);
					}
				} else {
					custom = item.getAvalue();
				}

				// With no cvalue the text is cdesc. Otherwise it is subTitleDesc plus a space plus
				// cvalue, for example "desc 100".
				if (CommonUtils2.isNullOrEmpty(item.getCvalue())) {
					rightText = item.getCdesc();
				} else {
					if (CommonUtils2
							.isNullOrEmpty(item.getSubTitleDesc())) {
						rightText = item.getCvalue();
					} else {
						rightText = item.getSubTitleDesc() + " "
								+ item.getCvalue();
					}
				}

				position = item.getPosition();

				// 加载缩略图
				ToolImageLoader.getInstance().loadIcon(context, position,
						item.getIcon(), floor.getLeftIcon(),
						"FloorLeft");

				floor.bind(position, action, item.getName(),
						rightText, custom, null,
						!CommonUtils2.isNullOrEmpty(item.getCvalue()));

				// 点击事件
				action.setCallback(new FloorClickListener(this, item));

				// 曝光回调
				floor.setExposureListener(new FloorExposureListener(this, item));

				// 最后一个，隐藏分界线
				if (lastOne) {
					// The divider is hidden on the last item of each group, not only on the last
					// item overall.
					floor.hideDivider();
				}

				// Every built floor is registered with the shared StateDispatcher.
				config.addListener(floor);

				container.addFloor(floor);

			}

			floorViews.add(container.getLayout());

		}

		return this;
	}

	/**
	 * 返回生成好的floor
	 * 
	 * @return
	 */
	public List<ViewGroup> getFloorViews() {
		return floorViews;
	}

	/**
	 * 生成
	 * 
	 * @param position
	 * @return
	 */
	String floorName(int position) {
		// One-based and padded to two digits. Position 0 gives "floor01", 9 gives "floor10", and
		// 99 gives "floor100".
		String s1 = new DecimalFormat("00").format(position + 1);
		String s2;
		if (EPApp.instance.isLoggedIn()) {
			s2 = "floor";
		} else {
			s2 = "floor";
		}
		return new StringBuffer().append(s2).append(s1).toString();
	}

	/**
	 * 返回零钱宝floor的标题code
	 * 
	 * @param item
	 * @return
	 */
	String floorTitleCode(ConfItem item) {
		String test = null;
		// Only the item name matched here sends bpoint as its title code. Every other item sends
		// null.
		if ("零钱宝".equals(item.getName())) {
			test = item.getBpoint();
		}
		return test;
	}

	/**
	 * 生成
	 * 
	 * @param item
	 * @return
	 */
	final String floorKey(ConfItem item) {
		// Only the matched name with bpoint "bofNoFirst" and a non-empty cvalue gets the key
		// "name_cvalue". All other items use just the name.
		if ("零钱宝".equals(item.getName())
				&& !TextUtils.isEmpty(item.getCvalue())
				&& "bofNoFirst".equals(item.getBpoint())) {
			return new StringBuffer().append(item.getName()).append("_")
					.append(item.getCvalue()).toString();
		} else {
			return item.getName();
		}
	}

}
