package com.mivaro.mobile.epa.activity.home;

import android.view.View;

/**
 * Holds a row's four cells, stored as the row view's tag.
 */
class ViewHodler {
    View itemOne;
    View itemTwo;
    View itemThree;
    View itemFour;
}
