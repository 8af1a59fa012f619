package garnotix.couplephotosuit.editor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import garnotix.couplephotosuit.editor.Model.overlayModel;
import garnotix.couplephotosuit.editor.R;

import java.util.ArrayList;

/**
 * A cell per overlayModel showing its thumbnail; the selected cell is marked so the user sees
 * which overlay is on.
 */
public class OverlayAdpter extends FrameAdapter {
    private int selectedItem = -1;

    public OverlayAdpter(Context context, ArrayList arrayList) {
        super(context, arrayList);
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    int getThumb(int position) {
        return ((overlayModel) arrayList.get(position)).thumb();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setBackgroundResource(position == selectedItem ? R.color.selected : R.color.tran);
        return view;
    }
}
