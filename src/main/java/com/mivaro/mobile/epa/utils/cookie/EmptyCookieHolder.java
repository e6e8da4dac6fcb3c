package com.mivaro.mobile.epa.utils.cookie;

public class EmptyCookieHolder {
}
