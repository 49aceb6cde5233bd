/*
 * Reads and writes string settings in the preferences object returned by
 * YWHUEApplicationController.getPreferences(), using the key constants declared here. Each getter
 * returns the stored string, or a fixed default when the key has never been written. Each setter
 * writes one key and calls commit(), which writes to storage before returning. The two generic
 * methods accept any key name, so keys that have no dedicated accessor can still be read and
 * written.
 */
package shouji.gushi.utils;

import shouji.gushi.YWHUEApplicationController;

public class WKeys {
    /**
     * These strings are the literal stored key names, so renaming one hides any value saved under
     * the old name.
     */
    public final static String STATUS="status";
    public final static String FIRSTSTATUS="firststatus";
    public final static String THREESTATUS="threestatus";
    public final static String CSJORGDTSTATUS="csjorgdtstatus";
    public final static String EIGHTURL="eighturl";
    public final static String NICEURL="niceurl";
    public final static String TENURL="tenurl";

    /**
     * Falls back to "0", so callers cannot tell an unset status from one explicitly stored as "0".
     */
    public static String getstatus(){
        return YWHUEApplicationController.getPreferences().getString(STATUS, "0");
    }
    public static void putstatus(String shuju){
        // commit() blocks until the write finishes, and its boolean result is not used here.
        YWHUEApplicationController.getPreferences().edit().putString(STATUS, shuju).commit();
    }

    public static String getcsjorgdtstatus(){
        return YWHUEApplicationController.getPreferences().getString(CSJORGDTSTATUS, "0");
    }
    public static String getthreestatus(){
        return YWHUEApplicationController.getPreferences().getString(THREESTATUS, "0");
    }
    public static String getfirststatus(){
        return YWHUEApplicationController.getPreferences().getString(FIRSTSTATUS, "0");
    }

    /**
     * All three URL getters share the same fallback, so they return equal values until one of them
     * is written.
     */
    public static String geteighturl(){
        return YWHUEApplicationController.getPreferences().getString(EIGHTURL, "m.caipucn.com/caipu");
    }
    public static String getniceurl(){
        return YWHUEApplicationController.getPreferences().getString(NICEURL,"m.caipucn.com/caipu");
    }
    public static String gettenurl(){
        return YWHUEApplicationController.getPreferences().getString(TENURL,"m.caipucn.com/caipu");
    }


    public static void putcsjorgdtstatus(String shuju){
        YWHUEApplicationController.getPreferences().edit().putString(CSJORGDTSTATUS, shuju).commit();
    }
    public static void putthreestatus(String shuju){
        YWHUEApplicationController.getPreferences().edit().putString(THREESTATUS, shuju).commit();
    }
    public static void putfirststatus(String shuju){
        YWHUEApplicationController.getPreferences().edit().putString(FIRSTSTATUS, shuju).commit();
    }
    public static void puteighturl(String shuju){
        YWHUEApplicationController.getPreferences().edit().putString(EIGHTURL, shuju).commit();
    }
    public static void putniceurl(String shuju){
        YWHUEApplicationController.getPreferences().edit().putString(NICEURL, shuju).commit();
    }
    public static void puttenurl(String shuju){
        YWHUEApplicationController.getPreferences().edit().putString(TENURL, shuju).commit();
    }
    /**
     * Uses the same "0" fallback as the status getters; if the key holds a non-string value,
     * SharedPreferences.getString throws ClassCastException.
     */
    public static String getsharevalue(String key_value){
        return YWHUEApplicationController.getPreferences().getString(key_value, "0");
    }

    /**
     * Pairs with getsharevalue. Any key name works, including the switch keys below, which have no
     * accessor of their own.
     */
    public static void putStrsharevalue(String key_value,String value){
        YWHUEApplicationController.getPreferences().edit().putString(key_value, value).commit();
    }

    /**
     * No method in this class uses these keys; other code must pass them to the generic methods by
     * name.
     */
    public static final String  SP_KEY_EYE_SHIELD_SWITCH="sp_key_eye_shield_switch";
    public static final String  SP_KEY_EYE_XIAOXI_SWITCH="sp_key_eye_xiaoxi_switch";
    public static final String  SP_KEY_EYE_NEIRONG_SWITCH="sp_key_eye_neirong_switch";
    public static final String  SP_KEY_EYE_NIGHT_SWITCH="sp_key_eye_night_switch";
    public static final String SP_KEY_NO_WIFI_PLAY_VIDEO_SWITCH ="sp_key_no_wifi_play_video_switch";


    /**
     * No method in this class reads or writes these constants.
     */
    public static final String MCURCATEID="mcurcateid";
    public static final String MVBARPOSITION="mvbarposition";
    public static final String CUR_NIANJI="cur_nianji";
    public static final String CUR_TIAOPINMORE="cur_tiaopinmore";
    public static final String CUR_SEARCH="cur_search";
    public static final String MCURTITLE="mcurtitle";
    public static final String UI_INTENT="ui_intent";
    public static final String WHAT="what";
    public static final String PLAY_POS="playpos";
    public static final String CURRENT_MODE="current_mode";
}
