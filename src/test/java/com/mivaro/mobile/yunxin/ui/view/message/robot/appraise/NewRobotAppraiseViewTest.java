package com.mivaro.mobile.yunxin.ui.view.message.robot.appraise;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NewRobotAppraiseViewTest {

    @Test
    public void reviewsWithoutTagsShowTheReviewsAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewRobotAppraiseView view = new NewRobotAppraiseView(activity);
        Template2MsgEntity.AppraiseBean bean = new Template2MsgEntity.AppraiseBean();
        bean.setCommodityReviewList(Collections.singletonList(new Template2MsgEntity.CommodityReview()));

        view.setData(bean);

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.label_layout).getVisibility());
    }
}
