/*
 * Wraps one list of slider entries; the list is stored and returned as given and is null by
 * default.
 */
package com.melnedor.activity.model;

import java.util.List;

public class CmoNewsSlidersData {
	
	List<PQDNewsSliders> sliders;

	public List<PQDNewsSliders> getSliders() {
		return sliders;
	}

	public void setSliders(List<PQDNewsSliders> sliders) {
		this.sliders = sliders;
	}
}
