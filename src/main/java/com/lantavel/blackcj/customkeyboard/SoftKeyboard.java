package com.lantavel.blackcj.customkeyboard;

/**
 * Example of implementing an InputMethodService.
 */
public class SoftKeyboard extends BaseSoftKeyboard {
	/**
	 * Style number this service reports to BaseSoftKeyboard; each SoftKeyboard subclass returns a
	 * different one, from 1 to 4.
	 */
	@Override
	public int getStyleIndex() {
		return 3;
	}

}
