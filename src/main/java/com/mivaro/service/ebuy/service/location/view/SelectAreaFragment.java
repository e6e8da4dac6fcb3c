package com.mivaro.service.ebuy.service.location.view;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.R;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.Area;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.Province;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.model.Store;
import com.mivaro.service.ebuy.service.location.model.Town;
import com.mivaro.service.ebuy.service.location.util.LocationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker with tabs for province, city, district and town or store. KEY_AREA_TYPE decides how
 * many tabs are shown. Each tab's tag holds the Area chosen at that level, and the final choice is
 * reported through OnAreaSelectedListener.
 */
public class SelectAreaFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemClickListener {

    private static final String NAME = "SelectAreaDialog";

    public static final int TYPE_CITY = 1;
    public static final int TYPE_DISTRICT = 2;
    public static final int TYPE_TOWN = 3;
    public static final int TYPE_STORE = 4;

    public static final String KEY_AREA_TYPE = "area_type";
    public static final String KEY_SNADDRESS = "sn_address";
    public static final String KEY_DISPLAY_TITLE = "display_title";
    public static final String KEY_SUPPORT_CSHOP = "support_cshop";
    public static final String KEY_SELECT_FROM_START = "select_from_start";


    private Activity mActivity;

    private LocationService locationService;

    private AreaAdapter mAdapter;

    private RadioButton rbProvince;
    private RadioButton rbCity;
    private RadioButton rbDistrict;
    private RadioButton rbTownOrStore;

    private View selectedLine;

    private ListView lvArea;
    private View llEmptyStore;

    private OnAreaSelectedListener mAreaSelectedListener;
    private OnBtnShipClickListener mOnBtnShipClickListener;

    private int mAreaType;
    private SNAddress mSelectAddress;

    private boolean isDirectLeaded;
    private Button btnShip;

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        mAreaSelectedListener = listener;
    }

    public void setOnBtnShipClickListener(OnBtnShipClickListener listener) {
        mOnBtnShipClickListener = listener;
    }

    /**
     * Must run before the view is created, because onCreateView, initArea and every query use
     * mActivity and locationService. Fails at once when there is no activity or the application is
     * not an SNApplication. The arguments stored here are what initArea and onCheckedChanged read
     * later.
     */
    protected void init(Activity act, Bundle args) {
        if (act == null) {
            throw new IllegalStateException("activity can not be null.");
        }
        this.mActivity = act;
        Application application = mActivity.getApplication();
        if (application == null || !(application instanceof SNApplication)) {
            throw new IllegalStateException("the application should implements SNApplication.");
        }
        SNApplication snApp = (SNApplication) application;
        locationService = snApp.getLocationService();
        setArguments(args);
    }

    /**
     * Posted so the line has been laid out and getWidth() is no longer zero when the offset is
     * computed. The index is the position of the checked tab, counted from province = 0.
     */
    protected void correctSelectLine(){
        selectedLine.post(new Runnable() {
            @Override
            public void run() {
                int index = 0;
                if (!rbProvince.isChecked()){
                    if (rbCity.isChecked()){
                        index = 1;
                    }else if(rbDistrict.isChecked()){
                        index = 2;
                    }else if(rbTownOrStore.isChecked()){
                        index = 3;
                    }
                }
                updateSelectedLine(index);
            }
        });
    }

    /**
     * An empty text also disables the tab, so a level not yet reached can't be opened.
     */
    private void setCityText(String text) {
        if (TextUtils.isEmpty(text)) {
            rbCity.setEnabled(false);
            rbCity.setText("");
        } else {
            rbCity.setEnabled(true);
            rbCity.setText(text);
        }
    }

    private void setDistrictText(String text) {
        if (TextUtils.isEmpty(text)) {
            rbDistrict.setEnabled(false);
            rbDistrict.setText("");
        } else {
            rbDistrict.setEnabled(true);
            rbDistrict.setText(text);
        }
    }

    private void setTownOrStoreText(String text) {
        if (TextUtils.isEmpty(text)) {
            rbTownOrStore.setEnabled(false);
            rbTownOrStore.setText("");
        } else {
            rbTownOrStore.setEnabled(true);
            rbTownOrStore.setText(text);
        }
    }

    private boolean isShow(View textView) {
        return textView.getVisibility() == View.VISIBLE;
    }

    /**
     * Offset = line width × tab index. With a 270px line, the district tab (index 2) sits at
     * 540px. The move is animated over 200 ms.
     */
    private void updateSelectedLine(int selectPosition) {
        selectedLine.animate().translationX(selectedLine.getWidth() * selectPosition).setDuration(200).start();
    }

    private City getCity(Province province, SNAddress address) {
        City city = new City(province, address.getCityName(), address.getCityB2CCode(), address.getCityPDCode(), address.getCityMDMCode(), System.currentTimeMillis());
        return city;
    }

    private Province getProvince(SNAddress address) {
        Province province = new Province(address.getProvinceName(), address.getProvinceB2CCode(), address.getProvincePDCode(), address.getProvinceMDMCode(), System.currentTimeMillis());
        return province;
    }

    private District getDistrict(City city, SNAddress address) {
        District district = new District(city, address.getDistrictName(), address.getDistrictB2CCode(), address.getDistrictPDCode(), address.getDistrictMDMCode(), System.currentTimeMillis());
        return district;
    }

    /**
     * Without arguments this is a city-level picker starting at the province tab. With an address
     * and no from-start flag, tags for each known level are rebuilt from the address and the
     * deepest shown tab is checked. The checked tab's text is then filled by the reset chain when
     * its query starts.
     */
    private void initArea() {
        boolean isSelectFromStart = false;
        Bundle args = getArguments();
        mAreaType = TYPE_CITY;
        mSelectAddress = null;
        if (args != null) {
            mAreaType = args.getInt(KEY_AREA_TYPE, TYPE_CITY);
            isSelectFromStart = args.getBoolean(KEY_SELECT_FROM_START, false);
            mSelectAddress = args.getParcelable(KEY_SNADDRESS);
        }

        if (mAreaType == TYPE_CITY) {
            rbDistrict.setVisibility(View.GONE);
            rbTownOrStore.setVisibility(View.GONE);
            if (!isSelectFromStart && mSelectAddress != null){
                rbProvince.setText(mSelectAddress.getProvinceName());
                Province province = getProvince(mSelectAddress);
                rbProvince.setTag(province);
                City city = getCity(province, mSelectAddress);
                rbCity.setTag(city);
                check(rbCity, true);
                return;
            }

            check(rbProvince, true);
        } else if (mAreaType == TYPE_DISTRICT) {
            rbTownOrStore.setVisibility(View.GONE);
            if (!isSelectFromStart && mSelectAddress != null){
                rbProvince.setText(mSelectAddress.getProvinceName());
                Province province = getProvince(mSelectAddress);
                rbProvince.setTag(province);
                setCityText(mSelectAddress.getCityName());
                City city = getCity(province, mSelectAddress);
                rbCity.setTag(city);
                District district = getDistrict(city, mSelectAddress);
                rbDistrict.setTag(district);
                check(rbDistrict, true);
                return;
            }
            check(rbProvince, true);
        } else {
            // In store mode the last tab gets the store label instead of starting empty and
            // disabled.
            if (mAreaType == TYPE_STORE){
                setTownOrStoreText(mActivity.getString(R.string.cpt_store));
            }
            if (!isSelectFromStart && mSelectAddress != null){
                rbProvince.setText(mSelectAddress.getProvinceName());
                Province province = getProvince(mSelectAddress);
                rbProvince.setTag(province);
                setCityText(mSelectAddress.getCityName());
                City city = getCity(province, mSelectAddress);
                rbCity.setTag(city);
                setDistrictText(mSelectAddress.getDistrictName());
                District district = getDistrict(city, mSelectAddress);
                rbDistrict.setTag(district);
                check(rbTownOrStore, true);
                return;
            }
            check(rbProvince, true);
        }
    }

    /**
     * Checking is posted rather than done directly. The check, and the onCheckedChanged query it
     * starts, therefore run after the current pass, by which time initArea has set every tag it
     * restores.
     */
    private void check(RadioButton rb, final boolean check) {
        if (rb == null) return;

        rb.post(new Runnable() {
            @Override
            public void run() {
                rb.setChecked(check);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cpt_fragment_select_area, container, false);

        selectedLine = v.findViewById(R.id.view_dialog_sa_selector);

        llEmptyStore = v.findViewById(R.id.ll_store_empty);

        btnShip = (Button) v.findViewById(R.id.btn_ship);

        btnShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnShipClickListener != null) {
                    mOnBtnShipClickListener.onBtnShipClicked();
                }
            }
        });

        RadioGroup rgTitle = (RadioGroup) v.findViewById(R.id.rg_dialog_select_area);
        rgTitle.setOnCheckedChangeListener(this);
        rbProvince = (RadioButton) rgTitle.findViewById(R.id.rb_dialog_sa_province);
        rbCity = (RadioButton) rgTitle.findViewById(R.id.rb_dialog_sa_city);
        rbDistrict = (RadioButton) rgTitle.findViewById(R.id.rb_dialog_sa_district);
        rbTownOrStore = (RadioButton) rgTitle.findViewById(R.id.rb_dialog_sa_town_or_store);

        mAdapter = new AreaAdapter(mActivity);
        lvArea = (ListView) v.findViewById(R.id.lv_dialog_select_area);
        lvArea.setOnItemClickListener(this);
        lvArea.setEmptyView(v.findViewById(R.id.view_dialog_sa_empty));

        lvArea.setAdapter(mAdapter);

        initArea();
        return v;
    }

    @Override
    public void onStart() {
        // The selector line takes an equal share of the screen width per visible tab. For example,
        // on a 1080px-wide screen a city picker (2 tabs) gets 540px, and a town or store picker (4
        // tabs) gets 270px.
        int width, totalCount;

        switch (mAreaType) {
            case TYPE_CITY:
                totalCount = 2;
                break;
            case TYPE_DISTRICT:
                totalCount = 3;
                break;
            default:
                totalCount = 4;
        }
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        selectedLine.getLayoutParams().width = width / totalCount;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) { // select province or city or district
        if (checkedId == R.id.rb_dialog_sa_province) { // select province
            // The no-store view belongs only to an empty store result, so every tab change hides
            // it.
            llEmptyStore.setVisibility(View.GONE);
            // Re-entering the province tab while no full selection exists drops every stored
            // choice, so the chain restarts from nothing.
            if (isReselected())
                clearSelectedData(TYPE_CITY);
            selectProvince();
        } else if (checkedId == R.id.rb_dialog_sa_city) { // select city
            llEmptyStore.setVisibility(View.GONE);

            Province province = (Province) rbProvince.getTag();
            if (province == null) {
                SuningLog.e("selectCity", "province is null.");
                return;
            }
            if (isReselected())
                clearSelectedData(TYPE_DISTRICT);
            selectCity(province);
        } else if (checkedId == R.id.rb_dialog_sa_district) { // select district
            llEmptyStore.setVisibility(View.GONE);
            City city = (City) rbCity.getTag();
            if (city == null) {
                SuningLog.e("selectDistrict", "City is null.");
                return;
            }
            if (isReselected())
                clearSelectedData(TYPE_TOWN);
            selectDistrict(city);
        } else if (checkedId == R.id.rb_dialog_sa_town_or_store) { // select town or store
            llEmptyStore.setVisibility(View.GONE);
            District district = (District) rbDistrict.getTag();
            if (district == null) {
                SuningLog.e("selectStoreOrTown", "district is null.");
                return;
            }
            if (isReselected())
                clearSelectedData(TYPE_STORE);
            if (mAreaType == TYPE_STORE) { // store
                Bundle args = getArguments();
                // The C-shop flag matters only for store queries; missing arguments mean false.
                boolean isCshop = args != null && args.getBoolean(KEY_SUPPORT_CSHOP, false);
                selectStore(district, isCshop);
            } else {
                selectTown(district);
            }
        }
    }

    /**
     * Clears the tag of the button at level fromType and of every button after it (1 province, 2
     * city, 3 district, 4 town or store). The TYPE_ names are reused as level numbers, so
     * TYPE_CITY clears from the province. For example, TYPE_TOWN clears district and town/store
     * but keeps province and city.
     */
    private void clearSelectedData(int fromType) {
        if (fromType == TYPE_CITY) {
            rbProvince.setTag(null);
            rbCity.setTag(null);
            rbDistrict.setTag(null);
            rbTownOrStore.setTag(null);
        } else if (fromType == TYPE_DISTRICT) {
            rbCity.setTag(null);
            rbDistrict.setTag(null);
            rbTownOrStore.setTag(null);
        } else if (fromType == TYPE_TOWN) {
            rbDistrict.setTag(null);
            rbTownOrStore.setTag(null);
        } else {
            rbTownOrStore.setTag(null);
        }
    }

    /**
     * True when the deepest level this picker shows has no tag yet, meaning no full selection
     * exists. Only then does a tab change clear stored tags. An unknown area type always counts as
     * reselected.
     */
    private boolean isReselected() {
        boolean reSelected = false;
        if (mAreaType == TYPE_CITY) {
            reSelected = rbCity.getTag() == null;
        } else if (mAreaType == TYPE_DISTRICT) {
            reSelected = rbDistrict.getTag() == null;
        } else if (mAreaType == TYPE_TOWN || mAreaType == TYPE_STORE) {
            reSelected = rbTownOrStore.getTag() == null;
        } else {
            reSelected = true;
        }
        return reSelected;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are dispatched on Area.getType(), which counts from province = 1. That is one off
        // from the TYPE_ constants, where TYPE_CITY = 1. Each case casts to the class matching its
        // type.
        Area area = mAdapter.getItem(position);

        // area types: 1 province, 2 city, 3 district, 4 town, 5 store
        switch (area.getType()) {
            case 1:
                rbProvince.setText(area.getName());
                Province pro = (Province) rbProvince.getTag();
                // A different province invalidates the stored city and everything below it.
                // Picking the same name keeps them, so the earlier city is highlighted again.
                if (pro != null && !LocationUtil.isAddressNameEquals(pro.getName(), area.getName())) {
                    clearSelectedData(TYPE_DISTRICT);
                }
                rbProvince.setTag(area);
                // Moves on to the city tab when it is shown; otherwise the province is the final
                // answer.
                if (isShow(rbCity)) {
                    check(rbCity, true);
                } else {
                    if (mAreaSelectedListener != null) {
                        SNAddress address = new SNAddress((Province) area);
                        mAreaSelectedListener.onAreaSelected(address);
                    }
                }
                break;
            case 2:
                setCityText(area.getName());
                City city = (City) rbCity.getTag();
                if (city != null && !LocationUtil.isAddressNameEquals(city.getName(), area.getName())) {
                    clearSelectedData(TYPE_TOWN);
                }
                rbCity.setTag(area);
                // Moves on to the district tab when it is shown; in a city-level picker the
                // district tab is hidden, so the city is reported.
                if (isShow(rbDistrict)) {
                    check(rbDistrict, true);
                } else {
                    if (mAreaSelectedListener != null) {
                        SNAddress address = new SNAddress((City) area);
                        mAreaSelectedListener.onAreaSelected(address);
                    }
                }
                break;
            case 3:
                setDistrictText(area.getName());
                District district = (District) rbDistrict.getTag();
                if (district != null && !LocationUtil.isAddressNameEquals(district.getName(), area.getName())) {
                    clearSelectedData(TYPE_STORE);
                }
                rbDistrict.setTag(area);
                // Moves on to the last tab when it is shown; in a district-level picker the
                // district is reported.
                if (isShow(rbTownOrStore)) {
                    check(rbTownOrStore, true);
                } else {
                    if (mAreaSelectedListener != null) {
                        SNAddress address = new SNAddress((District) area);
                        mAreaSelectedListener.onAreaSelected(address);
                    }
                }
                break;
            // Town and store are always the last level, so they go straight to the listener and no
            // tag is stored.
            case 4:
                if (mAreaSelectedListener != null) {
                    SNAddress address = new SNAddress((Town) area);
                    mAreaSelectedListener.onAreaSelected(address);
                }
                break;
            case 5:
                if (mAreaSelectedListener != null) {
                    SNAddress address = new SNAddress((Store) area);
                    mAreaSelectedListener.onAreaSelected(address);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows the tagged name, or the choose prompt when untagged, then restores the next level from
     * its own tag. A hidden button stops the chain.
     */
    private void resetProvinceButton(Province province) {

        if (!isShow(rbProvince))
            return;

        rbProvince.setTag(province);

        if (province == null) {
            rbProvince.setText(R.string.cpt_choose);
        } else {
            rbProvince.setText(province.getName());
        }

        //恢复省下(包括自己)的子级
        resetCityButton((City) rbCity.getTag());
    }

    private void resetCityButton(City city) {
        if (!isShow(rbCity))
            return;

        rbCity.setTag(city);
        // An untagged level shows the choose prompt only on the active tab; on other tabs it is
        // blanked, which also disables it.
        if (city == null) {
            if (rbCity.isChecked()) {
                setCityText(mActivity.getString(R.string.cpt_choose));
            } else {
                setCityText("");
            }
        } else {
            setCityText(city.getName());
        }

        //恢复市下(包括自己)的子级
        resetDistrictButton((District) rbDistrict.getTag());
    }

    private void resetDistrictButton(District district) {
        if (!isShow(rbDistrict))
            return;

        rbDistrict.setTag(district);

        if (district == null) {
            if (rbDistrict.isChecked()) {
                setDistrictText(mActivity.getString(R.string.cpt_choose));
            } else {
                setDistrictText("");
            }
        } else {
            setDistrictText(district.getName());
        }

        //恢复区下(包括自己)的子级
        resetTownOrStoreButton();
    }

    /**
     * This level keeps no tag, so it only shows the prompt when active and is blanked otherwise.
     */
    private void resetTownOrStoreButton() {
        if (!isShow(rbTownOrStore))
            return;

        if (rbTownOrStore.isChecked()) {
            setTownOrStoreText(mActivity.getString(R.string.cpt_choose));
        } else {
            setTownOrStoreText("");
        }
    }

    private void selectProvince() {
        Province tag = (Province) rbProvince.getTag();
        resetProvinceButton(tag);
        updateSelectedLine(0);
        mAdapter.notify(null);


        // 调用初始化后拿到的 location service 接口
        locationService.queryProvinceList(false, new LocationService.QueryProvinceCallback() {
            @Override
            public void onQueryResult(List<Province> provinces) {
                if (hasDetached()) { // if current fragment is detached from activity,then stop work.
                    return;
                }

                if (!rbProvince.isChecked())
                    return;

                // 恢复之前已选的省份
                Province province = (Province) rbProvince.getTag();
                String curProvinceName = province == null ? "" : province.getName();
                boolean hasSelected = !TextUtils.isEmpty(curProvinceName);
                List<Area> areas = new ArrayList<Area>();
                int selectPosition = -1;
                // An empty or null province list leaves the list untouched, since there is no
                // higher tab to go back to.
                if (provinces != null && !provinces.isEmpty()) {
                    int size = provinces.size();
                    Province tempPro;
                    for (int i = 0; i < size; i++) {
                        tempPro = provinces.get(i);
                        areas.add(tempPro);
                        // Only the first entry whose name matches the stored choice is
                        // highlighted.
                        if (hasSelected && selectPosition == -1
                                && LocationUtil.isAddressNameEquals(tempPro.getName(), curProvinceName)) {
                            selectPosition = i;
                        }
                    }
                    mAdapter.notify(areas);
                    // The adapter is set again after notify. The scroll is posted so it runs after
                    // the list has taken the new rows.
                    lvArea.setAdapter(mAdapter);
                    if (selectPosition > -1) {
                        mAdapter.setSelectPosition(selectPosition);
                        final int p = selectPosition;
                        lvArea.post(new Runnable() {
                            @Override
                            public void run() {
                                lvArea.smoothScrollToPosition(p);
                            }
                        });
                    }
                }
            }
        });

    }

    private void selectCity(Province province) {
        Area city = (City) rbCity.getTag();
        resetCityButton((City) city);
        updateSelectedLine(1);
        mAdapter.notify(null);

        final String provinceCode = province.getB2cCode();


        // 调用初始化后拿到的 location service 接口
        locationService.queryCityList(province, false, new LocationService.QueryCityCallback() {
            @Override
            public void onQueryResult(List<City> cities) {
                Province curParentPro = (Province) rbProvince.getTag();

                // Drops a stale reply. If the user picked another province while this query was
                // running, the tagged province's B2C code no longer matches the one queried. The
                // check is skipped when either code is empty or no province is tagged.
                if (curParentPro != null && !TextUtils.isEmpty(provinceCode)
                        && !provinceCode.equals(curParentPro.getB2cCode())) {
                    return;
                }

                if (hasDetached()) { // if current fragment is detached from activity,then stop work.
                    return;

                }
                // The user may have switched tabs while waiting, so only the tab that sent the
                // query may fill the list.
                if(!rbCity.isChecked())
                    return;
                if (cities == null || cities.isEmpty()) {
                    // A province with no cities sends the user back to the province tab.
                    rbProvince.setChecked(true);
                    return;
                }
                City city = (City) rbCity.getTag(); // 获取省对应的城市
                // 恢复之前已选的城市
                String curCityName = city == null ? "" : city.getName();
                boolean hasSelected = !TextUtils.isEmpty(curCityName);
                City tempCity;
                List<Area> areas = new ArrayList<Area>();
                int size = cities.size();
                int selectPosition = -1;
                for (int i = 0; i < size; i++) {
                    tempCity = cities.get(i);
                    areas.add(tempCity);
                    if (hasSelected && selectPosition == -1
                            && LocationUtil.isAddressNameEquals(tempCity.getName(), curCityName)) {
                        selectPosition = i;
                    }
                }
                mAdapter.notify(areas);
                lvArea.setAdapter(mAdapter);
                if (selectPosition > -1) {
                    mAdapter.setSelectPosition(selectPosition);
                    final int p = selectPosition;
                    lvArea.post(new Runnable() {
                        @Override
                        public void run() {
                            lvArea.smoothScrollToPosition(p);
                        }
                    });
                }

                // When the province has exactly one city, that city is picked automatically by
                // simulating a click on row 0. The parent and view arguments are unused on that
                // path. This is skipped when the district tab is hidden, so a city-level picker
                // still waits for the user. isDirectLeaded records the automatic pick for
                // selectDistrict.
                if (size == 1) {
                    isDirectLeaded = true;
                    if (isShow(rbDistrict)) {
                        onItemClick(null, null, 0, -1);
                    }
                } else {
                    isDirectLeaded = false;
                }
            }
        });
    }

    private void selectDistrict(City city) {
        District tag = (District) rbDistrict.getTag();
        resetDistrictButton(tag);
        updateSelectedLine(2);
        mAdapter.notify(null);

        final String cityCode = city.getB2cCode();

        locationService.queryDistrictList(city, false, new LocationService.QueryDistrictCallback() {
            @Override
            public void onQueryResult(List<District> districts) {

                // Drops a stale reply when the tagged city changed after this query started.
                City curParentCity = (City) rbCity.getTag();
                if (curParentCity != null && !TextUtils.isEmpty(cityCode)
                        && !cityCode.equals(curParentCity.getB2cCode())) {
                    return;
                }

                if (hasDetached()) { // if current fragment is detached from activity,then stop work.
                    return;
                }
                if(!rbDistrict.isChecked())
                    return;

                if (districts == null || districts.isEmpty()) {
                    // After an automatic single-city pick, an empty district list must not send
                    // the user back to the city tab. That tab would pick the same city again at
                    // once, and the two tabs would keep switching.
                    if (!isDirectLeaded) {
                        rbCity.setChecked(true);
                    }
                    return;
                }

                District district = (District) rbDistrict.getTag(); // 获取市对应的区域
                // 恢复之前已选的区域
                String curDistrictName = district == null ? "" : district.getName();
                boolean hasSelected = !TextUtils.isEmpty(curDistrictName);
                District tempDistrict;
                List<Area> areas = new ArrayList<Area>();
                int size = districts.size();
                int selectPosition = -1;
                for (int i = 0; i < size; i++) {
                    tempDistrict = districts.get(i);
                    areas.add(tempDistrict);
                    if (hasSelected && selectPosition == -1
                            && LocationUtil.isAddressNameEquals(tempDistrict.getName(), curDistrictName)) {
                        selectPosition = i;
                    }
                }
                mAdapter.notify(areas);
                lvArea.setAdapter(mAdapter);
                if (selectPosition > -1) {
                    mAdapter.setSelectPosition(selectPosition);
                    final int p = selectPosition;
                    lvArea.post(new Runnable() {
                        @Override
                        public void run() {
                            lvArea.smoothScrollToPosition(p);
                        }
                    });
                }
            }
        });
    }

    /**
     * 选择哪个区域，并查询哪个区域的下一级数据
     */
    private void selectTown(District district) {
        resetTownOrStoreButton();
        updateSelectedLine(3);
        mAdapter.notify(null);

        final String districtCode = district.getB2cCode();
        locationService.queryTownList(district, new LocationService.QueryTownCallback() {
            @Override
            public void onQueryResult(List<Town> towns) {
                // Drops a stale reply when the tagged district changed after this query started.
                District curParentDis = (District) rbDistrict.getTag();
                if (curParentDis != null && !TextUtils.isEmpty(districtCode)
                        && !districtCode.equals(curParentDis.getB2cCode())) {
                    return;
                }

                if (hasDetached()) { // if current fragment is detached from activity,then stop work.
                    return;
                }

                if (!rbTownOrStore.isChecked())
                    return;

                // A district with no towns sends the user back to the district tab.
                if (towns == null || towns.isEmpty()) {
                    rbDistrict.setChecked(true);
                    return;
                }
                List<Area> areas = new ArrayList<Area>();
                for (Town town : towns) {
                    areas.add(town);
                }
                mAdapter.notify(areas);
                lvArea.setAdapter(mAdapter);
            }
        });
    }

    private void selectStore(District district, boolean isCShop) {

        resetTownOrStoreButton();

        updateSelectedLine(3);
        mAdapter.notify(null);

        final String districtCode = district.getB2cCode();
        locationService.queryStoreList(district, isCShop, new LocationService.QueryStoreCallback() {
            @Override
            public void onQueryResult(List<Store> stores) {
                // Drops a stale reply when the tagged district changed after this query started.
                District curParentDis = (District) rbDistrict.getTag();
                if (curParentDis != null && !TextUtils.isEmpty(districtCode)
                        && !districtCode.equals(curParentDis.getB2cCode())) {
                    return;
                }

                if (hasDetached()) { // if current fragment is detached from activity,then stop work.
                    return;
                }

                if (!rbTownOrStore.isChecked())
                    return;

                // A null store list sends the user back to the district tab. An empty list keeps
                // this tab and shows the no-store view, which onCheckedChanged hides again on
                // every tab change.
                if (stores == null) {
                    rbDistrict.setChecked(true);
                    return;
                }


                if (stores.isEmpty()) {
                    llEmptyStore.setVisibility(View.VISIBLE);
                } else {
                    List<Area> areas = new ArrayList<Area>();
                    for (Store store : stores) {
                        areas.add(store);
                    }
                    mAdapter.notify(areas);
                    lvArea.setAdapter(mAdapter);
                }

            }
        });
    }

    /**
     * Replies that arrive after the fragment is detached are ignored.
     */
    private boolean hasDetached() {
        return isDetached() || mActivity == null;
    }

    public static interface OnAreaSelectedListener {
        void onAreaSelected(SNAddress address);
    }

    public static interface OnBtnShipClickListener {
        void onBtnShipClicked();
    }
}
