// Stand-in for AMap search SDK's RouteSearch (bus routes only): a small planner over the bus lines of the
// stand-in's city data (core/CityData), with at most one change; the answer comes on the main thread, code 0
// for success (an empty path list when no line serves the trip).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.CityData;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RouteSearch {
    /** Bus route modes: fastest, cheapest (fewest fares), fewest changes, least walking. */
    public static final int BusDefault = 0;
    public static final int BusSaveMoney = 1;
    public static final int BusLeaseChange = 2;
    public static final int BusLeaseWalk = 3;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;

        /**
         * The nightFlag argument is dropped here, while the SDK's query keeps it and returns it
         * from getNightFlag.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
        }
    }

    private static final double WALK_SPEED = 1.2;   // m/s
    private static final double BUS_SPEED = 6.0;    // m/s between stops
    private static final int STOP_SECONDS = 30;     // per stop passed
    private static final int WAIT_SECONDS = 300;    // per boarding
    private static final double NEAR = 1200;        // walk to a stop, m
    private static final double CHANGE_WALK = 300;  // walk between two stops at a change, m
    private static final int MAX_PATHS = 5;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is not kept, while the SDK's RouteSearch uses it to reach its online service.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK's asynchronous search does not block the caller. Here the whole plan is computed on
     * the calling thread, and only the listener call is posted to the main thread.
     */
    public void calculateBusRouteAsyn(BusRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        List<BusPath> paths = CityData.covers(query.city) ? plan(from, to, query.mode) : new ArrayList<BusPath>();
        final BusRouteResult result = new BusRouteResult(from, to, paths);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusRouteSearched(result, 0);
                }
            }
        });
    }

    /** A ride on one line from stop index board to stop index alight. */
    private static final class Leg {
        final CityData.Line line;
        final int board, alight;
        final double distance;

        Leg(CityData.Line line, int board, int alight) {
            this.line = line;
            this.board = board;
            this.alight = alight;
            double d = 0;
            for (int i = board; i < alight; i++) {
                d += CityData.distance(line.stops.get(i).point, line.stops.get(i + 1).point);
            }
            this.distance = d;
        }
    }

    private static final class Plan {
        final Leg[] legs;
        double walk, bus, seconds;

        Plan(LatLonPoint from, LatLonPoint to, Leg... legs) {
            this.legs = legs;
            LatLonPoint at = from;
            for (Leg leg : legs) {
                walk += CityData.distance(at, leg.line.stops.get(leg.board).point);
                bus += leg.distance;
                seconds += leg.distance / BUS_SPEED + (leg.alight - leg.board) * STOP_SECONDS + WAIT_SECONDS;
                at = leg.line.stops.get(leg.alight).point;
            }
            walk += CityData.distance(at, to);
            seconds += walk / WALK_SPEED;
        }
    }

    private static Comparator<Plan> order(final int mode) {
        return new Comparator<Plan>() {
            @Override
            public int compare(Plan a, Plan b) {
                int c = 0;
                if (mode == BusSaveMoney || mode == BusLeaseChange) {
                    c = Integer.compare(a.legs.length, b.legs.length);
                } else if (mode == BusLeaseWalk) {
                    c = Double.compare(a.walk, b.walk);
                }
                return c != 0 ? c : Double.compare(a.seconds, b.seconds);
            }
        };
    }

    /** Stops within walking distance of p, or the nearest stop when none is. */
    private static Set<CityData.Stop> near(LatLonPoint p) {
        Set<CityData.Stop> stops = new LinkedHashSet<CityData.Stop>();
        CityData.Stop nearest = null;
        for (CityData.Stop stop : CityData.STOPS) {
            double d = CityData.distance(p, stop.point);
            if (d <= NEAR) {
                stops.add(stop);
            }
            if (nearest == null || d < CityData.distance(p, nearest.point)) {
                nearest = stop;
            }
        }
        if (stops.isEmpty()) {
            stops.add(nearest);
        }
        return stops;
    }

    /** The best plan of each line, and of each pair of lines with a change, best first. */
    private static List<BusPath> plan(LatLonPoint from, LatLonPoint to, int mode) {
        Comparator<Plan> order = order(mode);
        Set<CityData.Stop> starts = near(from), ends = near(to);
        List<Plan> plans = new ArrayList<Plan>();
        for (CityData.Line a : CityData.LINES) {
            Plan best = null;
            for (int i = 0; i < a.stops.size(); i++) {
                for (int j = i + 1; starts.contains(a.stops.get(i)) && j < a.stops.size(); j++) {
                    if (ends.contains(a.stops.get(j))) {
                        best = better(best, new Plan(from, to, new Leg(a, i, j)), order);
                    }
                }
            }
            if (best != null) {
                plans.add(best);
            }
        }
        for (CityData.Line a : CityData.LINES) {
            for (CityData.Line b : CityData.LINES) {
                if (a.number.equals(b.number)) {
                    continue;
                }
                Plan best = null;
                for (int i = 0; i < a.stops.size(); i++) {
                    for (int k = i + 1; starts.contains(a.stops.get(i)) && k < a.stops.size(); k++) {
                        for (int m = 0; m < b.stops.size(); m++) {
                            if (CityData.distance(a.stops.get(k).point, b.stops.get(m).point) > CHANGE_WALK) {
                                continue;
                            }
                            for (int j = m + 1; j < b.stops.size(); j++) {
                                if (ends.contains(b.stops.get(j))) {
                                    best = better(best, new Plan(from, to, new Leg(a, i, k), new Leg(b, m, j)), order);
                                }
                            }
                        }
                    }
                }
                if (best != null) {
                    plans.add(best);
                }
            }
        }
        Collections.sort(plans, order);
        List<BusPath> paths = new ArrayList<BusPath>();
        for (Plan plan : plans) {
            if (paths.size() < MAX_PATHS && !dominated(plan, plans)) {
                paths.add(path(plan, from, to));
            }
        }
        return paths;
    }

    /** Whether another plan is no worse in changes, walking and time, and better in one of them. */
    private static boolean dominated(Plan plan, List<Plan> plans) {
        for (Plan other : plans) {
            if (other.legs.length <= plan.legs.length && other.walk <= plan.walk && other.seconds <= plan.seconds
                    && (other.legs.length < plan.legs.length || other.walk < plan.walk || other.seconds < plan.seconds)) {
                return true;
            }
        }
        return false;
    }

    private static Plan better(Plan best, Plan plan, Comparator<Plan> order) {
        return best == null || order.compare(plan, best) < 0 ? plan : best;
    }

    private static BusPath path(Plan plan, LatLonPoint from, LatLonPoint to) {
        List<BusStep> steps = new ArrayList<BusStep>();
        LatLonPoint at = from;
        for (Leg leg : plan.legs) {
            CityData.Stop board = leg.line.stops.get(leg.board), alight = leg.line.stops.get(leg.alight);
            List<LatLonPoint> line = new ArrayList<LatLonPoint>();
            for (int i = leg.board; i <= leg.alight; i++) {
                line.add(leg.line.stops.get(i).point);
            }
            steps.add(new BusStep(walk(at, board.point, board.name), new RouteBusLineItem(leg.line.name,
                    new BusStationItem(board.name, board.point), leg.alight - leg.board - 1, line)));
            at = alight.point;
        }
        RouteBusWalkItem last = walk(at, to, "终点");
        if (last != null) {
            steps.add(new BusStep(last, null));
        }
        return new BusPath(steps, (float) plan.bus, (float) plan.walk);
    }

    /** A walk of one straight step, or null when there is nothing to walk. */
    private static RouteBusWalkItem walk(LatLonPoint a, LatLonPoint b, String target) {
        // The SDK's walks follow streets and can span several steps. Here the distance is the
        // straight line between the two points, and the walk is at most one step.
        double d = CityData.distance(a, b);
        if (d < 1) {
            return null;
        }
        List<LatLonPoint> line = new ArrayList<LatLonPoint>();
        line.add(a);
        line.add(b);
        List<WalkStep> steps = new ArrayList<WalkStep>();
        steps.add(new WalkStep("步行", "到达" + target, "步行" + Math.round(d) + "米到达" + target, line));
        return new RouteBusWalkItem(steps);
    }
}
