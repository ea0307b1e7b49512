// Part of the backend stand-in: its data set. Each table is a tab-separated file NAME.tsv in
// stubs/server/data (first line the column names, lines starting with # are comments), read once
// and kept in memory; what the app posts is added to the tables, so later reads return it.
package backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Data {

	/** One line of a table, by column name. */
	public static class Row extends LinkedHashMap<String, String> {
		public String s(String column) {
			String v = get(column);
			return v == null ? "" : v;
		}

		public int i(String column) {
			try {
				return Integer.parseInt(s(column).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		/** Whether the column, a list separated by ';', holds value or "all". */
		public boolean has(String column, String value) {
			for (String v : s(column).split(";")) {
				if (v.equals("all") || v.equals(value)) {
					return true;
				}
			}
			return false;
		}
	}

	private static final Map<String, List<Row>> sTables = new HashMap<String, List<Row>>();

	public static File dir() {
		return new File(System.getProperty("backend.data", "stubs/server/data"));
	}

	/** The live rows of a table (empty if it has no file). */
	public static synchronized List<Row> table(String name) {
		List<Row> rows = sTables.get(name);
		if (rows == null) {
			rows = new ArrayList<Row>();
			File file = new File(dir(), name + ".tsv");
			if (file.exists()) {
				try {
					String[] columns = null;
					for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
						if (line.trim().length() == 0 || line.startsWith("#")) {
							continue;
						}
						String[] cells = line.split("\t", -1);
						if (columns == null) {
							columns = cells;
							continue;
						}
						Row row = new Row();
						for (int i = 0; i < columns.length; i++) {
							row.put(columns[i], i < cells.length ? cells[i] : "");
						}
						rows.add(row);
					}
				} catch (Exception e) {
					throw new IllegalStateException("cannot read " + file, e);
				}
			}
			sTables.put(name, rows);
		}
		return rows;
	}

	public static synchronized List<Row> select(String table, Predicate<Row> where) {
		List<Row> list = new ArrayList<Row>();
		for (Row row : table(table)) {
			if (where.test(row)) {
				list.add(row);
			}
		}
		return list;
	}

	/** The first row whose column equals value, or null. */
	public static synchronized Row find(String table, String column, Object value) {
		for (Row row : table(table)) {
			if (row.s(column).equals(String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	/** Adds a row; a row without "id" gets the next free one. */
	public static synchronized Row insert(String table, Row row) {
		List<Row> rows = table(table);
		if (row.s("id").length() == 0) {
			int max = 0;
			for (Row r : rows) {
				max = Math.max(max, r.i("id"));
			}
			row.put("id", String.valueOf(max + 1));
		}
		rows.add(row);
		return row;
	}

	/** Page pindex (from 1) of psize items. */
	public static <T> List<T> page(List<T> list, int pindex, int psize) {
		int from = Math.max(0, (pindex - 1) * psize);
		if (psize <= 0 || from >= list.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + psize)));
	}
}
