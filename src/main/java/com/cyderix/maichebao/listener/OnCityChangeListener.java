/*
 * Callback with no arguments, fired after the buying city changes.
 */
package com.cyderix.maichebao.listener;

/**
 * 买车城市改变后的回调
 */
public interface OnCityChangeListener {

	void OnCityChange();
}
