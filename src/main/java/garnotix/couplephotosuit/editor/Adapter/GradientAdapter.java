/*
 * Shows gradient swatches in a RecyclerView. Each Integer in the list is a drawable resource id,
 * which onBindViewHolder sets as the background of the row's img_color view.
 */
package garnotix.couplephotosuit.editor.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import garnotix.couplephotosuit.editor.R;

import java.util.List;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.MyViewHolder> {
    private List<Integer> gradients;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_color;

        public MyViewHolder(View view) {
            super(view);
            this.img_color = view.findViewById(R.id.img_color);
        }
    }

    /**
     * The list is kept by reference, so later changes the caller makes show up once the
     * RecyclerView is notified of them.
     */
    public GradientAdapter(List<Integer> gradients) {
        this.gradients = gradients;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_list_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Set as the background rather than the image source, so the drawable is stretched to the
        // view's bounds.
        myViewHolder.img_color.setBackgroundResource(gradients.get(i));
    }

    @Override
    public int getItemCount() {
        return this.gradients.size();
    }
}
