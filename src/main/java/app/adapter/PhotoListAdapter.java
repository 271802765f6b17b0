/*
 * Lists saved photo sets as rows with a name and a Glide-loaded cover image, plus an edit mode
 * that shows a delete control on each row. Rows are reused through a holder in the view's tag, and
 * each bind sets visibility from editMode and new click handlers for that position. Deleting is
 * left to the OnDeleteListener, which gets the position and the list. Tapping the image opens
 * NinePhotoActivity with that set's title and path.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotec.idphoto.R;
import com.bramerel.idcard.activity.NinePhotoActivity;
import com.bramerel.idcard.bean.MyPhotosBean;

import java.util.ArrayList;

/**
 * custom listview adapter
 * 自定义listview的适配器
 */
public class PhotoListAdapter extends BaseAdapter {

    public LayoutInflater inflater=null;
    
    public Boolean editMode = false;

    public final Context context;
    
    public OnDeleteListener listener;

    public  ArrayList<MyPhotosBean> photos;

    /**
     * Called with the tapped position and the adapter's own list. The adapter changes nothing
     * itself, so the receiver must update the data and then call setPhotos or
     * notifyDataSetChanged.
     */
    public interface OnDeleteListener{

        public void onDelete(int position, ArrayList<MyPhotosBean> items);
    }

    public PhotoListAdapter(Context activityContext, ArrayList photos,OnDeleteListener listener) {

        this.context = activityContext;

        inflater = LayoutInflater.from(activityContext);

        this.photos = photos;

        this.listener = listener;
    }

    /**
     * Flips the flag and redraws the visible rows, since the delete control's visibility is only
     * set in getView.
     */
    public void toggleEditMode() {
        this.editMode = !editMode;
        this.notifyDataSetChanged();
    }

    public void setPhotos(ArrayList photos){
        this.photos = photos;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int i) {
        return photos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class PhotoViewHolder {
        public TextView nameView;

        public ImageView imageView;

        public ImageView deleteButton;

        public TextView deleteWord;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        PhotoViewHolder holder;

        if (view == null) {

            holder = new PhotoViewHolder();

            view = inflater.inflate(R.layout.listitem_photo, null);

            holder.nameView = view.findViewById(R.id.tvName);
            holder.imageView = view.findViewById(R.id.ivSrc);
            holder.deleteButton = view.findViewById(R.id.ivDelete);
            holder.deleteWord = view.findViewById(R.id.tvDelete);

            view.setTag(holder);

        } else {

            holder = (PhotoViewHolder) view.getTag();

        }

        if(editMode){
            holder.deleteButton.setVisibility(View.VISIBLE);
        }else{
            holder.deleteButton.setVisibility(View.GONE);
        }
        // The delete label copies the button's visibility, so both show or hide together.
        holder.deleteWord.setVisibility(holder.deleteButton.getVisibility());

        // Handlers are set again on each bind because a recycled row can move to another position,
        // and each handler captures this call's position.
        holder.deleteButton.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {

                        listener.onDelete(position,photos);
                    }
                }
        );
        holder.imageView.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, NinePhotoActivity.class);
                        intent.putExtra("title",photos.get(position).getName());
                        intent.putExtra("path",photos.get(position).getPath());

                        context.startActivity(intent);
                    }
                }
        );

        holder.nameView.setText(photos.get(position).getName());
        // getFirstPhoto supplies the cover image, which Glide loads into this row's ImageView.
        Glide.with(context).load(photos.get(position).getFirstPhoto()).into(holder.imageView); //根据各种情况更新view

        return view;
    }
}
