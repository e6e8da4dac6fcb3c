package com.mivaro.mobile.epa.search.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.search.callback2.SearchItemCallback;
import com.mivaro.mobile.epa.search.callback2.SearchTextListener;
import com.mivaro.mobile.epa.search.model.SearchItem;
import com.mivaro.mobile.epa.search.model.TaggedValue;
import com.mivaro.mobile.epa.search.widget.layout.result.ActivityResultLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.AppResultLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.ErrorResultLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.FinancialResultLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.HelpResultLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.InfoResultLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.InsuranceResultLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.LoadMoreLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.NoDataLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.RechargeLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.RefreshHeadLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.SeeMoreLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.SeizeLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.ServiceUpdateLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.SpaceLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.TitleLayout;
import com.mivaro.mobile.epa.search.widget.layout.result.TransferLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Search result list. Row 0 is the pull-to-refresh head (SearchRecyclerView looks for it there),
 * the last row is the load-more footer, and each TaggedValue in between is shown by the layout its
 * code names (the codes the result presenters use: 201 space, 202 and 216 floor titles, 203 app,
 * 204 help, 205 information, 206 financial, 207 activity, 208 transfer, 209 recharge, 210 see more,
 * 213 no data, 214 error, 215 service update, 217 insurance).
 */
public class ResultAdapter extends AbsAdapter {

    public enum LoadState {
        STATE_NONE, STATE_LOADING_MORE, STATE_PULL_LOAD_MORE, STATE_NO_MORE
    }

    public interface OnModeClickListener {
        void onModeClick(String modeName, String showModeName);
    }

    private static final int TYPE_HEAD = 211;
    private static final int TYPE_FOOTER = 212;

    private final Activity activity;
    private List<TaggedValue> items = new ArrayList<>();
    private SearchTextListener suggestListener;
    private OnModeClickListener modeClickListener;
    private LoadState loadState = LoadState.STATE_NONE;
    /** Rows whose exposure has been reported since the last clear. */
    private final Set<TaggedValue> exposed = new HashSet<>();

    public ResultAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is kept, not copied: the screens add to it and then call notifyDataSetChanged.
     */
    public void setItems(List<TaggedValue> items) {
        this.items = items == null ? new ArrayList<TaggedValue>() : items;
    }

    /**
     * Gets the recommended words tapped on the no-data row.
     */
    public void setSuggestListener(SearchTextListener listener) {
        this.suggestListener = listener;
    }

    public void setOnModeClickListener(OnModeClickListener listener) {
        this.modeClickListener = listener;
    }

    public void setLoadState(LoadState state) {
        this.loadState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Forgets the reported exposures and the footer state, for a new search.
     */
    public void clear() {
        exposed.clear();
        loadState = LoadState.STATE_NONE;
    }

    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return items.get(position - 1).getCode();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEAD:
                view = new RefreshHeadLayout(activity);
                break;
            case TYPE_FOOTER:
                view = new LoadMoreLayout(activity);
                break;
            case 201:
                view = new SpaceLayout(activity);
                break;
            case 202:
            case 216:
                view = new TitleLayout(activity);
                break;
            case 203:
                view = new AppResultLayout(activity);
                break;
            case 204:
                view = new HelpResultLayout(activity);
                break;
            case 205:
                view = new InfoResultLayout(activity);
                break;
            case 206:
                view = new FinancialResultLayout(activity);
                break;
            case 207:
                view = new ActivityResultLayout(activity);
                break;
            case 208:
                view = new TransferLayout(activity);
                break;
            case 209:
                view = new RechargeLayout(activity);
                break;
            case 210:
                view = new SeeMoreLayout(activity);
                break;
            case 213:
                NoDataLayout noData = new NoDataLayout(activity);
                noData.setListener(suggestListener);
                view = noData;
                break;
            case 214:
                view = new ErrorResultLayout(activity);
                break;
            case 215:
                view = new ServiceUpdateLayout(activity);
                break;
            case 217:
                view = new InsuranceResultLayout(activity);
                break;
            default:
                view = new SeizeLayout(activity);
                break;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View view = holder.itemView;
        if (view instanceof LoadMoreLayout) {
            ((LoadMoreLayout) view).setState(loadState);
            return;
        }
        if (position == 0 || !(view instanceof SearchItemCallback)) {
            return;
        }
        TaggedValue item = items.get(position - 1);
        boolean firstShown = exposed.add(item);
        View.OnClickListener listener = item.getCode() == 210 ? new SeeMoreClick() : new TabClickListener(holder, item, position);
        ((SearchItemCallback) view).bindItem(item, listener, firstShown);
    }

    /**
     * Opens a result row: a mini program by its applet key, else its link or app address as a web
     * page. A row with none of them does nothing.
     */
    @Override
    void handleItemClick(View view, TaggedValue item) {
        if (!(item.getData() instanceof SearchItem)) {
            return;
        }
        SearchItem searchItem = (SearchItem) item.getData();
        if (!TextUtils.isEmpty(searchItem.getAppApplet())) {
            PageRouterProxy.getInstance().gotoPageRouter(activity, searchItem.getAppApplet(), null);
            return;
        }
        String url = !TextUtils.isEmpty(searchItem.getLinkedUrl()) ? searchItem.getLinkedUrl() : searchItem.getAppUrl();
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("url", url);
            PageRouterProxy.getInstance().gotoPageRouter(activity, "web", params, null);
        }
    }

    /**
     * The see-more row tags its container with the mode's names.
     */
    private class SeeMoreClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (modeClickListener != null && v.getTag() instanceof Map) {
                Map tags = (Map) v.getTag();
                modeClickListener.onModeClick((String) tags.get("modeName"), (String) tags.get("showModeName"));
            }
        }
    }
}
