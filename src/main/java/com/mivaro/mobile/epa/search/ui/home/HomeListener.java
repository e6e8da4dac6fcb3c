package com.mivaro.mobile.epa.search.ui.home;

public interface HomeListener {
}
