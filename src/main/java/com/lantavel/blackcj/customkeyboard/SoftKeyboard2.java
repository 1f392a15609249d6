package com.lantavel.blackcj.customkeyboard;

/**
 * Example of implementing an InputMethodService.
 */
public class SoftKeyboard2 extends BaseSoftKeyboard {
	/**
	 * Style number this service reports to BaseSoftKeyboard; the other SoftKeyboard classes return
	 * 2, 3 and 4.
	 */
	@Override
	public int getStyleIndex() {
		return 1;
	}

}
