package com.mivaro.mobile.epa.bankcard.view.letter;

import android.widget.BaseAdapter;

/**
 * Content adapter behind BCLetterListView. positionForLetter returns a negative value when nothing
 * matches, and the view then leaves the list where it is.
 */
public abstract class LetterListAdapter extends BaseAdapter {
    public abstract int positionForLetter(char letter);
    public abstract boolean refresh();
}
