package com.mivaro.mobile.epa.ui.mybills;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.BillMenuSelectContainer;
import com.mivaro.mobile.epa.ui.view.MyBillScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * 筛选类型fragment
 */
public class BillFilterFragment extends BaseFragment implements View.OnClickListener {

    // 弹窗中内容部分
    private BillMenuSelectContainer menuSelectContainer;
    private RelativeLayout filterHead;
    private TextView menuFilterView;
    private TextView statusFilterView;
    MyBillScrollView menuScrollView;
    private LinearLayout menuBottom;
    private LinearLayout statusContainer;

    // 底部按钮部分
    private LinearLayout closeLayout;
    private TextView submitView, resetView;

    // 底部一级菜单列表
    private RecyclerView mainMenuRecycler;

    // 底部一级菜单适配器
    private BillMenuAdapter menuAdapter;

    // 底部二级菜单列表
    private RecyclerView statusRecycler;

    // 底部二级菜单适配器
    BillStatusAdapter statusAdapter;

    // 最小金额输入框
    EditText moneyStartEdit;

    // 最大金额输入框
    EditText moneyEndEdit;

    ImageView moneyStartDel;
    ImageView moneyEndDel;
    // 一级菜单数据列表
    private List<BillTypeInfo> menuItems = new ArrayList<>();

    // 类型字典数据
    private Map<String, BillTypeInfo> menuItemMap = new HashMap<>();

    // 业务类型Id列表
    private List<String> statusIds = new ArrayList<>();

    // 业务类型id字典
    private BillOptionData optionData;

    // 搜索结果确认后回调
    Callback2 callback;

    // 一级菜单(1)/二级菜单(2)的选择
    private int menuType;

    // 标记一级菜单列表是否已经初始化
    private boolean menuLaidOut = false;

    // 标记二级菜单列表是否已经初始化
    private boolean statusLaidOut = false;

    // 参数和账单查询参数
    private FilterArgs pendingArgs;

    /**
     * Holds the values from withArgs until the view exists. onCreateView applies them once and
     * then drops them.
     */
    private class FilterArgs {
        public String menuId, subId, minAmount, maxAmount, statusId;
    }

    public interface Callback2 {
    }

    /**
     * 显示一级菜单筛选界面
     */
    private void showMenuFilter() {
        // The panels switch visibility on every call, but the recycler setup below runs only on
        // the first call. Later toggles keep the existing layout manager and adapter.
        statusContainer.setVisibility(View.GONE);
        menuScrollView.setVisibility(View.VISIBLE);
        menuBottom.setVisibility(View.VISIBLE);
        if (menuLaidOut) {
            return;
        }
        menuLaidOut = true;

        // Three columns per row.
        mainMenuRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mainMenuRecycler.setItemAnimator(new DefaultItemAnimator());
        mainMenuRecycler.setAdapter(menuAdapter);

        // Submit and reset are wired only here. They respond only after the first-level panel has
        // been shown at least once.
        submitView.setOnClickListener(this);
        resetView.setOnClickListener(this);
    }

    /**
     * 显示二级菜单筛选界面
     */
    private void showStatusFilter() {
        menuScrollView.setVisibility(View.GONE);
        menuBottom.setVisibility(View.GONE);
        statusContainer.setVisibility(View.VISIBLE);
        if (statusLaidOut) {
            return;
        }
        statusLaidOut = true;

        statusRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        statusRecycler.setItemAnimator(new DefaultItemAnimator());
        statusRecycler.setAdapter(statusAdapter);
    }

    /**
     * Handles every view this fragment registers as its click listener, branching on the view id.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        // The close branch reports nothing to the caller. Clearing callback means no filter result
        // is delivered after this point.
        if (id == R.id.close_ll) {
            if (menuType == 1) { // 一级菜单筛选
                com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("jw1", "Fo96", "close", null, null, null, null);
            } else if (menuType == 2) { // 二级菜单筛选
                com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("jw1", "status", "close", null, null, null, null);
            }
            if (callback != null) {
                BillFilterCallback billFilterCallback = (BillFilterCallback) callback;
            }
            callback = null;

            getActivity().onBackPressed();

        } else if (id == R.id.reset) { // 重置
            // Reset clears the first-level selection and both amounts. The status panel's
            // selection is not touched.
            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("jw1", "Fo96", "chongzhi", null, null, null, null);
            menuAdapter.reset();
            moneyStartEdit.setText("");
            moneyEndEdit.setText("");

        } else if (id == R.id.submit) { // 一级菜单筛选确认
            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("jw1", "Fo96", "confirm", null, null, null, null);
            // Hides the keyboard before leaving, in case an amount field still has focus.
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }

            // Both ids stay null unless the adapter's indices fall inside menuItems and that
            // item's subItems. subId is looked up only after a valid menu index is found.
            String menuId = null;
            String subId = null;
            // 封装一级菜单和二级菜单Id
            if (menuAdapter.getMenuIndex() >= 0 && menuAdapter.getMenuIndex() < menuItems.size()) {
                BillTypeInfo billTypeInfo = menuItems.get(menuAdapter.getMenuIndex());
                menuId = billTypeInfo.id;
                // 根据一级菜单和二级菜单位置确定二级菜单id
                if (billTypeInfo.subItems != null) {
                    if (menuAdapter.getSubIndex() >= 0 && menuAdapter.getSubIndex() < billTypeInfo.subItems.size()) {
                        subId = billTypeInfo.subItems.get(menuAdapter.getSubIndex()).id;
                    }
                }
            }

            // When both amounts are filled, the smaller one becomes minAmount. Typed 50 and 20
            // give min "20" and max "50". The original strings are passed on, not the parsed
            // floats. If either field is empty, both go through as typed, possibly as empty
            // strings.
            String minAmount;
            String maxAmount;

            // 交换金额顺序
            if (!text.CommonUtils2.isTextEmpty(moneyStartEdit) && !text.CommonUtils2.isTextEmpty(moneyEndEdit)) {
                float m1 = Float.valueOf(moneyStartEdit.getText().toString());
                float m2 = Float.valueOf(moneyEndEdit.getText().toString());
                if (m1 < m2) {
                    minAmount = moneyStartEdit.getText().toString();
                    maxAmount = moneyEndEdit.getText().toString();
                } else {
                    minAmount = moneyEndEdit.getText().toString();
                    maxAmount = moneyStartEdit.getText().toString();
                }
            } else {
                minAmount = moneyStartEdit.getText().toString();
                maxAmount = moneyEndEdit.getText().toString();
            }

            if (null != callback) {
                BillFilterCallback billFilterCallback = (BillFilterCallback) callback;
                // The result is written straight into the caller's filterState.
                billFilterCallback.outer.filterState.typeCode = menuId;
                billFilterCallback.outer.filterState.subTypeCode = subId;
                // Display names are overwritten only when the lookup finds an entry. Otherwise the
                // earlier typeName and subTypeName stay as they were.
                BillTypeInfo billTypeInfo = billFilterCallback.outer.billTypeMenu.findType(billFilterCallback.outer.filterState
                        .typeCode);
                if (null != billTypeInfo) {
                    billFilterCallback.outer.filterState.typeName = billTypeInfo.name;
                    BillSubmenuItem billSubmenuItem = billTypeInfo.findSubItem(billFilterCallback.outer.filterState
                            .subTypeCode);
                    if (null != billSubmenuItem) {
                        billFilterCallback.outer.filterState.subTypeName = billSubmenuItem.name;
                    }
                }
                billFilterCallback.outer.filterState.minAmount = minAmount;
                billFilterCallback.outer.filterState.maxAmount = maxAmount;
                // Any queued message 102 is removed first, so only one is pending after this send.
                if (billFilterCallback.outer.handler.hasMessages(102)) {
                    billFilterCallback.outer.handler.removeMessages(102);
                }
                billFilterCallback.outer.handler.sendEmptyMessage(102);
            }


            // Cleared so a second submit cannot write into the caller again.
            callback = null;

            getActivity().onBackPressed();

        } else if (id == R.id.menu_filter) {// 一级菜单筛选
            showMenuFilter();

        } else if (id == R.id.status_filter) {// 二级菜单筛选
            showStatusFilter();

        } else if (id == R.id.money_start) {// 最小金额
            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("jw1", "Fo96", "amount1", null, null, null, null);
        } else if (id == R.id.money_end) { // 最大金额
            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("jw1", "Fo96", "amount2", null, null, null, null);
        } else if (id == R.id.money_start_del) {// 最小金额删除按钮
            moneyStartEdit.setText("");
        } else if (id == R.id.money_end_del) { // 最大金额删除按钮
            moneyEndEdit.setText("");
        }
    }

    /**
     * Binds the views and listeners, then applies the data from setup() and any pending arguments.
     * setup() must run before the view is created, or the lists are still empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bill_menu_select_window, null, true);
        setHeadTitle(R.string.my_bills);
        menuSelectContainer = (BillMenuSelectContainer) view.findViewById(R.id.bill_menu_select_container);
        filterHead = (RelativeLayout) view.findViewById(R.id.bill_select_head);
        menuFilterView = (TextView) view.findViewById(R.id.menu_filter);
        statusFilterView = (TextView) view.findViewById(R.id.status_filter);
        menuScrollView = (MyBillScrollView) view.findViewById(R.id.menu_select_scrollview);
        menuBottom = (LinearLayout) view.findViewById(R.id.menu_select_bottom);
        statusContainer = (LinearLayout) view.findViewById(R.id.status_select_container);
        mainMenuRecycler = (RecyclerView) view.findViewById(R.id.bill_main_menu_rv);
        statusRecycler = (RecyclerView) view.findViewById(R.id.status_rv);
        moneyStartEdit = (EditText) view.findViewById(R.id.money_start);
        moneyEndEdit = (EditText) view.findViewById(R.id.money_end);
        closeLayout = (LinearLayout) view.findViewById(R.id.close_ll);
        submitView = (TextView) view.findViewById(R.id.submit);
        resetView = (TextView) view.findViewById(R.id.reset);
        moneyStartDel = (ImageView) view.findViewById(R.id.money_start_del);
        moneyEndDel = (ImageView) view.findViewById(R.id.money_end_del);

        // Build adapter
        menuAdapter = new BillMenuAdapter();

        statusAdapter = new BillStatusAdapter();
        statusAdapter.setStatusClickListener(new StatusSelectListener(this));

        // Set clickables
        closeLayout.setOnClickListener(this);
        menuFilterView.setOnClickListener(this);
        statusFilterView.setOnClickListener(this);
        moneyStartEdit.setOnClickListener(this);
        moneyEndEdit.setOnClickListener(this);
        moneyStartDel.setOnClickListener(this);
        moneyEndDel.setOnClickListener(this);
        // 阻止筛选顶部按钮事件冒泡
        interceptViewClickListener(filterHead);

        List<EditText> onlyExecuteLastEditView = new ArrayList<>();
        onlyExecuteLastEditView.add(moneyStartEdit);
        onlyExecuteLastEditView.add(moneyEndEdit);
        menuSelectContainer.setEditTexts(onlyExecuteLastEditView);
        menuSelectContainer.addOnLayoutChangeListener(new AmountVisibleLayoutListener(this));

        moneyStartEdit.setOnKeyListener(enterKeyListener);
        moneyEndEdit.setOnKeyListener(enterKeyListener);

        menuSelectContainer.setOnClickListener(new FilterCloseListener(this));

        moneyStartEdit.addTextChangedListener(new AmountTextWatcher(this, moneyStartDel));

        moneyEndEdit.addTextChangedListener(new AmountTextWatcher(this, moneyEndDel));

        menuScrollView.addOnLayoutChangeListener(new AmountVisibleLayoutListener(this));

        // 普通筛选(一级菜单筛选)显示
        if (menuType == 1) {
            // menuType is 1 or 2 only when showMenu or showStatus ran before the view was created.
            // With any other value neither panel is shown.
            showMenuFilter();
            // 业务状态(二级菜单筛选)显示
        } else if (menuType == 2) {
            showStatusFilter();
        }

        menuAdapter.setItems(menuItems);
        statusAdapter.setItems(statusIds);
        statusAdapter.setOptionData(optionData);
        // The menu position comes from menuItems.indexOf of the mapped entry. If that entry is not
        // in menuItems, -1 is passed to setMenuIndex and no sub index is set.
        if (pendingArgs != null) { // 初始化传递来的数据
            if (!TextUtils.isEmpty(pendingArgs.menuId) && menuItemMap.get(pendingArgs.menuId) != null && menuAdapter != null) {
                BillTypeInfo billTypeInfo = menuItemMap.get(pendingArgs.menuId);
                int indexOf = menuItems.indexOf(billTypeInfo);
                menuAdapter.setMenuIndex(indexOf);
                if (indexOf >= 0 && !TextUtils.isEmpty(pendingArgs.subId) && billTypeInfo.subItems != null) {
                    if (billTypeInfo.findSubItem(pendingArgs.subId) != null) {
                        BillSubmenuItem billSubmenuItem = billTypeInfo.findSubItem(pendingArgs.subId);
                        int indexOf1 = billTypeInfo.subItems.indexOf(billSubmenuItem);
                        if (indexOf1 >= 0) {
                            menuAdapter.setSubIndex(indexOf1);
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(pendingArgs.statusId)) {
                // statusIds starts with the blank entry added in setup(), so a found id lands at
                // position 1 or later.
                int indexOf = statusIds.indexOf(pendingArgs.statusId);
                if (indexOf >= 0) {
                    statusAdapter.setSelectedIndex(indexOf);
                }
            }
            // An empty amount leaves the field unchanged instead of clearing it.
            if (!TextUtils.isEmpty(pendingArgs.minAmount)) {
                moneyStartEdit.setText(pendingArgs.minAmount);
            }
            if (!TextUtils.isEmpty(pendingArgs.maxAmount)) {
                moneyEndEdit.setText(pendingArgs.maxAmount);
            }
        }
        // Consumed once. A later onCreateView does not reapply these arguments.
        pendingArgs = null;

        menuAdapter.notifyDataSetChanged();
        statusAdapter.notifyDataSetChanged();
        return view;
    }

    /**
     * 初始化外部传递来的数据
     */
    public BillFilterFragment withArgs(String menuId, String subId, String minAmount, String maxAmount, String statusId) {
        // Returns this so it can be chained. It only takes effect if it is called before
        // onCreateView runs.
        pendingArgs = new FilterArgs();
        pendingArgs.menuId = menuId;
        pendingArgs.subId = subId;
        pendingArgs.minAmount = minAmount;
        pendingArgs.maxAmount = maxAmount;
        pendingArgs.statusId = statusId;
        return this;
    }

    /**
     * Opens on the status (second-level) panel.
     */
    public void showStatus(View view, BillTypeMenu billTypeMenu, BillOptionData billOptionData, Callback2 callback) {
        setup(billTypeMenu, billOptionData, callback, 2);
    }

    /**
     * Opens on the first-level menu panel.
     */
    public void showMenu(View view, BillTypeMenu billTypeMenu, BillOptionData billOptionData, Callback2 callback) {
        setup(billTypeMenu, billOptionData, callback, 1);
    }

    /**
     * Menu data is replaced only when the new value is non-null; a null keeps the previous lists.
     * statusIds gets a leading empty id, so its positions are one higher than in
     * billOptionData.getIds(). For example, ids [a, b] give ["", a, b].
     */
    private void setup(BillTypeMenu billTypeMenu, BillOptionData billOptionData, Callback2 callback2, int type) {
        menuType = type;
        if (billTypeMenu != null) {
            if (billTypeMenu.types != null) {
                menuItems.clear();
                menuItems.addAll(billTypeMenu.types);
            }
            if (billTypeMenu.typeMap != null) {
                menuItemMap.clear();
                menuItemMap.putAll(billTypeMenu.typeMap);
            }
        }
        if (billOptionData != null && billOptionData.getIds() != null) {
            optionData = billOptionData;
            statusIds.clear();
            statusIds.add("");
            statusIds.addAll(billOptionData.getIds());
        }
        callback = callback2;
    }

    /**
     * Normalises amount input. "12.345" becomes "12.34", ".5" becomes "0.5", "007" becomes "7",
     * and "00.5" becomes "0.5".
     */
    final void formatAmount(Editable s) {
        String input = s.toString();
        // 不能输入超过2位小数点
        if (input.contains(".") && (input.length() - 1 - input.indexOf(".")) > 2) {
            input = input.subSequence(0, input.indexOf(".") + 2 + 1).toString();
        }
        if (input.startsWith(".")) {
            input = text.CommonUtils2.concatTwo("0", input);
        }
        // Strips leading zeros but keeps one zero that is followed by "." and keeps a lone "0".
        while (input.length() > 1 && input.startsWith("0") && !input.substring(1, 2).equals(".")) {
            input = input.substring(1);
        }
        if (input.length() != s.length()) {
            s.clear();
            s.append(input);
        }
    }

    /**
     * Enter key-down only hides the keyboard and consumes the event. Every other key or action
     * returns false and reaches the field as usual.
     */
    private View.OnKeyListener enterKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return true;
            }
            return false;
        }
    };
}
