package com.melnedor.activity.model;

/**
 * The sign-in state; no field of it is read.
 */
public class SignBean {
}
