package xx.yy.umeng;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.Timer;
import java.util.TimerTask;

public class Umeng {
    private static final String TAG = Umeng.class.getSimpleName();

    private final static Umeng instance = new Umeng();

    private Umeng(){}

    public static Umeng getInstance(){
        return instance;
    }
    Context mContext;
    UMRemoteConfig mUmRemoteConfig;

    public void getOaid(OnGetOaidListener onGetOaidListener){
        UMConfigure.getOaid(mContext,onGetOaidListener);
        //获取结果可能会多次回调，注意使用状态
    }

    public void preInitUmeng(Application application, String umengkey, String umengchannel){
        mContext = application;
        initABTest();
        //友盟日志开关
        UMConfigure.setLogEnabled(true);
        //预初始化SDK
        UMConfigure.preInit(application,umengkey,umengchannel);
    }

    public void initUmeng(Context context, String appkey, String channel) {
        //友盟key
        UMConfigure.init(context,appkey,channel,UMConfigure.DEVICE_TYPE_PHONE,"");
        Log.e(TAG,"umengkey:"+appkey);
        Log.e(TAG,"umengchannel:"+channel);
        //激活事件，启动APP就会调用
        MobclickAgent.onEvent(context, "666");
        //开启定时任务，定时更新A/B平台的策略
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateParams();
            }
        },3*1000,3*1000);
    }

    public void onKillProcess(Context context){
        MobclickAgent.onKillProcess(context);
    }

    Timer timer = new Timer();

    private void initABTest() {
        mUmRemoteConfig = UMRemoteConfig.getInstance();
        //开启配置自动更新
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder()
                .setAutoUpdateModeEnabled(true)
                .build());
        // 设置默认值, 其中xml资源youy_cloud_config_parms为本地预置默认配置文件
        UMRemoteConfig.getInstance().setDefaults(mContext.getResources().getIdentifier("youy_cloud_config_parms", "xml", mContext.getPackageName()));
        //获取具体的配置参数并缓存
        updateParams();
        //3秒后再次更新本地缓存
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateParams();
            }
        }, 3*1000);
    }

    public void updateParams() {
        cacheSave("time_insert",mUmRemoteConfig.getConfigValue("time_insert"));
        cacheSave("time_full",mUmRemoteConfig.getConfigValue("time_full"));
        cacheSave("time_banner",mUmRemoteConfig.getConfigValue("time_banner"));
        cacheSave("time_native",mUmRemoteConfig.getConfigValue("time_native"));
        cacheSave("timing_native",mUmRemoteConfig.getConfigValue("timing_native"));
        cacheSave("time_insert_full",mUmRemoteConfig.getConfigValue("time_insert_full"));
        cacheSave("time_insert_full2",mUmRemoteConfig.getConfigValue("time_insert_full2"));

        cacheSave("open_privacy",mUmRemoteConfig.getConfigValue("open_privacy"));

        cacheSave("open_splash",mUmRemoteConfig.getConfigValue("open_splash"));

        String versioncode = getVersionCode(mContext);
        cacheSave("open_auth",mUmRemoteConfig.getConfigValue("open_auth_"+versioncode));
    }

    public int getConfigIntValue(String key){
        String val = cacheLoad(key);
        if(TextUtils.isEmpty(val)){
            return 0;
        }
        try {
            return Integer.parseInt(val);
        }catch (Exception e){

        }
        return 0;
    }

    public void submitPolicyGrantResult(Context context,boolean isop){
        UMConfigure.submitPolicyGrantResult(context,isop);
    }

    public void cacheSave(String key,String val){
        if(val == null){
            val = "0";
        }
        Log.e(TAG,"缓存："+key+":"+val);
        SharedPreferences.Editor edit = mContext.getSharedPreferences("anmSPCustom", Context.MODE_PRIVATE).edit();
        edit.putString(key,val);
        edit.apply();
    }

    public String cacheLoad(String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("anmSPCustom", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,"");
    }

    public static String getVersionCode(Context ctx) {
        String version="";
        try {
            PackageManager manager = ctx.getPackageManager();
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            version = String.valueOf(info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
