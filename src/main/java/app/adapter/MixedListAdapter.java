/*
 * Interleaves ad rows with PhotoBean rows in an Android list: three items come first, then an ad,
 * then another ad after every five further items. getCount, getItemViewType, getItem and getView
 * all use the same position arithmetic, so changing the ad spacing means changing all four
 * together. Item rows show a name and, when a pixel height is set, pixel and millimetre sizes. Ad
 * rows hold a FrameLayout that is handed to AdLoader on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.AdLoader;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.bean.PhotoBean;

import java.util.List;

public class MixedListAdapter extends BaseAdapter {


    public List<PhotoBean> items;

    public Context context;

    public LayoutInflater inflater=null;

    /**
     * Type codes must stay within 0 to getViewTypeCount()-1, because the list uses them as indexes
     * into its per-type pools of recycled views.
     */
    public int viewTypeItem = 0;
    public int viewTypeAd = 1;
    //定义广告ViewHolder
    public static class AdViewHolder{
        public FrameLayout adLayout;
    }
    //定义词条ViewHolder
    public static class ItemViewHolder{

        public TextView nameView;
        public TextView pxLabel;

        public TextView pxValue;
        public TextView mmLabel;

        public TextView mmValue;

    }

    public MixedListAdapter(Context context, List<PhotoBean> items) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        this.items = items;
    }

    public int getCount() {


        int adCount = 0;
        // one ad after the first 3 items, then one after every 5 more (every 6 rows)
        if(items.size() >= 3){
            // E.g. 14 items: (14-3)/5+1 = 3 ads, so 17 rows with ads at 3, 9 and 15; fewer than 3
            // items add no ad.
            adCount = (items.size()-3) / 5 + 1;
        }

        return items.size() + adCount;
    }

    public PhotoBean getItem(int i) {
        // i is a row position: the ad rows before it are skipped, as in getView.
        return items.get(i < 3 ? i : i - ((i - 3) / 6 + 1));
    }

    /**
     * Replaces the backing list and redraws; the ad count and ad positions are recomputed from the
     * new size on the next getCount.
     */
    public void setItems(List<PhotoBean> items){
        this.items = items;

        notifyDataSetChanged();
    }

    public long getItemId(int i) {
        return i;
    }

    public final void loadAd(FrameLayout adLayout) {

        AdLoader adLoader = new AdLoader();

        adLoader.loadAd(context,"",adLayout);
    }

    /**
     * ViewTypes的个数
     */
    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle item rows only into item rows and ad rows only into ad
        // rows, which the tag casts in getView depend on.
        return 2;
    }

    /**
     * position item的类型
     * 根据position判断是哪种类型的Item
     */
    @Override
    public int getItemViewType(int position) {

        if(position < 3){
            return viewTypeItem;
        }else if((position-3)%6 == 0){
            return viewTypeAd;
        }else{
            return viewTypeItem;
        }

    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ItemViewHolder itemHolder = null;

        AdViewHolder adHolder = null;

        if (view == null) {

            if (getItemViewType(position) == viewTypeItem) {

                itemHolder = new ItemViewHolder();

                view = inflater.inflate(R.layout.listitem_type, null);

                itemHolder.nameView = view.findViewById(R.id.tvName);

                itemHolder.pxLabel = view.findViewById(R.id.tv1);
                itemHolder.pxValue = view.findViewById(R.id.tv2);
                itemHolder.mmLabel = view.findViewById(R.id.tv3);
                itemHolder.mmValue = view.findViewById(R.id.tv4);

                view.setTag(itemHolder);
            } else {

                adHolder = new AdViewHolder();

                view = inflater.inflate(R.layout.listitem_ad, null);

                adHolder.adLayout = view.findViewById(R.id.layAd);

                view.setTag(adHolder);
            }

        } else {

            if (getItemViewType(position) == viewTypeItem) {
                itemHolder = (ItemViewHolder) view.getTag();
            } else {
                adHolder = (AdViewHolder) view.getTag();
            }

        }

        if (getItemViewType(position) == viewTypeItem) {

            int index = 0;

            // skip the ad rows placed before this position
            if(position < 3){
                index = position;
            }else  {
                // Subtracts the ads at or before this position: position 10 has (10-3)/6+1 = 2 ads
                // before it, so it shows item 8, and position 4 shows item 3.
                index = position - ((position-3)/6 + 1);
            }

            itemHolder.nameView.setText(items.get(index).getName());

            //根据各种情况更新view
            if(items.get(index).getPx_h()>0){
                // Reached only when the pixel height is positive; for example, a width of 100 and
                // a height of 200 show "100x200px". The else branch hides all four views so a
                // recycled row drops an earlier bean's sizes.
                itemHolder.pxLabel.setVisibility(View.VISIBLE);
                itemHolder.pxValue.setVisibility(View.VISIBLE);
                itemHolder.mmLabel.setVisibility(View.VISIBLE);
                itemHolder.mmValue.setVisibility(View.VISIBLE);
                itemHolder.pxValue.setText(items.get(index).getPx_w()+"x"+items.get(index).getPx_h()+"px");
                itemHolder.mmValue.setText(items.get(index).getMm_w()+"x"+items.get(index).getMm_h()+"mm");
            }else{

                itemHolder.pxLabel.setVisibility(View.GONE);
                itemHolder.pxValue.setVisibility(View.GONE);
                itemHolder.mmLabel.setVisibility(View.GONE);
                itemHolder.mmValue.setVisibility(View.GONE);
            }

        } else {
            //广告内容自行维护
            adHolder.adLayout.setVisibility(View.GONE);
            // The container is hidden on each bind before this call, and a new AdLoader load
            // starts every time an ad row is bound.
            loadAd(adHolder.adLayout);

        }

        return view;
    }

}
