package app.adapter;

import a.l.a.g_2;
import a.l.a.k;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PhotoPagerAdapter extends k {

    public g_2 fragmentManager;

    public Float pageWidth = 1f;

    public ArrayList<Fragment> fragments;

    public PhotoPagerAdapter(g_2 fm, ArrayList<Fragment> fragments) {
        super(fm);

        this.fragmentManager = fm;

        this.fragments = fragments;

    }

    @Override
    public int e() {
        return  this.fragments.size();
    }

    @Override
    public float h(int position) {
        // Same value for every position; pageWidth is a boxed Float, so setting it to null makes
        // this return throw NullPointerException on unboxing.
        return pageWidth;
    }


    @Override
    public Fragment v(int position) {
        return  this.fragments.get(position);
    }

    // -2: position none, the pager recreates every page on refresh
    @Override
    public int f(Object object) {
        return -2;
    }



}
