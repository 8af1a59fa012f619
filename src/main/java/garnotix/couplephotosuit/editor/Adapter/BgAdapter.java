/*
 * Supplies grid cells for a list of bgmodal items. Each cell is an ImageView showing the bitmap
 * decoded from the item's getThum() resource id. getView reuses a recycled convertView when the
 * grid passes one in, and inflates bg_itm only otherwise.
 */
package garnotix.couplephotosuit.editor.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garnotix.couplephotosuit.editor.Activity.Sec_EditImage_Activity;
import garnotix.couplephotosuit.editor.Model.bgmodal;
import garnotix.couplephotosuit.editor.R;

import java.util.ArrayList;

public class BgAdapter extends BaseAdapter {
    Context context;
    ArrayList<bgmodal> arrayList;
    private int columns = 4;


    /**
     * The list is raw-typed, but getView reads its elements as bgmodal, so it must hold only
     * bgmodal objects.
     */
    public BgAdapter(Sec_EditImage_Activity context, ArrayList arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getCount() {
        return this.arrayList.size();
    }

    public Object getItem(int position) {
        return this.arrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView img_overlay;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);


        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bg_itm, null);
        }
        img_overlay = convertView.findViewById(R.id.overlay_img);

        // The bitmap is decoded afresh on every getView call, recycled cells included; nothing is
        // cached between calls.
        img_overlay.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.arrayList.get(position).getThum()));

        return convertView;
    }


}
