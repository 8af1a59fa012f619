/*
 * Shows a list of apps built from three parallel string lists, using rows inflated from
 * list_appstore_splash2. Each bound row gets its name, an icon that Glide loads from the icon
 * string, a click handler that opens the row's link with ACTION_VIEW, and a background on rel1
 * from a four-step rotation. The rotation is kept in the adapter-wide count field, so it follows
 * the order of binds, not row positions.
 */
package garnotix.couplephotosuit.editor.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import garnotix.couplephotosuit.editor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppList_Adapter_splash2 extends RecyclerView.Adapter<AppList_Adapter_splash2.MyViewHolder> {
    ArrayList<String> dLink = new ArrayList<>();
    ArrayList<String> dName = new ArrayList<>();
    ArrayList<String> dIcon = new ArrayList<>();

    int width;
    private Context context;
    private int count = 0;
    private static LayoutInflater inflater = null;
    SparseBooleanArray mSparseBooleanArray;
    private Drawable drawable2 = null;


    /**
     * Arguments come as links, icons, names. The item count comes from dLink alone, so the other
     * two lists must be at least as long. All three are stored by reference.
     */
    public AppList_Adapter_splash2(Context context, ArrayList<String> dLink1, ArrayList<String> dIcon1, ArrayList<String> dName1) {
        this.context = context;
        this.dLink = dLink1;
        this.dName = dName1;
        this.dIcon = dIcon1;
        mSparseBooleanArray = new SparseBooleanArray(dLink.size());
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_appstore_splash2, viewGroup, false);

        return new MyViewHolder(itemView);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        holder.txtname.setText(dName.get(position));
        // Selecting the TextView is what lets it run a marquee, if the row layout sets marquee
        // ellipsizing.
        holder.txtname.setSelected(true);


        Glide.with(context)
                .load(dIcon.get(position))
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imgIcon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {

                                                   // Uses the position captured at bind time, so the
                                                   // link opened belongs to the index this row was last
                                                   // bound to.
                                                   Uri uri = Uri.parse(dLink.get(position));
                                                   Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                                   try {
                                                       context.startActivity(goToMarket);

                                                   } catch (ActivityNotFoundException e) {
                                                       Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                                                   }

                                               }
                                           }
        );

        // Example: binds one to four get applist_bg_1 to applist_bg_4, and the fourth resets count
        // to 0, so the fifth bind gets applist_bg_1 again. A row bound again after scrolling can
        // land on another color.
        if (count == 0) {

            drawable2 = context.getResources().getDrawable(R.drawable.applist_bg_1);
            count++;

        } else if (count == 1) {
            drawable2 = context.getResources().getDrawable(R.drawable.applist_bg_2);
            count++;

        } else if (count == 2) {
            drawable2 = context.getResources().getDrawable(R.drawable.applist_bg_3);
            count++;

        } else if (count == 3) {
            drawable2 = context.getResources().getDrawable(R.drawable.applist_bg_4);
            count = 0;

        }

        // setBackground needs API 16, which the JELLY_BEAN annotation on this method reflects.
        holder.rel1.setBackground(drawable2);



        System.gc();

    }


    @Override
    public int getItemCount() {
        return dLink.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtname;
        public TextView sfc;
        public ImageView imgIcon;
        public RelativeLayout rel1;
        /**
         * This is evaluated during construction, before any binding, so it holds
         * RecyclerView.NO_POSITION and is never refreshed.
         */
        public int position = getAdapterPosition();

        public MyViewHolder(View itemView) {
            super(itemView);


            imgIcon = itemView.findViewById(R.id.img_thumbnail);

            txtname = itemView.findViewById(R.id.tv_title);
            sfc = itemView.findViewById(R.id.sfc);
            rel1 = itemView.findViewById(R.id.rel1);

        }

    }


}
