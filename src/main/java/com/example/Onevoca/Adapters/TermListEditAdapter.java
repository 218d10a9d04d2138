/*
 * Shows terms in an editing list between a blank 8 dp header and a blank 104 dp footer, so each
 * term's list index is its adapter position minus one. Every row is drawn expanded, with a check
 * mark whose tint follows the term's isCheck flag. Tapping a row passes the term and its index to
 * TappedAction if one is set. Nothing in the adapter changes the check state; it only draws the
 * flag on each bind.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.FooterViewHolder;
import com.example.Onevoca.ViewHolders.HeaderViewHolder;
import com.example.Onevoca.ViewHolders.TermListEditViewHolder;

import java.util.ArrayList;

public class TermListEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    ArrayList<TermItem> terms;
    SharedPrefManager manager;

    TappedAction tappedAction;

    public interface TappedAction {
        void tapped(TermItem termItem, int index);
    }

    private final int TYPE_HEADER = 0;  // 헤더 뷰
    private final int TYPE_ITEM = 1;  // 일반 아이템 뷰
    private final int TYPE_FOOTER = 2;  // 푸터 뷰

    public void setTappedAction(TappedAction tappedAction) {
        this.tappedAction = tappedAction;
    }

    /**
     * The preferences manager is created once, and its question type is read on every bind.
     */
    public TermListEditAdapter(Context context, ArrayList<TermItem> terms) {
        this.context = context;
        this.terms = terms;
        this.manager = new SharedPrefManager(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both spacers are plain Views that only carry a height. The header uses HeaderViewHolder
        // and the footer uses FooterViewHolder.
        if (viewType == TYPE_HEADER) {
            View header = new View(context);
            header.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(this.context, 8)));
            return new HeaderViewHolder(header);
        } else if (viewType == TYPE_FOOTER) {
            View footer = new View(context);
            footer.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(this.context, 104)));
            return new FooterViewHolder(footer);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_term_list_edit, parent, false);
            return new TermListEditViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only term rows get bound; spacer holders are left as created.
        if (holder instanceof TermListEditViewHolder) {
            // The header takes position 0, so position 1 binds terms[0].
            int correctPosition = position - 1;

            if (ListCalculator.isValidPosition(correctPosition, terms.size())) {
                TermItem termItem = terms.get(correctPosition);

                ((TermListEditViewHolder) holder).thisLayout.setOnClickListener(v -> {
                    if (tappedAction != null) {
                        // The index reported on a tap is the one captured when this row was last
                        // bound.
                        tappedAction.tapped(termItem, correctPosition);
                    }
                });

                ((TermListEditViewHolder) holder).cardView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

                ((TermListEditViewHolder) holder).groupView.updateGroup(termItem.getGroup());
                ((TermListEditViewHolder) holder).levelButton.updateLevel(termItem.getLevel());

                ((TermListEditViewHolder) holder).memoTextView.setVisibility(View.GONE);
                ((TermListEditViewHolder) holder).pronTextView.setVisibility(View.GONE);

                // TERM and SHOWALL put the term in the main slot; DEFINITION swaps term and
                // definition.
                switch (manager.getMainQuestionType()) {
                    case TERM:
                    case SHOWALL:
                        ((TermListEditViewHolder) holder).termTextView.setText(termItem.getTerm());
                        ((TermListEditViewHolder) holder).defiTextView.setText(termItem.getDefi());
                        break;

                    case DEFINITION:
                        ((TermListEditViewHolder) holder).termTextView.setText(termItem.getDefi());
                        ((TermListEditViewHolder) holder).defiTextView.setText(termItem.getTerm());
                        break;
                }

                ((TermListEditViewHolder) holder).defiTextView.setVisibility(View.VISIBLE);
                // Unlike the main list, this list always shows the secondary text, and shows memo
                // and pronunciation whenever they are non-empty, whatever the isDetail flag or
                // pronunciation position. Both were set to GONE just above, so a recycled holder
                // does not keep text from an earlier term.
                if (!termItem.getDesc().isEmpty()) {
                    ((TermListEditViewHolder) holder).memoTextView.setVisibility(View.VISIBLE);
                    ((TermListEditViewHolder) holder).memoTextView.setText(termItem.getDesc());
                }
                if (!termItem.getPron().isEmpty()) {
                    ((TermListEditViewHolder) holder).pronTextView.setVisibility(View.VISIBLE);
                    ((TermListEditViewHolder) holder).pronTextView.setText(termItem.getPron());
                }

                // The tint changes only when the row is rebound, so a tap handler that toggles
                // isCheck has to notify the adapter for the new colour to appear.
                if (termItem.isCheck()) {
                    ((TermListEditViewHolder) holder).checkImageView.setColorFilter(context.getColor(R.color.controlActive));
                } else {
                    ((TermListEditViewHolder) holder).checkImageView.setColorFilter(context.getColor(R.color.controlDefault));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer spacers.
        return terms.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 terms: position 0 is the header, positions 1–2 are terms, and position 3 is the
        // footer.
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == terms.size() + 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }
}
