/*
 * Stores question categories as rows of db_question_type, each row holding a category id, a name
 * and a group, all as strings. Rows are built from a QuestionTypeModel or read back from a Cursor.
 * Both constructors hand the column sets, grouped by type, to AbsData. The content URI is created
 * once from KssProvider's base URI and serves as the base URI. Most of the overridden accessors
 * only add synchronized. BUILDER creates the table with NOT NULL text columns and drops and
 * recreates it on upgrade, which discards the stored categories.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.QuestionTypeModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

/**
 * @Description: 描述：记忆的问题类型
 */
public class QuestionTypeItem extends AbsData{
	public static final String TABLE_NAME 	= "db_question_type";
	/**
	 * Same string as TABLE_NAME, so the URI path and the table name match.
	 */
	public static final String CONTENT_NAME = TABLE_NAME;
	
	public static final String CATEID		= "cateid";
	public static final String CATEGORIENAME= "categoriename";
	public static final String CATEGROUP					= "cateGroup";
	
	/**
	 * Only _ID is an int column; the long and boolean sets stay empty.
	 */
	private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();
    
    static{
    	//INT类型
    	COLUMNS_INT.add(_ID);
        
    	//STR类型
        COLUMNS_STR.add(CATEID);
        // All three category fields are kept as strings, the id included, which matches the String
        // getters of the model and the TEXT schema.
        COLUMNS_STR.add(CATEGORIENAME);
        COLUMNS_STR.add(CATEGROUP);

        
    }
    
    /**
     * Copies the model's three strings into their columns. A null from any getter would break the
     * NOT NULL constraints when the row reaches SQLite. A null questionMod throws
     * NullPointerException at once.
     */
    public QuestionTypeItem(Context context,QuestionTypeModel questionMod) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);

            String cateid= questionMod.getCateid();
            String categoriename = questionMod.getCategoriename();
            String cateGroup= questionMod.getCateGroup();

        	setString(CATEID, cateid);
        	setString(CATEGORIENAME, categoriename);
        	setString(CATEGROUP, cateGroup);

    }
    
    /**
     * Reads the cursor's current row back into an item, using the same column sets.
     */
    public QuestionTypeItem(Cursor c) {
        super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }
	
	/**
	 * Built on the first call by appending CONTENT_NAME to the provider's base URI, then cached.
	 */
	public static Uri getContentUri(){
        if(sContentUri == null){
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), CONTENT_NAME);
        }
        return sContentUri;
    }
	
	/**
	 * Static, so every QuestionTypeItem shares this URI.
	 */
	private static Uri sContentUri = null;
    @Override
    protected Uri getBaseUri() {
        return getContentUri();
    }
    
    @Override
	protected synchronized void setString(String key, String value) {
		super.setString(key, value);
	}

	@Override
	public synchronized String getString(String key) {
		return super.getString(key);
	}

	@Override
	protected synchronized void setLong(String key, long value) {
		super.setLong(key, value);
	}

	@Override
	public long getLong(String key) {
		return super.getLong(key);
	}

	@Override
	protected synchronized void setInt(String key, int value) {
		super.setInt(key, value);
	}

	@Override
	public synchronized int getInt(String key) {
		return super.getInt(key);
	}
	
	@Override
	public synchronized void setBoolean(String key, Boolean value) {
		super.setBoolean(key, value);
	}

	@Override
	public synchronized void commitChange(ContentResolver cr) {
		super.commitChange(cr);
	}

	/**
	 * Tells DatabaseHelper how to create, drop and upgrade the category table.
	 */
	public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

        @Override
        public void createTable(Context mContext, SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            
            builder.append(CATEID).append(" TEXT NOT NULL, ");
            builder.append(CATEGORIENAME).append(" TEXT NOT NULL, ");
            // The last column carries no trailing comma, so a new column goes before it or the
            // comma has to move.
            builder.append(CATEGROUP).append(" TEXT NOT NULL ");

            SQLUtility.createTable(db, TABLE_NAME, builder.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping and recreating ignores both version numbers, so every remembered category
            // is lost on any version change. The application instance supplies the Context that
            // createTable takes.
            dropTable(db);
            createTable(CyderixApplication.getInstance(), db);
            return true;
        }
        
        @Override
        public String getTableName() {
            return TABLE_NAME;
        }
        
    };
}
