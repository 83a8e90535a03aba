/*
 * SQLite helper for "greetcards.db" with two tables whose names, columns and SQL types come from
 * DbInfo. createTable turns DbInfo's matching column and type arrays into CREATE statements. Each
 * insert, update, delete and reader method opens the database, does one operation and closes the
 * database in finally, so no connection is kept between calls. The readers map rows into MainData
 * or AddData lists, and the count methods return row totals.
 */
package fashion.art.pokewall;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "greetcards.db";

	public DatabaseHandler(Context context) {
		// Schema version 1; a higher number passed here makes the platform call onUpgrade.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createTable(DbInfo.Category.TABLE_CATEGORY_ADD,
				DbInfo.Category.COLUMNS, DbInfo.Category.TYPES, true));

		db.execSQL(createTable(DbInfo.MainImage.TABLE_MAIN_IMAGE,
				DbInfo.MainImage.COLUMNS, DbInfo.MainImage.TYPES, true));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops both tables, so every stored row is lost before onCreate builds them
		// empty again.
		db.execSQL("DROP TABLE IF EXISTS " + DbInfo.Category.TABLE_CATEGORY_ADD);

		db.execSQL("DROP TABLE IF EXISTS " + DbInfo.MainImage.TABLE_MAIN_IMAGE);

		onCreate(db);
	}

	private String createTable(String tableName, String[] columns,
			String[] types, boolean create_if_not_exists) {

		// Null input, arrays of different lengths, or zero columns throw IllegalArgumentException
		// before any SQL is built.
		if (tableName == null
				|| columns == null
				|| types == null
				|| types.length != columns.length
				|| types.length == 0) {

			throw new IllegalArgumentException(
					"Invalid parameters for creating table " + tableName);
		}

		StringBuilder stringBuilder = new StringBuilder(
				create_if_not_exists ? "CREATE TABLE IF NOT EXISTS "
						: "CREATE TABLE ");

		stringBuilder.append(tableName);
		stringBuilder.append(" (");

		// The separator goes before every column but the first. For example, table "t" with
		// columns {id, cat_id} and types {INTEGER PRIMARY KEY AUTOINCREMENT, INTEGER} gives
		// "CREATE TABLE IF NOT EXISTS t (id INTEGER PRIMARY KEY AUTOINCREMENT, cat_id INTEGER);".
		for (int n = 0, i = columns.length; n < i; n++) {

			if (n > 0) {
				stringBuilder.append(", ");
			}

			stringBuilder.append(columns[n]).append(' ').append(types[n]);
		}

		return stringBuilder.append(");").toString();
	}

	/**
	 * ROW Any INSERT ROW TYPE which INSERT IN DATABASE TABLE
	 * 
	 * @param tablename
	 * @param contentValues
	 */
	public void insertRecord(String tablename, ContentValues contentValues) {
		// An SQLiteException thrown here is swallowed silently, and the database is still closed
		// in finally.
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			db.insert(tablename, null, contentValues);
			Log.d("Insert Value :: ", "" + contentValues);
		} catch (SQLiteException e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * ROW WISE DATA UPADTE TYPE VALUE
	 * 
	 * @param tablename
	 * @param contentValues
	 * @param wherec
	 * @param wherea
	 */
	public void updateRecord1(String tablename, ContentValues contentValues,
			String wherec, String wherea) {
		SQLiteDatabase db = this.getReadableDatabase();
		try {

			// The value is bound as a parameter. For example, wherec "cat_id" and wherea "4" give
			// "cat_id=?" with args {"4"}. Because of String.valueOf, a null wherea becomes the
			// text "null".
			String where = wherec + "=?"; // "colC = ?"
			String[] whereArgs = { String.valueOf(wherea) };

			db.update(tablename, contentValues, where, whereArgs);

		} catch (SQLiteException e) {
			Log.e("Upadte Error : - ", e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * DELETE ROW WISE FILED AND THAN ALL ROW IS DELETE
	 * 
	 * @param tablename
	 * @param wherec
	 * @param wherea
	 */
	public void deleteRecord1(String tablename, String wherec, String wherea) {
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			String where = wherec + "=?"; // "colC = ?"
			String[] whereArgs = { String.valueOf(wherea) };

			db.delete(tablename, where, whereArgs);

		} catch (SQLiteException e) {
			Log.e("Delete Error : - ", e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * REMOVE ALL ROW FROM TABLE
	 * 
	 * @param tablename
	 */
	public void deleteRecord(String tablename) {
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			// A null where clause removes every row of the table.
			db.delete(tablename, null, null);

		} catch (SQLiteException e) {
			Log.e("Delete Error : - ", e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * FOR UPDATE DDATA OF TABLE
	 * 
	 * @param tablename
	 * @param contentValues
	 * @param columnKey
	 * @param columnValue
	 */
	public void updateRecord(String tablename, ContentValues contentValues,
			String columnKey, String columnValue) {

		SQLiteDatabase db = this.getReadableDatabase();
		try {

			String where = columnKey + "=?"; // "colC = ?"
			// Unlike updateRecord1, columnValue is bound exactly as given, with no String.valueOf
			// conversion.
			String[] whereArgs = { columnValue };

			db.update(tablename, contentValues, where, whereArgs);

		} catch (SQLiteException e) {
			Log.e("Upadte Error : - ", e.toString());

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * GET MAIN IMAGE BY CAT ID NAME
	 * 
	 * @param catId
	 * @return
	 */
	public ArrayList<MainData> getMainImage(int catId) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;
		ArrayList<MainData> arrayList = new ArrayList<MainData>();

		try {

			// catId is an int, so only digits are concatenated. For example, catId 4 gives "...
			// WHERE cat_id = 4".
			String selectQuery = "SELECT  * FROM "
					+ DbInfo.MainImage.TABLE_MAIN_IMAGE + " WHERE "
					+ DbInfo.MainImage.MCATID + " = "+catId;

			cursor = db.rawQuery(selectQuery, null);

			// No matching rows leaves the list empty rather than null.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					MainData categoryItem = new MainData();
					categoryItem.setID(cursor.getInt(cursor
							.getColumnIndex(DbInfo.MainImage.MID)));
					categoryItem.setThumbImage(cursor.getString(cursor
							.getColumnIndex(DbInfo.MainImage.MTIMAGE)));
					categoryItem.setMainImage(cursor.getString(cursor
							.getColumnIndex(DbInfo.MainImage.MOIMAGE)));
					categoryItem.setCatID(cursor.getInt(cursor
							.getColumnIndex(DbInfo.MainImage.MCATID)));
					arrayList.add(categoryItem);

				} while (cursor.moveToNext());
			}
		} catch (SQLiteException e) {
			// On an SQLiteException, the rows collected so far are returned. The finally block
			// still closes the database and the cursor.
			return arrayList;
		} finally {
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return arrayList;
	}

	/*
	 * for Add Icon
	 */
	public ArrayList<AddData> getAddIcon(int appId) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;
		ArrayList<AddData> arrayList = new ArrayList<AddData>();

		try {
			// Same pattern as getMainImage, filtered on the appid column.
			String selectQuery = "SELECT  * FROM "
					+ DbInfo.Category.TABLE_CATEGORY_ADD + " WHERE "
					+ DbInfo.Category.APPID + " = "+appId; 

			cursor = db.rawQuery(selectQuery, null);

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					AddData categoryItem = new AddData();
					categoryItem.setID(cursor.getInt(cursor
							.getColumnIndex(DbInfo.Category._ID)));
					categoryItem.setAppID(cursor.getInt(cursor
							.getColumnIndex(DbInfo.Category.APPID)));
					categoryItem.setIcon(cursor.getString(cursor
							.getColumnIndex(DbInfo.Category.ICON_URI)));	
					categoryItem.setAppname(cursor.getString(cursor.getColumnIndex(DbInfo.Category.APPNAME)));
					categoryItem.setPkname(cursor.getString(cursor.getColumnIndex(DbInfo.Category.PKNAME)));
					 
					arrayList.add(categoryItem);

				} while (cursor.moveToNext());
			}
		} catch (SQLiteException e) {
			return arrayList;
		} finally {
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return arrayList;
	}

	/**
	 * GET PROFILE COUNTS
	 * 
	 * @return
	 */
	public long getProfilesCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Counts every row of the AddData table; getProfilesCountADD counts the main image table
		// instead.
		long cnt = DatabaseUtils.queryNumEntries(db,
				DbInfo.Category.TABLE_CATEGORY_ADD);
		db.close();
		return cnt;
	}
	
	public long getProfilesCountADD() {
		SQLiteDatabase db = this.getReadableDatabase();
		long cnt = DatabaseUtils.queryNumEntries(db,
				DbInfo.MainImage.TABLE_MAIN_IMAGE);
		db.close();
		return cnt;
	}

	/**
	 * CHECK D ID IS EXEST OR NOT
	 * 
	 * @param TableName
	 * @param id
	 * @param value
	 */
	public boolean checkIdItem(String TableName, String id, String value) {

		SQLiteDatabase sqldb = this.getReadableDatabase();
		// Table, column and value are joined into the SQL as written, and the method returns true
		// when at least one row matches.
		String Query = "Select * from " + TableName + " where " + id + " = "
				+ value;
		Cursor cursor = sqldb.rawQuery(Query, null);
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;
	}

}
