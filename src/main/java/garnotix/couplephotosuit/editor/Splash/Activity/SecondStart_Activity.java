/*
 * Builds the start screen. It reads three parallel string arrays from resources and hands the same
 * lists to two adapters, one shown as a horizontal row and one as a three-column grid. The start
 * control opens Home_Activity and closes this screen.
 */
package garnotix.couplephotosuit.editor.Splash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garnotix.couplephotosuit.editor.Activity.Home_Activity;
import garnotix.couplephotosuit.editor.Adapter.AppList_Adapter_splash1;
import garnotix.couplephotosuit.editor.Adapter.AppList_Adapter_splash2;
import garnotix.couplephotosuit.editor.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The start screen: the start control and the two app lists, fed from res/values/applist.xml.
 */
public class SecondStart_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The three arrays are handed to each adapter side by side, so entry i of each one
        // describes the same app, and the arrays need to have the same length.
        ArrayList<String> links = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.app_links)));
        ArrayList<String> icons = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.app_icons)));
        ArrayList<String> names = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.app_names)));

        RecyclerView appList1 = findViewById(R.id.app_list1);
        // A single row that scrolls sideways.
        appList1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        appList1.setAdapter(new AppList_Adapter_splash1(this, links, icons, names));

        RecyclerView appList2 = findViewById(R.id.app_list2);
        // Three columns that fill downwards, with the same lists as the row above.
        appList2.setLayoutManager(new GridLayoutManager(this, 3));
        appList2.setAdapter(new AppList_Adapter_splash2(this, links, icons, names));

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecondStart_Activity.this, Home_Activity.class));
                // Closing this screen keeps back on the home screen from returning to it.
                finish();
            }
        });
    }
}
