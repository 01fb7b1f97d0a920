// Part of the API stand-in server (release 3.0.0, "sqd"): the city services - weather (cities, old and new
// forecast, life indexes, alarms, share page), air quality, tides, real-time buses and bus favourites, traffic
// violations, phone traffic price tags, orders (their payment values encrypted for the app) and recharge. Weather
// and air follow the calendar day from the seed's patterns, tides the moon's age, bus positions the clock and each
// line's timetable, the stops around a location their distance from it.
package com.cityapp.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static com.cityapp.server.SqdApi.error;
import static com.cityapp.server.SqdSeed.empty;
import static com.cityapp.server.SqdSeed.map;

/**
 * Registers, through routes(), one handler per path on the shared SqdApi, which reads api.seed and
 * api.state once, when constructed. The handlers answer from the seed's fixed data and keep
 * per-user bus favourites and orders in that shared SqdState. DayWeather picks a seed day pattern
 * by the local epoch day modulo the number of patterns and adds it to the month's mean plus the
 * city's offset. The same objects feed the forecasts, life indexes, alarms, the HTML share page
 * and the tide page's wind level. Air sub-indexes are interpolated piecewise over BREAKS, and the
 * AQI is the largest of them. Tide times step by half a tide period from a reference high water
 * and are scaled by the moon's age, while bus counts and waits follow from the minutes since each
 * departure, at three minutes a stop.
 */
class SqdCity {
    private static final long DAY = 24 * 3600_000L;
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] LUNAR = {"初", "十", "廿", "三"};
    private static final String[] NUM = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /** A new moon, 2000-01-06 18:14 UTC, and the synodic month in days. */
    private static final long NEW_MOON = 947182440_000L;
    private static final double SYNODIC = 29.530588853;
    /** The semidiurnal tide period, 12 h 25.2 min. */
    private static final long TIDE = 44_712_000L;
    /** The key the app decrypts an order's payment values with (CommonPayTool). */
    private static final String PAY_KEY = "AES_KEY_PLACEHOLDER";
    /** How far around a location the bus stops are "around me", in metres. */
    private static final double AMBIT = 1000;

    private final SqdApi api;
    private final SqdSeed seed;
    private final SqdState state;

    SqdCity(SqdApi api) {
        this.api = api;
        this.seed = api.seed;
        this.state = api.state;
    }

    void routes() {
        weather();
        air();
        tides();
        buses();
        violations();
        traffic();
    }

    // ---- calendar ----

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance(SqdSeed.ZONE);
        c.setTimeInMillis(millis);
        return c;
    }

    private static long epochDay(long millis) {
        return Math.floorDiv(millis + SqdSeed.ZONE.getOffset(millis), DAY);
    }

    private static String week(long millis) {
        return WEEK[calendar(millis).get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static double moonAge(long millis) {
        double days = (millis - NEW_MOON) / (double) DAY;
        return ((days % SYNODIC) + SYNODIC) % SYNODIC;
    }

    /** The lunar day of the month, from the moon's age ("初一" .. "三十"). */
    static String lunarDay(long millis) {
        int d = (int) Math.floor(moonAge(millis)) + 1;
        if (d == 10) {
            return "初十";
        }
        if (d == 20) {
            return "二十";
        }
        if (d == 30) {
            return "三十";
        }
        return LUNAR[d / 10] + NUM[d % 10];
    }

    static String dateText(long millis) {
        return SqdSeed.format("M月d日", millis) + " " + week(millis) + " 农历" + lunarDay(millis);
    }

    // ---- weather ----

    /** One day's weather for a city, from the seed's day patterns and monthly means. */
    private class DayWeather {
        final SqdSeed.Day day;
        final int high, low;
        final long millis;

        DayWeather(SqdSeed.City city, long millis) {
            List<SqdSeed.Day> days = seed.weather.days;
            this.millis = millis;
            this.day = days.get((int) Math.floorMod(epochDay(millis), (long) days.size()));
            int mean = seed.weather.monthMean[calendar(millis).get(Calendar.MONTH)] + city.offset;
            this.high = mean + day.dh;
            this.low = mean + day.dl;
        }

        String temp() {
            return low + "~" + high;
        }

        String wind() {
            return day.wind + day.level + "级";
        }

        boolean wet() {
            return day.weather.contains("雨") || day.weather.contains("雪");
        }

        int current() {
            int hour = calendar(System.currentTimeMillis()).get(Calendar.HOUR_OF_DAY);
            return (int) Math.round(low + (high - low) * (1 + Math.cos(2 * Math.PI * (hour - 14) / 24.0)) / 2);
        }

        String tip() {
            if (wet()) {
                return "有" + day.weather + "，出门请带好雨具。";
            }
            if (day.weather.contains("雾")) {
                return "有雾，能见度较低，驾车请减速慢行。";
            }
            if (day.level >= 6) {
                return "风力较大，海边活动注意安全。";
            }
            return high >= 28 ? "天气炎热，注意防暑降温。" : "天气不错，适合户外活动。";
        }

        String dress() {
            int avg = (high + low) / 2;
            return avg >= 26 ? "短袖短裤" : avg >= 18 ? "薄外套或长袖" : avg >= 10 ? "夹克或毛衣" : "棉衣羽绒服";
        }
    }

    private SqdSeed.City city(String no) {
        for (SqdSeed.City c : seed.weather.cities) {
            if (c.no.equals(no)) {
                return c;
            }
        }
        return null;
    }

    private List<Object> lifeIndexes(DayWeather d, DayWeather next) {
        boolean fog = d.day.weather.contains("雾");
        return Arrays.asList(
                map("type", "CY", "level", "穿衣：" + d.dress()),
                map("type", "XC", "level", d.wet() ? "洗车：不宜" : next.wet() ? "洗车：较不宜" : "洗车：适宜"),
                map("type", "CL", "level", d.wet() || fog || d.day.level >= 5 ? "晨练：不宜" : "晨练：适宜"),
                map("type", "CX", "level", d.wet() ? "出行：带伞" : fog ? "出行：注意能见度" : "出行：适宜"),
                map("type", "FB", "level", d.day.weather.contains("晴") && d.high >= 20 ? "防晒：需要" : "防晒：弱"),
                map("type", "WD", "level", "温差：" + (d.high - d.low) + "℃"));
    }

    private List<Object> alarms(DayWeather d) {
        List<Object> list = new ArrayList<>();
        for (SqdSeed.Alarm a : seed.weather.alarms) {
            boolean on = (a.minWind > 0 && d.day.level >= a.minWind) || (a.weather != null && a.weather.equals(d.day.weather))
                    || (a.minHigh > 0 && d.high >= a.minHigh);
            if (on) {
                list.add(map("alarmcode", a.code, "alarmname", a.name, "alarmlevel", a.level));
            }
        }
        return list;
    }

    /** The air site of a weather city ("崂山" is "崂山区"), else the whole city. */
    private SqdSeed.Air airOf(String cityName) {
        for (SqdSeed.Air a : seed.air) {
            if (a.name.startsWith(cityName) && !"青岛".equals(cityName)) {
                return a;
            }
        }
        return seed.air.get(0);
    }

    private Map<String, Object> dayV2(SqdSeed.City city, DayWeather d, DayWeather next, boolean withLife) {
        Map<String, Object> m = map("weekday", week(d.millis), "weather", d.day.weather, "weathercode", d.day.code,
                "temp", d.temp(), "win", d.wind(), "aqival", String.valueOf(aqi(airOf(city.name), d.millis)[6]));
        if (withLife) {
            m.put("weathertip", d.tip());
            m.put("life", lifeIndexes(d, next));
        }
        return m;
    }

    private void weather() {
        api.on("/weather/weatherarea", r -> {
            List<Object> data = new ArrayList<>();
            for (SqdSeed.City c : seed.weather.cities) {
                data.add(map("no", c.no, "name", c.name));
            }
            return map("result", "1", "data", data);
        });
        api.on("/weather/weatherindex", r -> {
            SqdSeed.City city = city(r.param("areaid", ""));
            if (city == null) {
                return map("result", "0", "errcode", "470");
            }
            long now = System.currentTimeMillis();
            DayWeather d = new DayWeather(city, now);
            int aqi = aqi(airOf(city.name), now)[6];
            List<Object> future = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                DayWeather f = new DayWeather(city, now + i * DAY);
                future.add(map("title", week(f.millis), "weather", f.day.weather, "weather_code", f.day.code,
                        "celsius", f.temp()));
            }
            String comfort = d.high >= 30 ? "炎热" : d.high >= 18 ? "舒适" : d.high >= 8 ? "较冷" : "寒冷";
            return map("result", "1", "data", map("date", dateText(now), "now_celsius", String.valueOf(d.current()),
                    "notice", d.tip(), "day_celsius", d.temp(), "day_weather", d.day.weather,
                    "aqi", String.valueOf(aqi), "aqi_quality", aqiType(aqi),
                    "index", Arrays.asList(map("name", "fl", "content", d.wind()),
                            map("name", "ct", "content", d.dress()), map("name", "co", "content", comfort),
                            map("name", "cl", "content", d.wet() || d.day.level >= 5 ? "不宜晨练" : "适宜晨练")),
                    "future", future));
        });
        api.on("/weather/GetWeatherInfo", r -> {
            SqdSeed.City city = city(r.param("city", "101120201"));
            if (city == null) {
                return map("result", "0", "errcode", "220");
            }
            long now = System.currentTimeMillis();
            DayWeather today = new DayWeather(city, now);
            DayWeather tomorrow = new DayWeather(city, now + DAY);
            Map<String, Object> yesterday = dayV2(city, new DayWeather(city, now - DAY), today, false);
            yesterday.put("temp", yesterday.get("temp") + "℃");
            List<Object> future = new ArrayList<>();
            for (int i = 1; i <= 6; i++) {
                future.add(dayV2(city, new DayWeather(city, now + i * DAY), today, false));
            }
            SqdSeed.Share share = seed.weather.share;
            return map("result", "1", "errcode", "0", "timestamp", String.valueOf(now / 1000),
                    "nongli", "农历" + lunarDay(now), "current", map("tem", String.valueOf(today.current())),
                    "yesterday", yesterday, "today", dayV2(city, today, tomorrow, true), "future", future,
                    "weatheralarm", alarms(today),
                    "shareData", map("title", city.name + share.title.substring(2), "desc",
                            "今天" + today.day.weather + " " + today.temp() + "℃，" + share.desc, "icon", share.icon,
                            "link", "/weather/showWeatherIndex?city=" + city.no));
        });
        api.on("/weather/showWeatherIndex", r -> {
            SqdSeed.City city = city(r.param("city", "101120201"));
            if (city == null) {
                city = seed.weather.cities.get(0);
            }
            long now = System.currentTimeMillis();
            StringBuilder body = new StringBuilder("<p>").append(dateText(now)).append("</p>");
            for (int i = 0; i < 4; i++) {
                DayWeather d = new DayWeather(city, now + i * DAY);
                body.append("<p>").append(i == 0 ? "今天" : week(d.millis)).append("：").append(d.day.weather)
                        .append(" ").append(d.temp()).append("℃ ").append(d.wind()).append("</p>");
            }
            if (r.params.containsKey("aqi")) {
                for (SqdSeed.Air a : seed.air) {
                    int v = aqi(a, now)[6];
                    body.append("<p>").append(a.name).append(" AQI ").append(v).append(" ").append(aqiType(v)).append("</p>");
                }
            }
            return SqdApi.html(city.name + "天气", body.toString());
        });
    }

    // ---- air quality ----

    private static final int[] IAQI = {0, 50, 100, 150, 200, 300, 400, 500};
    private static final double[][] BREAKS = {
            {0, 35, 75, 115, 150, 250, 350, 500},       // PM2.5, 24 h
            {0, 50, 150, 250, 350, 420, 500, 600},      // PM10, 24 h
            {0, 100, 160, 215, 265, 800, 1000, 1200},   // O3, 8 h
            {0, 2, 4, 14, 24, 36, 48, 60},              // CO, 24 h (mg/m3)
            {0, 40, 80, 180, 280, 565, 750, 940},       // NO2, 24 h
            {0, 50, 150, 475, 800, 1600, 2100, 2620}};  // SO2, 24 h

    static int iaqi(double c, double[] bp) {
        for (int i = 1; i < bp.length; i++) {
            if (c <= bp[i]) {
                return (int) Math.ceil((IAQI[i] - IAQI[i - 1]) / (bp[i] - bp[i - 1]) * (c - bp[i - 1]) + IAQI[i - 1]);
            }
        }
        return 500;
    }

    /** How the day changes a site's readings: a factor from 0.7 to 1.3, the same all day. */
    private static double dayFactor(SqdSeed.Air a, long millis) {
        return 0.7 + 0.6 * Math.floorMod(epochDay(millis) * 37 + a.name.hashCode(), 10L) / 10.0;
    }

    /** The day's readings of a site: PM2.5, PM10, O3, CO, NO2, SO2 sub-indexes, then the AQI (their maximum). */
    private static int[] aqi(SqdSeed.Air a, long millis) {
        double[] c = readings(a, millis);
        int[] out = new int[7];
        for (int i = 0; i < 6; i++) {
            out[i] = iaqi(c[i], BREAKS[i]);
            out[6] = Math.max(out[6], out[i]);
        }
        return out;
    }

    private static double[] readings(SqdSeed.Air a, long millis) {
        double f = dayFactor(a, millis);
        return new double[]{Math.round(a.pm25 * f), Math.round(a.pm10 * f), Math.round(a.o3 * (2 - f)),
                Math.round(a.co * f * 10) / 10.0, Math.round(a.no2 * f), Math.round(a.so2 * f)};
    }

    static String aqiType(int aqi) {
        return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染"
                : aqi <= 300 ? "重度污染" : "严重污染";
    }

    private void air() {
        api.on("/Weather/getAirData", r -> {
            long now = System.currentTimeMillis();
            List<Integer> values = new ArrayList<>();
            for (SqdSeed.Air a : seed.air) {
                values.add(aqi(a, now)[6]);
            }
            List<Integer> sorted = new ArrayList<>(values);
            sorted.sort(null);
            String[] levels = {"一级", "二级", "三级", "四级", "五级", "六级"};
            String[] health = {"空气质量令人满意，基本无空气污染。", "空气质量可接受，极少数敏感人群应减少户外活动。",
                    "易感人群症状有轻度加剧，健康人群出现刺激症状。", "进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响。",
                    "心脏病和肺病患者症状显著加剧，运动耐受力降低。", "健康人群运动耐受力降低，有明显强烈症状。"};
            String[] suggest = {"各类人群可正常活动。", "极少数异常敏感人群应减少户外活动。",
                    "儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼。",
                    "儿童、老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻炼，一般人群适量减少户外运动。",
                    "儿童、老年人和病人应停留在室内，一般人群减少户外运动。", "所有人群应避免户外活动。"};
            List<Object> data = new ArrayList<>();
            for (int i = 0; i < seed.air.size(); i++) {
                SqdSeed.Air a = seed.air.get(i);
                int[] q = aqi(a, now);
                double[] c = readings(a, now);
                String type = aqiType(q[6]);
                int level = Arrays.asList("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染").indexOf(type);
                data.add(map("name", a.name, "aqival", String.valueOf(q[6]), "aqitype", type, "aqilevel", levels[level],
                        "orderindex", String.valueOf(sorted.indexOf(values.get(i)) + 1),
                        "health", health[level], "suggest", suggest[level],
                        "PM2d5", num(c[0]), "PM10", num(c[1]), "O3", num(c[2]), "CO", num(c[3]), "NO2", num(c[4]),
                        "SO2", num(c[5]), "PM2d5AQI", String.valueOf(q[0]), "PM10AQI", String.valueOf(q[1]),
                        "O3AQI", String.valueOf(q[2]), "COAQI", String.valueOf(q[3]), "NO2AQI", String.valueOf(q[4]),
                        "SO2AQI", String.valueOf(q[5])));
            }
            int city = aqi(seed.air.get(0), now)[6];
            return map("result", "1", "errcode", "0", "data", data, "shareData", map("title", "青岛空气质量",
                    "desc", "青岛今日AQI " + city + "，" + aqiType(city), "icon", seed.weather.share.icon,
                    "link", "/weather/showWeatherIndex?city=101120201&aqi=1"));
        });
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    // ---- tides ----

    private void tides() {
        api.on("/tide/getBeachWave", r -> {
            String mode = r.param("checkMode", "");
            List<SqdSeed.Beach> places = "0".equals(mode) ? seed.tides.beaches : "1".equals(mode) ? seed.tides.coast : null;
            if (places == null) {
                return map("result", "0", "errcode", "232");
            }
            long now = System.currentTimeMillis();
            Calendar c = calendar(now);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            long start = c.getTimeInMillis();
            SqdSeed.Beach main = places.get(0);
            List<Object> dataList = new ArrayList<>();
            dataList.add(map("type", "2", "time", SqdSeed.format("yyyy-MM-dd HH:mm", now),
                    "val", String.format("%.2f", height(main, now))));
            boolean high = true;
            for (long t = firstHigh(main, start - TIDE); t < start + 2 * DAY + 12 * 3600_000L; t += TIDE / 2, high = !high) {
                if (t >= start) {
                    double spring = spring(t);
                    double val = high ? main.mean + main.amp * spring : main.mean - main.amp * spring;
                    dataList.add(map("type", high ? "1" : "0", "time", SqdSeed.format("yyyy-MM-dd HH:mm", t),
                            "val", String.format("%.2f", val)));
                }
            }
            int level = new DayWeather(seed.weather.cities.get(0), now).day.level;
            int water = seed.tides.waterTemp[c.get(Calendar.MONTH)];
            List<Object> table = new ArrayList<>();
            for (SqdSeed.Beach b : places) {
                double wave = Math.max(0.1, b.wave + 0.15 * (level - 3));
                String swim = water >= 20 && wave < 1.0 ? "适宜" : water >= 17 && wave < 1.5 ? "较适宜" : "不适宜";
                table.add(map("name", b.name, "height", String.format("%.1f", wave), "temp", String.valueOf(water),
                        "dir", b.dir, "swimming", swim));
            }
            String range = SqdSeed.format("yyyy-MM-dd", start) + "," + SqdSeed.format("yyyy-MM-dd", start + DAY) + ","
                    + SqdSeed.format("yyyy-MM-dd", start + 2 * DAY);
            return map("result", "1", "errcode", "0", "dataNow", dateText(now), "timeRange", range,
                    "dataList", dataList, "beachInfoDataList", table);
        });
    }

    /** The first high water of a place at or after the given time: the moon's transit plus the lunitidal interval. */
    private long firstHigh(SqdSeed.Beach b, long from) {
        long ref = NEW_MOON + 12 * 3600_000L - SqdSeed.ZONE.getOffset(NEW_MOON)
                + (seed.tides.lunitidal + b.shift) * 60_000L;
        long k = Math.floorDiv(from - ref, TIDE) + 1;
        return ref + k * TIDE;
    }

    /** Spring tides near new and full moon, neap tides between: 0.6 .. 1.0. */
    private static double spring(long millis) {
        return 0.8 + 0.2 * Math.cos(2 * Math.PI * moonAge(millis) / (SYNODIC / 2));
    }

    private double height(SqdSeed.Beach b, long t) {
        long next = firstHigh(b, t);
        double phase = 2 * Math.PI * (next - t) / (double) TIDE;
        return b.mean + b.amp * spring(t) * Math.cos(phase);
    }

    // ---- buses ----

    private SqdSeed.BusLine line(String routeid) {
        for (SqdSeed.BusLine l : seed.bus) {
            if (l.routeid.equals(routeid)) {
                return l;
            }
        }
        return null;
    }

    private static List<List<Object>> stops(SqdSeed.BusLine l, String sort) {
        return "1".equals(sort) ? SqdSeed.reversed(l.stops) : l.stops;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private String tagOf(SqdState.Account me, String routeid) {
        if (me != null) {
            for (SqdState.BusFav f : state.busFavs) {
                if (f.uid.equals(me.uid) && f.routeid.equals(routeid)) {
                    return f.tag;
                }
            }
        }
        return "";
    }

    private Map<String, Object> busItem(String id, SqdSeed.BusLine l, String sort, String tag) {
        List<List<Object>> s = stops(l, sort);
        return map("id", id, "routeid", l.routeid, "routename", l.name, "start", s.get(0).get(1),
                "end", s.get(s.size() - 1).get(1), "tag", tag);
    }

    private void buses() {
        api.on("/bus/getbus", r -> {
            String q = r.param("q", "").trim();
            if (q.isEmpty()) {
                return map("result", "0", "errcode", "408");
            }
            SqdState.Account me = state.user(r);
            List<Object> data = new ArrayList<>();
            for (SqdSeed.BusLine l : seed.bus) {
                boolean match = l.name.contains(q) || l.name.replace("路", "").equals(q);
                for (List<Object> stop : l.stops) {
                    match |= ((String) stop.get(1)).contains(q);
                }
                if (match) {
                    data.add(busItem(l.routeid, l, "0", tagOf(me, l.routeid)));
                }
            }
            return data.isEmpty() ? map("result", "0", "errcode", "101") : map("result", "1", "errcode", "0", "data", data);
        });
        api.on("/bus/getRoute", r -> {
            String routeid = r.param("routeid", "");
            if (routeid.isEmpty()) {
                return map("result", "0", "errcode", "408");
            }
            SqdSeed.BusLine l = line(routeid);
            if (l == null) {
                return map("result", "0", "errcode", "208");
            }
            String sort = "1".equals(r.param("sort", "0")) ? "1" : "0";
            List<List<Object>> stops = stops(l, sort);
            int boarding = -1;
            for (int i = 0; i < stops.size(); i++) {
                if (stops.get(i).get(0).equals(r.param("stationid", ""))) {
                    boarding = i;
                }
            }
            if (boarding < 0 && !empty(r.param("lat", "")) && !empty(r.param("lng", ""))) {
                double lat = Double.parseDouble(r.param("lat", "0"));
                double lng = Double.parseDouble(r.param("lng", "0"));
                double best = Double.MAX_VALUE;
                for (int i = 0; i < stops.size(); i++) {
                    double dy = ((Number) stops.get(i).get(2)).doubleValue() - lat;
                    double dx = ((Number) stops.get(i).get(3)).doubleValue() - lng;
                    if (dx * dx + dy * dy < best) {
                        best = dx * dx + dy * dy;
                        boarding = i;
                    }
                }
            }
            // Buses leave the first stop every interval minutes and take 3 minutes between stops.
            int now = calendar(System.currentTimeMillis()).get(Calendar.HOUR_OF_DAY) * 60
                    + calendar(System.currentTimeMillis()).get(Calendar.MINUTE);
            int first = minutes(l.first);
            int last = minutes(l.last);
            int travel = (stops.size() - 1) * 3;
            int[] count = new int[stops.size()];
            int nearest = -1;
            int wait = -1;
            for (int d = first; d <= last; d += l.interval) {
                int elapsed = now - d;
                if (elapsed < 0 || elapsed > travel) {
                    continue;
                }
                int at = elapsed / 3;
                count[at]++;
                if (boarding >= 0 && at <= boarding && at > nearest) {
                    nearest = at;
                    wait = Math.max(0, boarding * 3 - elapsed);
                }
            }
            int distance;
            if (now < first || now > last + travel) {
                distance = 1001;
            } else if (nearest < 0) {
                distance = 1000;
            } else {
                distance = boarding - nearest;
            }
            List<Object> station = new ArrayList<>();
            for (int i = 0; i < stops.size(); i++) {
                station.add(map("stationid", stops.get(i).get(0), "stationname", stops.get(i).get(1),
                        "order", String.valueOf(i + 1), "num", count[i], "defaultstop", i == boarding ? 1 : 0));
            }
            SqdState.Account me = state.user(r);
            boolean collected = me != null && busFav(me, routeid, sort) != null;
            return map("result", "1", "errcode", "0", "data", map("start", stops.get(0).get(1),
                    "end", stops.get(stops.size() - 1).get(1), "fstsendtime", l.first, "lstsendtime", l.last,
                    "nextbus", wait < 0 ? "暂无车辆" : wait == 0 ? "即将到站" : "约" + wait + "分钟",
                    "distancestation", distance, "iscollect", collected ? "1" : "0", "station", station));
        });
        api.on("/bus/getAmbitus", r -> {
            if (empty(r.param("lat", "")) || empty(r.param("lng", ""))) {
                return map("result", "0", "errcode", "408");
            }
            double lat = Double.parseDouble(r.param("lat", "0"));
            double lng = Double.parseDouble(r.param("lng", "0"));
            Map<String, List<Object>> near = new LinkedHashMap<>();
            for (SqdSeed.BusLine l : seed.bus) {
                for (List<Object> stop : l.stops) {
                    if (metres(lat, lng, stop) <= AMBIT) {
                        near.putIfAbsent((String) stop.get(0), stop);
                    }
                }
            }
            List<List<Object>> stops = new ArrayList<>(near.values());
            stops.sort(Comparator.comparingDouble(stop -> metres(lat, lng, stop)));
            List<Object> data = new ArrayList<>();
            for (List<Object> stop : stops) {
                data.add(map("name", stop.get(1), "lat", stop.get(2), "lng", stop.get(3),
                        "distance", String.valueOf(Math.round(metres(lat, lng, stop)))));
            }
            return map("result", "1", "errcode", "0", "data", data);
        });
        api.on("/bus/addbuscollection", r -> {
            SqdState.Account me = state.user(r);
            if (me == null) {
                return map("result", "0", "errcode", "201");
            }
            String routeid = r.param("routeid", "");
            String sort = "1".equals(r.param("sort", "0")) ? "1" : "0";
            if (line(routeid) == null) {
                return map("result", "0", "errcode", "200");
            }
            if (busFav(me, routeid, sort) != null) {
                return map("result", "0", "errcode", "207");
            }
            String tag = r.param("tag", "tag_other");
            SqdState.BusFav f = new SqdState.BusFav();
            f.id = state.newId();
            f.uid = me.uid;
            f.routeid = routeid;
            f.sort = sort;
            f.tag = tag.matches("tag_(office|school|home|other)") ? tag : "tag_other";
            state.busFavs.add(f);
            return map("result", "1", "errcode", "0", "id", f.id);
        });
        api.on("/bus/cancelcollection", r -> {
            SqdState.Account me = state.user(r);
            if (me == null) {
                return map("result", "0", "errcode", "201");
            }
            SqdState.BusFav f = busFav(me, r.param("routeid", ""), "1".equals(r.param("sort", "0")) ? "1" : "0");
            if (f == null) {
                return map("result", "0", "errcode", "200");
            }
            state.busFavs.remove(f);
            return map("result", "1", "errcode", "0");
        });
        api.on("/bus/delbuscollection", r -> {
            SqdState.Account me = state.user(r);
            if (me == null) {
                return map("result", "0", "errcode", "201");
            }
            List<String> ids = Arrays.asList(r.param("id", "").split(","));
            int removed = 0;
            for (Iterator<SqdState.BusFav> it = state.busFavs.iterator(); it.hasNext(); ) {
                SqdState.BusFav f = it.next();
                if (f.uid.equals(me.uid) && ids.contains(f.id)) {
                    it.remove();
                    removed++;
                }
            }
            return removed == 0 ? map("result", "0", "errcode", "200") : map("result", "1", "errcode", "0");
        });
        api.on("/bus/listbuscollection", r -> {
            SqdState.Account me = state.user(r);
            List<Object> data = new ArrayList<>();
            if (me == null) {
                return map("result", "0", "errcode", "201", "data", data);
            }
            for (SqdState.BusFav f : state.busFavs) {
                if (f.uid.equals(me.uid)) {
                    data.add(busItem(f.id, line(f.routeid), f.sort, f.tag));
                }
            }
            return map("result", "1", "errcode", "0", "data", data);
        });
    }

    /** How far a bus stop lies from a point, in metres along the earth's surface. */
    private static double metres(double lat, double lng, List<Object> stop) {
        double lat2 = Math.toRadians(((Number) stop.get(2)).doubleValue());
        double dLat = lat2 - Math.toRadians(lat);
        double dLng = Math.toRadians(((Number) stop.get(3)).doubleValue() - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private SqdState.BusFav busFav(SqdState.Account me, String routeid, String sort) {
        for (SqdState.BusFav f : state.busFavs) {
            if (f.uid.equals(me.uid) && f.routeid.equals(routeid) && f.sort.equals(sort)) {
                return f;
            }
        }
        return null;
    }

    // ---- traffic violations ----

    private void violations() {
        api.on("/service/peccancy", r -> {
            String plate = r.param("p", "").trim().toUpperCase();
            String vin = r.param("l", "").trim().toUpperCase();
            if (plate.isEmpty() || vin.isEmpty()) {
                return map("result", "0", "errcode", "4000");
            }
            if (!plate.startsWith("鲁B") && !plate.startsWith("鲁U")) {
                return map("result", "0", "errcode", "4002");
            }
            if (!plate.matches("鲁[BU][A-Z0-9]{5}")) {
                return map("result", "0", "errcode", "4003");
            }
            List<Object> data = new ArrayList<>();
            int money = 0;
            int score = 0;
            for (SqdSeed.Car car : seed.cars) {
                if (!car.plate.equals(plate)) {
                    continue;
                }
                if (!car.vin.endsWith(vin)) {
                    return map("result", "0", "errcode", "4005");
                }
                for (SqdSeed.Violation v : car.violations) {
                    data.add(map("create_time", v.time, "occur_area", v.area, "info", v.info, "fen", v.fen,
                            "money", v.money));
                    money += Integer.parseInt(v.money);
                    score += Integer.parseInt(v.fen);
                }
            }
            return map("result", "1", "errcode", "0", "plateno", plate, "data", data, "count", data.size(),
                    "totalmoney", money, "totalscore", score, "create_time", SqdSeed.now("yyyy-MM-dd HH:mm"));
        });
    }

    // ---- phone traffic, orders, recharge ----

    private SqdSeed.Carrier carrier(String number) {
        for (SqdSeed.Carrier c : seed.carriers) {
            if (number.length() >= 3 && c.prefixes.contains(number.substring(0, 3))) {
                return c;
            }
        }
        return null;
    }

    private List<Object> tags(SqdSeed.Carrier c, List<List<String>> list) {
        List<Object> out = new ArrayList<>();
        for (List<String> t : list) {
            out.add(map("id", t.get(0), "carrierid", c.id, "carriername", c.name, "trafficnum", t.get(1),
                    "price", t.get(2)));
        }
        return out;
    }

    /** A price tag by its id: carrier, tag. */
    private Object[] tag(String id) {
        for (SqdSeed.Carrier c : seed.carriers) {
            for (List<List<String>> list : Arrays.asList(c.country, c.province)) {
                for (List<String> t : list) {
                    if (t.get(0).equals(id)) {
                        return new Object[]{c, t};
                    }
                }
            }
        }
        return null;
    }

    /**
     * An order's payment value as the app's pay.AseV2 reads it back: AES/ECB/PKCS5Padding under the app's key (its UTF-8
     * bytes cut or zero-padded to 16), in Base64.
     */
    static String seal(String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] key = Arrays.copyOf(PAY_KEY.getBytes(StandardCharsets.UTF_8), 16);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    private void traffic() {
        api.on("/dataUsage/getDataUsageList", r -> {
            String number = r.param("number", "").replaceAll("[^0-9]", "");
            if (number.isEmpty()) {
                return map("result", "0", "errcode", "212");
            }
            SqdSeed.Carrier c = carrier(number);
            if (!number.matches("1\\d{10}") || c == null) {
                return map("result", "0", "errcode", "219");
            }
            return map("result", "1", "errcode", "0", "data", map("carrierid", c.id,
                    "incountry", map("inserver", c.country.isEmpty() ? "0" : "2", "list", tags(c, c.country)),
                    "inpvovince", map("inserver", c.province.isEmpty() ? "0" : "1", "list", tags(c, c.province))));
        });
        api.on("/order/create", r -> {
            // number is how many of the price tag's product are bought; the phone comes with the recharge
            String id = r.param("id", "");
            String number = r.param("number", "");
            String payType = r.param("pay_type", "");
            if (id.isEmpty() || number.isEmpty() || payType.isEmpty()) {
                return map("result", "0", "errcode", "408");
            }
            Object[] tag = tag(id);
            if (tag == null || !number.matches("[1-9]\\d{0,2}")) {
                return map("result", "0", "errcode", "470");
            }
            @SuppressWarnings("unchecked")
            List<String> t = (List<String>) tag[1];
            SqdState.Order o = new SqdState.Order();
            o.outTradeNo = SqdSeed.now("yyyyMMddHHmmss") + state.newId();
            o.id = id;
            o.number = number;
            o.price = String.valueOf(Integer.parseInt(t.get(2)) * Integer.parseInt(number));
            o.payType = payType;
            state.orders.put(o.outTradeNo, o);
            String body = ((SqdSeed.Carrier) tag[0]).name + t.get(1) + "流量充值";
            String nonce = state.newToken().substring(0, 16);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = SqdSeed.md5(o.outTradeNo + "&" + o.price + "&" + nonce + "&" + timestamp).toUpperCase();
            return map("result", "1", "errcode", "0", "data", map("out_trade_no", o.outTradeNo, "body", body,
                    "subject", body, "total_fee", o.price, "it_b_pay", "30m", "timestamp", timestamp,
                    "nonce_str", nonce, "prepayid", "wx" + o.outTradeNo, "package_wx", "Sign=WXPay", "sign", sign,
                    "appid", seal("stand-in-app"), "mch_id", seal("stand-in-merchant"),
                    "partner", seal("stand-in-partner"), "seller_id", seal("seller@shop.example"),
                    "notify_url", seal(SqdSeed.ROOT + "/charge/notifyWxOrder")));
        });
        api.on("/datausage/recharge", r -> {
            for (String p : new String[]{"mobile", "out_trade_no", "pay_type", "ordermeal"}) {
                if (empty(r.param(p, ""))) {
                    return map("result", "0", "errcode", "212");
                }
            }
            SqdState.Order o = state.orders.get(r.param("out_trade_no", ""));
            // Payment stays unpaid in the stand-in, so an order is never confirmed.
            if (o == null || !o.paid || carrier(r.param("mobile", "")) != tag(o.id)[0]) {
                return map("result", "0", "errcode", "214");
            }
            return map("result", "1", "errcode", "0");
        });
        api.on("/charge/notifyWxOrder", r -> {
            if (empty(r.param("check_value", ""))) {
                return map("result", "0", "errcode", "212");
            }
            SqdState.Order o = state.orders.get(r.param("check_value", ""));
            return o != null && o.paid ? map("result", "1", "errcode", "0") : map("result", "0", "errcode", "214");
        });
    }
}
