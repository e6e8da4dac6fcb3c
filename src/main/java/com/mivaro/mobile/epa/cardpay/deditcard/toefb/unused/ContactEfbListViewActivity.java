package com.mivaro.mobile.epa.cardpay.deditcard.toefb.unused;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.contact.Contact;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.letter.LetterListView;

import java.util.ArrayList;

/**
 * Contact picker with a search box and a letter-indexed list; contacts are loaded by the
 * presenter.
 */
public class ContactEfbListViewActivity extends BaseActivity {

    AutoCompleteTextView searchEdit;
    ArrayList<Contact> contacts;
    /**
     * Holds the search matches and starts out empty.
     */
    ArrayList<Contact> filteredContacts = new ArrayList<>();
    ContactAdapter contactAdapter;

    ContactPresenter contactPresenter;

    private TextView emptyView;

    TextWatcher searchWatcher = new SearchTextWatcher(this);

    private AdapterView.OnItemClickListener itemClickListener = new ContactItemClickListener(this);

    private View.OnKeyListener keyListener = new SearchKeyListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contact_view);

        searchEdit = (AutoCompleteTextView) findViewById(R.id.edit);
        searchEdit.setOnKeyListener(keyListener);
        emptyView = (TextView) findViewById(R.id.empty);
        // Kept hidden at first, so nothing reads as "no contacts" while loading is still under
        // way.
        emptyView.setVisibility(View.GONE);

        LetterListView mLetterListView = (LetterListView) findViewById(R.id.llv_contacts);
        mLetterListView.setOnItemClickListener(itemClickListener);
        contactAdapter = new ContactAdapter(this);
        // The adapter is attached before loading starts so the presenter's callback has a list to
        // fill.
        mLetterListView.setAdapter(contactAdapter);

        ContactViewCallback iContactView = new ContactViewCallback(this);
        // The presenter reports back through the callback, which keeps a reference to this
        // activity.
        contactPresenter = new ContactPresenter(this, iContactView);
        contactPresenter.loadContacts();
    }


}
