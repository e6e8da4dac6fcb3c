package com.mivaro.mobile.epa.riskcontrolkba.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaStatics;
import com.mivaro.mobile.epa.riskcontrolkba.adapter.QuestionPagerAdapter;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseFragment;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionVerifyBean;
import com.mivaro.mobile.epa.riskcontrolkba.utils.RoutingUtils;

import java.util.ArrayList;

/**
 * 描述: 问题核验界面：当前模块的题目一页一题，答完最后一题记下答案并进入下一个任务。
 */
public class QuestionsFragment extends RiskControlKbaBaseFragment {

    private ViewPager viewPager;
    private QuestionPagerAdapter adapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.rckba_fragment_questions;
    }

    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.rckba_vp_questions);
    }

    @Override
    protected void initData() {
        refreshTitle(true, RiskControlKbaStatics.currentTask == null ? null : RiskControlKbaStatics.currentTask.moduleName);
        final ArrayList<QuestionVerifyBean> questions = RiskControlKbaStatics.currentTask == null
                ? new ArrayList<QuestionVerifyBean>() : RiskControlKbaStatics.currentTask.questionVerifyTasks;
        adapter = new QuestionPagerAdapter(getContext());
        adapter.setNextButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int next = viewPager.getCurrentItem() + 1;
                if (next < questions.size()) {
                    viewPager.setCurrentItem(next);
                } else {
                    RoutingUtils.questionsAnswered(questions);
                    RoutingUtils.toNextPage(getUpdateViewCallback());
                }
            }
        });
        adapter.setData(questions);
        viewPager.setAdapter(adapter);
    }
}
