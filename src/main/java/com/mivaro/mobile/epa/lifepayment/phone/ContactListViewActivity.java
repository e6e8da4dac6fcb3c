package com.mivaro.mobile.epa.lifepayment.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.auth.Credentials;
import com.mivaro.mobile.epa.cardpay.deditcard.transferdetail.loader.ContactsLoader;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.letter.LetterListView;

import java.util.ArrayList;

/**
 * Lets the user pick a phone contact. Finishes with RESULT_OK and the picked entry's getSecret()
 * value under "numberStr".
 */
public class ContactListViewActivity extends BaseActivity {

    private TextView emptyView;
    private AutoCompleteTextView searchEdit;

    private ContactListAdapter contactAdapter;
    private ContactsLoader contactsLoader;
    private ArrayList<Credentials> allContacts = new ArrayList<Credentials>();
    private ArrayList<Credentials> filteredContacts = new ArrayList<Credentials>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_view);
        setHeadTitle("手机联系人");

        searchEdit = (AutoCompleteTextView) findViewById(R.id.edit);
        // The key listener only hides the keyboard on Enter and consumes that key. Filtering is
        // driven by searchWatcher.
        searchEdit.setOnKeyListener(keyListener);

        emptyView = (TextView) findViewById(R.id.empty);
        emptyView.setVisibility(View.GONE);

        LetterListView llContacts = (LetterListView) findViewById(R.id.llv_contacts);
        llContacts.setItemClickListener(itemClickListener);
        contactAdapter = new ContactListAdapter(this);
        llContacts.setLetterAdapter(contactAdapter);

        ContactLoadCallback callback = new ContactLoadCallback();
        contactsLoader = new ContactsLoader(this, callback);
        // Results arrive through ContactLoadCallback. The search watcher is attached only then, so
        // typing earlier does not filter.
        contactsLoader.load();

    }

    /**
     * 设置标题
     */
    @Override
    public void setHeadTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String numberStr = s.toString().trim();
            // An empty or whitespace-only query restores the full list.
            if (numberStr.length() > 0) {
                // The same filteredContacts instance is refilled and handed to the adapter on each
                // change.
                filteredContacts.clear();
                for (Credentials item : allContacts) {
                    String name = item.getSecret();
                    String phone = item.getToken();
                    // Case-sensitive substring match on either field. Both fields must be non-null
                    // for every loaded contact.
                    if (name.contains(numberStr) || phone.contains(numberStr)) {
                        filteredContacts.add(item);
                    }
                }
                contactAdapter.updateContacts(filteredContacts);
            } else {
                contactAdapter.updateContacts(allContacts);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private class ContactLoadCallback implements UpdateCallback<Object> {

        @Override
        public void onUpdate(Object param) {
            // A result arriving after the activity started finishing is ignored.
            if (ContactListViewActivity.this == null || ContactListViewActivity.this.isFinishing()) {
                return;
            }

            allContacts = contactsLoader.getContacts();
            // With no contacts, the empty view is shown and the search watcher is never attached,
            // so search stays inactive.
            if (allContacts == null || allContacts.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                return;
            }

            contactAdapter.updateContacts(allContacts);
            searchEdit.addTextChangedListener(searchWatcher);
        }

    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Letter header rows return null from getItem, so taps on them do nothing.
            if (contactAdapter.getItem(position) == null) {
                return;
            }

            Intent returnIntent = new Intent();

            Bundle bundle = new Bundle();
            bundle.putString("numberStr", ((Credentials) contactAdapter.getItem(position)).getSecret());
            returnIntent.putExtras(bundle);
            setResult(RESULT_OK, returnIntent);
            ContactListViewActivity.this.finish();
        }
    };

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return true;
            }
            return false;
        }
    };

}
