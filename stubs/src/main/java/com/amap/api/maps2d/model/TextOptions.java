// Stand-in for AMap 2D map SDK's TextOptions: a label to add to the map.
package com.amap.api.maps2d.model;

public class TextOptions {
    private String text;
    private LatLng position;
    private int fontColor;
    private int fontSize;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions fontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TextOptions fontSize(int size) {
        this.fontSize = size;
        return this;
    }

    /** Labels are always drawn above shapes and markers. */
    public TextOptions zIndex(float zIndex) {
        return this;
    }

    public String getText() {
        return text;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }
}
