package app.adapter;

import a.y.a.a_2;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewListPagerAdapter extends a_2 {

    public List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void a(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void c(View container) {

    }

    @Override
    public int e() {

        // A null list counts as zero pages.
        if (views != null) {
            return views.size();
        }

        return 0;
    }

    /**
     * Adds the page at index 0 and returns that view as its key; container must be a ViewPager, or
     * the cast throws ClassCastException.
     */
    @Override
    public Object i(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean k(View view, Object object) {
        // Keys from i are the page views themselves, so identity comparison matches each view to
        // its key.
        return view == object;
    }

    @Override
    public void n(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable o() {

        return null;
    }

    @Override
    public void s(View container) {

    }

}
