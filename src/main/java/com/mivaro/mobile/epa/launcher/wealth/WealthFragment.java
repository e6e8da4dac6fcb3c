package com.mivaro.mobile.epa.launcher.wealth;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.floatingaudioplayer.ui.FloatingAudioManager;
import com.mivaro.mobile.epa.floatingaudioplayer.ui.OnAudioItemListener;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newfinance.ItemClickListener;
import com.mivaro.mobile.epa.launcher.wealth.model.Catalog;
import com.mivaro.mobile.epa.launcher.wealth.model.HomeData;
import com.mivaro.mobile.epa.launcher.wealth.model.HotNews;
import com.mivaro.mobile.epa.launcher.wealth.model.LoadState;
import com.mivaro.mobile.epa.launcher.wealth.model.WealthCatalog;
import com.mivaro.mobile.epa.launcher.wealth.network.WealthApi;
import com.mivaro.mobile.epa.launcher.wealth.view.WealthIconsView;
import com.mivaro.mobile.epa.model.contact.Contact;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The wealth tab of the launcher: a top banner, a row of icons and one WealthTabFragment per
 * catalog the server lists. Until the home query answers there is one placeholder tab that shows
 * the load status.
 */
public class WealthFragment extends Fragment {
   /**
    * Catalogs shown as tabs; never empty, a placeholder Catalog stands in before data arrives.
    */
   List<Catalog> tabCatalogs = new ArrayList<>();
   /**
    * Page count of the selected tab's first page, from the home query.
    */
   int sortType = 1;
   int currentTab = 0;
   /**
    * The selected tab's first page, delivered with the home query.
    */
   WealthCatalog extraInfo;
   /**
    * The banner over the tabs; null while the page has none.
    */
   ImageView topImage;
   FloatingAudioManager floatingPlayer;

   private LoadState loadState = LoadState.LOADING;
   private WealthApi presenter;
   private final WealthFragmentCallback tabCallback = new WealthFragmentCallback(this);
   private View rootView;
   private ImageView bannerView;
   private WealthIconsView iconsView;
   private LinearLayout tabContainer;
   private ViewPager viewPager;
   private TabAdapter pagerAdapter;
   private boolean loggedOn;

   @Override // android.support.v4.app.Fragment
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.presenter = new WealthApi();
      this.tabCatalogs.add(new Catalog());
      this.loggedOn = LogonProxyUtil.getInstance().hasValidToken();
      this.floatingPlayer = FloatingAudioManager.getInstance();
      this.floatingPlayer.setSecondaryListener(new OnAudioItemListener() {
         @Override
         public void onAudioItemChanged(Contact contact) {
            WealthTabFragment tab = currentTabFragment();
            if (tab != null) {
               tab.refreshItemState(contact == null ? null : contact.getId(), contact != null && contact.isSelected());
            }
         }
      });
   }

   @Override // android.support.v4.app.Fragment
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.fragment_wealth, container, false);
      this.bannerView = (ImageView) this.rootView.findViewById(R.id.wealth_top_image);
      this.iconsView = (WealthIconsView) this.rootView.findViewById(R.id.wealth_icons_view);
      this.tabContainer = (LinearLayout) this.rootView.findViewById(R.id.wealth_tab_container);
      this.viewPager = (ViewPager) this.rootView.findViewById(R.id.wealth_view_pager);
      this.iconsView.setItemClickListener(new ItemClickListener() {
         @Override
         public void onItemClick(String link) {
            openLink(link);
         }
      });
      this.pagerAdapter = new TabAdapter(getChildFragmentManager());
      this.viewPager.setAdapter(this.pagerAdapter);
      this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
         @Override
         public void onPageSelected(int position) {
            currentTab = position;
            updateTabs();
         }
      });
      updateTabs();
      loadHome();
      return this.rootView;
   }

   @Override // android.support.v4.app.Fragment
   public void onResume() {
      super.onResume();
      reloadOnAccountChange();
   }

   @Override // android.support.v4.app.Fragment
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      if (!hidden) {
         reloadOnAccountChange();
      }
   }

   void loadHome() {
      this.presenter.queryHome(WealthFragment.class.getPackage().getName(), this.homeCallback);
   }

   private final WealthApi.HomeCallback homeCallback = new WealthApi.HomeCallback() {
      @Override // com.mivaro.mobile.epa.launcher.wealth.network.WealthApi.HomeCallback
      public void onHomeLoaded(HomeData homeData) {
         if (getActivity() == null || isDetached() || rootView == null) {
            return;
         }
         showHome(homeData);
      }

      @Override // com.mivaro.mobile.epa.launcher.wealth.network.WealthApi.HomeCallback
      public void queryFail(String respCode, String info) {
         if (getActivity() == null || isDetached() || rootView == null) {
            return;
         }
         loadState = LoadState.SERVER_ERROT;
         tabCatalogs = new ArrayList<>();
         tabCatalogs.add(new Catalog());
         currentTab = 0;
         extraInfo = null;
         refreshPager();
      }
   };

   private void showHome(HomeData homeData) {
      this.loadState = LoadState.LOADED;
      List<Catalog> catalogs = homeData.getCatalogs();
      this.tabCatalogs = new ArrayList<>();
      if (catalogs != null) {
         this.tabCatalogs.addAll(catalogs);
      }
      if (this.tabCatalogs.isEmpty()) {
         this.loadState = LoadState.SERVER_ERROT;
         this.tabCatalogs.add(new Catalog());
      }
      int selected = homeData.getSelectedIndex();
      this.currentTab = selected >= 0 && selected < this.tabCatalogs.size() ? selected : 0;
      this.sortType = homeData.getTotalPage();
      this.extraInfo = homeData.getFeed();
      this.iconsView.setData(homeData.getIconData());
      final List<HotNews> banners = homeData.getBanners() == null ? null : homeData.getBanners().items;
      if (banners != null && banners.size() > 0 && banners.get(0) != null) {
         this.topImage = this.bannerView;
         this.bannerView.setVisibility(View.VISIBLE);
         LoadImageSetBackground.loadImageByVolley(this.bannerView, banners.get(0).imgUrl);
         this.bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openLink(banners.get(0).url);
            }
         });
      } else {
         this.topImage = null;
         this.bannerView.setVisibility(View.GONE);
      }
      refreshPager();
   }

   private void refreshPager() {
      this.pagerAdapter.notifyDataSetChanged();
      this.viewPager.setCurrentItem(this.currentTab, false);
      updateTabs();
   }

   private void updateTabs() {
      this.tabContainer.removeAllViews();
      int size = this.tabCatalogs.size();
      for (int i = 0; i < size; i++) {
         Catalog catalog = this.tabCatalogs.get(i);
         if ("nosense".equals(catalog.getCatalogId())) {
            continue;
         }
         TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_wealth_tab_item, this.tabContainer, false);
         tab.setText(catalog.getName());
         tab.setTextColor(ContextCompat.getColor(getContext(), i == this.currentTab ? R.color.color_247CF0 : R.color.color_333333));
         final int position = i;
         tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               viewPager.setCurrentItem(position);
            }
         });
         this.tabContainer.addView(tab);
      }
   }

   private void openLink(String link) {
      if (getActivity() == null || TextUtils.isEmpty(link)) {
         return;
      }
      PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), link, true);
   }

   void reloadTab(int position) {
      WealthTabFragment tab = this.pagerAdapter.getTab(position);
      if (position >= this.tabCatalogs.size() || "nosense".equals(this.tabCatalogs.get(position).getCatalogId()) || tab == null) {
         this.loadState = LoadState.LOADING;
         loadHome();
         return;
      }
      tab.loadData(false, 0);
   }

   void requireLogon() {
      if (getActivity() == null) {
         return;
      }
      LogonProxyUtil.getInstance().startLogonActivity(getActivity(), null, null);
   }

   void playContacts(List<Contact> contacts) {
      if (getActivity() == null || contacts == null || contacts.isEmpty()) {
         return;
      }
      this.floatingPlayer.setContext(getActivity()).attachAndShow().setPlaylist(contacts, true);
   }

   /**
    * True when the tab strip is at the top of the page, with no banner or icons showing above it.
    */
   boolean isStickyNavAtTop() {
      return this.tabContainer != null && this.tabContainer.getTop() <= 0;
   }

   /**
    * Reloads the page once the log-on state differs from the one the page was loaded with.
    */
   void reloadOnAccountChange() {
      boolean now = LogonProxyUtil.getInstance().hasValidToken();
      if (now != this.loggedOn) {
         this.loggedOn = now;
         loadHome();
      }
   }

   private WealthTabFragment currentTabFragment() {
      return this.pagerAdapter == null ? null : this.pagerAdapter.getTab(this.currentTab);
   }

   private class TabAdapter extends FragmentStatePagerAdapter {
      private final SparseArray<WealthTabFragment> tabs = new SparseArray<>();

      TabAdapter(FragmentManager fm) {
         super(fm);
      }

      @Override
      public Fragment getItem(int position) {
         WealthTabFragment tab = new WealthTabFragment();
         Bundle args = new Bundle();
         args.putInt("position", position);
         args.putSerializable("loadstatus", loadState);
         tab.setArguments(args);
         tab.setTabCallback(tabCallback);
         return tab;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         Object item = super.instantiateItem(container, position);
         if (item instanceof WealthTabFragment) {
            ((WealthTabFragment) item).setTabCallback(tabCallback);
            tabs.put(position, (WealthTabFragment) item);
         }
         return item;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         tabs.remove(position);
         super.destroyItem(container, position, object);
      }

      @Override
      public int getItemPosition(Object object) {
         return POSITION_NONE;
      }

      @Override
      public int getCount() {
         return tabCatalogs.size();
      }

      WealthTabFragment getTab(int position) {
         return tabs.get(position);
      }
   }
}
