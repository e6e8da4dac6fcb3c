package com.mivaro.mobile.epa.search.net;

public class SearchException extends Exception {

    public SearchException(String message) {
        super(message);
    }
}
