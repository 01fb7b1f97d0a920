/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.melnedor.activity.model;

public class PQDNewSpecialThumbs {
}
