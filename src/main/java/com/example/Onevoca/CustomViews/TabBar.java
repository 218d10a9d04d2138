/*
 * Runs a two-tab bar built from two TabBarMenu children. The constructor inflates the layout,
 * finds both menus and makes a tap on either one call select with its index. select restyles both
 * menus so one is marked active, stores the index and reports it to the registered listener. No
 * menu is styled until select is first called.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.R;

public class TabBar extends ConstraintLayout {

    TabBarMenu firstMenu, secondMenu;
    Context context;

    /**
     * Starts at 0 even though neither menu is styled as selected until select runs.
     */
    int selectedIndex = 0;

    public TabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        connectXml();
        connectView();
        setView();
    }

    // MARK: - Method
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setFirstMenuTitle(String title) {
        // Writes straight to the package-visible title view of the menu.
        this.firstMenu.titleTextView.setText(title);
    }

    public void setSecondMenuTitle(String title) {
        this.secondMenu.titleTextView.setText(title);
    }

    public interface TabBarSelectChanged {
        void channged(int selectedIndex);
    }

    /**
     * select calls this without a null check, so it must be set before the first select call or
     * tab tap.
     */
    TabBarSelectChanged tabBarSelectChanged;
    public void setTabBarSelectChanged(TabBarSelectChanged tabBarSelectChanged) {
        this.tabBarSelectChanged = tabBarSelectChanged;
    }

    /**
     * Only 0 and 1 restyle the menus. Any other number leaves the styles unchanged but is still
     * stored and reported, so select(2) makes getSelectedIndex return 2.
     */
    public void select(int number) {
        if (number == 0) {
            this.firstMenu.setStatus(TabBarMenu.TabBarMenuStatus.ABLED);
            this.secondMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
        } else if (number == 1) {
            this.firstMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
            this.secondMenu.setStatus(TabBarMenu.TabBarMenuStatus.ABLED);
        }

        this.selectedIndex = number;
        this.tabBarSelectChanged.channged(number);
    }

    // MARK: - Initialize
    private void connectXml() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated unattached and then added, so both menus are found among this view's
        // descendants.
        View view = inflater.inflate(R.layout.view_tab_bar, this, false);
        addView(view);
    }
    
    private void connectView() {
        this.firstMenu = findViewById(R.id.tab_bar_first);
        this.secondMenu = findViewById(R.id.tab_bar_second);
    }

    private void setView() {
        this.firstMenu.setOnClickListener(v -> {
            this.select(0);
        });

        this.secondMenu.setOnClickListener(v -> {
            this.select(1);
        });
    }
}
