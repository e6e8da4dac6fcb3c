package com.mivaro.mobile.epa.launcher.wealth;

import com.mivaro.mobile.epa.launcher.wealth.model.WealthTag;
import com.mivaro.mobile.epa.model.contact.Contact;

import java.util.List;

/**
 * The tab callback each WealthTabFragment gets from its host: reaches the host's data and asks it
 * to reload, log on or play.
 */
class WealthFragmentCallback implements WealthTag {
   final WealthFragment fragment;

   WealthFragmentCallback(WealthFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Reloads the host page (tabs, icons and the selected tab's first page).
    */
   void reloadData() {
      this.fragment.loadHome();
   }

   /**
    * Reloads one tab; while the host has only its placeholder tab the whole page is reloaded.
    */
   void reloadTab(int position) {
      this.fragment.reloadTab(position);
   }

   void requireLogon() {
      this.fragment.requireLogon();
   }

   /**
    * Hands the voiced items to the floating player, which plays them in list order.
    */
   void addContacts(List<Contact> contacts) {
      this.fragment.playContacts(contacts);
   }
}
