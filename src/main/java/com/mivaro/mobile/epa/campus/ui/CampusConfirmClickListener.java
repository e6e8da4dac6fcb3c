package com.mivaro.mobile.epa.campus.ui;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.input.observer.UpdateObservable;

/**
 * Click handler for the next button on CampusBalanceFragment.
 */
class CampusConfirmClickListener
  implements View.OnClickListener
{
    CampusConfirmClickListener(CampusBalanceFragment balanceFragment) {
        fragment = balanceFragment;
    }

    public void onClick(View v)
{
        // Observers are notified before leaving. Finishing the current activity keeps back from
        // returning to the balance result.
        UpdateObservable.getInstance().notifyObservers();
        Intent intent = new Intent(fragment.getActivity(), CampusFirstActivity.class);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().finish();
    }

    final CampusBalanceFragment fragment;
}
