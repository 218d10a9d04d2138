/*
 * Shows a list of IconColor values handed in by the caller and returns the one the user taps. The
 * caller supplies the list in the "colors" extra. onCreate reads that list, binds the views, then
 * builds the adapter. The adapter's tap callback puts the chosen color in the "selectedColor"
 * extra with RESULT_OK and finishes. The close button finishes without setting a result, so the
 * caller receives RESULT_CANCELED.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Adapters.OnevocaColorSelectAdapter;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.IconColor;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

import java.util.ArrayList;

public class OnevocaColorSelectAct extends AppCompatActivity {

    TopNavigationView topNavigationView;
    RecyclerView recyclerView;
    OnevocaColorSelectAdapter adapter;
    ArrayList<IconColor> colors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBarUtils.applyEdgeToEdge(this);

        setContentView(R.layout.activity_onevoca_color_select);

        // Pads the root view by the system bar insets so the top bar and list are not drawn under
        // the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // If the caller omits the extra this returns null, which replaces the empty default list
        // before the adapter receives it.
        colors = getIntent().getParcelableArrayListExtra("colors");

        // connectXML must run first, because setView uses the views it looks up.
        connectXML();

        setView();
    }

    private void connectXML() {
        topNavigationView = findViewById(R.id.top_navigation_view);
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void setView() {
        topNavigationView.insertRightTextButton(getString(R.string.CloseButton));
        topNavigationView.setTopNavigationViewRightTextButtonTapped(() -> finish());

        adapter = new OnevocaColorSelectAdapter(this, colors);
        adapter.setEvents(color -> {
            Intent intent = new Intent();
            intent.putExtra("selectedColor", color);
            setResult(RESULT_OK, intent);
            finish();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

}
