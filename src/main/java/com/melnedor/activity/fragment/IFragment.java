/*
 * Declares one no-argument callback, getDataSize, for fragments to implement.
 */
package com.melnedor.activity.fragment;

public interface IFragment {
	public void getDataSize();

}
