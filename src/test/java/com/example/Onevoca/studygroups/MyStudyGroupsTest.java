/*
 * Checks the study group tab. Without a query it lists only the groups the signed-in user leads or
 * has joined, and the search field switches it to matching groups across all groups. Groups are
 * seeded after signing in, because the user's own groups are created under the name signIn
 * returns. Search is triggered both by typing and by the keyboard's search action.
 */
package com.example.Onevoca.studygroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.Onevoca.CustomViews.SearchView;
import com.example.Onevoca.R;

import org.junit.Test;

import stubserver.StudyGroups;

/** My study groups, and searching all study groups. */
public class MyStudyGroupsTest extends StudyGroupTest {
    @Test
    public void tabListsMyGroupsAndSearchFindsOthers() {
        String me = signIn(LEADER);
        StudyGroups.createGroup(me, "Korean Club");
        // The user joins a group led by OUTSIDER, so membership alone is enough to put a group in
        // the list.
        StudyGroups.join(StudyGroups.createGroup(OUTSIDER, "Verb Drills").gid, me);
        StudyGroups.createGroup(OUTSIDER, "Korean Verbs");

        View tab = openStudyGroupTab();
        View list = tab.findViewById(R.id.recycler_view_study_group);
        waitUntil("my groups", () -> findText(list, "Verb Drills") != null);
        assertTrue(visibleTexts(list).contains("Korean Club"));
        assertFalse(visibleTexts(list).contains("Korean Verbs"));

        // Typing searches all groups half a second after typing stops.
        EditText field = ((SearchView) tab.findViewById(R.id.search_view)).editText;
        field.setText("korean");
        // The lowercase query finds both Korean titles, so matching ignores case. Verb Drills
        // lacks the word and drops out.
        waitUntil("search results", () -> findText(list, "Korean Verbs") != null);
        assertTrue(visibleTexts(list).contains("Korean Club"));
        assertFalse(visibleTexts(list).contains("Verb Drills"));
    }

    @Test
    public void searchWithoutResultsShowsNoListAndEmptySearchIsIgnored() {
        signIn(LEADER);
        StudyGroups.createGroup(OUTSIDER, "Korean Verbs");
        View tab = openStudyGroupTab();
        View list = tab.findViewById(R.id.recycler_view_study_group);
        View noList = tab.findViewById(R.id.text_view_study_group_no_list);
        // With no groups of their own, the tab shows the empty message in the no-list view.
        waitUntil("no groups of mine", () -> findText(tab, str(R.string.StudyGroupNoListText)) == noList);

        EditText field = ((SearchView) tab.findViewById(R.id.search_view)).editText;
        field.setText("verbs");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("found by return", () -> findText(list, "Korean Verbs") != null);
        assertEquals(View.GONE, noList.getVisibility());

        // An empty query leaves the previous results on screen.
        field.setText("");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue("an empty search keeps the list", findText(list, "Korean Verbs") != null);

        field.setText("chess");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no matches empties the list and shows the no-list view again.
        waitUntil("no results", () -> noList.getVisibility() == View.VISIBLE);
        assertNull(findText(list, "Korean Verbs"));
    }
}
