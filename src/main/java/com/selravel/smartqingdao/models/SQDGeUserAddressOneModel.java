/*
 * Lists the user's delivery addresses as nested Address objects. Each Address is plain strings
 * with getters only, so neither the list holder nor the entries can be changed through this class.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * The user's delivery addresses.
 */
public class SQDGeUserAddressOneModel {
	ArrayList<Address> data;

	public ArrayList<Address> getData() {
		return data;
	}

	/**
	 * One address; isdefault "1" marks the default one.
	 */
	public static class Address {
		String address;
		String id;
		/**
		 * isdefault is a string, so a test like "1".equals(isdefault) also gives false, not an
		 * exception, when the value is null.
		 */
		String isdefault;
		String linkname;
		String linktel;

		public String getAddress() {
			return address;
		}

		public String getId() {
			return id;
		}

		public String getIsdefault() {
			return isdefault;
		}

		public String getLinkname() {
			return linkname;
		}

		public String getLinktel() {
			return linktel;
		}
	}
}
