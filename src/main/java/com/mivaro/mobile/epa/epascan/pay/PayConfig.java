package com.mivaro.mobile.epa.epascan.pay;

public class PayConfig {
}
