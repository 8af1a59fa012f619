package garnotix.couplephotosuit.editor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garnotix.couplephotosuit.editor.Activity.Framemodel;
import garnotix.couplephotosuit.editor.R;

import java.util.ArrayList;

/**
 * A cell per list entry showing its thumbnail; for frames that is Framemodel.getThumb(). The
 * sticker and overlay lists use the same cell and say through getThumb what their entries hold.
 */
public class FrameAdapter extends BaseAdapter {
    Context context;
    ArrayList arrayList;

    public FrameAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public int getCount() {
        return arrayList.size();
    }

    public Object getItem(int position) {
        return arrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    int getThumb(int position) {
        return ((Framemodel) arrayList.get(position)).getThumb();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bg_itm, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.overlay_img)).setImageResource(getThumb(position));
        return convertView;
    }
}
