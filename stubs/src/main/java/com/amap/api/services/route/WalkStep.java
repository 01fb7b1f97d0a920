// Stand-in for AMap search SDK's WalkStep: one stretch of a walk, with its words and its line.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Lacks AMap's road, orientation, distance and duration getters.
 */
public class WalkStep {
    private final String action;
    private final String assistantAction;
    private final String instruction;
    private final List<LatLonPoint> polyline;

    public WalkStep(String action, String assistantAction, String instruction, List<LatLonPoint> polyline) {
        this.action = action;
        this.assistantAction = assistantAction;
        this.instruction = instruction;
        this.polyline = polyline;
    }

    public String getAction() {
        return action;
    }

    public String getAssistantAction() {
        return assistantAction;
    }

    public String getInstruction() {
        return instruction;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
