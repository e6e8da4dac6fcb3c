package com.mivaro.service.ebuy.service.location.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.R;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

/**
 * 选择收货地址Dialog
 */
public class SelectAddressDialog extends DialogFragment implements
        SelectAreaFragment.OnAreaSelectedListener,
        SelectAreaFragment.OnBtnShipClickListener,
        SelectAddressFragment.SelectOtherAddressListener,
        SelectAddressFragment.OnAddressSelectedListener {

    /**
     * Used as the log tag and as the fragment tag in Builder.show.
     */
    private static final String NAME = "SelectAddressDialog";

    public static final String KEY_DISPLAY_TITLE = "display_title";
    public static final String KEY_SELECT_FROM_START = "select_from_start";
    public static final String KEY_SUPPORT_CSHOP = "support_cshop";
    /**
     * Bundle 中的 key, 用于传递可以筛选的区域级别
     * 值为下面型号中的一个
     * {@link SelectAddressDialog#TYPE_CITY}
     * {@link SelectAddressDialog#TYPE_DISTRICT}
     * {@link SelectAddressDialog#TYPE_TOWN}
     * {@link SelectAddressDialog#TYPE_STORE}
     */
    public static final String KEY_AREA_TYPE = "area_type";

    /**
     * 区域类型-城市级别
     */
    public static final int TYPE_CITY = 1;
    /**
     * 区域类型-区县级别
     */
    public static final int TYPE_DISTRICT = 2;
    /**
     * 区域类型-区域级别
     */
    public static final int TYPE_TOWN = 3;
    /**
     * 区域类型-自提商级别
     */
    public static final int TYPE_STORE = 4;

    public static final String KEY_SNADDRESS = "sn_address";
    /**
     * 选择收货地址， 传递是SNReceiver值
     */
    public static final String KEY_SNRECEIVER = "sn_receiver";

    private TextView tvTitle;
    private View mBackButton;
    private ViewSwitcher mViewSwitcher;

    private SelectAddressFragment mSelectAddressFragment;
    private SelectAreaFragment mSelectAreaFragment;

    private OnAddressSelectedListener mAddressSelectedListener;
    private OnAreaSelectedListener mAreaSelectedListener;
    private OnBtnShipClickListener mOnBtnShipClickListener;

    /**
     * The layout's own title stays unless a non-empty title was passed. This needs arguments,
     * which Builder.create always sets.
     */
    private void initTitle() {
        String title = getArguments().getString(KEY_DISPLAY_TITLE, "");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * With an address listener, the whole receiver is delivered. Without one, only its SNAddress
     * goes to the area path, which notifies the area listener if there is one. The dialog closes
     * in both cases.
     */
    @Override
    public void onAddressSelected(SNReceiver address) {
        SuningLog.d(NAME, "select ---> " + address.getTotalAddress());
        if (mAddressSelectedListener != null) {
            mAddressSelectedListener.onAddressSelected(address);
            dismissAllowingStateLoss();
        } else {
            onAreaSelected(address.getAddress());
        }
    }

    /**
     * Closes even when no listener is set. dismissAllowingStateLoss does not throw if the host
     * state was already saved.
     */
    @Override
    public void onAreaSelected(SNAddress address) {
        if (mAreaSelectedListener != null) {
            mAreaSelectedListener.onAreaSelected(address);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onBtnShipClicked() {
        if (mOnBtnShipClickListener != null) {
            mOnBtnShipClickListener.onBtnShipClicked();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle only takes effect before the dialog is built, so it must come before
        // super.onCreateDialog.
        setStyle(STYLE_NO_FRAME, R.style.cpt_dialog_float_up);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cpt_dialog_select_address, container, false);
        tvTitle = (TextView) v.findViewById(R.id.tv_dsa_title);
        mBackButton = v.findViewById(R.id.iv_dsa_back);
        // The switcher opens on the address list (child 0), which has nothing to go back to.
        mBackButton.setVisibility(View.INVISIBLE);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only leaves the area picker (child 1). The animations are set for the
                // reverse direction before showPrevious.
                if (mViewSwitcher.getDisplayedChild() == 1) {
                    mBackButton.setVisibility(View.INVISIBLE);
                    mViewSwitcher.setInAnimation(getActivity(), R.anim.cpt_slide_left_in);
                    mViewSwitcher.setOutAnimation(getActivity(), R.anim.cpt_slide_right_out);
                    mViewSwitcher.showPrevious();
                }
            }
        });

        v.findViewById(R.id.iv_dsa_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        mViewSwitcher = (ViewSwitcher) v.findViewById(R.id.vs_dsa);

        // Neither fragment is added through a FragmentManager. Their views are built by calling
        // onCreateView directly, and the order of addView fixes child 0 as the address list and
        // child 1 as the area picker. Both fragments get the same arguments.
        mSelectAddressFragment = new SelectAddressFragment();
        mSelectAddressFragment.init(getActivity(), getArguments());
        mSelectAddressFragment.setSeletOtherAddressListener(this);
        mSelectAddressFragment.setOnAddressSelectedListener(this);
        View contentView = mSelectAddressFragment.onCreateView(inflater, container, savedInstanceState);
        mViewSwitcher.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mSelectAreaFragment = new SelectAreaFragment();
        mSelectAreaFragment.init(getActivity(), getArguments());
        mSelectAreaFragment.setOnAreaSelectedListener(this);
        mSelectAreaFragment.setOnBtnShipClickListener(this);
        contentView = mSelectAreaFragment.onCreateView(inflater, container, savedInstanceState);
        mViewSwitcher.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        initTitle();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Tapping outside the dialog dismisses it.
        getDialog().setCanceledOnTouchOutside(true);

        Window window = getDialog().getWindow();
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Sets a full-width, bottom-anchored window at three quarters of the screen height; for
        // example, a 1080x1920 screen gives 1080x1440.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = dm.widthPixels;
        params.height = dm.heightPixels * 3 / 4;
        window.setGravity(Gravity.BOTTOM);
        // The area fragment is not attached, so its onStart only runs when forwarded from here.
        mSelectAreaFragment.onStart();
    }

    /**
     * This only acts while the address list is shown. When there are no usable addresses
     * (emptyAddress true), the back button stays hidden and no animation is set. When the user
     * chose to pick another area, back is shown and the views slide left.
     */
    @Override
    public void selectOtherAddress(boolean emptyAddress) {
        if (mViewSwitcher.getDisplayedChild() == 0) {
            if (emptyAddress) {
                mBackButton.setVisibility(View.INVISIBLE);
            } else {
                mBackButton.setVisibility(View.VISIBLE);
                mViewSwitcher.setInAnimation(getActivity(), R.anim.cpt_slide_right_in);
                mViewSwitcher.setOutAnimation(getActivity(), R.anim.cpt_slide_left_out);
            }
            mSelectAreaFragment.correctSelectLine();
            mViewSwitcher.showNext();
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mAddressSelectedListener = listener;
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        mAreaSelectedListener = listener;
    }

    public void setOnBtnShipClickListener(OnBtnShipClickListener listener) {
        mOnBtnShipClickListener = listener;
    }

    /**
     * 获取当前类名
     */
    public String getName() {
        return NAME;
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(SNReceiver address);
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(SNAddress address);
    }

    public interface OnBtnShipClickListener {
        void onBtnShipClicked();
    }

    /**
     * Collects arguments in a Bundle and holds the listeners separately. Only the Bundle goes into
     * the dialog's arguments; the listeners are plain fields, so a dialog rebuilt by the system
     * has none.
     */
    public static class Builder {
        private Bundle mmBundle;
        private OnAddressSelectedListener mmOnAddressSelectedListener;
        private OnAreaSelectedListener mmOnAreaSelectedListener;
        private OnBtnShipClickListener mmOnBtnShipClickListener;

        public Builder() {
            super();
            mmBundle = new Bundle();
        }

        public SelectAddressDialog create() {
            SelectAddressDialog dialog = new SelectAddressDialog();
            dialog.setArguments(mmBundle);
            dialog.setOnAddressSelectedListener(mmOnAddressSelectedListener);
            dialog.setOnAreaSelectedListener(mmOnAreaSelectedListener);
            dialog.setOnBtnShipClickListener(mmOnBtnShipClickListener);
            return dialog;
        }

        /**
         * 传入初始区域地址
         */
        public Builder setAddress(SNAddress address) {
            mmBundle.putParcelable(KEY_SNADDRESS, address);
            return this;
        }

        /**
         * 可提供选择的类型
         *
         * @param areaType must be one of below :
         *                 {@link SelectAddressDialog#TYPE_CITY}
         *                 {@link SelectAddressDialog#TYPE_DISTRICT}
         *                 {@link SelectAddressDialog#TYPE_TOWN}
         *                 {@link SelectAddressDialog#TYPE_STORE}
         */
        public Builder setAreaType(int areaType) {
            mmBundle.putInt(KEY_AREA_TYPE, areaType);
            return this;
        }

        public Builder setDisplayTitle(String title) {
            mmBundle.putString(KEY_DISPLAY_TITLE, title);
            return this;
        }

        /**
         * 可在初始化时传入 {@link SelectAddressDialog.Builder#setOnAddressSelectedListener(OnAddressSelectedListener)} {@link SelectAddressDialog.Builder#setOnAreaSelectedListener(OnAreaSelectedListener)} ，这里就可不用调用Dialog的设置方法
         */
        public Builder setOnAddressSelectedListener(OnAddressSelectedListener listener) {
            mmOnAddressSelectedListener = listener;
            return this;
        }

        /**
         * 可在初始化时传入 {@link SelectAddressDialog.Builder#setOnAddressSelectedListener(OnAddressSelectedListener)} {@link SelectAddressDialog.Builder#setOnAreaSelectedListener(OnAreaSelectedListener)} ，这里就可不用调用Dialog的设置方法
         */
        public Builder setOnAreaSelectedListener(OnAreaSelectedListener listener) {
            mmOnAreaSelectedListener = listener;
            return this;
        }

        public Builder setOnBtnShipClickListener(OnBtnShipClickListener listener) {
            mmOnBtnShipClickListener = listener;
            return this;
        }

        /**
         * 传入当前选中的收货地址
         */
        public Builder setReceiver(SNReceiver address) {
            mmBundle.putParcelable(KEY_SNRECEIVER, address);
            return this;
        }

        public Builder setSelectFromStart(boolean isDirect) {
            mmBundle.putBoolean(KEY_SELECT_FROM_START, isDirect);
            return this;
        }

        /**
         * 传入true,在自提点支持C店
         */
        public Builder setStoreSupportCShop(boolean supportCShop) {
            mmBundle.putBoolean(KEY_SUPPORT_CSHOP, supportCShop);
            return this;
        }

        /**
         * With a null manager this logs an error and shows nothing.
         */
        public void show(FragmentManager fm) {
            if (fm == null) {
                SuningLog.e(NAME, "show error : fragment manager is null.");
                return;
            }

            SelectAddressDialog dialog = create();
            SuningLog.d(NAME, "show.");
            dialog.show(fm, dialog.getName());
        }
    }
}
