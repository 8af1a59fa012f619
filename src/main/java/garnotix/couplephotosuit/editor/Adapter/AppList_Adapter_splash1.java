/*
 * Shows a list of apps built from three parallel string lists. Each row gets a name, an icon that
 * Glide loads from the icon string, and a background picked from a fixed rotation. RecyclerView
 * inflates rows from list_appstore_splash in onCreateViewHolder and fills them in
 * onBindViewHolder, which also sets a click handler that opens the row's link with an ACTION_VIEW
 * intent. The rotation lives in the adapter-wide count field, so it moves on once per bind across
 * all rows and is not tied to a position.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import garnotix.couplephotosuit.editor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppList_Adapter_splash1 extends RecyclerView.Adapter<AppList_Adapter_splash1.MyViewHolder> {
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
     * Callers pass links, then icons, then names. getItemCount reads only dLink, so dIcon and
     * dName must be at least as long or binding throws IndexOutOfBoundsException. The lists are
     * kept by reference, not copied.
     */
    public AppList_Adapter_splash1(Context context, ArrayList<String> dLink1, ArrayList<String> dIcon1, ArrayList<String> dName1) {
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
                .inflate(R.layout.list_appstore_splash, viewGroup, false);

        return new MyViewHolder(itemView);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        holder.txtname.setText(dName.get(position));
        // A TextView runs a marquee only while it is selected, so this lets a long name scroll
        // when the row layout asks for marquee ellipsizing.
        holder.txtname.setSelected(true);

        // The launcher icon shows while the icon string is being loaded.
        Glide.with(context)
                .load(dIcon.get(position))
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imgIcon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {

                                                   // position was captured when the row was bound, so
                                                   // the link opened is the one at the index this row
                                                   // had at its last bind.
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

        // Example: binds one to six pick bg_1, bg_2, bg_3, bg_5, bg_4 and bg_6 in that order. The
        // sixth bind resets count to 0, so the seventh starts over at bg_1. Because count counts
        // binds and not positions, a row that is scrolled away and bound again can get a different
        // background.
        if (count == 0) {

            drawable2 = context.getResources().getDrawable(R.drawable.applist1_bg_1);
            count++;

        } else if (count == 1) {
            drawable2 = context.getResources().getDrawable(R.drawable.applist1_bg_2);
            count++;

        } else if (count == 2) {
            drawable2 = context.getResources().getDrawable(R.drawable.applist1_bg_3);
            count++;

        } else if (count == 3) {
            drawable2 = context.getResources().getDrawable(R.drawable.applist1_bg_5);
            count++;

        } else if (count == 4) {
            drawable2 = context.getResources().getDrawable(R.drawable.applist1_bg_4);
            count++;

        } else if (count == 5) {
            drawable2 = context.getResources().getDrawable(R.drawable.applist1_bg_6);
            count = 0;

        }

        // setBackground is an API 16 call, which is what the JELLY_BEAN requirement on this method
        // covers.
        holder.liner.setBackground(drawable2);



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
        public LinearLayout liner;
        /**
         * This is read while the holder is being constructed, before it is bound, so it holds
         * RecyclerView.NO_POSITION, and binding never updates it.
         */
        public int position = getAdapterPosition();

        public MyViewHolder(View itemView) {
            super(itemView);


            imgIcon = itemView.findViewById(R.id.img_thumbnail);

            txtname = itemView.findViewById(R.id.tv_title);
            sfc = itemView.findViewById(R.id.sfc);
            liner = itemView.findViewById(R.id.liner);

        }

    }

}
