package com.mivaro.mobile.epa;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds no layouts itself: LAYOUT_IDS and tagRequired are empty, so every layout lookup falls
 * through to the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray tagRequired = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivaro.mobile.epa.riskcontrolkba.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // tagRequired is empty, so get() returns its default 0 and this check never throws.
    if(tagRequired.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty view array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    if(tagRequired.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0; with LAYOUT_IDS empty, every tag does.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.LAYOUT_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Unknown ids return null from the SparseArray.
    return BrIdMap.BR_IDS.get(id);
  }

  private static class LayoutIdMap {
    final static HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(0);
  }

  private static class BrIdMap {
    /**
     * 21 is only the initial capacity; 20 ids are stored, 0 through 19.
     */
    final static SparseArray<String> BR_IDS = new SparseArray<String>(21);
    static {
      BR_IDS.put(1, "answerId");
      BR_IDS.put(2, "item");
      BR_IDS.put(3, "img");
      BR_IDS.put(4, "adapter");
      BR_IDS.put(5, "answered");
      BR_IDS.put(6, "itemClickedBefore");
      BR_IDS.put(7, "answerType");
      BR_IDS.put(8, "answers");
      BR_IDS.put(9, "questionName");
      BR_IDS.put(10, "contentShowStyle");
      BR_IDS.put(11, "nextClickListener");
      BR_IDS.put(12, "pageNum");
      BR_IDS.put(13, "inputAnswer");
      BR_IDS.put(14, "txt");
      BR_IDS.put(15, "input");
      BR_IDS.put(16, "answerContent");
      BR_IDS.put(17, "checked");
      BR_IDS.put(18, "position");
      BR_IDS.put(19, "itemClickedAfter");
      BR_IDS.put(0, "_all");
    }
  }
}
