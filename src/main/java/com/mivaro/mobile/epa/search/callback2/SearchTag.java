package com.mivaro.mobile.epa.search.callback2;

public interface SearchTag {
}
