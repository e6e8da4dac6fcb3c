package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.callback2.SearchItemCallback;
import com.mivaro.mobile.epa.search.callback2.SearchTextListener;
import com.mivaro.mobile.epa.search.manager.SearchContext;
import com.mivaro.mobile.epa.search.model.TaggedValue;
import com.mivaro.mobile.epa.search.widget.view.SearchFlowLayout;

import java.util.List;

/**
 * Empty-result row with recommended keywords. Tapping one forwards the word to the
 * SearchTextListener.
 */
public class NoDataLayout extends RelativeLayout implements SearchItemCallback {

    private SearchFlowLayout flowLayout;
    private LinearLayout keywordsContainer;
    private SearchTextListener listener;

    private Activity activity;

    public NoDataLayout(Activity context) {
        super(context);
        activity = context;
        LayoutInflater.from(activity).inflate(R.layout.search_sdk_item_layout_result_no_data, this);
        flowLayout = (SearchFlowLayout) findViewById(R.id.search_sdk_flow_recommend_words);
        keywordsContainer = (LinearLayout) findViewById(R.id.search_sdk_ll_recommend_keywords);

        // Copies the inflated params so only the height changes. The height is taken from
        // SearchContext's getSearchType value.
        LinearLayout searchNoDataContainer = (LinearLayout) findViewById(R.id.search_sdk_ll_container);
        LayoutParams container = new LayoutParams(searchNoDataContainer.getLayoutParams());
        container.height = SearchContext.getInstance().getSearchType();
        searchNoDataContainer.setLayoutParams(container);
    }

    /**
     * This must be set before any recommended word can be tapped, because the item click calls it
     * directly.
     */
    public void setListener(SearchTextListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(TaggedValue taggedValue, final View.OnClickListener onClickListener, boolean statisticsFalg) {
        // Data that is missing or is not a List hides the recommendation block, rather than
        // leaving old words visible.
        if (taggedValue == null || taggedValue.getData() == null || !(taggedValue.getData() instanceof List)) {
            keywordsContainer.setVisibility(View.GONE);
        } else {
            // The list is passed unchecked to the flow layout, and click callbacks receive its
            // entries as strings.
            List data = (List) taggedValue.getData();
            //无结果推荐词
            keywordsContainer.setVisibility(View.VISIBLE);
            flowLayout.setItems(data, new SearchFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(String str, int position) {
                    listener.onTextChanged(str);
                }
            }, 2);
        }
    }
}
