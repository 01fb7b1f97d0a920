/*
 * Groups one City entry with a Piecearea list. Both fields are typed as MapDataCityRangeData and
 * stay null until set.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

public class MapDataProvinceData {
    /**
     * The capitalized field names are used as they stand by the accessors below.
     */
    MapDataCityRangeData City;
    ArrayList<MapDataCityRangeData> Piecearea;

    public MapDataCityRangeData getCity() {
        return City;
    }
    public void setCity(MapDataCityRangeData city) {
        City = city;
    }
    public ArrayList<MapDataCityRangeData> getPiecearea() {
        return Piecearea;
    }
    public void setPiecearea(ArrayList<MapDataCityRangeData> piecearea) {
        Piecearea = piecearea;
    }
}
