package com.mivaro.mobile.mp.snmodule.voice;

class SVoiceModule$3 implements Runnable {

	/**
	 * Keeps the owning module so run can reach its state.
	 */
	SVoiceModule$3(SVoiceModule svoicemodule) {
		super();
		this.voiceModule = svoicemodule;
	}

	public void run() {
	}

	final SVoiceModule voiceModule;
}
