// Stand-in for AMap search SDK's BusPath: one way by bus, as steps (a walk, then a ride), distances in metres.
package com.amap.api.services.route;

import java.util.List;

public class BusPath {
    private final List<BusStep> steps;
    private final float busDistance;
    private final float walkDistance;

    public BusPath(List<BusStep> steps, float busDistance, float walkDistance) {
        this.steps = steps;
        this.busDistance = busDistance;
        this.walkDistance = walkDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public float getBusDistance() {
        return busDistance;
    }

    public float getWalkDistance() {
        return walkDistance;
    }
}
