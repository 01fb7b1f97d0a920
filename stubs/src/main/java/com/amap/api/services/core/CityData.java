// Part of the AMap stand-in (no SDK counterpart): the city data (qingdao.txt) that its searches and its
// location device answer from, and the distance measures they share.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads qingdao.txt once, when the class is first used, and serves it to the stub searches, so
 * results cover one city and never change, unlike the SDK's searches, which ask AMap's web
 * service; a missing or unreadable file makes class initialization fail.
 */
public final class CityData {
    public static final String CITY_CODE = "0532";
    public static final String CITY_NAME = "青岛";
    public static final String PROVINCE = "山东省";

    public static final class Place {
        public final String id, name, district, address;
        public final LatLonPoint point;

        Place(String id, String name, String district, String address, LatLonPoint point) {
            this.id = id;
            this.name = name;
            this.district = district;
            this.address = address;
            this.point = point;
        }
    }

    public static final class Stop {
        public final String id, name;
        public final LatLonPoint point;

        Stop(String id, String name, LatLonPoint point) {
            this.id = id;
            this.name = name;
            this.point = point;
        }
    }

    /** A bus line in one direction; its name carries the terminals, e.g. "26路(青岛火车站--石老人)". */
    public static final class Line {
        public final String number, name;
        public final List<Stop> stops;

        Line(String number, List<Stop> stops) {
            this.number = number;
            this.stops = stops;
            this.name = number + "(" + stops.get(0).name + "--" + stops.get(stops.size() - 1).name + ")";
        }
    }

    public static final class Road {
        public final String name;
        public final List<LatLonPoint> points;

        Road(String name, List<LatLonPoint> points) {
            this.name = name;
            this.points = points;
        }
    }

    public static final List<Place> PLACES = new ArrayList<Place>();
    public static final List<Stop> STOPS = new ArrayList<Stop>();
    /** Every line twice, once each way. */
    public static final List<Line> LINES = new ArrayList<Line>();
    public static final List<Road> ROADS = new ArrayList<Road>();
    private static final Map<String, String> ADCODES = new HashMap<String, String>();

    static {
        Map<String, Stop> stops = new LinkedHashMap<String, Stop>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                CityData.class.getResourceAsStream("qingdao.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|");
                switch (f[0]) {
                    case "D":
                        ADCODES.put(f[1], f[2]);
                        break;
                    case "P":
                        PLACES.add(new Place(f[1], f[2], f[3], f[4], point(f[5], f[6])));
                        break;
                    case "S":
                        Stop stop = new Stop(f[1], f[2], point(f[3], f[4]));
                        stops.put(stop.id, stop);
                        STOPS.add(stop);
                        break;
                    case "L":
                        List<Stop> way = new ArrayList<Stop>();
                        for (String id : f[2].split(",")) {
                            way.add(stops.get(id));
                        }
                        LINES.add(new Line(f[1], way));
                        List<Stop> back = new ArrayList<Stop>(way);
                        Collections.reverse(back);
                        LINES.add(new Line(f[1], back));
                        break;
                    case "R":
                        List<LatLonPoint> points = new ArrayList<LatLonPoint>();
                        for (String p : f[2].split(";")) {
                            String[] ll = p.split(",");
                            points.add(point(ll[0], ll[1]));
                        }
                        ROADS.add(new Road(f[1], points));
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("qingdao.txt", e);
        }
    }

    private CityData() {
    }

    private static LatLonPoint point(String lat, String lng) {
        return new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    /** Whether a query's city (code or name; empty means the default city) is the one the data covers. */
    public static boolean covers(String city) {
        // Null and empty count as covered, and any other city gives an empty search here, where
        // the SDK would search that city.
        return city == null || city.isEmpty() || CITY_CODE.equals(city) || city.contains(CITY_NAME);
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Distance in metres from p to the nearest point of the road's polyline (flat near p). */
    public static double distance(LatLonPoint p, Road road) {
        // Each segment is measured on a flat plane centred on p, at 111320·cos(lat) metres per
        // degree of longitude and 110540 per degree of latitude, so at latitude 36° a degree of
        // longitude is about 90060 m; a road with fewer than two points stays at Double.MAX_VALUE.
        double mx = 111320 * Math.cos(Math.toRadians(p.getLatitude())), my = 110540;
        double best = Double.MAX_VALUE;
        for (int i = 0; i + 1 < road.points.size(); i++) {
            LatLonPoint a = road.points.get(i), b = road.points.get(i + 1);
            double ax = (a.getLongitude() - p.getLongitude()) * mx, ay = (a.getLatitude() - p.getLatitude()) * my;
            double bx = (b.getLongitude() - p.getLongitude()) * mx, by = (b.getLatitude() - p.getLatitude()) * my;
            double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
            best = Math.min(best, Math.hypot(ax + t * dx, ay + t * dy));
        }
        return best;
    }

    public static Place nearestPlace(LatLonPoint p) {
        Place best = null;
        for (Place place : PLACES) {
            if (best == null || distance(p, place.point) < distance(p, best.point)) {
                best = place;
            }
        }
        return best;
    }

    public static Road nearestRoad(LatLonPoint p) {
        Road best = null;
        for (Road road : ROADS) {
            if (best == null || distance(p, road) < distance(p, best)) {
                best = road;
            }
        }
        return best;
    }

    /** The district of the nearest place. */
    public static String district(LatLonPoint p) {
        return nearestPlace(p).district;
    }

    public static String adCode(String district) {
        return ADCODES.get(district);
    }

    /** "省市区" and the nearest road, e.g. "山东省青岛市市南区香港中路". */
    public static String formatAddress(LatLonPoint p) {
        return PROVINCE + CITY_NAME + "市" + district(p) + nearestRoad(p).name;
    }

    /** The numbers of the lines that stop at the stop, e.g. "26路;321路". */
    public static String linesAt(Stop stop) {
        java.util.Set<String> numbers = new java.util.LinkedHashSet<String>();
        for (Line line : LINES) {
            if (line.stops.contains(stop)) {
                numbers.add(line.number);
            }
        }
        return String.join(";", numbers);
    }
}
