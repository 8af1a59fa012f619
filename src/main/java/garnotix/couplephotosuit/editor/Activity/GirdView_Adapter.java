package garnotix.couplephotosuit.editor.Activity;

import android.content.Context;

import garnotix.couplephotosuit.editor.Adapter.FrameAdapter;

import java.util.ArrayList;

/**
 * The frame grid's adapter: the same cells as the editor's frame list.
 */
public class GirdView_Adapter extends FrameAdapter {
    public GirdView_Adapter(Context context, ArrayList<Framemodel> arrayList) {
        super(context, arrayList);
    }
}
