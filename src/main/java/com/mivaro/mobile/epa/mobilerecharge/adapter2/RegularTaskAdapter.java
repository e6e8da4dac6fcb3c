package com.mivaro.mobile.epa.mobilerecharge.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.config.ImageLoadHelper;
import com.mivaro.mobile.epa.mobilerecharge.model2.RegularTask;

/**
 * 各个常充任务Adapter
 */

public class RegularTaskAdapter extends BaseSelectAdapter<RegularTask> {
    public RegularTaskAdapter(Context context) {
        super(context, null);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.mobile_charge_regular_task_item;
    }

    @Override
    public ViewHolder createViewHolder() {
        return new ViewHolder() {
            TextView nameTv;
            TextView phoneTv;
            TextView dateTv;
            TextView statusTv;
            ImageView iconIv;
            LinearLayout taskLayout;
            LinearLayout noTaskLayout;

            @Override
            public void bindViews(View view) {
                nameTv = (TextView) findView(view, R.id.name_tv);
                phoneTv = (TextView) findView(view, R.id.phone_tv);
                dateTv = (TextView) findView(view, R.id.date_tv);
                statusTv = (TextView) findView(view, R.id.status_tv);
                iconIv = (ImageView) findView(view, R.id.icon_iv);
                taskLayout = (LinearLayout) findView(view, R.id.task_layout);
                noTaskLayout = (LinearLayout) findView(view, R.id.no_task_layout);
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void bind(Object obj, int position) {
                RegularTask task = (RegularTask) obj;
                ImageLoadHelper.a(iconIv, task.roleImage, R.drawable.mobile_charge_ic_regular_avatar_default);

                if (task.noTask) {
                    taskLayout.setVisibility(View.GONE);
                    noTaskLayout.setVisibility(View.VISIBLE);
                } else {
                    //普通任务
                    noTaskLayout.setVisibility(View.GONE);
                    taskLayout.setVisibility(View.VISIBLE);

                    if (task.mobileNo != null && task.mobileNo.equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile())) {
                        nameTv.setText(task.remarkName + "");
                    } else {
                        nameTv.setText(task.remarkName);
                    }

                    phoneTv.setText(task.mobileNo);

                    dateTv.setText(String.format("", task.rechargeDay));

                    //设置状态字体颜色
                    statusTv.setTextColor(getColor2(R.color.mobile_charge_c_ff8000));
                    statusTv.setText(task.orderStatusDesc);

                    //不同状态不同颜色
                    if ("".equals(task.orderStatus)
                            || "".equals(task.orderStatus)
                            || "".equals(task.orderStatus)
                            || "".equals(task.orderStatus)) {
                        statusTv.setTextColor(getColor2(R.color.mobile_charge_c_cccccc));
                    } else if ("".equals(task.orderStatus)) {
                        statusTv.setTextColor(getColor2(R.color.mobile_charge_c_F8000));
                    } else if ("".equals(task.orderStatus)) {
                        statusTv.setTextColor(getColor2(R.color.mobile_charge_c_cccccc));
                    } else if ("".equals(task.orderStatus)) {
                        statusTv.setTextColor(getColor2(R.color.mobile_charge_c_F8000));
                    } else if ("".equals(task.orderStatus)) {
                        statusTv.setTextColor(getColor2(R.color.mobile_charge_c_00ca74));
                    } else if ("".equals(task.orderStatus)) {
                        statusTv.setTextColor(getColor2(R.color.mobile_charge_c_cccccc));
                    } else if ("".equals(task.orderStatus)) {
                        statusTv.setTextColor(getColor2(R.color.mobile_charge_c_F8000));
                    }

                }
            }
        };
    }

}
