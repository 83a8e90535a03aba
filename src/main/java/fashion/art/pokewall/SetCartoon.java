package fashion.art.pokewall;

/**
 * The wallpaper screen of category 4: the SetLight screen over FragCartoon's list.
 */
public class SetCartoon extends SetLight {

	public SetCartoon() {
		MAINdata = FragCartoon.MainListItems;
	}
}
