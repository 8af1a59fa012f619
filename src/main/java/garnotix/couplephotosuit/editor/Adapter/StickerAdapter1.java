/*
 * A grid cell per sticker whose list entries are the drawable ids themselves, so each entry is
 * shown as its own thumbnail.
 */
package garnotix.couplephotosuit.editor.Adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * A grid cell per sticker drawable id.
 */
public class StickerAdapter1 extends FrameAdapter {
    public StickerAdapter1(Context context, ArrayList<Integer> arrayList) {
        super(context, arrayList);
    }

    @Override
    int getThumb(int position) {
        return (Integer) arrayList.get(position);
    }
}
