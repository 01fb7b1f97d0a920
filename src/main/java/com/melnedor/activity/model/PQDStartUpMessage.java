package com.melnedor.activity.model;

/**
 * The start-up message; no field of it is read.
 */
public class PQDStartUpMessage {
}
