package com.mivaro.mobile.epa.account.myaccount.mybankcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.withdraw.WithdrawBankList;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.letter.LetterSwitchView;
import com.mivaro.mobile.epa.utils.bankicon.BankIconLoader;

/**
 * 选择银行列表View
 *
 */
public class BanksSwitchView extends LetterSwitchView {

    private final static int BANK_ICON_WIDTH = 60;
    private final static int BANK_ICON_HEIGHT = 60;
    private AdapterView.OnItemClickListener onItemClickListener;
    private BanksAdapter mBanksAdaper;
    private Context mContext;
    private WithdrawBankList mBankCardBean;
    private BankIconLoader mLogoUtil;

    /**
     * Adapter over the bank list of the enclosing view. It reads mBankCardBean on every call, so a
     * newly set list only shows after setmBankCardBean followed by refreshView.
     */
    class BanksAdapter extends BaseAdapter {

        LayoutInflater inflater;

        public BanksAdapter() {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Returns 0 before a list is set and after onDestroy drops it, so the list then shows
            // empty.
            if (mBankCardBean != null && mBankCardBean.getBankList() != null) {
                return mBankCardBean.getBankList().size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return mBankCardBean.getBankList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not stay stable when the data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.city_list_item, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.city_name);
                holder.logoView = (ImageView) convertView.findViewById(R.id.logo);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Background is picked by position: the first row gets top, the last gets bottom, and
            // others get center. With a single row, position 0 matches first, so that row gets the
            // top background.
            if (position == 0) {
                convertView.setBackgroundResource(R.drawable.item_bg_home_top);
            } else if (position == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.item_bg_home_bottom);
            } else {
                convertView.setBackgroundResource(R.drawable.item_bg_home_center);
            }

            // Height and text size are set again on every bind because a recycled row may still
            // carry the smaller header style applied below.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BANK_ICON_HEIGHT);
            holder.titleView.setLayoutParams(params);
            holder.titleView.setTextSize(18);
            holder.titleView.setText(mBankCardBean.getBankList().get(position).bankName);

            // A one-character name, or the first row, is styled as a section header: grey
            // background, height 50 and text size 15. This overrides the background chosen above.
            if (mBankCardBean.getBankList().get(position).bankName.length() == 1 || position == 0) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.light_grey));
                ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50);
                holder.titleView.setLayoutParams(params1);
                holder.titleView.setTextSize(15);
            }
            /**
             * 增加快捷支付的logo图片。
             */
            holder.logoView.setVisibility(View.GONE);
            // The logo is hidden first so that a recycled row never keeps an earlier icon. Only
            // rows whose bankShortPinyin is "HOT" show one.
            if (mBankCardBean.getBankList().get(position).bankShortPinyin != null && mBankCardBean.getBankList().get(position).bankShortPinyin.equals("HOT")) {
                mLogoUtil.loadBankIcon(mBankCardBean.getBankList().get(position).bankCode, holder.logoView);
                holder.logoView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

    }

    /**
     * 构造方法
     *
     * @param context
     * @param activity
     */
    public BanksSwitchView(Context context, BaseActivity activity) {
        super(context);
        mContext = context;
        mBanksAdaper = new BanksAdapter();
        mLogoUtil = new BankIconLoader(mContext, BANK_ICON_WIDTH, BANK_ICON_HEIGHT);
    }


    @Override
    protected BaseAdapter getAdapter() {
        return mBanksAdaper;
    }

    static class ViewHolder {
        public TextView titleView;
        public ImageView logoView;
    }

    @Override
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }


    @Override
    protected int getPosition(String key) {
        // Stays -1 when no index is set or the key is absent.
        int pos = -1;

        if(mBankCardBean != null && mBankCardBean.getLetterIndex() != null && mBankCardBean.getLetterIndex().containsKey(key)){
            // "-" jumps to row 0, but only if the index itself contains "-" as a key.
            pos = key.equals("-") ? 0 : mBankCardBean.getLetterIndex().get(key);//显示热门
        }

        return pos;
    }

    /**
     * Activity 销毁时调用，释放数据
     */
    @Override
    public void onDestroy() {

        // The reference is dropped after clearing, so getCount returns 0 from here on.
        if (mBankCardBean != null) {
            mBankCardBean.getBankList().clear();
            mBankCardBean.getLetterIndex().clear();
            mBankCardBean = null;
        }
        super.onDestroy();
    }

    /**
     * 更新此页数据
     */
    public void refreshView() {
        mBanksAdaper.notifyDataSetChanged();
    }

    @Override
    protected String getHeader() {
        return "热";
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * This does not redraw the list; call refreshView afterwards.
     */
    public void setmBankCardBean(WithdrawBankList mBankCardBean) {
        this.mBankCardBean = mBankCardBean;
    }

}
