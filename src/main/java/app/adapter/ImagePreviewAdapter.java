/*
 * Shows a list of image paths as thumbnails loaded with Glide, one per row, and opens a full view
 * when one is tapped. getView reuses rows through a holder kept in the view's tag, then binds the
 * image and a click handler for that row's position. The click passes the whole path list and the
 * tapped position to ImageViewActivity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrotec.idphoto.R;
import com.bramerel.idcard.activity.ImageViewActivity;

import java.util.ArrayList;

/**
 * custom listview adapter
 * 自定义listview的适配器
 */
public class ImagePreviewAdapter extends BaseAdapter {

    public LayoutInflater inflater=null;
    
    public Boolean editMode = false;

    public final Context context;
    
    public ImageListener listener;

    public  ArrayList<String> photoPaths;
    /**
     * The list is kept by reference, so changes the caller makes to it show up once the adapter is
     * notified.
     */
    public ImagePreviewAdapter(Context activityContext, ArrayList paths, ImageListener listener) {

        this.context = activityContext;

        inflater = LayoutInflater.from(activityContext);

        this.photoPaths = paths;

        this.listener = listener;
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public Object getItem(int i) {
        return photoPaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class ImageViewHolder {

        public ImageView image;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ImageViewHolder holder;

        if (view == null) {

            holder = new ImageViewHolder();

            view = inflater.inflate(R.layout.listitem_nine_photo, null);

            holder.image = view.findViewById(R.id.ivSrc);

            view.setTag(holder);

        } else {

            holder = (ImageViewHolder) view.getTag();

        }
        Glide.with(context).load(photoPaths.get(position)).into(holder.image); //根据各种情况更新view

        // The listener is set again on every bind because a recycled row may now show a different
        // position, and each handler captures this call's position.
        holder.image.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, ImageViewActivity.class);
                        intent.putExtra("position",position);
                        // The full list goes in as a Serializable extra together with the
                        // position, so the receiving activity gets both the list and which entry
                        // was tapped.
                        intent.putExtra("images",photoPaths);

                        context.startActivity(intent);
                    }
                }
        );

        return view;
    }


    public interface ImageListener{

    }
}
