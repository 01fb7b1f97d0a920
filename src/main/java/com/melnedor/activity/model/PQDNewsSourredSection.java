package com.melnedor.activity.model;

/**
 * The section of a surround list; no field of it is read.
 */
public class PQDNewsSourredSection {
}
