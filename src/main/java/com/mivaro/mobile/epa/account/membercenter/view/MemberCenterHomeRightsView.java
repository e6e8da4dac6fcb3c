package com.mivaro.mobile.epa.account.membercenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.membercenter3.Privilege;
import com.mivaro.mobile.epa.kits.common.App_Config;

import java.util.ArrayList;

/**
 * @function: 权益
 */

public class MemberCenterHomeRightsView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private ArrayList<Privilege> rights;

    public boolean loading;

    public MemberCenterHomeRightsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public MemberCenterHomeRightsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MemberCenterHomeRightsView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setMinimumWidth(App_Config.APP_MOBILE_WIDTH - (int) (14 * App_Config.APP_MOBILE_DENSITY * 2));
        if (rights == null) {
            rights = new ArrayList<Privilege>();
        }
        removeAllViews();
        LinearLayout item = (LinearLayout) LinearLayout.inflate(this.context, R.layout.membercenter_home_member_right_item, null);
        LayoutParams itemParams = new LayoutParams(0,
                LayoutParams.MATCH_PARENT);

        LinearLayout defaultArea = (LinearLayout) item.findViewById(R.id.mc_home_right_item_default_area);

        LinearLayout.LayoutParams defaultAreaParams = (LinearLayout.LayoutParams) defaultArea.getLayoutParams();
        defaultAreaParams.width = (int) (40 * App_Config.APP_MOBILE_DENSITY);
        defaultAreaParams.height = defaultAreaParams.width;
        defaultAreaParams.gravity = Gravity.CENTER;

        defaultArea.removeAllViews();
        defaultArea.setBackgroundResource(R.drawable.mc_home_right_icon_default);

        itemParams.weight = 1;
        addView(item, itemParams);

        LinearLayout item2 = (LinearLayout) LinearLayout.inflate(this.context, R.layout.membercenter_home_member_right_item, null);
        LinearLayout defaultArea2 = (LinearLayout) item2.findViewById(R.id.mc_home_right_item_default_area);
        defaultArea2.setBackgroundResource(R.drawable.mc_home_right_icon_default);
        LinearLayout.LayoutParams defaultAreaParams2 = (LinearLayout.LayoutParams) defaultArea2.getLayoutParams();
        defaultAreaParams2.width = (int) (40 * App_Config.APP_MOBILE_DENSITY);
        defaultAreaParams2.height = defaultAreaParams2.width;
        defaultAreaParams2.gravity = Gravity.CENTER;

        defaultArea2.removeAllViews();
        addView(item2, itemParams);

        LinearLayout item3 = (LinearLayout) LinearLayout.inflate(this.context, R.layout.membercenter_home_member_right_item, null);
        LinearLayout defaultArea3 = (LinearLayout) item3.findViewById(R.id.mc_home_right_item_default_area);

        LinearLayout.LayoutParams defaultAreaParams3 = (LinearLayout.LayoutParams) defaultArea3.getLayoutParams();
        defaultAreaParams3.width = (int) (40 * App_Config.APP_MOBILE_DENSITY);
        defaultAreaParams3.height = defaultAreaParams3.width;
        defaultAreaParams3.gravity = Gravity.CENTER;

        defaultArea3.removeAllViews();

        defaultArea3.setBackgroundResource(R.drawable.mc_home_right_icon_default);

        addView(item3, itemParams);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.home_blank) != null && v.getTag(R.id.home_blank) instanceof RightItemTag) {
            if (listener != null) {
                RightItemTag tag = (RightItemTag) v.getTag(R.id.home_blank);
                listener.onRightClick(tag.position);
            }
        }
    }

    public interface OnRightClickListener {
        void onRightClick(int position);
    }

    public class RightItemTag {
        public int position;
    }

    public void setRights(ArrayList<Privilege> rights) {
        loading = false;
        if (rights == null || rights.size() <= 0)
            return;
        this.rights.clear();
        this.rights.addAll(rights);
        removeAllViews();

        if (this.rights != null && this.rights.size() > 0) {
            int len = this.rights.size();
            LayoutParams itemParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            itemParams.weight = 1;
            for (int i = 0; i < len; i++) {
                Privilege privilege = this.rights.get(i);
                View itemView = LinearLayout.inflate(this.context, R.layout.membercenter_home_member_right_item, null);

                ImageView iconView = (ImageView) itemView.findViewById(R.id.mc_home_right_item_icon);
                TextView titleView = (TextView) itemView.findViewById(R.id.mc_home_right_item_title);
                String title = privilege.getPrivilegeName();
                if (!TextUtils.isEmpty(title)) {
                    if (title.length() > 6) {
                        title = title.substring(0, 5) + "";
                    }
                    titleView.setText(title);
                }
                if (!TextUtils.isEmpty(privilege.getIcon1Url())) {
                    VolleyRequestController.getInstance().getImageLoader().get(privilege.getIcon1Url(), ImageLoader.getImageListener(iconView, R.drawable.mc_home_right_icon_default, R.drawable.mc_home_right_icon_default));
                } else {
                    iconView.setBackgroundResource(R.drawable.mc_home_right_icon_default);
                }

                RightItemTag tag = new RightItemTag();
                tag.position = i;
                String rightCode = privilege.getPrivilegeCode();
                itemView.setTag(R.id.home_blank, tag);
                itemView.setOnClickListener(this);

                addView(itemView, itemParams);
            }
        }
    }

    private OnRightClickListener listener;

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.listener = listener;
    }

}
