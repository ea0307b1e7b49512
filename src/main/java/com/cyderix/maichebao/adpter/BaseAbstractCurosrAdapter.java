/*
 * Base for Cursor-backed list adapters: it passes the cursor and auto-requery flag to
 * CursorAdapter, and it skips a null data-set observer instead of unregistering it.
 */
package com.cyderix.maichebao.adpter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.widget.CursorAdapter;

/**
 * 数据源为Cursor的适配器基类
 * 
 */
public abstract class BaseAbstractCurosrAdapter extends CursorAdapter {

	public BaseAbstractCurosrAdapter(Context context, Cursor c,
			boolean autoRequery) {
		super(context, c, autoRequery);
	}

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
