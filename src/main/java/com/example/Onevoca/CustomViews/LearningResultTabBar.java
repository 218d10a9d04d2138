/*
 * Draws a bar of four tab menus in which exactly one menu is highlighted at a time for the indices
 * 0 through 3. The constructor inflates the layout, finds the four TabBarMenu views and makes each
 * tap call select with its index. select sets the status of every menu, stores the index in the
 * public field selected and reports it to the registered listener.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.R;

public class LearningResultTabBar extends ConstraintLayout {
    public interface TabBarSelectChanged {
        void channged(int index);
    }

    /**
     * Kept from the constructor so that connectXml can get the layout inflater service.
     */
    Context context;
    /**
     * Starts at 0, but no menu status is set until select runs the first time.
     */
    public int selected = 0;
    TabBarSelectChanged tabBarSelectChanged;
    TabBarMenu firstMenu;
    TabBarMenu secondMenu;
    TabBarMenu thirdMenu;
    TabBarMenu fourMenu;

    public LearningResultTabBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        connectXml();
        connectView();
        setView();
    }

    public void setTabBarSelectChanged(TabBarSelectChanged tabBarSelectChanged) {
        this.tabBarSelectChanged = tabBarSelectChanged;
    }

    public void setFirstMenuTitle(String title) {
        firstMenu.titleTextView.setText(title);
    }

    public void setSecondMenuTitle(String title) {
        secondMenu.titleTextView.setText(title);
    }

    public void setThridMenuTitle(String title) {
        thirdMenu.titleTextView.setText(title);
    }

    public void setFourMenuTitle(String title) {
        fourMenu.titleTextView.setText(title);
    }

    /**
     * Index 0 highlights the first menu, 1 the second, and so on. An index outside 0 to 3 changes
     * no status, but it is still stored and reported. The listener is called without a null check,
     * so setTabBarSelectChanged must be called before any call to select or any tap on a menu.
     */
    public void select(int index) {
        if (index == 0) {
            firstMenu.setStatus(TabBarMenu.TabBarMenuStatus.ABLED);
            secondMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
            thirdMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
            fourMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
        } else if (index == 1) {
            firstMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
            secondMenu.setStatus(TabBarMenu.TabBarMenuStatus.ABLED);
            thirdMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
            fourMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
        } else if (index == 2) {
            firstMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
            secondMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
            thirdMenu.setStatus(TabBarMenu.TabBarMenuStatus.ABLED);
            fourMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
        } else if (index == 3) {
            firstMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
            secondMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
            thirdMenu.setStatus(TabBarMenu.TabBarMenuStatus.DISABLED);
            fourMenu.setStatus(TabBarMenu.TabBarMenuStatus.ABLED);
        }

        selected = index;
        tabBarSelectChanged.channged(selected);
    }

    private void connectXml() {
        LayoutInflater controlInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates without attaching and then calls addView, so the inflated layout becomes a
        // single child of this ConstraintLayout.
        View view = controlInflater.inflate(R.layout.view_learning_result_tab_bar, this, false);
        addView(view);
    }

    /**
     * The ids must exist in view_learning_result_tab_bar, so this has to run after connectXml.
     */
    private void connectView() {

        firstMenu = findViewById(R.id.tab_bar_first);
        secondMenu = findViewById(R.id.tab_bar_second);
        thirdMenu = findViewById(R.id.tab_bar_third);
        fourMenu = findViewById(R.id.tab_bar_four);

    }

    private void setView() {

        firstMenu.setOnClickListener(v -> {
            select(0);
        });
        secondMenu.setOnClickListener(v -> {
            select(1);
        });
        thirdMenu.setOnClickListener(v -> {
            select(2);
        });
        fourMenu.setOnClickListener(v -> {
            select(3);
        });
    }
}
