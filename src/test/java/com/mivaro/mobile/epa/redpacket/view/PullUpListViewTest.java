package com.mivaro.mobile.epa.redpacket.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.redpacket.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The red packet lists page through PullUpListView: stopping at the bottom asks for the next page
 * once, a page in flight is not asked for again, and after the last page the footer shows the
 * end text the list was given and no more pages are asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullUpListViewTest {

    private int loads;

    @Test
    public void asksForOnePageAtATimeUntilTheLastPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullUpListView list = new PullUpListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        list.setOnLoadMoreListener(new PullUpListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads);

        list.stopLoadMore();
        list.setFooterText("no more packets");
        list.setNoMoreData(true);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
        assertEquals("no more packets", ((TextView) list.findViewById(R.id.footer_hint_textview)).getText().toString());
    }
}
