/*
 * Names, columns and SQL types for the two tables that DatabaseHandler creates and queries. In
 * each table class, COLUMNS and TYPES are index-aligned arrays passed together to createTable.
 */
package fashion.art.pokewall;

public class DbInfo {
	private static final String TYPE_PRIMARY_KEY = "INTEGER PRIMARY KEY AUTOINCREMENT";
	private static final String TYPE_INT = "INTEGER";
	private static final String TYPE_TEXT = "TEXT";

	public static class Category {
		public static final String TABLE_CATEGORY_ADD = "AddData";
		public static final String _ID = "id";
		public static final String APPID = "appid";
		public static final String PKNAME = "pkname";
		public static final String ICON_URI = "icon";
		public static final String APPNAME = "appname";
		
		/**
		 * COLUMNS[i] is paired with TYPES[i], so both arrays must keep the same order and length
		 * or createTable throws.
		 */
		public static final String[] COLUMNS = { _ID,APPID,PKNAME,ICON_URI,APPNAME };
		public static final String[] TYPES = { TYPE_PRIMARY_KEY, TYPE_INT,TYPE_TEXT,
											   TYPE_TEXT, TYPE_TEXT };
	}

	public static class MainImage {
		public static final String TABLE_MAIN_IMAGE = "mehndimain";
		public static final String MID = "id";
		public static final String MTIMAGE = "thumb_image";
		public static final String MOIMAGE = "original_image";
		public static final String MCATID  = "cat_id";

		/**
		 * Here too, each column pairs with the type at the same index, so cat_id is INTEGER.
		 */
		public static final String[] COLUMNS = { MID, MTIMAGE, MOIMAGE,MCATID };
		public static final String[] TYPES = { TYPE_PRIMARY_KEY, TYPE_TEXT,
				TYPE_TEXT,TYPE_INT};
	}
}
