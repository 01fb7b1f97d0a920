/*
 * Maps weather codes to drawable resources, reads the cached city list and cached weather, and
 * fills the views of SQDWeatherActivity from a weather model. Icon lookups build a resource field
 * name from the code and a day/night flag, then read that field from R.drawable by reflection.
 * When the lookup fails they fall back to w_00. City lookups scan the list returned by
 * SQDWeatherInfoCashManager.getcities. uptWeatherInfo uses the icon helpers and a 6:00–18:00 day
 * window. It always ends by hiding the loading layout.
 */
package com.selravel.smartqingdao.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDWeatherActivity;
import com.selravel.smartqingdao.models.SQDWeatherCitiesModel;
import com.selravel.smartqingdao.models.SQDWeatherCityModel;
import com.selravel.smartqingdao.models.SQDWeatherInfoFutureitemModel;
import com.selravel.smartqingdao.models.SQDWeatherInfoLifeIndexModel;
import com.selravel.smartqingdao.models.SQDWeatherInfoModel;

import java.lang.reflect.Field;
import java.util.Calendar;

public class WeatherUtil {

    /**
     * 根据网络编号来获取小图标
     */
    public static int getDrawableIdBycode(String code, boolean isnight) {
        // Small icons are named "w_" plus the code by day and "nw_" plus the code at night, e.g.
        // code "01" at night looks up R.drawable.nw_01.
        String filename = "";
        if (isnight) {
            filename = "nw_" + code;
        } else {
            filename = "w_" + code;
        }
        // Default kept when no field has the built name or reflection fails, so an unknown code
        // shows the w_00 icon instead of throwing.
        int id = R.drawable.w_00;
        Class cls = R.drawable.class;
        Field field;
        try {
            field = cls.getField(filename);
            // R.drawable fields are static, so the object passed to getInt is ignored and the
            // field's resource id is returned.
            id = field.getInt(field.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 根据网络编号来获取大图标
     */
    public static int getBigDrawableIdBycode(String code, boolean isnight) {
        // Big icons use no underscore after the prefix and add a suffix, e.g. code "01" by day
        // looks up R.drawable.w01_big; the fallback is still the small w_00.
        String filename = "";
        if (isnight) {
            filename = "nw" + code + "_big";
        } else {
            filename = "w" + code + "_big";
        }
        int id = R.drawable.w_00;
        Class cls = R.drawable.class;
        Field field;
        try {
            field = cls.getField(filename);
            id = field.getInt(field.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 查询是否亲有城市数据的缓存
     */
    public static boolean haveCityHis(Context context) {
        // True only when the cache holds at least one city; a null model, a null list or an empty
        // list all count as no cache.
        SQDWeatherCitiesModel cities = SQDWeatherInfoCashManager.getcities(context);
        if (cities != null && cities.getData() != null && cities.getData().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 查询是否亲有城市天气的缓存
     */
    public static boolean haveWeatherHis(Context context) {
        SQDWeatherInfoModel weather = SQDWeatherInfoCashManager.getweather(context);
        // Only checks that the cached model has a data object; it does not check any field inside
        // it.
        if (weather != null && weather.getData() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据城市名字获取城市编号，没有找到时返回空字符串
     */
    public static String getCityNo(String name, Context context) {
        // name must not be null, because contains and equals are called on it and a null name
        // throws.
        String no = "";
        SQDWeatherCitiesModel cities = SQDWeatherInfoCashManager.getcities(context);
        if (cities != null && cities.getData() != null && cities.getData().size() > 0) {
            for (int i = 0; i < cities.getData().size(); i++) {
                // Matches when the given name contains a cached name, e.g. "Qingdao City" matches
                // a cached "Qingdao". The first match in list order wins, so a shorter cached name
                // earlier in the list can take precedence.
                if (name.contains(cities.getData().get(i).getName()) || cities.getData().get(i).getName().equals(name)) {
                    no = cities.getData().get(i).getNo();
                    break;
                }
            }
        } else {//没有城市缓存
            return "";
        }
        // Also "" when the cache exists but no entry matched.
        return no;
    }

    /**
     * Uses the same matching as getCityNo, but returns the cached spelling of the name; with no
     * cache or no match it returns the input unchanged.
     */
    public static String getCityServerName(String name, Context context) {
        String sname = name;
        SQDWeatherCitiesModel cities = SQDWeatherInfoCashManager.getcities(context);
        if (cities != null && cities.getData() != null && cities.getData().size() > 0) {
            for (int i = 0; i < cities.getData().size(); i++) {
                if (name.contains(cities.getData().get(i).getName()) || cities.getData().get(i).getName().equals(sname)) {
                    sname = cities.getData().get(i).getName();
                    break;
                }
            }
        } else {//没有城市缓存
            return sname;
        }
        return sname;
    }

    public static boolean isnight() {
        long time = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        Log.v("HOUR", hour + "");
        // Day is hour 6 through 17 of the device's local time; e.g. 5:59 and 18:00 both count as
        // night.
        if (hour >= 6 && hour < 18) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 更新天气信息
     */
    @SuppressLint("NewApi")
    public static void uptWeatherInfo(Context context, SQDWeatherInfoModel model, String cityname) {
        // With null data every view is left as it is, but the loading layout at the end is still
        // hidden.
        if (model.getData() != null) {
        /*所在位置，城市
        */
            TextView title = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_title_layout_titlename);
            title.setText(cityname);
/*所在位置，背景图片判断*/
            ImageView bg = (ImageView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_picture_bg);
            long time = System.currentTimeMillis();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            Log.v("HOUR", hour + "");
            boolean isnight;
            // Repeats the isnight rule inline; the result picks both the background image and,
            // through isnight, the icon set used below.
            if (hour >= 6 && hour < 18) {
                bg.setImageDrawable(context.getResources().getDrawable(R.drawable.weatherday));
                isnight = false;
            } else {
                bg.setImageDrawable(context.getResources().getDrawable(R.drawable.weathernight));
                isnight = true;
            }
            /*空气质量，图例，AQI指数
            */
            ImageView view = (ImageView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_aqi_legend_pic);
            TextView aqitxt = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_aqi_value_lel);
            // AQI text is set only when both the value and the quality label are present, so the
            // view keeps its old text if either is missing.
            if (model.getData().getAqi() != null && model.getData().getAqi_quality() != null) {
                aqitxt.setText(model.getData().getAqi() + " " + model.getData().getAqi_quality());
            }
        /*实时温度
        */
            TextView realtmp = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_realtmp);
            if (model.getData().getNow_celsius() != null) {
                realtmp.setText(model.getData().getNow_celsius());
            }
        /*今日温度
        */
            TextView daytmp = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_tmp_range);
            if (model.getData().getDay_celsius() != null) {
                daytmp.setText(model.getData().getDay_celsius() + "℃");
            }
        /*实时天气，描述，图标
        */
            TextView weatxt = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_wea_txt);
            ImageView weaimg = (ImageView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_wea_pic);
            if (model.getData().getDay_weather() != null) {
                weatxt.setText(model.getData().getDay_weather());
            }
            // Today's big icon comes from the first forecast entry's code rather than from a field
            // of the current weather.
            if (model.getData().getFuture() != null
                    && model.getData().getFuture().size() > 0 && model.getData().getFuture().get(0).getWeather_code() != null) {
                try {
                    // getDrawable throws if the id is not a drawable; the catch leaves the old
                    // background in place instead of crashing the update.
                    weaimg.setBackground(context.getResources().getDrawable(getBigDrawableIdBycode(model.getData().getFuture().get(0).getWeather_code(), isnight)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /*日期信息
        */
            TextView caltxt = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_calendar_txt);
            if (model.getData().getDate() != null) {
                caltxt.setText(model.getData().getDate());
            }
        /*风力，穿衣，舒适度，晨练
        */
            TextView fltxt = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_life_value_fengli);
            TextView cytxt = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_life_value_chuanyi);
            TextView ssdtxt = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_life_value_shushidu);
            TextView cltxt = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_life_value_chenlian);
            // Only runs when there are more than three index entries, e.g. four or more. Entries
            // are matched by name, so their order does not matter and unknown names are ignored.
            if (model.getData().getIndex() != null && model.getData().getIndex().size() > 3) {
                for (int i = 0; i < model.getData().getIndex().size(); i++) {
                    if (model.getData().getIndex().get(i).getName() != null) {
                        String name = model.getData().getIndex().get(i).getName();
                        // Codes map to views: "fl" wind, "ct" clothing, "co" comfort, "cl" morning
                        // exercise.
                        if (name.equals("fl")) {
                            fltxt.setText(model.getData().getIndex().get(i).getContent());
                        } else if (name.equals("ct")) {
                            cytxt.setText(model.getData().getIndex().get(i).getContent());
                        } else if (name.equals("co")) {
                            ssdtxt.setText(model.getData().getIndex().get(i).getContent());
                        } else if (name.equals("cl")) {
                            cltxt.setText(model.getData().getIndex().get(i).getContent());
                        }
                    }
                }
            }
        /*第一天天气字段内容
        */
            if (model.getData().getFuture() != null && model.getData().getFuture().size() > 2) {
                TextView firstdaytitle = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_first_day_title);
                ImageView firstdayicon = (ImageView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_first_day_icon);
                TextView firstdaywea = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_first_day_des);
                TextView firstdaytmp = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_first_day_temp);
                firstdaytitle.setText(model.getData().getFuture().get(0).getTitle());
                firstdayicon.setBackground(context.getResources().getDrawable(
                        WeatherUtil.getDrawableIdBycode(model.getData().getFuture().get(0).getWeather_code(), isnight)));
                firstdaywea.setText(model.getData().getFuture().get(0).getWeather());
                // The temperature string is shown with "℃" appended, e.g. "18~25" becomes
                // "18~25℃".
                firstdaytmp.setText(model.getData().getFuture().get(0).getCelsius() + "℃");
        /*第二天天气字段内容
        */
                TextView seconddaytitle = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_second_day_title);
                ImageView seconddayicon = (ImageView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_second_day_icon);
                TextView seconddaywea = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_second_day_des);
                TextView seconddaytmp = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_second_day_temp);
                seconddaytitle.setText(model.getData().getFuture().get(1).getTitle());
                seconddayicon.setBackground(context.getResources().getDrawable(
                        WeatherUtil.getDrawableIdBycode(model.getData().getFuture().get(1).getWeather_code(), isnight)));
                seconddaywea.setText(model.getData().getFuture().get(1).getWeather());
                seconddaytmp.setText(model.getData().getFuture().get(1).getCelsius() + "℃");

                TextView thirddaytitle = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_third_day_title);
                ImageView thirddayicon = (ImageView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_third_day_icon);
                TextView thirddaywea = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_third_day_des);
                TextView thirddaytmp = (TextView) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_third_day_temp);
                thirddaytitle.setText(model.getData().getFuture().get(2).getTitle());
                thirddayicon.setBackground(context.getResources().getDrawable(
                        WeatherUtil.getDrawableIdBycode(model.getData().getFuture().get(2).getWeather_code(), isnight)));
                thirddaywea.setText(model.getData().getFuture().get(2).getWeather());
                thirddaytmp.setText(model.getData().getFuture().get(2).getCelsius() + "℃");
            }
        }
        // Runs whether or not data was present, so the loading indicator is removed after every
        // call.
        LinearLayout activity_weather_loading = (LinearLayout)
                ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_loading);
        activity_weather_loading.setVisibility(View.GONE);
    }
}
