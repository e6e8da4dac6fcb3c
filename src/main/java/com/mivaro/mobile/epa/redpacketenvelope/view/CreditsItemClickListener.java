package com.mivaro.mobile.epa.redpacketenvelope.view;

import com.mivaro.mobile.epa.redpacketenvelope.adapter.RedEnvelopeListAdapter;

/**
 * Item clicks are accepted and ignored, and the fragment passed in is not kept.
 */
class CreditsItemClickListener implements RedEnvelopeListAdapter.OnItemClickListener {

    CreditsItemClickListener(MyCreditsFragment fragment) {
    }

    @Override
    public void onItemClick(int i) {
    }
}
