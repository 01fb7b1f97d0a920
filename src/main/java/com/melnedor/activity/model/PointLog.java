package com.melnedor.activity.model;

/**
 * One points record; no field of it is read yet.
 */
public class PointLog {
}
