package com.melnedor.activity.model;

import java.util.List;

/**
 * The images of an advertisement block.
 */
public class PQDAdvertiseImages {

    private List<PQDImageUnit> list;

    public List<PQDImageUnit> getList() {
        return list;
    }
}
