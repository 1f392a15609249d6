package com.lantavel.blackcj.customkeyboard;

/**
 * Example of implementing an InputMethodService.
 */
public class SoftKeyboard4 extends BaseSoftKeyboard {
	/**
	 * Style number this service reports to BaseSoftKeyboard; the other SoftKeyboard classes return
	 * 1, 2 and 3.
	 */
	@Override
	public int getStyleIndex() {
		return 4;
	}

}
