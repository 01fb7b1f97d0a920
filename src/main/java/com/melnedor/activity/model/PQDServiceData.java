/*
 * Combines a PQDAdvertisementModel with a list of PQDServiceBlockModel blocks stored as sorts.
 * Both fields have package access and are null until set.
 */
package com.melnedor.activity.model;

import java.util.ArrayList;

public class PQDServiceData {
	PQDAdvertisementModel advertisement;
	public PQDAdvertisementModel getAdvertisement() {
		return advertisement;
	}
	public void setAdvertisement(PQDAdvertisementModel advertisement) {
		this.advertisement = advertisement;
	}
	public ArrayList<PQDServiceBlockModel> getSorts() {
		return sorts;
	}
	public void setSorts(ArrayList<PQDServiceBlockModel> sorts) {
		this.sorts = sorts;
	}
	ArrayList<PQDServiceBlockModel>sorts;
}
