/*
 * Single-method callback with no arguments, invoked through suggestionOnClickListener().
 */
package com.dd.community.interfaces;

public interface SuggestionRightBtnInterfaces {
	
	void suggestionOnClickListener();
}
