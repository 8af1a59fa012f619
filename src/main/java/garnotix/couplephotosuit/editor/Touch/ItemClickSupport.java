/*
 * Attaches one shared click listener to each item view of a RecyclerView when the view is
 * attached, and removes it on detach. The item's adapter position is looked up at click time. The
 * helper is stored as the RecyclerView's tag so that addTo can return it again.
 */
package garnotix.couplephotosuit.editor.Touch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a tap on a RecyclerView's item to a listener with that item's adapter position. A
 * RecyclerView has at most one: addTo on one that has it returns that one.
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The adapter position is read at click time, so a recycled view reports the item it currently
     * shows; it can be RecyclerView.NO_POSITION while an update is pending.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                int position = mRecyclerView.getChildViewHolder(v).getAdapterPosition();
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Overwrites any tag the RecyclerView already had, so other code must not use that tag.
        mRecyclerView.setTag(this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        Object support = view.getTag();
        // Only an ItemClickSupport tag counts as already attached; any other tag is replaced by a
        // new helper.
        return support instanceof ItemClickSupport ? (ItemClickSupport) support : new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
