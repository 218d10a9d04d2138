/*
 * Shared helpers for the terms tests: starting on the term list, finding rows in a RecyclerView,
 * typing into custom fields, seeding Realm and handing child-activity results back. Every row
 * lookup goes through layout, which idles and lays the list out at 1080 by 40000 pixels so that
 * the short lists used here get a child view per item. rows, groupRows, shownTerms and row then
 * keep the children that contain a term or group-name text view.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Fragments.TermListFragment;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the terms & groups jobs: the term list tab, rows, menus, dialogs and pickers. */
public abstract class TermsTestBase extends AppTest {

    /** Starts the app signed in and waits until the term list has loaded from the server. */
    protected MainActivity startOnTermList() {
        MainActivity activity = startApp();
        // The count (big title) and the terms are fetched together once the account is checked.
        waitUntil("the term list", () -> termList(activity) != null && termList(activity).getView() != null
                && !str(R.string.TabBarVoca).contentEquals(((TextView) termList(activity).getView().findViewById(R.id.text_view_big_title)).getText())
                && termList(activity).getView().findViewById(R.id.block_view).getVisibility() != View.VISIBLE);
        // One more idle lets the adapter bind the loaded rows before callers read them.
        idle();
        return activity;
    }

    protected static TermListFragment termList(MainActivity activity) {
        // Returns null when the container is empty; the cast throws if another fragment sits in
        // mainFrmae.
        return (TermListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFrmae);
    }

    protected static View listView(MainActivity activity) {
        return termList(activity).getView();
    }

    /** Lays a list out as on a tall screen and returns its row views. */
    protected static List<View> layout(RecyclerView recyclerView) {
        idle();
        // An exact 40000 px height lets the short lists here fit entirely, so getChildCount covers
        // every item and none is scrolled away.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 40000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) rows.add(recyclerView.getChildAt(i));
        return rows;
    }

    /** The term rows shown in a term list (views with a term text). */
    protected static List<View> rows(RecyclerView recyclerView) {
        List<View> rows = new ArrayList<>();
        // Term rows are told apart from other children, such as headers, by holding a
        // text_view_term view.
        for (View child : layout(recyclerView)) if (child.findViewById(R.id.text_view_term) != null) rows.add(child);
        return rows;
    }

    /** The group rows shown in a group picker list. */
    protected static List<View> groupRows(RecyclerView recyclerView) {
        List<View> rows = new ArrayList<>();
        // Group rows are likewise recognised by their text_view_group_name view.
        for (View child : layout(recyclerView)) if (child.findViewById(R.id.text_view_group_name) != null) rows.add(child);
        return rows;
    }

    /** The term texts shown in the list, top to bottom. */
    protected static List<String> shownTerms(RecyclerView recyclerView) {
        List<String> terms = new ArrayList<>();
        for (View row : rows(recyclerView)) terms.add(((TextView) row.findViewById(R.id.text_view_term)).getText().toString());
        return terms;
    }

    protected static View row(RecyclerView recyclerView, String term) {
        for (View row : rows(recyclerView)) {
            // Matches the whole term text exactly, case included. With no match, fail throws, so
            // the null return is never reached.
            if (((TextView) row.findViewById(R.id.text_view_term)).getText().toString().equals(term)) return row;
        }
        fail("no row " + term);
        return null;
    }

    /** Types into the EditText inside a custom field view. */
    protected static void type(View field, String text) {
        // Accepts either an EditText or a custom field that wraps one, searching depth first for
        // the first EditText inside. The assert fails when none is found.
        EditText editText = field instanceof EditText ? (EditText) field : firstEditText(field);
        assertNotNull(editText);
        editText.setText(text);
        // Idles after setting the text, so work posted in reaction to the change runs before the
        // caller continues.
        idle();
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Stores a term in no group on the device (Realm), as an offline account keeps it. */
    protected static void storeOnDevice(String term, String definition) {
        Word word = new Word();
        word.setWord(term);
        word.setMean(definition);
        // Stores the word through the app's WordDM with no group set, the same path the app itself
        // uses.
        new WordDM(RuntimeEnvironment.getApplication()).addWord(word);
    }

    /** Hands the finished child's result back to the activity that started it. */
    protected static void returnResult(Activity parent, Activity child) {
        // Fails with "child did not finish" unless the child has called finish, because an
        // unfinished child has no result to give.
        assertNotNull("child did not finish", child.isFinishing() ? child : null);
        Intent started = child.getIntent();
        // The child's own starting intent is passed as the request, so Robolectric matches the
        // result to the request code the parent used, and the child's result code and intent are
        // then delivered to the parent.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
