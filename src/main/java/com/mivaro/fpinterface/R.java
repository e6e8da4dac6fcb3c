package com.mivaro.fpinterface;

public final class R {
	private R() {
	}
}
