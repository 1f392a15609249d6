package com.lantavel.blackcj.customkeyboard;

/**
 * Example of implementing an InputMethodService.
 */
public class SoftKeyboard3 extends BaseSoftKeyboard {
	/**
	 * Style number this service reports to BaseSoftKeyboard; the other SoftKeyboard classes return
	 * 1, 3 and 4.
	 */
	@Override
	public int getStyleIndex() {
		return 2;
	}

}
