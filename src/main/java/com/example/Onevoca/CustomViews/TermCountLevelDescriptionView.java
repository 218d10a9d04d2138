/*
 * Shows a fixed legend that maps ranges of term counts to level emoji, on a rounded card. The
 * constructor inflates the layout, finds the card and its text, then builds the legend once. Each
 * line pairs a range label with the emoji of a TermCountLevelManager built for that range's upper
 * bound. Nothing changes the text after construction.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.TermCountLevelManager;
import com.example.Onevoca.R;

public class TermCountLevelDescriptionView extends ConstraintLayout {

    private ConstraintLayout containerView;
    private TextView contentsTextView;

    public TermCountLevelDescriptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        connectXml();
        connectView();
        setView();
    }

    // MARK: - Initialize
    private void connectXml() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this view lets connectView find the card and text views among its
        // descendants.
        inflater.inflate(R.layout.term_count_level_description_view, this, true);
    }

    private void connectView() {
        this.containerView = findViewById(R.id.container_view);
        this.contentsTextView = findViewById(R.id.text_view_contents);
    }

    private void setView() {
        this.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundDefault, Sizes.DEFAULT_CORNER_SIZE));

        // One manager for each range's upper count, 50 to 10000. Only their emoji are used here.
        TermCountLevelManager levelManager50 = new TermCountLevelManager(getContext(), 50);
        TermCountLevelManager levelManager200 = new TermCountLevelManager(getContext(), 200);
        TermCountLevelManager levelManager500 = new TermCountLevelManager(getContext(), 500);
        TermCountLevelManager levelManager1000 = new TermCountLevelManager(getContext(), 1000);
        TermCountLevelManager levelManager2000 = new TermCountLevelManager(getContext(), 2000);
        TermCountLevelManager levelManager5000 = new TermCountLevelManager(getContext(), 5000);
        TermCountLevelManager levelManager10000 = new TermCountLevelManager(getContext(), 10000);

        // Builds seven newline-separated lines. For example, the second line is "51~200 " followed
        // by the emoji for 200. The last line uses the label "???" with the emoji for 10000.
        String contentsString = "0~50 " + levelManager50.getEmoji();
        contentsString = contentsString + "\n" + "51~200 " + levelManager200.getEmoji();
        contentsString = contentsString + "\n" + "201~500 " + levelManager500.getEmoji();
        contentsString = contentsString + "\n" + "501~1000 " + levelManager1000.getEmoji();
        contentsString = contentsString + "\n" + "1001~2000 " + levelManager2000.getEmoji();
        contentsString = contentsString + "\n" + "2001~5000 " + levelManager5000.getEmoji();
        contentsString = contentsString + "\n" + "??? " + levelManager10000.getEmoji();

        this.contentsTextView.setText(contentsString);
    }
}
