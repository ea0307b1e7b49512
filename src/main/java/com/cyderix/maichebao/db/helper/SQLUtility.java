/*
 * Static SQL helpers that build statements by string concatenation, so table names, column
 * definitions and conditions are inserted verbatim and must already be valid SQL.
 */
package com.cyderix.maichebao.db.helper;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

/**
 * 建表、拼接条件和插入的SQL工具方法
 */
public class SQLUtility {

	/**
	 * 按列定义（末尾不带逗号）建表，表已存在时不做任何事
	 */
	public static void createTable(SQLiteDatabase db, String table, String columns) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
	}

	/**
	 * 两个条件都不为空时返回"(a) AND (b)"，否则返回不为空的那个
	 */
	public static String and(String a, String b) {
		if (TextUtils.isEmpty(a)) {
			return b;
		}
		if (TextUtils.isEmpty(b)) {
			return a;
		}
		// Each side is parenthesised so an OR keeps its grouping: "a=1 OR b=2" and "c=3" give
		// "(a=1 OR b=2) AND (c=3)".
		return "(" + a + ") AND (" + b + ")";
	}

	/**
	 * 按冲突策略插入一行，返回新行id；被忽略或失败时返回-1
	 */
	public static long insertWithOnConflict(SQLiteDatabase db, String table, String nullColumnHack,
			ContentValues values, int conflictAlgorithm) {
		return db.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
	}
}
