/*
 * Feeds a fixed list of Fragments to a ViewPager, one page per fragment, with one width fraction
 * shared by every page.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PhotoPagerAdapter extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;

    /**
     * Fraction of the pager's width each page takes; for example, 0.5f shows two pages at once. It
     * must not be null, because getPageWidth unboxes it.
     */
    public Float pageWidth = 1f;

    public ArrayList<Fragment> fragments;

    public PhotoPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);

        this.fragmentManager = fm;

        this.fragments = fragments;

    }

    @Override
    public int getCount() {
        return  this.fragments.size();
    }

    @Override
    public float getPageWidth(int position) {
        return pageWidth;
    }


    @Override
    public Fragment getItem(int position) {
        return  this.fragments.get(position);
    }

    // -2: position none, the pager recreates every page on refresh
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }



}
