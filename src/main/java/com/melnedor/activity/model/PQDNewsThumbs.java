/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.melnedor.activity.model;

public class PQDNewsThumbs {

}
