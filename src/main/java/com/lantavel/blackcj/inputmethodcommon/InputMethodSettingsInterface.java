/*
 * Declares setters for a settings category title, a subtype enabler title and its icon, each
 * taking either a resource id or a direct value.
 */
package com.lantavel.blackcj.inputmethodcommon;

import android.graphics.drawable.Drawable;

public interface InputMethodSettingsInterface {

	void setInputMethodSettingsCategoryTitle(int resId);

	void setInputMethodSettingsCategoryTitle(CharSequence title);

	void setSubtypeEnablerTitle(int resId);

	void setSubtypeEnablerTitle(CharSequence title);

	void setSubtypeEnablerIcon(int resId);

	void setSubtypeEnablerIcon(Drawable drawable);

}
