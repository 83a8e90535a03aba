package fashion.art.pokewall;

/**
 * The wallpaper screen of category 1: the SetLight screen over Frag3D's list.
 */
public class Set3D extends SetLight {

	public Set3D() {
		MAINdata = Frag3D.MainListItems;
	}
}
