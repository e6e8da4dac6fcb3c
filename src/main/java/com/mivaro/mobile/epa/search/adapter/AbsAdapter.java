package com.mivaro.mobile.epa.search.adapter;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.epa.search.model.TaggedValue;

/**
 * Base of the search lists: rows are TaggedValues, a row click goes to handleItemClick, and a
 * second click within CLICK_INTERVAL_MS of the last one is dropped.
 */
public abstract class AbsAdapter extends RecyclerView.Adapter<AbsAdapter.ViewHolder> {

    private static final long CLICK_INTERVAL_MS = 800;

    private long lastClickTime;

    /**
     * False while the last click is less than CLICK_INTERVAL_MS old.
     */
    boolean isClickAllowed() {
        return SystemClock.elapsedRealtime() - lastClickTime >= CLICK_INTERVAL_MS;
    }

    /**
     * Records a handled click, so the next one waits CLICK_INTERVAL_MS.
     */
    void notifyItemClick(int clickType, TaggedValue item, int position) {
        lastClickTime = SystemClock.elapsedRealtime();
    }

    abstract void handleItemClick(View view, TaggedValue item);

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final AbsAdapter adapter;

        public ViewHolder(View itemView, AbsAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }
    }
}
