package com.mivaro.mobile.epa.account.membercenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.credits.RightsRankNetHelper;
import com.mivaro.mobile.epa.account.membercenter.adapter.RightsAdapter;
import com.mivaro.mobile.epa.account.membercenter3.MemberGradeInfo;
import com.mivaro.mobile.epa.account.membercenter3.MemberGradeResponse;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 会员权益：列出用户当前等级的权益。
 */
public class RightsRankActivity extends BaseActivity {

    private TextView gradeName;
    private RecyclerView rightsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rights_rank);
        setHeadTitle("会员权益");
        gradeName = (TextView) findViewById(R.id.rights_grade_name);
        rightsList = (RecyclerView) findViewById(R.id.rights_list);
        rightsList.setLayoutManager(new LinearLayoutManager(this));
        new RightsRankNetHelper().queryRightsRank(new RightsRankNetHelper.RightsRankCallback() {
            @Override
            public void onSuccess(MemberGradeResponse response) {
                if (isFinishing()) {
                    return;
                }
                showGrade(response);
            }

            @Override
            public void onFailure(String responseCode, String responseMsg) {
                if (!isFinishing()) {
                    ToastUtil.showMessage(responseMsg);
                }
            }
        });
    }

    /**
     * Shows the grade whose code is the user's; with none matching the list stays empty.
     */
    void showGrade(MemberGradeResponse response) {
        if (response.getGradeList() == null) {
            return;
        }
        for (MemberGradeInfo grade : response.getGradeList()) {
            if (TextUtils.equals(grade.getGradeCode(), response.getGradeCode())) {
                gradeName.setText(grade.getGradeName());
                rightsList.setAdapter(new RightsAdapter(grade.getPrivileges()));
                return;
            }
        }
    }
}
