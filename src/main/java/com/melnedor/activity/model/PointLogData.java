/*
 * Wraps one list of PointLog entries, which is null until set and is returned by reference.
 */
package com.melnedor.activity.model;

import java.util.List;

public class PointLogData {
		private List<PointLog> list;
		public List<PointLog> getList() {
			return list;
		}
		public void setList(List<PointLog> list) {
			this.list = list;
		}

}
