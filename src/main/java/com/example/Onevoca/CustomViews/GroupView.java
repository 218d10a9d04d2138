/*
 * A rounded chip that displays a group's name. The constructor inflates the layout, finds the
 * container and label, and sets the chip background, after which updateGroup writes the label.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.R;

public class GroupView extends ConstraintLayout {
    private ConstraintLayout containerView;
    private TextView groupTextView;
    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        connectXML();
        connectView();
        setView();
    }

    private void connectXML() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, then added as a child by addView.
        View view = inflater.inflate(R.layout.custom_view_group, this, false);
        addView(view);
    }

    private void connectView() {
        containerView = findViewById(R.id.container_view);
        groupTextView = findViewById(R.id.text_view_group);
    }

    private void setView() {
        containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.chipLabelBackground, 10f));
    }

    /**
     * An empty name shows the localized no-group string instead; groupName must not be null, since
     * isEmpty is called on it.
     */
    public void updateGroup(String groupName) {
        if (groupName.isEmpty()) {
            groupTextView.setText(getContext().getString(R.string.no_group_select));
        } else {
            groupTextView.setText(groupName);
        }
    }

}
