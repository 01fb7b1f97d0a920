/*
 * Pages tabs for a ViewPager, where each tab carries its own id and a lazily created fragment.
 * When `singlesameclass` is false, adding a tab whose class name is already present replaces that
 * tab in place instead of appending. The new id, together with `getItemPosition`, lets the pager
 * drop the replaced fragment and create the new one once data-set change is signalled.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SQDViewPagerAdapter extends FragmentPagerAdapter {

	Context context;
	/**
	 * True lets `addTab` always append, so a class can fill several tabs; false keeps at most one
	 * tab per class name.
	 */
	boolean singlesameclass = false;
	ArrayList<Tabinfo> list = new ArrayList<Tabinfo>();
	// Ids count per adapter, so tabs added in order keep ids equal to their positions (and the
	// fragment tags stay the same across a re-created screen); a replacing tab gets a new id.
	long nextId = 0;

	public SQDViewPagerAdapter(FragmentManager fm, Context context, boolean singlesameclass) {
		super(fm);
		this.context = context;
		this.singlesameclass = singlesameclass;
	}

	@Override
	public Fragment getItem(int position) {
		Tabinfo tab = list.get(position);
		if (tab.fragment == null) {
			tab.fragment =  Fragment.instantiate(context,tab.clazz.getName(), tab.bundle);
		}
		return tab.fragment;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		// `FragmentPagerAdapter` builds its fragment tags from this id, so a replaced tab's new id
		// makes the pager look up or create a different fragment at the same position.
		return list.get(position).id;
	}

	@Override
	public int getItemPosition(Object object) {
		for (Tabinfo tab : list) {
			if (tab.fragment == object) {
				return POSITION_UNCHANGED;
			}
		}
		return POSITION_NONE;
	}

	public void addTab(Class<?> clazz, Bundle bundle) {
		final Tabinfo tabinfo = new Tabinfo(clazz, bundle);
		// The id is taken before the class check, so a replacement also uses up a number. For
		// example, adding A (id 0), then B (id 1), then A again leaves the new A at index 0 with
		// id 2.
		tabinfo.id = nextId++;
		if (!singlesameclass) { // 相同的class类替换已有的tab
			boolean isHave = false;
			for (int i = 0; i < list.size(); i++) {
				// Classes are compared by name rather than by `Class` object.
				if (list.get(i).getClazz().getName().equals(clazz.getName())) {
					isHave = true;
					// Removing and re-adding at the same index keeps the replaced tab's position.
					list.remove(i);
					list.add(i, tabinfo);
					break;
				}
			}
			if (!isHave) {
				list.add(tabinfo);
			}
		} else {
			list.add(tabinfo);
		}

	}

	private static final class Tabinfo {
		private final Class<?> clazz;
		private final Bundle bundle;
		long id;
		Fragment fragment;
		
		public Class<?> getClazz() {
			return clazz;
		}
		public Tabinfo(Class<?> _class, Bundle _args) {
			clazz = _class;
			bundle = _args;
		}
	}
	
}
