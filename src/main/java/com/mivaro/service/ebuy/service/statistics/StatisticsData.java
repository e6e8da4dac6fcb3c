package com.mivaro.service.ebuy.service.statistics;

import android.text.TextUtils;
import android.util.SparseArray;

/**
 * 页面统计数据
 */

public class StatisticsData extends SparseArray<String> {

	/**
	 * 分层级数据
	 * @param layer 层级
	 * @return 层级1到7对应的字符串；可能存在为空的层级
	 */
	public String getLayer(int layer) {
		return get(layer);
	}

	private String layerPageName;

	public String getLayer1() {
		return getLayer(1);
	}

	public String getLayer2() {
		return getLayer(2);
	}

	public String getLayer3() {
		return getLayer(3);
	}

	public String getLayer4() {
		return getLayer(4);
	}

	public String getLayer5() {
		return getLayer(5);
	}

	public String getLayer6() {
		return getLayer(6);
	}

	public String getLayer7() {
		return getLayer(7);
	}

	/** 完整的分层级页面名称，其中的 \t 与 | 替换为 / */
	public String getLayerPageName() {
		// Rewrites the stored value in place, so later reads see the replaced form.
		if (!TextUtils.isEmpty(layerPageName)) {
			layerPageName = layerPageName.replaceAll("\t","/");
			layerPageName = layerPageName.replaceAll("\\|","/");
			return layerPageName;
		}
		return "";
	}

	private String pageName;

	/** 页面名称：如：首页 */
	public String getPageName() {
		return TextUtils.isEmpty(pageName) ? "" : pageName;
	}

	private String pageUrl;

	/** 页面标识 */
	public String getPageUrl() {
		return !TextUtils.isEmpty(pageUrl) ? pageUrl : "";
	}

	private String testCode;

	/** 测试编码 */
	public String getTestCode() {
		return TextUtils.isEmpty(testCode) ? "" : testCode;
	}

	/**
	 * null、"" 统一取 "null"
	 * 页面分级：使用 - 表示层级关系
	 * @return 页面分级
	 */
	public String getPageLayerData() {
		// An explicit layer page name takes precedence over the individual layers.
		if (!TextUtils.isEmpty(layerPageName)) {
			layerPageName = layerPageName.replaceAll("\t","/");
			layerPageName = layerPageName.replaceAll("\\|","/");
			return layerPageName;
		}
		StringBuffer sb = new StringBuffer(32);
		// An empty layer becomes "null", or "null/null" for layer 3. With all layers empty the
		// result is "null-null-null/null-null-null-null-null".
		for(int layer = 1; layer < 8; layer++) {
			String value = getLayer(layer);
			if (TextUtils.isEmpty(value)) {
				if (layer == 3) {
					value = "null/null";
				} else {
					value = "null";
				}
			}
			// Dashes in layer 4 become slashes so they are not read as the layer separator.
			if (layer == 4) {
				value = value.replaceAll("-", "/");
			}
            if (layer == 3 || layer == 4) {
                value = value.replaceAll("\t","/");
                value = value.replaceAll("\\|","/");
            }
			sb.append(value);
			if (layer < 7) {
				sb.append("-");
			}
		}
		return sb.toString();
	}

	public void setLayer(int layer, String content) {
		put(layer, content);
	}

	public void setLayer1(String layer1) {
		setLayer(1, layer1);
	}

	public void setLayer2(String layer2) {
		setLayer(2, layer2);
	}

	public void setLayer3(String layer3) {
		setLayer(3, layer3);
	}

	public void setLayer4(String layer4) {
		setLayer(4, layer4);
	}

	public void setLayer5(String layer5) {
		setLayer(5, layer5);
	}

	public void setLayer6(String layer6) {
		setLayer(6, layer6);
	}

	public void setLayer7(String layer7) {
		setLayer(7, layer7);
	}

	public void setLayerPageName(String layerPageName) {
		this.layerPageName = layerPageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public void setTestCode(String testCode) {
		this.testCode = testCode;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
