package com.mivaro.statistics.log;

public class SNProxySelector {
}
