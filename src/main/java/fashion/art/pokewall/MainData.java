package fashion.art.pokewall;

/**
 * One image entry holding an id, a category id, a thumbnail path and a main image path.
 * MainDataGrid appends the thumbnail path to its HOST_URL.
 */
public class MainData {

	int _id, cat_id;
	String  thumb_image,main_image;

	// Constructor

	public MainData() {

	}

	public MainData(int id, String thumb, String image, int cat) {
		this._id = id;
		this.thumb_image = thumb;
		this.main_image = image;
		this.cat_id = cat;
	}

	// constructor
	public MainData(String thumb, String image, int cat) {
		// This form leaves _id at its default of 0.
		this.thumb_image = thumb;
		this.main_image = image;
		this.cat_id = cat;
	}

	// getting ID
	public int getID() {
		return this._id;
	}

	// setting id
	public void setID(int id) {
		this._id = id;
	}

	public int getCatID() {
		return this.cat_id;
	}

	// setting category id
	public void setCatID(int cat) {
		this.cat_id = cat;
	}

	// getting Image Name
	public String getThumbImage() {
		return this.thumb_image;
	}

	// setting Image Name
	public void setThumbImage(String image) {
		this.thumb_image = image;
	}

	// getting main image
	public String getMainImage() {
		return this.main_image;
	}

	// setting main image
	public void setMainImage(String image) {
		this.main_image = image;
	}

}
