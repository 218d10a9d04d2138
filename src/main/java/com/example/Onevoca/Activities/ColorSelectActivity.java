/*
 * Shows the icon colors of one of two named color sets and returns the tapped color's name to the
 * caller. The caller passes the set's enum name under KEY_COLOR_SET_LIST, and onCreate turns it
 * into a list through IconColorSelector before the views are found and the adapter is built, so
 * the adapter gets the final list. A tap on a row reaches selectColor through the adapter's event,
 * which returns the name under KEY_SELECTED_COLOR with result code RESULT_COLOR and closes the
 * screen. The back button closes it without setting a result.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Adapters.OnevocaColorSelectAdapter;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.IconColor;
import com.example.Onevoca.Items.IconColorSetList;
import com.example.Onevoca.Models.IconColorSelector;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

import java.util.ArrayList;
import java.util.List;

public class ColorSelectActivity extends AppCompatActivity {

    public static final String KEY_COLOR_SET_LIST = "COLOR_SET_LIST";
    public static final String KEY_SELECTED_COLOR = "SELECTED_COLOR";
    /**
     * Result code set in place of RESULT_OK, so the caller must compare the returned code with
     * this constant to find a selection.
     */
    public static final int RESULT_COLOR = 12311;

    private TopNavigationView topNavigationView;
    private RecyclerView recyclerView;
    /**
     * Starts empty so the adapter still gets a list when there are no extras, the set name is null
     * or it matches no set; the list then shows no rows.
     */
    private List<IconColor> colors;
    private OnevocaColorSelectAdapter adapter;

    public ColorSelectActivity() {
        this.colors = new ArrayList<IconColor>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_color_select);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        IconColorSelector iconColorSelector = new IconColorSelector(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String colorSetList = bundle.getString(KEY_COLOR_SET_LIST);

            if (colorSetList != null) {
                // Compared with the enum constant's name(), so the caller must send exactly that
                // name; any other string leaves colors empty.
                if (colorSetList.equals(IconColorSetList.collections.name())) {
                    this.colors = iconColorSelector.getColorListFrom(IconColorSetList.collections);
                } else if (colorSetList.equals(IconColorSetList.termLevels.name())) {
                    this.colors = iconColorSelector.getColorListFrom(IconColorSetList.termLevels);
                }
            }
        }

        // connectUI must run before setupUI, because setupUI uses the views it finds.
        this.connectUI();
        this.setupUI();
    }

    private void selectColor(IconColor iconColor) {
        // This intent only carries the extra back through setResult; it is not used to start the
        // activity it names.
        Intent resultData = new Intent(this, ColorSelectActivity.class);

        // Only the color's name is returned, so the caller must map it back to a color itself.
        resultData.putExtra(KEY_SELECTED_COLOR, iconColor.getName());

        setResult(RESULT_COLOR, resultData);

        finish();
    }

    private void connectUI() {
        this.topNavigationView = findViewById(R.id.top_navigation_view);
        this.recyclerView = findViewById(R.id.recycler_view);
    }

    private void setupUI() {
        this.topNavigationView.setTitle(getString(R.string.Colors));
        this.topNavigationView.insertImageButton(ContextCompat.getDrawable(ColorSelectActivity.this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        this.topNavigationView.setTopNavigationLeftImageButton(() -> {
            finish();
        });

        adapter = new OnevocaColorSelectAdapter(this, this.colors);
        adapter.setEvents(this::selectColor);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
