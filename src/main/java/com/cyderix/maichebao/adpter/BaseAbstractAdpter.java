/*
 * Base for list-backed adapters; it behaves exactly like BaseAdapter except that unregistering a
 * null observer does nothing.
 */
package com.cyderix.maichebao.adpter;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

/**
 * 数据源为列表的适配器基类
 * 
 */
public abstract class BaseAbstractAdpter extends BaseAdapter {

	/**
	 * 忽略为null的观察者，只反注册非空的观察者
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

}
