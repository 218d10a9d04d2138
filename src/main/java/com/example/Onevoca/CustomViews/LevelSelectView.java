/*
 * Picker with three checkboxes for the DIFFICULT, FAMILIAR and PERFECT term levels that keeps a
 * list of selected levels and the boxes in step. A box's click handler reads that box's current
 * checked state, removes or adds its level through the private helpers, re-syncs all three boxes
 * from the list, and then hands the whole list to the optional completion callback. The list
 * passed in is stored as given and mutated in place, so its owner sees each change.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.TermLevelUtil;
import com.example.Onevoca.Models.TermLevelUtil.TermLevel;
import com.example.Onevoca.R;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectView extends LinearLayout {

    /**
     * selectedLevels is assigned before the view setup because updateCheckBoxesWithSelectedLevel
     * reads it at the end; the list must support add and remove.
     */
    public LevelSelectView(Context context, List<TermLevel> selectedLevels, AttributeSet attrs) {
        super(context, attrs);
        this.selectedLevels = selectedLevels;
        connectXML();
        connectView();
        setupView();
        updateCheckBoxesWithSelectedLevel();
    }

    public LevelSelectView(Context context, AttributeSet attrs) {
        // Starts from an empty list, so all three boxes begin unchecked.
        this(context, new ArrayList<>(), attrs);
    }

    /////////////////////////// View //////////////////////////////
    private LinearLayout containerView;
    private TextView titleTextView;
    /**
     * Index order is fixed at 0 DIFFICULT, 1 FAMILIAR, 2 PERFECT and must stay the same in
     * connectView, setupView and updateCheckBoxesWithSelectedLevel.
     */
    private final CheckBoxWithTextView[] checkBoxButtons = new CheckBoxWithTextView[3];

    ////////////////////////// Variables ///////////////////////////
    private List<TermLevel> selectedLevels;
    private LevelSelectViewCompletion completion;

    public interface LevelSelectViewCompletion {
        // level을 선택했을 때 update 하는 function
        void onUpdateLevel(List<TermLevel> levels);
    }

    ////////////////////////// Setter ////////////////////////////
    public void setCompletion(LevelSelectViewCompletion completion) {
        this.completion = completion;
    }

    public void setTitle(String title) {
        this.titleTextView.setText(title);
    }

    /**
     * Replaces the list without refreshing the boxes; they only change at the next insert or
     * remove.
     */
    public void setSelectedLevels(List<TermLevel> selectedLevels) {
        this.selectedLevels = selectedLevels;
    };

    ////////////////////////// Private ///////////////////////////
    private void insertSelectedLevel(TermLevel level) {
        // The contains check keeps a level from being listed twice after repeated taps.
        if (!selectedLevels.contains(level)) {
            selectedLevels.add(level);
        }
        updateCheckBoxesWithSelectedLevel();
    }

    private void removeSelectedLevel(TermLevel level) {
        // Removal is refused while only one level is selected, so an edit never empties a
        // non-empty list. For example, with only FAMILIAR selected, tapping FAMILIAR leaves
        // [FAMILIAR] and the boxes are re-synced from that list.
        if (selectedLevels.size() > 1) {
            selectedLevels.remove(level);
        }
        updateCheckBoxesWithSelectedLevel();
    }

    /**
     * The boxes are driven from the list, never the reverse, so the list is the single source of
     * what is checked.
     */
    private void updateCheckBoxesWithSelectedLevel() {
        checkBoxButtons[0].setChecked(selectedLevels.contains(TermLevel.DIFFICULT));
        checkBoxButtons[1].setChecked(selectedLevels.contains(TermLevel.FAMILIAR));
        checkBoxButtons[2].setChecked(selectedLevels.contains(TermLevel.PERFECT));
    }

    /**
     * Hands over the live list, not a copy; changes the receiver makes to it also change this
     * view's selection.
     */
    private void callCompletion() {
        if (completion != null) {
            completion.onUpdateLevel(selectedLevels);
        }
    }

    private void connectXML() {
        // Inflated with attachToRoot true, so the layout's children sit directly under this
        // LinearLayout where connectView finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.level_select_bottom_sheet, this, true);
    }

    private void connectView() {
        containerView = this.findViewById(R.id.container_view);
        titleTextView = this.findViewById(R.id.level_title_text_view);

        checkBoxButtons[0] = this.findViewById(R.id.level_one_check_box);
        checkBoxButtons[1] = this.findViewById(R.id.level_two_check_box);
        checkBoxButtons[2] = this.findViewById(R.id.level_three_check_box);
    }

    private void setupView() {
        containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

        // 0
        checkBoxButtons[0].setTitle(TermLevelUtil.getLevelString(getContext(), TermLevel.DIFFICULT));
        checkBoxButtons[0].setVisibility(VISIBLE);
        // Checked means the level is being deselected; the handler relies on the box still showing
        // its state before this click.
        checkBoxButtons[0].setOnClickListener(view -> {
            if (checkBoxButtons[0].isChecked()) {
                removeSelectedLevel(TermLevel.DIFFICULT);
            } else {
                insertSelectedLevel(TermLevel.DIFFICULT);
            }
            // The callback fires even when a removal was refused, so it can receive an unchanged
            // list.
            callCompletion();
        });

        // 1
        checkBoxButtons[1].setTitle(TermLevelUtil.getLevelString(getContext(), TermLevel.FAMILIAR));
        checkBoxButtons[1].setVisibility(VISIBLE);
        checkBoxButtons[1].setOnClickListener(view -> {
            if (checkBoxButtons[1].isChecked()) {
                removeSelectedLevel(TermLevel.FAMILIAR);
            } else {
                insertSelectedLevel(TermLevel.FAMILIAR);
            }
            callCompletion();
        });

        // 2
        checkBoxButtons[2].setTitle(TermLevelUtil.getLevelString(getContext(), TermLevel.PERFECT));
        checkBoxButtons[2].setVisibility(VISIBLE);
        checkBoxButtons[2].setOnClickListener(view -> {
            if (checkBoxButtons[2].isChecked()) {
                removeSelectedLevel(TermLevel.PERFECT);
            } else {
                insertSelectedLevel(TermLevel.PERFECT);
            }
            callCompletion();
        });
    }
}
