/*
 * Copies integer settings from remote config into SharedPreferences through SPHelper and reads
 * them back as ints. Until update has saved a key, getInt returns 0 for it, which the canShow
 * checks treat as allowed.
 */
package xx.yy.core;

import android.text.TextUtils;

import xx.yy.common.helper.SPHelper;
import xx.yy.umeng.Umeng;

public class UmengParams {
    private static final UmengParams instance = new UmengParams();
    private UmengParams(){

    }
    public static UmengParams getInstance(){
        return instance;
    }

    public void update(){
        // Each int is stored as its decimal text, e.g. -888 becomes "-888", so getInt can parse it
        // back.
        SPHelper.saveCustom("time_insert", Umeng.getInstance().getConfigIntValue("time_insert")+"");
        SPHelper.saveCustom("time_full", Umeng.getInstance().getConfigIntValue("time_full")+"");
        SPHelper.saveCustom("time_banner", Umeng.getInstance().getConfigIntValue("time_banner")+"");
        SPHelper.saveCustom("time_native", Umeng.getInstance().getConfigIntValue("time_native")+"");

        SPHelper.saveCustom("time_insert_full", Umeng.getInstance().getConfigIntValue("time_insert_full")+"");
        SPHelper.saveCustom("time_insert_full2", Umeng.getInstance().getConfigIntValue("time_insert_full2")+"");

        SPHelper.saveCustom("open_auth", Umeng.getInstance().getConfigIntValue("open_auth")+"");
        SPHelper.saveCustom("open_privacy", Umeng.getInstance().getConfigIntValue("open_privacy")+"");

    }
    public int getInt(String key) {
        String val = SPHelper.loadCustom(key);
        if(TextUtils.isEmpty( val))return 0;
        // Text that is not a valid integer throws NumberFormatException here.
        return Integer.parseInt(val);
    }
    // -888 is the configured value that disables the ad type
    public boolean canShowBanner(){
        // Example: a saved "-888" gives false; any other value, including an unsaved key read as
        // 0, gives true.
        return getInt("time_banner")!=-888;
    }
    public boolean canShowNative(){
        return getInt("time_native")!=-888;
    }
    public boolean canShowInsert_full(){
        return getInt("time_insert_full")!=-888;
    }
    public boolean canShowInsert_full2(){
        return getInt("time_insert_full2")!=-888;
    }
}
