package com.mivaro.mobile.yunxin.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.mivaro.mobile.yunxin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The chat screen's "more" panel: which tools each kind of chat offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoreChatItemViewMgrTest {

    private Application app;
    private GridView grid;
    private MoreChatItemViewMgr mgr;
    private final Boolean[] labelVisible = new Boolean[1];
    private final Boolean[] evaluationEnabled = new Boolean[1];

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(app);
        View more = new View(app);
        more.setId(R.id.rl_more_item);
        grid = new GridView(app);
        grid.setId(R.id.gv_items);
        root.addView(more);
        root.addView(grid);
        mgr = new MoreChatItemViewMgr(root);
        mgr.setOnChatItemShowListener(new MoreChatItemViewMgr.ChatItemShowListener() {
            @Override
            public void onScrollToBottom() {
            }

            @Override
            public void onUpdateCommentLabelVisibility(boolean show) {
                labelVisible[0] = show;
            }

            @Override
            public void onUpdateCommentLabelEnable(boolean enable) {
                evaluationEnabled[0] = enable;
            }
        });
    }

    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (MoreChatItemViewMgr.Item item : ((MoreChatItemViewMgr.ItemButtonAdapter) grid.getAdapter()).getItems()) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void orderChatsOfferPicturesAndVideoAndHideTheCommentLabel() {
        mgr.setNeedVideo(true);
        mgr.initData(app, "4");
        assertEquals(Arrays.asList(MoreChatItemViewMgr.ITEM_ID_PHOTO, MoreChatItemViewMgr.ITEM_ID_CAMERA,
                MoreChatItemViewMgr.ITEM_ID_VIDEO), ids());
        assertFalse(labelVisible[0]);
    }

    @Test
    public void productChatsOfferOnlyProductsAndOtherChatsShowTheLabel() {
        mgr.initData(app, "10");
        assertEquals(Collections.singletonList(MoreChatItemViewMgr.ITEM_ID_PRODUCT), ids());
        assertFalse(labelVisible[0]);

        mgr.initData(app, "3");
        assertEquals(Arrays.asList(MoreChatItemViewMgr.ITEM_ID_PHOTO, MoreChatItemViewMgr.ITEM_ID_CAMERA), ids());
        assertTrue(labelVisible[0]);
    }

    @Test
    public void groupChatsGetTheCouponOnlyWhenAskedAndAlwaysTheRedPacket() {
        mgr.initData(app, "8");
        assertEquals(Arrays.asList(MoreChatItemViewMgr.ITEM_ID_PHOTO, MoreChatItemViewMgr.ITEM_ID_CAMERA,
                MoreChatItemViewMgr.ITEM_GIVE_RED_PACKET), ids());

        mgr.initData(app, "8", true);
        assertTrue(ids().contains(MoreChatItemViewMgr.ITEM_ID_COUPON));
    }

    @Test
    public void disablingTheEvaluationToolTellsTheScreen() {
        mgr.initData(app, "1");
        mgr.setItemEnable(MoreChatItemViewMgr.ITEM_ID_PHOTO, false);
        MoreChatItemViewMgr.Item photo = ((MoreChatItemViewMgr.ItemButtonAdapter) grid.getAdapter()).getItems().get(0);
        assertFalse(photo.isEnable());
        assertNull(evaluationEnabled[0]);

        mgr.setItemEnable(MoreChatItemViewMgr.ITEM_ID_EVALUATION, false);
        assertFalse(evaluationEnabled[0]);
    }
}
