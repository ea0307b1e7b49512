/*
 * App-wide helpers: wrappers over the common library, empty-list placeholder views that are
 * inserted beside their ListView, and a plain-text share chooser.
 */
package com.cyderix.maichebao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.ralvadex.commonlib.util.NetUtil;

/**
 * 应用内通用工具方法
 */
public class Util {

	/**
	 * 为空、空串或"null"时返回true
	 */
	public static boolean isNull(CharSequence str) {
		return NetUtil.isNull(str);
	}

	public static int dip2px(Context context, float dpValue) {
		return com.ralvadex.commonlib.util.Util.dip2px(context, dpValue);
	}

	/**
	 * 列表为空时显示的提示文字。视图已加入列表所在的布局，供ListView.setEmptyView使用
	 */
	public static View getEmptyTxtAndView(Context context, ListView listView, int txtId) {
		View view = LayoutInflater.from(context).inflate(R.layout.empty_top_view, null);
		((TextView) view.findViewById(R.id.txt)).setText(txtId);
		// The shared empty layout has a button; this variant hides it.
		view.findViewById(R.id.btn).setVisibility(View.GONE);
		addBesideList(listView, view);
		return view;
	}

	/**
	 * 同getEmptyTxtAndView，另带一个文字为btnTxtId的按钮（id为btn）
	 */
	public static View getEmptyTxtAndView_Btn(Context context, ListView listView, int txtId, int btnTxtId) {
		View view = LayoutInflater.from(context).inflate(R.layout.empty_top_view, null);
		((TextView) view.findViewById(R.id.txt)).setText(txtId);
		((Button) view.findViewById(R.id.btn)).setText(btnTxtId);
		// The button keeps its layout visibility; callers find it by R.id.btn to attach a click.
		addBesideList(listView, view);
		return view;
	}

	/**
	 * 列表为空时显示的一行文字，已加入列表所在的布局
	 */
	public static TextView getEmptyView(Context context, ListView listView, int txtId) {
		TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.main_listview_empty, null);
		view.setText(txtId);
		addBesideList(listView, view);
		return view;
	}

	/**
	 * 空视图放在列表之后、占用列表的布局参数，开始时隐藏，由ListView按数据切换显示
	 */
	private static void addBesideList(ListView listView, View view) {
		// Starts GONE so the empty view does not show until the ListView switches it in.
		view.setVisibility(View.GONE);
		ViewGroup parent = (ViewGroup) listView.getParent();
		if (parent != null) {
			// Inserted right after the list with the list's own layout params, so it takes the
			// list's place: a list at child 2 puts it at 3. With no parent it is not added, and
			// the caller must place it.
			parent.addView(view, parent.indexOfChild(listView) + 1, listView.getLayoutParams());
		}
	}

	/**
	 * 调用系统分享，分享一段文字
	 */
	public static void share(Context context, Activity activity, String content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		// The chooser lets the user pick any app that accepts ACTION_SEND text.
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
