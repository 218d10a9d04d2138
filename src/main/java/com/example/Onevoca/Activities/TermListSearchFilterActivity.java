/*
 * Lets the user choose which fields a term search covers (term, definition, explanation,
 * pronunciation) and whether it covers all groups or a selected one, storing each choice through
 * SharedPrefManager. onCreate binds the views, styles them and wires listeners in setView, then
 * paints the stored state with updateFilter and updateRange. Every tap writes the new value to
 * storage first and then calls the matching update method, so the check marks always follow what
 * was saved rather than the view's own state. connectView has to run before setView and the update
 * methods, because both use the view fields it fills.
 */
package com.example.Onevoca.Activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.example.Onevoca.CustomViews.ListCheckButton;
import com.example.Onevoca.CustomViews.ListRadioButton;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

public class TermListSearchFilterActivity extends AppCompatActivity {

    TopNavigationView topNavigationView;
    LinearLayout filterContainerView;
    ListCheckButton filterTermView;
    ListCheckButton filterDefiView;
    ListCheckButton filterMemoView;
    ListCheckButton filterPronView;
    LinearLayout rangeContainerView;
    ListRadioButton rangeAllGroupView;
    ListRadioButton rangeSelectedGroupView;
    
    SharedPrefManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_term_list_search_filter);
        // After edge-to-edge is applied, the root view is padded by the system-bar insets so
        // content is not drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        
        // Created before connectView and the update calls, because the click listeners and both
        // update methods read and write through it.
        manager = new SharedPrefManager(this);
        
        connectView();
        setView();
        
        updateFilter();
        updateRange();
    }
    
    /**
     * Copies the four stored flags onto the check buttons. It runs once at start and again after
     * each toggle, which keeps the views equal to storage; the toggle listeners rely on that when
     * they read the other flags from the views.
     */
    void updateFilter () {
        SharedPrefManager.MainSearchFilter filter = manager.getMainSearchFilter();
        filterTermView.setCheck(filter.isTerm);
        filterDefiView.setCheck(filter.isDefi);
        filterMemoView.setCheck(filter.isMemo);
        filterPronView.setCheck(filter.isPron);
    }
    
    /**
     * Checks exactly one of the two range buttons and unchecks the other, based on the stored
     * range.
     */
    void updateRange () {
        SharedPrefManager.SearchRange searchRange = manager.getMainSearchRange();
        switch (searchRange) {
            case ALL:
                rangeAllGroupView.setCheck(true);
                rangeSelectedGroupView.setCheck(false);
                break;
            case SPECIFIC:
                rangeAllGroupView.setCheck(false);
                rangeSelectedGroupView.setCheck(true);
                break;
        }
    }

    /**
     * Fills every view field; setView and the update methods dereference these, so this must come
     * first.
     */
    private void connectView () {
        topNavigationView = findViewById(R.id.top_navigation_view);
        filterContainerView = findViewById(R.id.filter_container_view);
        filterTermView = findViewById(R.id.filter_term);
        filterDefiView = findViewById(R.id.filter_defi);
        filterMemoView = findViewById(R.id.filter_memo);
        filterPronView = findViewById(R.id.filter_pron);
        rangeContainerView = findViewById(R.id.range_container_view);
        rangeAllGroupView = findViewById(R.id.range_all);
        rangeSelectedGroupView = findViewById(R.id.range_selected);
    }

    private void setView () {
        topNavigationView.setTitle(getString(R.string.SearchOption));
        topNavigationView.insertImageButton(
                getDrawable(R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left
        );
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        
        filterContainerView.setBackground(
                DrawableManager.makeBackgroundWithColorAndRadius(
                        this,
                        R.color.backgroundSurface,
                        16
                )
        );
        filterTermView.setTitle(getString(R.string.term));
        filterTermView.setHorizontalMargin(16);
        filterTermView.showDivider();
        // The tapped flag is flipped from its stored value, and the other three are taken from the
        // buttons, which updateFilter has kept in sync. For example, with stored term=true,
        // defi=true, memo=false and pron=false, tapping here saves term=false with the rest
        // unchanged, then redraws.
        filterTermView.setOnClickListener(v -> {
            SharedPrefManager.MainSearchFilter filter = new SharedPrefManager.MainSearchFilter();
            filter.isTerm = !manager.getMainSearchFilter().isTerm;
            filter.isDefi = filterDefiView.isChecked();
            filter.isMemo = filterMemoView.isChecked();
            filter.isPron = filterPronView.isChecked();
            manager.setMainSearchFilter(filter);
            updateFilter();
        });
        filterDefiView.setTitle(getString(R.string.definition));
        filterDefiView.setHorizontalMargin(16);
        filterDefiView.showDivider();
        filterDefiView.setOnClickListener(v -> {
            SharedPrefManager.MainSearchFilter filter = new SharedPrefManager.MainSearchFilter();
            filter.isDefi = !manager.getMainSearchFilter().isDefi;
            filter.isTerm = filterTermView.isChecked();
            filter.isMemo = filterMemoView.isChecked();
            filter.isPron = filterPronView.isChecked();
            manager.setMainSearchFilter(filter);
            updateFilter();
        });
        filterMemoView.setTitle(getString(R.string.explanation));
        filterMemoView.setHorizontalMargin(16);
        filterMemoView.showDivider();
        filterMemoView.setOnClickListener(v -> {
            SharedPrefManager.MainSearchFilter filter = new SharedPrefManager.MainSearchFilter();
            filter.isMemo = !manager.getMainSearchFilter().isMemo;
            filter.isTerm = filterTermView.isChecked();
            filter.isDefi = filterDefiView.isChecked();
            filter.isPron = filterPronView.isChecked();
            manager.setMainSearchFilter(filter);
            updateFilter();
        });
        filterPronView.setTitle(getString(R.string.pronunciation));
        filterPronView.setHorizontalMargin(16);
        // Unlike the three rows above, no divider is shown under this row.
        filterPronView.setOnClickListener(v -> {
            SharedPrefManager.MainSearchFilter filter = new SharedPrefManager.MainSearchFilter();
            filter.isPron = !manager.getMainSearchFilter().isPron;
            filter.isTerm = filterTermView.isChecked();
            filter.isDefi = filterDefiView.isChecked();
            filter.isMemo = filterMemoView.isChecked();
            manager.setMainSearchFilter(filter);
            updateFilter();
        });
        
        rangeContainerView.setBackground(
                DrawableManager.makeBackgroundWithColorAndRadius(
                        this,
                        R.color.backgroundSurface,
                        16
                )
        );
        rangeAllGroupView.setTitle(getString(R.string.SearchRangeAll));
        rangeAllGroupView.setHorizontalMargin(16);
        rangeAllGroupView.showDivider();
        // Selecting a range only stores it and redraws the pair. Tapping the option that is
        // already selected writes the same value again.
        rangeAllGroupView.setOnClickListener(v -> {
            manager.setMainSearchRange(SharedPrefManager.SearchRange.ALL);
            updateRange();
        });
        rangeSelectedGroupView.setTitle(getString(R.string.SearchRangeSpecific));
        rangeSelectedGroupView.setHorizontalMargin(16);
        rangeSelectedGroupView.setOnClickListener(v -> {
            manager.setMainSearchRange(SharedPrefManager.SearchRange.SPECIFIC);
            updateRange();
        });
    }
}
