/*
 * Shows a city picker whose list is grouped under first-letter headers. onStart shows a loading
 * view. buildCityIndex sorts the supplied cities, flattens them into headers and names, and posts
 * message 2 so the handler fills CityLetterAdapter and hides the loading view. A tap on a city
 * sends a "city" bundle to the fragment named by fromTag and pops the back stack, and onDestroy
 * sends the same tag a null bundle whether or not a city was chosen.
 */
package com.mivaro.mobile.epa.common.city;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import text.CommonUtils2;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.campus.ui.CampusFirstChargeFragment;
import com.mivaro.mobile.epa.model.campus.Cityinfo;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.LoadingErrorView;
import com.mivaro.mobile.epa.ui.view.letter.LetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * [选择城市]
 *
 */
public class CityChooseFragment extends BaseFragment {

    private BaseActivity activity;
    private CountDownLatch loadLatch;
    private LoadingErrorView switchView;
    private CityLetterAdapter adapter;
    private AsyncTask<Void,Void,?> task;
    private String fromTag;
    private String pendingLetter;
    private String[] letters;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // fromTag is read under a key equal to this class's simple name, and it later names
            // the fragment that receives the selection.
            fromTag = bundle.getString(CityChooseFragment.class.getSimpleName());
            // Only when the picker is opened from CampusFirstChargeFragment is the head title
            // displayed explicitly.
            if (fromTag.equals(CampusFirstChargeFragment.class.getSimpleName())) {
                displayHeadTitle();
            }
        }

        setHeadTitle(R.string.hotel_flight_city_choose_title);

        setHeadLeftBtn();
        activity = (BaseActivity) getActivity();
        // Releases any thread waiting on loadLatch once the fragment's activity is available.
        if (loadLatch != null){
            loadLatch.countDown();
        }

        View v = inflater.inflate(R.layout.fragment_city_switch, null, false);
        interceptViewClickListener(v);

        LetterListView listView = (LetterListView) v.findViewById(R.id.llv_citys);

        adapter = new CityLetterAdapter(activity);
        listView.setItemClickListener(itemClickListener);
        // "热" is the first entry of the side index.
        listView.setFirstText("热");
        listView.setLetterAdapter(adapter);
        return v;
    }

    AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Header rows return null from getItem, so taps on them are ignored.
            if(adapter.getItem(position)==null){
                return;
            }
            Bundle bundle = CommonUtils2.createSingleBundle("city",(String)adapter.getItem(position));
            dispatchFragmentRefresh(fromTag, bundle);
            getFragmentManager().popBackStack();
        }
    };

    /**
     * A null or empty list returns without posting, which leaves the loading view shown. Example:
     * Anqing(A), Beijing(B), Anshan(A) sort to Anqing, Anshan, Beijing, since the sort is stable
     * and equal letters keep input order. They flatten to ["A","Anqing","Anshan","B","Beijing"].
     */
    public void buildCityIndex(final List<Cityinfo> cityinfoList){
        if(cityinfoList == null || cityinfoList.isEmpty()){
            return;
        }
        Collections.sort(cityinfoList,new Comparator(){
            @Override
            public int compare(Object lhs, Object rhs) {
                Cityinfo city1 = (Cityinfo)lhs;
                Cityinfo city2 = (Cityinfo)rhs;
                return city1.getCFirstLetter().compareToIgnoreCase(city2.getCFirstLetter());
            }
        } );
        List<String> list = new ArrayList<String>();
        list.add(cityinfoList.get(0).getCFirstLetter());
        // Each pass adds the previous city, then adds a new header when the letter changes between
        // it and the current one, so the final city is still missing when the loop ends.
        for(int i=1; i<cityinfoList.size(); i++){
            list.add(cityinfoList.get(i-1).getCityName());
            if(!cityinfoList.get(i-1).getCFirstLetter().equals(cityinfoList.get(i).getCFirstLetter())){
                list.add(cityinfoList.get(i).getCFirstLetter());
            }
        }
        // Appends the closing city name after the loop.
        list.add(((Cityinfo) CommonUtils2.getMinusOffset(cityinfoList,1)).getCityName());
        letters = new String[list.size()];
        letters = list.toArray(letters);
        // The flattened array is handed over through the handler, so the adapter and loading view
        // are updated on the handler's looper thread rather than the caller's.
        handler.sendEmptyMessage(2);

    }

    /**
     * Message 1 shows the error view with pendingLetter and task, and message 2 loads letters into
     * the adapter.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    switchView.showError(pendingLetter,task);
                    break;
                case 2:
                    adapter.setCityList(letters);
                    switchView.hideLoading();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // A refresh also runs here with a null bundle, so the fromTag fragment is notified even
        // when the user leaves without picking.
        dispatchFragmentRefresh(fromTag, null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // letters is cleared with the view, and a later buildCityIndex rebuilds it.
        letters = null;
    }

    @Override
    public void onStart() {
        // The loading view is created once and shown on every start, and it stays until message 2
        // arrives.
        if (switchView == null){
            switchView = new LoadingErrorView(getActivity(), R.id.switchviewgroup);
        }
        switchView.showLoading();

        super.onStart();
    }
}
