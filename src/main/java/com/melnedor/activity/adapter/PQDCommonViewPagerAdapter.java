/*
 * Provides fragment pages built from a list of Tabinfo entries, each holding a fragment class and
 * its arguments. Each fragment is instantiated lazily on first request and cached in its Tabinfo.
 * addTab either allows several tabs of the same class or replaces an existing tab of that class in
 * place, depending on singlesameclass.
 */
package com.melnedor.activity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PQDCommonViewPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Tabinfo> list = new ArrayList<Tabinfo>();
    Context context;
    /**
     * When false, addTab keeps at most one tab per class name. When true, every call appends a new
     * tab.
     */
    boolean singlesameclass = false;

    public PQDCommonViewPagerAdapter(FragmentManager fm, Context context, boolean sc) {
        super(fm);
        this.context = context;
        this.singlesameclass = sc;
    }

    public ArrayList<Tabinfo> getList() {
        return list;
    }

    /**
     * Swaps in the caller's list reference, so later changes to it show through getCount and
     * getItem.
     */
    public void setList(ArrayList<Tabinfo> list) {
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        Tabinfo tab = list.get(position);
        // The fragment is created once from the class name and arguments, then reused on later
        // calls.
        if (tab.fragment == null) {
            tab.fragment = Fragment.instantiate(context, tab.clazz.getName(), tab.bundle);
        }
        return tab.fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void addTab(Class<?> clazz, Bundle args) {
        Tabinfo tabinfo = new Tabinfo(clazz, args);

        //是否只有一个对应的类
        if (!singlesameclass) {
            boolean isHave = false;
            // A match is replaced at the same index, so the tab keeps its position. The new
            // Tabinfo has no fragment, so a fresh one is instantiated on the next getItem.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getClazz().getName().equals(clazz.getName())) {
                    isHave = true;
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

    private final static class Tabinfo {
        private final Class<?> clazz;
        private final Bundle bundle;
        /**
         * Filled in lazily by getItem and left null until the page is first requested.
         */
        Fragment fragment;

        public Class<?> getClazz() {
            return clazz;
        }

        public Tabinfo(Class<?> _class, Bundle _args) {
            this.clazz = _class;
            this.bundle = _args;
        }
    }
}
