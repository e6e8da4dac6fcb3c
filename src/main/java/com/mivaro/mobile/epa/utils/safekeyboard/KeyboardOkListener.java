package com.mivaro.mobile.epa.utils.safekeyboard;

/**
*
* ok按钮监听
*
*/
class KeyboardOkListener implements NewSafeKeyboard.OkListener {
	final NewSafeKeyboard keyboard;
	
	KeyboardOkListener(NewSafeKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void OnOkClicked() {
		keyboard.hide();
	}	
}
