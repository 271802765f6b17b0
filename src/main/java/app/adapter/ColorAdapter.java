/*
 * Supplies a fixed palette of five background choices to an Android list or grid. The constructor
 * builds one ColorBean per choice, each with a display name, a swatch drawable and an ARGB color
 * value. getView shows only the name and swatch in a recycled row, so callers read the color value
 * through getItem.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.bean.ColorBean;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends  BaseAdapter {

    /**
     * Filled once in the constructor and not changed in this class, so getCount is 5 and positions
     * 0 to 4 follow the order the entries are added.
     */
    public List<ColorBean> colors;

    public Context context;

    public LayoutInflater inflater=null;

    public ColorAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        colors = new ArrayList<>();

        ColorBean colorBean = new ColorBean();
        colorBean.setName("红色");
        colorBean.setImageId(R.drawable.back_color_00);
        // Color values are ARGB ints with the top byte 0xff, so each one is fully opaque.
        colorBean.setColorId(0xffff0000);
        colors.add(colorBean);

        colorBean = new ColorBean();
        colorBean.setName("蓝色");
        colorBean.setImageId(R.drawable.back_color_01);
        colorBean.setColorId(0xff428eda);
        colors.add(colorBean);

        colorBean = new ColorBean();
        colorBean.setName("白色");
        colorBean.setImageId(R.drawable.back_color_02);
        colorBean.setColorId(0xFFFFFFFF);
        colors.add(colorBean);

        colorBean = new ColorBean();
        colorBean.setName("灰色");
        colorBean.setImageId(R.drawable.back_color_03);
        colorBean.setColorId(0xFFC8C8C8);
        colors.add(colorBean);

        colorBean = new ColorBean();
        colorBean.setName("浅蓝色");
        colorBean.setImageId(R.drawable.back_color_04);
        colorBean.setColorId(0xffB0F7FF);
        colors.add(colorBean);

    }

    public int getCount() {
        return colors.size();
    }

    public long getItemId(int i) {
        return i;
    }

    public ColorBean getItem(int i) {
        return colors.get(i);
    }

    public static class  ColorViewHolder{

        public TextView nameView;

        public ImageView imageView;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ColorViewHolder holder;

        // A null view means no row is free for reuse. A new row is inflated and its two child
        // views are cached in a holder stored as the view's tag, so later binds of a recycled row
        // skip the findViewById lookups.
        if (view == null) {

            holder = new ColorViewHolder();

            view = inflater.inflate(R.layout.listitem_color, null);

            holder.nameView = view.findViewById(R.id.tvName);

            holder.imageView = view.findViewById(R.id.ivImage);

            view.setTag(holder);

        } else {

            holder = (ColorViewHolder) view.getTag();

        }

        holder.nameView.setText(colors.get(position).getName()); //根据各种情况更新view
        holder.imageView.setImageResource(colors.get(position).getImageId());



        return view;
    }
}
