/*
 * Plain data holder for one row of the AddData table: a row id, an app id, an icon path, a package
 * name and an app name. DatabaseHandler.getAddIcon fills it through the setters, and AddDataGrid
 * reads the icon and app name to draw a grid cell.
 */
package fashion.art.pokewall;

public class AddData {

	int id, appid;
	String icon,pkname,appname;

	public AddData() {

	}

	public AddData(int id, int appid, String icon, String pkname, String appname) {
		this.id = id;
		this.appid = appid;
		this.icon = icon;
		this.pkname = pkname;
		this.appname = appname;
	}

	/**
	 * Only the icon is set, so the ids stay 0 and the names stay null.
	 */
	public AddData(String image) {
		this.icon = image;
	}

	public int getID() {
		return this.id;
	}

	public void setID(int id) {
		this.id = id;
	}

	public int getAppID() {
		return this.appid;
	}

	public void setAppID(int id) {
		this.appid = id;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String Icon) {
		this.icon = Icon;
	}

	public String getPkname() {
		return this.pkname;
	}

	public void setPkname(String Pkname) {
		this.pkname = Pkname;
	}
	
	public String getAppname() {
		return this.appname;
	}

	public void setAppname(String Appname) {
		this.appname = Appname;
	}
}
