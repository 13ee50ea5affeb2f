/*
 * Resolves Android resource IDs at runtime from a type and a name with getIdentifier, in the
 * package of YSession.context. The result is 0 when the context is unset, after a stack trace is
 * printed, and getIdentifier also returns 0 for a name it cannot find.
 */
package xx.yy.common.helper;

import android.content.Context;

import xx.yy.YSession;

public class UIHelper {
    private static int resID(String type,String name){
        Context ctx =  YSession.context;
        if(ctx==null){
            new Exception("请初始化SDK").printStackTrace();
            return 0;
        }
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    public static int layoutID(String layoutName){
        return resID("layout",layoutName);
    }
    public static int drawableID(String name){
        return resID("drawable",name);
    }

    public static int animID(String name){
        return resID("anim",name);
    }
    public static int styleID(String name){
        return resID("style",name);
    }

    public static int ID(String name){
        return resID("id",name);
    }
}
