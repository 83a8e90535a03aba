package fashion.art.pokewall;

/**
 * Ad network identifiers and switches read by the fragments and adapters; the ID values here are
 * placeholders that must be replaced before ads can load.
 */
public class ADDConstant {
	/*------------- APP * STARTUP START --------------*/
	 public static String START_Dev_ID = "YOUR_STARTAPP_DEVELOPER_ID";//Developer Id
	 public static String START_App_ID = "YOUR_STARTAPP_APP_ID";//Application Id
	 /*------------- APP * STARTUP END --------------*/
	 
	 /*-------------- AdMob * START ---------------*/
     public static boolean isActive_adMob = true;// true for Active Admob and false for Pause
     public static String BANNER_AD_PUB_ID = "YOUR_BANNER_AD_UNIT_ID";//Publisher ID/Banner Add ID
     public static String INTERSTITIAL_AD_PUB_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";//Publisher ID/ Interestitial  Add ID
     /*-------------- AdMob * END ---------------*/
     
     
     public static final String STRING_SDCARD_IMG_FLD = "mehndilightdesign";   
}
