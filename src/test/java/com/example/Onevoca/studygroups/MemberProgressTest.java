/*
 * Follows one member's learning progress from the leader's side, going from the members list to
 * the member's learned posts and then to the terms learned in one post. Answers are recorded
 * straight into the stub server, including one by the leader on the same post. This lets the test
 * check that only the member's own records count, and that the term list sorts by incorrect and by
 * correct answers.
 */
package com.example.Onevoca.studygroups;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.Onevoca.Activities.StudyGroupActivity;
import com.example.Onevoca.Activities.StudyGroupMemberListActivity;
import com.example.Onevoca.Activities.StudyGroupUserActivity;
import com.example.Onevoca.Activities.StudyGroupUserLearnedTermListActivity;
import com.example.Onevoca.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StudyGroups;

/** A member's learning progress, per post and per term. */
public class MemberProgressTest extends StudyGroupTest {
    @Test
    public void leaderFollowsAMembersPostsAndTerms() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.join(g.gid, MEMBER);
        StudyGroups.Post post = StudyGroups.addPost(g.gid, LEADER, "Week one", "개", "dog", "고양이", "cat", "새", "bird");
        StudyGroups.addPost(g.gid, LEADER, "Week two", "물", "water");
        // MEMBER answers the first term correctly once and the second term wrongly twice. The
        // leader's answer on the third term is someone else's record.
        StudyGroups.record(MEMBER, g.gid, post.pid, post.terms.get(0).nid, true);
        StudyGroups.record(MEMBER, g.gid, post.pid, post.terms.get(1).nid, false);
        StudyGroups.record(MEMBER, g.gid, post.pid, post.terms.get(1).nid, false);
        StudyGroups.record(LEADER, g.gid, post.pid, post.terms.get(2).nid, true);

        signIn(LEADER);
        StudyGroupActivity group = openGroup(g.gid);
        group.findViewById(R.id.recycler_view).findViewById(R.id.button_members).performClick();
        idle();
        StudyGroupMemberListActivity members = next(group, StudyGroupMemberListActivity.class);
        waitUntil("members", () -> findText(members.findViewById(R.id.recycler_view), shown(MEMBER)) != null);
        clickText(members.findViewById(R.id.recycler_view), shown(MEMBER));

        StudyGroupUserActivity user = next(members, StudyGroupUserActivity.class);
        View posts = user.findViewById(R.id.recycler_view);
        waitUntil("learned posts", () -> findText(posts, "Week one") != null);
        // One correct answer out of three recorded answers gives about 33 percent, which is passed
        // as the format argument of CorrectTermRatio.
        String ctx = RuntimeEnvironment.getApplication().getString(R.string.CorrectTermRatio, 33);
        assertTrue(visibleTexts(posts).contains(ctx));
        // Two distinct terms were answered, so the learned count is "2", passed as a string
        // argument.
        assertTrue(visibleTexts(posts).contains(RuntimeEnvironment.getApplication().getString(R.string.LearnedTermCount, "2")));
        // MEMBER has no records on Week two, so that post is left out.
        assertTrue("only learned posts", findText(posts, "Week two") == null);
        clickText(posts, "Week one");

        StudyGroupUserLearnedTermListActivity terms = next(user, StudyGroupUserLearnedTermListActivity.class);
        View list = terms.findViewById(R.id.recycler_view);
        waitUntil("learned terms", () -> findText(list, "개") != null && findText(list, "고양이") != null);
        assertTrue("another member's record stays out", findText(list, "새") == null);
        terms.findViewById(R.id.incorrect_sort_button).performClick();
        idle();
        List<String> shown = visibleTexts(list);
        // Sorting by incorrect answers puts the term answered wrongly twice before the one
        // answered correctly, and a row shows a learning count of "2".
        assertTrue(shown.indexOf("고양이") < shown.indexOf("개"));
        assertTrue(shown.contains(RuntimeEnvironment.getApplication().getString(R.string.LearningResultCellLearningCount, "2")));
        terms.findViewById(R.id.correct_sort_button).performClick();
        idle();
        shown = visibleTexts(list);
        // Sorting by correct answers reverses the two terms.
        assertTrue(shown.indexOf("개") < shown.indexOf("고양이"));
    }
}
