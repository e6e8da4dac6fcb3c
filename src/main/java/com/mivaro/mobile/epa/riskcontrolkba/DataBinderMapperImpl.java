package com.mivaro.mobile.epa.riskcontrolkba;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.mivaro.mobile.epa.riskcontrolkba.databinding.RckbaQuestionInputLayoutBindingImpl;
import com.mivaro.mobile.epa.riskcontrolkba.databinding.RckbaQuestionPagerItemBindingImpl;
import com.mivaro.mobile.epa.riskcontrolkba.databinding.RckbaQuestionRecyclerItemBindingImpl;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the three rckba layouts to their binding classes. Layout ids, view tags and property ids
 * here must stay in step with the layouts and BR.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_RCKBAQUESTIONINPUTLAYOUT = 1;

  private static final int LAYOUT_RCKBAQUESTIONPAGERITEM = 2;

  private static final int LAYOUT_RCKBAQUESTIONRECYCLERITEM = 3;

  /**
   * SparseIntArray.get returns 0 for unknown ids, so the local codes start at 1 and 0 means the
   * layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rckba_question_input_layout, LAYOUT_RCKBAQUESTIONINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rckba_question_pager_item, LAYOUT_RCKBAQUESTIONPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rckba_question_recycler_item, LAYOUT_RCKBAQUESTIONRECYCLERITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not in the table return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_RCKBAQUESTIONINPUTLAYOUT: {
          // The root tag must name the "_0" variant of this layout. Any other tag throws rather
          // than binding the wrong class.
          if("layout/rckba_question_input_layout_0".equals(tag)) {
            return new RckbaQuestionInputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils2.concatObject("The tag for rckba_question_input_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_RCKBAQUESTIONPAGERITEM: {
          if("layout/rckba_question_pager_item_0".equals(tag)) {
            return new RckbaQuestionPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils2.concatObject("The tag for rckba_question_pager_item is invalid. Received: ", tag));
        }
        case  LAYOUT_RCKBAQUESTIONRECYCLERITEM: {
          if("layout/rckba_question_recycler_item_0".equals(tag)) {
            return new RckbaQuestionRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils2.concatObject("The tag for rckba_question_recycler_item is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null. For known layouts only the first view's tag is checked, and
    // null is still returned.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Includes the base adapters mapper so bindings it provides are also found.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the table is built only on first use. Entries must equal the BR constants,
   * e.g. 13 and "inputAnswer".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "answerId");
      sKeys.put(2, "item");
      sKeys.put(3, "img");
      sKeys.put(4, "adapter");
      sKeys.put(5, "answered");
      sKeys.put(6, "itemClickedBefore");
      sKeys.put(7, "answerType");
      sKeys.put(8, "answers");
      sKeys.put(9, "questionName");
      sKeys.put(10, "contentShowStyle");
      sKeys.put(11, "nextClickListener");
      sKeys.put(12, "pageNum");
      sKeys.put(13, "inputAnswer");
      sKeys.put(14, "txt");
      sKeys.put(15, "input");
      sKeys.put(16, "answerContent");
      sKeys.put(17, "checked");
      sKeys.put(18, "position");
      sKeys.put(19, "itemClickedAfter");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/rckba_question_input_layout_0", com.mivaro.mobile.epa.riskcheckmanager.R.layout.rckba_question_input_layout);
      sKeys.put("layout/rckba_question_pager_item_0", com.mivaro.mobile.epa.riskcheckmanager.R.layout.rckba_question_pager_item);
      sKeys.put("layout/rckba_question_recycler_item_0", com.mivaro.mobile.epa.riskcheckmanager.R.layout.rckba_question_recycler_item);
    }
  }
}
