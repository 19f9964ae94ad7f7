/*
 * Runs once per process before any activity. It sets up LitePal and utilcode with the application
 * context and reads the CHANNEL meta-data string into sChannel. It also builds the two fixed
 * category lists. The static getters return those same list objects, so they are null until
 * onCreate has run, and a change made by one caller is seen by every other.
 */
package com.brivirel.accountbook;

import android.app.Application;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.brivirel.accountbook.bean.UseWay;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Sets up the database, utilcode and the category lists, and reads the store channel.
 */
public class MyApplication extends Application {
    /**
     * The store channel from the manifest's CHANNEL meta-data: vivo, ysdk, huawei or oppo.
     */
    public static String sChannel;
    private static List<UseWay> shouruUseWayList;
    private static List<UseWay> zhichuUseWayList;

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        Utils.init(this);
        try {
            // The app looks up its own package here; the checked exception becomes an unchecked
            // one, so startup stops instead of going on without a channel.
            sChannel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Each UseWay takes its name, then its selected image, then its unselected image, in
        // constructor order; each list keeps insertion order.
        shouruUseWayList = new ArrayList<>();
        shouruUseWayList.add(new UseWay("工资", R.mipmap.gongzi_select, R.mipmap.gongzi_unselect));
        shouruUseWayList.add(new UseWay("奖金", R.mipmap.jiangjin_select, R.mipmap.jiangjin_unselect));
        shouruUseWayList.add(new UseWay("理财", R.mipmap.licai_select, R.mipmap.licai_unselect));
        shouruUseWayList.add(new UseWay("兼职", R.mipmap.jianzhi_select, R.mipmap.jianzhi_unselect));
        zhichuUseWayList = new ArrayList<>();
        zhichuUseWayList.add(new UseWay("餐饮", R.mipmap.canyin_select, R.mipmap.canyin_unselect));
        zhichuUseWayList.add(new UseWay("交通", R.mipmap.jiaotong_select, R.mipmap.jiaotong_unselect));
        zhichuUseWayList.add(new UseWay("购物", R.mipmap.gouwu_select, R.mipmap.gouwu_unselect));
        zhichuUseWayList.add(new UseWay("娱乐", R.mipmap.yule_select, R.mipmap.yule_unselect));
    }

    public static List<UseWay> getShouruUseWayList() {
        return shouruUseWayList;
    }

    public static List<UseWay> getZhichuUseWayList() {
        return zhichuUseWayList;
    }
}
