/*
 * Schedules ads on timers. initPlan waits 2 s on the main looper and then starts a Timer that
 * calls onSecond once per second on the timer's own thread. Each tick rereads the intervals from
 * remote config, queues at most one pending event per ad type once its interval has passed, and
 * then shows the queued ads through YouySDK unless the player is in game or a reward ad is on
 * screen. The lastTime fields mark where each interval starts; they reset when an event is queued
 * and, for native and the two insert-full types, on every tick while that ad is visible.
 */
package xx.yy.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import xx.yy.YSession;
import xx.yy.YouySDK;
import xx.yy.umeng.Umeng;

public class AdPlan {
    private static final String TAG = AdPlan.class.getSimpleName();
    /**
     * Created eagerly, so every interval is measured from class load until the first event is
     * queued.
     */
    private static AdPlan adPlan = new AdPlan();

    private static final String TIME_INSERT = "time_insert";
    /**
     * The time_* values are intervals in seconds read from remote config; a value of 0 or less
     * turns off that timer.
     */
    public static int time_insert;
    private static final String TIME_FULL = "time_full";
    public static int time_full;
    private static final String TIME_BANNER = "time_banner";
    public static int time_banner;
    private static final String TIMING_NATIVE = "timing_native";
    public static int timing_native;

    private static final String TIME_INSERT_FULL = "time_insert_full";
    public static int time_insert_full;
    private static final String TIME_INSERT_FULL2 = "time_insert_full2";
    public static int time_insert_full2;

    /**
     * Each list holds at most one event, because adding requires it to be empty, and that event
     * waits there until consuming is allowed.
     */
    LinkedList<String> eventInsertList = new LinkedList<String>();
    LinkedList<String> eventFullList = new LinkedList<String>();
    LinkedList<String> eventBannerList = new LinkedList<String>();
    LinkedList<String> eventTimingNativeList = new LinkedList<String>();
    LinkedList<String> eventInsertFullList = new LinkedList<String>();
    LinkedList<String> eventInsertFull2List = new LinkedList<String>();

    Timer secondTimer = new Timer();

    long lastTimeInsert;
    long lastTimeFull;
    long lastTimeBanner;
    long lastTimingNative;
    long lastTimeInsertFull;
    long lastTimeInsertFull2;
    private AdPlan(){
        lastTimeInsert=lastTimeFull=lastTimeBanner=lastTimingNative=lastTimeInsertFull=lastTimeInsertFull2= System.currentTimeMillis();
    }
    private void onSecond(){
        try {
            // If any read throws, the whole tick is skipped and the previous interval values stay
            // in place.
            time_insert = Umeng.getInstance().getConfigIntValue(TIME_INSERT);
            time_full = Umeng.getInstance().getConfigIntValue(TIME_FULL);
            time_banner = Umeng.getInstance().getConfigIntValue(TIME_BANNER);
            timing_native = Umeng.getInstance().getConfigIntValue(TIMING_NATIVE);

            time_insert_full = Umeng.getInstance().getConfigIntValue(TIME_INSERT_FULL);
            time_insert_full2 = Umeng.getInstance().getConfigIntValue(TIME_INSERT_FULL2);
        }catch (Exception e){
            return;
        }

        long curTime = System.currentTimeMillis();

        // Resetting these start times while an ad is visible makes its interval count from when
        // the ad was last seen, not from when it was queued.
        if(YouySDK.unionAD.InsertFullAd2IsShow()){
            lastTimeInsertFull2=curTime;
        }
        if(YouySDK.unionAD.InsertFullAdIsShow()){
            lastTimeInsertFull=curTime;
        }

        if (YouySDK.unionAD.FeedIsShow()){
            lastTimingNative=curTime;
        }

        // Example: time_insert=30 with lastTimeInsert at t=0 queues an event on the first tick
        // after t=30000 ms, and the timer restarts from that tick.
        if(curTime-lastTimeInsert>Math.abs(time_insert)*1000L && time_insert!=0 && time_insert>0 && eventInsertList.isEmpty() ){
            eventInsertList.add(TIME_INSERT);
            lastTimeInsert=curTime;
        }
        if(curTime-lastTimeFull>Math.abs(time_full)*1000L  && time_full!=0 && time_full>0 && eventFullList.isEmpty() ){
            eventFullList.add(TIME_FULL);
            lastTimeFull=curTime;
        }
        if(curTime-lastTimeBanner>Math.abs(time_banner)*1000L && time_banner!=0 && time_banner>0 && eventBannerList.isEmpty() ){
            eventBannerList.add(TIME_BANNER);
            lastTimeBanner=curTime;
        }
        if(curTime-lastTimingNative>Math.abs(timing_native)*1000L  && timing_native>0 && eventTimingNativeList.isEmpty() ){
            Log.e(TAG,"添加信息流事件");
            eventTimingNativeList.add(TIMING_NATIVE);
            lastTimingNative=curTime;
        }

        if(curTime-lastTimeInsertFull>Math.abs(time_insert_full)*1000L && time_insert_full!=0 && time_insert_full>0 && eventInsertFullList.isEmpty() ){
            Log.e(TAG,"添加插全屏事件");
            eventInsertFullList.add(TIME_INSERT_FULL);
            lastTimeInsertFull=curTime;
        }
        if(curTime-lastTimeInsertFull2>Math.abs(time_insert_full2)*1000L && time_insert_full2!=0 && time_insert_full2>0 && eventInsertFull2List.isEmpty() ){
            Log.e(TAG,"添加插半屏事件");
            eventInsertFull2List.add(TIME_INSERT_FULL2);
            lastTimeInsertFull2=curTime;
        }

        // Queued events are kept while this blocks, so they are shown on the first tick after play
        // ends or the reward ad closes.
        if(YSession.isInGame || YouySDK.unionAD.isRewardShow() ){
            Log.e(TAG,"忽略了事件消费 --isInGame:"+YSession.isInGame+" --Reward.isShow:"+YouySDK.unionAD.isRewardShow());
            return;
        }
        eventConsume(eventInsertList);
        eventConsume(eventFullList);
        eventConsume(eventBannerList);

        // The insert-full ad is asked to show first; if it is visible, the half-screen and native
        // events wait for a later tick.
        eventConsume(eventInsertFullList);
        if (YouySDK.unionAD.InsertFullAdIsShow()){
            Log.e(TAG,"忽略了半屏及信息流事件消费 -- 半屏进行中");
            return;
        }
        eventConsume(eventInsertFull2List);

        if(YouySDK.unionAD.InsertFullAd2IsShow()){
            Log.e(TAG,"忽略了信息流事件消费 -- 半屏进行中");
            return;
        }

        eventConsume(eventTimingNativeList);
    }

    /**
     * Shows the ad for the first event and then clears the list, so the event counts as used
     * whether or not an ad appeared; banners are shown with argument 2.
     */
    private void eventConsume(LinkedList<String> eventlist) {
        if(!eventlist.isEmpty()){
            String event = eventlist.getFirst();
            switch (event){
                case TIME_INSERT:
                    YouySDK.showInsert();
                    break;
                case TIME_FULL:
                    YouySDK.showFull();
                    break;
                case TIME_BANNER:
                    YouySDK.showBanner(2);
                    break;
                case TIMING_NATIVE:
                    YouySDK.showNative();
                    break;
                case TIME_INSERT_FULL:
                    YouySDK.showInsertFullAd();
                    break;
                case TIME_INSERT_FULL2:
                    YouySDK.showInsertFullAd2();
                    break;
            }
            eventlist.clear();
            Log.e(TAG,"消费了事件："+event+"--isInGame:"+YSession.isInGame+" --Reward.isShow:"+YouySDK.unionAD.isRewardShow());
        }
    }

    public static AdPlan getInstance(){
        return adPlan;
    }

    public  void initPlan(){
        new Handler(Looper.getMainLooper()).postDelayed( new Runnable() {
            public void run() {
                init();
            }
        }, 2000);
    }
    private void init(){
        // The first tick runs 1 s after init and then every 1 s on the Timer thread, not the main
        // thread.
        secondTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                onSecond();
            }
        },1000,1000);
    }


}
