/*
 * Drives a group member through a shared post against the stubserver classes. openPost seeds a
 * group with a leader, a member and a two-term post, signs the member in as an online account,
 * opens the group screen and taps the post until its terms show. downloadAllInto presses the
 * post's top-bar button, checks that the group picker is asked for one group, and returns the
 * chosen name as the picker would. Each test then checks the server's term store, the local Realm
 * store, the post's download count or the screen's result code. openPost also sets the group field
 * that the later checks read, so every test calls it first.
 */
package com.example.Onevoca.studygroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.LearningIncorrectActivity;
import com.example.Onevoca.Activities.StudyGroupActivity;
import com.example.Onevoca.Activities.StudyGroupTermTestActivity;
import com.example.Onevoca.Activities.TeamDownloadActivity;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import io.realm.Realm;

import stubserver.Accounts;
import stubserver.StudyGroups;
import stubserver.Terms;

/** Open a post, download all its terms into a group, and take its test. */
public class PostDownloadAndTestTest extends StudyGroupTest {
    /**
     * Set by openPost; the checks use its gid to read posts and test records back from the server.
     */
    private StudyGroups.Group group;

    /** A member opens the group's post "Week one" from the group screen. */
    private TeamDownloadActivity openPost() {
        group = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.join(group.gid, MEMBER);
        // The trailing arguments pair a term with its meaning: 개 with dog and 고양이 with cat, as
        // rightAnswer below assumes.
        StudyGroups.addPost(group.gid, LEADER, "Week one", "개", "dog", "고양이", "cat");
        signIn(MEMBER);
        // The online flag is set before any screen opens, so the post loads from the server; the
        // offline tests clear it only after the post is showing.
        new SharedPrefManager(RuntimeEnvironment.getApplication()).setIsOnlineAccount(true);
        StudyGroupActivity screen = openGroup(group.gid);
        // Waits for the row because the list fills in after the group screen has loaded its data.
        waitUntil("post", () -> findText(screen.findViewById(R.id.recycler_view), "Week one") != null);
        clickText(screen.findViewById(R.id.recycler_view), "Week one");
        TeamDownloadActivity post = next(screen, TeamDownloadActivity.class);
        // Waits for the second term, 고양이, so both rows are bound before a test presses a row or
        // the test button.
        waitUntil("terms", () -> findText(post.findViewById(R.id.recycler_view), "고양이") != null);
        return post;
    }

    /**
     * Presses download-all and answers the picker by hand: the picker must be asked to select only
     * one group, and the chosen name goes back under "selected_groups". "Animals" does not exist
     * for the member beforehand in these tests.
     */
    private static void downloadAllInto(TeamDownloadActivity post, String groupName) {
        post.findViewById(R.id.top_navigation_view).findViewById(R.id.button_right_text).performClick();
        idle();
        Intent select = shadowOf(post).getNextStartedActivity();
        assertEquals(GroupSelectActivity.class.getName(), select.getComponent().getClassName());
        assertTrue(select.getBooleanExtra("isSelectOneGroup", false));
        // Delivers the reply to the post screen's result handling, as if the picker had finished
        // with RESULT_OK.
        shadowOf(post).receiveResult(select, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_groups", new ArrayList<>(List.of(groupName))));
    }

    @Test
    public void memberDownloadsAllTermsIntoAGroup() {
        TeamDownloadActivity post = openPost();
        downloadAllInto(post, "Animals");
        waitUntil("downloaded", () -> dialogShows(str(R.string.downloadsuccess)));
        // The post screen hands RESULT_DOWNLOAD back to whoever opened it.
        assertEquals(TeamDownloadActivity.RESULT_DOWNLOAD, shadowOf(post).getResultCode());
        Map<String, String> mine = new java.util.HashMap<>();
        // Maps each of the member's server terms to its group, so the check also fails on any
        // extra term.
        for (Terms.Term t : Terms.terms(MEMBER)) mine.put(t.term, t.group);
        assertEquals(Map.of("개", "Animals", "고양이", "Animals"), mine);
        // Both terms came in one download, and the post counts one download, not two.
        assertEquals(1, StudyGroups.posts(group.gid).get(0).downloads);
    }

    @Test
    public void offlineMemberKeepsOneTermOnTheDeviceAndTheDownloadIsRecorded() {
        TeamDownloadActivity post = openPost();
        // Switched to offline after the post is open, so only the download path sees an offline
        // account.
        new SharedPrefManager(post).setIsOnlineAccount(false);
        View row = findText(post.findViewById(R.id.recycler_view), "고양이");
        while (row.getId() != R.id.layout_this) row = (View) row.getParent();
        row.findViewById(R.id.button_download).performClick();
        idle();

        // Only the pressed row's term reaches the device; 개 is not stored.
        assertEquals(List.of("고양이"), Realm.getDefaultInstance().where(Word.class).findAll().stream().map(Word::getWord).collect(Collectors.toList()));
        // An offline download writes nothing to the member's terms on the server.
        assertTrue(Terms.terms(MEMBER).isEmpty());
        // The server still counts the download, and the test waits because that count may arrive
        // after the local save.
        waitUntil("the download recorded", () -> StudyGroups.posts(group.gid).get(0).downloads == 1);
    }

    @Test
    public void offlineMemberDownloadsAllTermsAfterTheWordsOnTheDevice() {
        TeamDownloadActivity post = openPost();
        new SharedPrefManager(post).setIsOnlineAccount(false);
        Word rice = new Word();
        rice.setWord("밥");
        rice.setMean("rice");
        // A word already on the device before the download, so the downloaded words must be
        // numbered around it.
        new WordDM(post).addWord(rice);
        downloadAllInto(post, "Animals");
        waitUntil("downloaded", () -> dialogShows(str(R.string.downloadsuccess)));
        List<Word> words = Realm.getDefaultInstance().where(Word.class).findAll();
        // 밥 plus the two downloaded words give three distinct numbers, so no downloaded word took
        // the existing word's number.
        assertEquals(3, words.stream().map(Word::getNumber).distinct().count());
    }

    @Test
    public void downloadBeyondTheFreeSlotsAsksToBuySlots() {
        // The member already holds one term and has 2 slots. The post brings two more, so 1 + 2 =
        // 3 exceeds 2 and the app must ask to buy slots.
        Terms.addTerm(MEMBER, "Food", "밥", "rice");
        Accounts.user(MEMBER).slot = 2;
        TeamDownloadActivity post = openPost();
        downloadAllInto(post, "Animals");
        waitUntil("slot message", () -> dialogShows(str(R.string.SlotNeedMessage)));
        // Nothing was downloaded: the member still holds only 밥.
        assertEquals(1, Terms.terms(MEMBER).size());
    }

    @Test
    public void postTestGoesOnPastTheWrongAnswerPageAndRecordsEachTermOnce() {
        TeamDownloadActivity post = openPost();
        post.findViewById(R.id.test_button).performClick();
        idle();
        StudyGroupTermTestActivity test = next(post, StudyGroupTermTestActivity.class);
        TextView question = test.findViewById(R.id.question_text_view);
        waitUntil("first card", () -> question.getText().length() > 0);
        EditText answer = test.findViewById(R.id.text_field_input).findViewById(R.id.edit_text_contents);
        android.view.View submit = test.findViewById(R.id.submit_button);
        // Submit stays disabled while the answer field is empty.
        assertFalse("nothing typed", submit.isEnabled());

        String first = question.getText().toString();
        answer.setText("wrong");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Moves the main looper's clock on by a second so that any step the screen posts with a
        // delay after submitting can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        // peek leaves the intent queued for next() below; it is kept so that the page's result can
        // be routed back to the test screen.
        Intent toPage = shadowOf(test).peekNextStartedActivity();
        LearningIncorrectActivity page = next(test, LearningIncorrectActivity.class);
        ((EditText) page.findViewById(R.id.text_field_input).findViewById(R.id.edit_text_contents)).setText(rightAnswer(first));
        page.findViewById(R.id.button_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
        // The page's result code and data are handed back to the test screen by hand; nothing here
        // delivers them automatically.
        shadowOf(test).receiveResult(toPage, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();

        // The screen must move on to the other card rather than show the missed one again.
        waitUntil("second card", () -> !question.getText().toString().equals(first));
        answer.setText(rightAnswer(question.getText().toString()));
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        // Records come back in answer order: the wrong first answer, then the right second one,
        // each for a different term (nid). A retry on the wrong-answer page therefore adds no
        // record.
        List<StudyGroups.Record> records = StudyGroups.records(MEMBER, group.gid);
        assertEquals(2, records.size());
        assertFalse(records.get(0).correct);
        assertTrue(records.get(1).correct);
        assertFalse(records.get(0).nid.equals(records.get(1).nid));
    }

    private static String rightAnswer(String question) {
        // The cards show the meaning and the answer is the term. With only two cards, anything
        // other than "dog" is the cat card.
        return question.equals("dog") ? "개" : "고양이";
    }
}
