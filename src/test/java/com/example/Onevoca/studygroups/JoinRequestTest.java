/*
 * Tests the study-group join-request flow against the StudyGroups stub: groups, members and
 * pending requests are seeded on the stub before a user signs in. A screen is then opened from the
 * group page, from a push-style launch intent to MainActivity, or directly by an intent carrying
 * "gid". Assertions read button titles, visibility, list contents, toasts and result codes on the
 * screens. They also check membership and the request map on the stub group, so each outcome is
 * confirmed on both sides.
 */
package com.example.Onevoca.studygroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.StudyGroupActivity;
import com.example.Onevoca.Activities.TeamRequestListActivity;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StudyGroups;

/** An outsider asks to join; the leader approves or rejects. */
public class JoinRequestTest extends StudyGroupTest {
    @Test
    public void outsiderAsksAndLeaderApprovesFromTheGroupHeader() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        signIn(OUTSIDER);
        StudyGroupActivity outsider = openGroup(g.gid);
        // For an outsider this button sends a join request.
        BigButton join = outsider.findViewById(R.id.button_share);
        join.performClick();
        waitUntil("request sent", () -> dialogShows(str(R.string.CompleteRequestTeamJoinMessage)));
        clickText(dialog(), str(R.string.confirm));
        // After the request the button's title changes and it is disabled, so no second request
        // can be sent.
        waitUntil("already requested", () -> str(R.string.TeamAlreadyRequested).equals(join.getTitle()));
        assertFalse(join.isEnabled());

        signIn(LEADER);
        StudyGroupActivity leader = openGroup(g.gid);
        // The request button sits inside the group's recycler view, not directly on the screen.
        View request = leader.findViewById(R.id.recycler_view).findViewById(R.id.button_join_request);
        waitUntil("new request shown", () -> request.getVisibility() == View.VISIBLE);
        request.performClick();
        idle();
        // Takes the request list started by the leader's tap.
        TeamRequestListActivity requests = next(leader, TeamRequestListActivity.class);
        View list = requests.findViewById(R.id.recycler_view);
        waitUntil("requester listed", () -> findText(list, shown(OUTSIDER)) != null);
        list.findViewById(R.id.button_approve).performClick();
        waitUntil("list emptied", () -> findText(list, shown(OUTSIDER)) == null);
        assertTrue(StudyGroups.group(g.gid).isMember(OUTSIDER));
        // The result code tells the opening screen that the requests changed.
        assertEquals(TeamRequestListActivity.RESULT_REJECT_OR_APPROVE, shadowOf(requests).getResultCode());
    }

    @Test
    public void pushOpensRequestsWhereARejectedOutsiderStaysOut() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.requestJoin(g.gid, OUTSIDER);
        signIn(LEADER);
        // A launch intent with "type" team_request and "team_id" extras stands for the push that
        // MainActivity routes to the request list.
        Intent push = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("type", "team_request").putExtra("team_id", g.gid);
        MainActivity app = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        TeamRequestListActivity requests = next(app, TeamRequestListActivity.class);
        View list = requests.findViewById(R.id.recycler_view);
        waitUntil("requester listed", () -> findText(list, shown(OUTSIDER)) != null);
        list.findViewById(R.id.button_reject).performClick();
        waitUntil("list emptied", () -> findText(list, shown(OUTSIDER)) == null);
        assertFalse(StudyGroups.group(g.gid).isMember(OUTSIDER));
        // A rejection removes the request itself, which is why the outsider sees the request title
        // again below.
        assertTrue(StudyGroups.group(g.gid).requests.isEmpty());

        // The outsider may ask again.
        signIn(OUTSIDER);
        StudyGroupActivity outsider = openGroup(g.gid);
        assertEquals(str(R.string.TeamRequestJoin), ((BigButton) outsider.findViewById(R.id.button_share)).getTitle());
    }

    @Test
    public void aScrollWhileTheRequestsReloadDoesNotCrash() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        // Twelve pending requests give the list enough rows to scroll.
        for (int i = 1; i <= 12; i++) StudyGroups.requestJoin(g.gid, "asker" + i);
        signIn(LEADER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamRequestListActivity.class).putExtra("gid", g.gid);
        TeamRequestListActivity requests = Robolectric.buildActivity(TeamRequestListActivity.class, intent).setup().get();
        RecyclerView list = requests.findViewById(R.id.recycler_view);
        waitUntil("requesters listed", () -> findText(list, "asker1") != null);
        // A pull to refresh, and a scroll before the new list arrives.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(requests.findViewById(R.id.swipe_refresh), "mListener").onRefresh();
        // Scrolls far down at once, while the reload is still pending.
        list.scrollBy(0, 5000);
        // With 12 requests the reloaded adapter is expected to report 13 items, and reaching that
        // without a crash passes the test.
        waitUntil("requesters listed again", () -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void onlyTheLeaderSeesAndAnswersRequests() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.join(g.gid, MEMBER);
        StudyGroups.requestJoin(g.gid, OUTSIDER);

        // A member sees no request button even with one pending.
        signIn(MEMBER);
        StudyGroupActivity member = openGroup(g.gid);
        idle();
        // Stays GONE for a member even though a request is pending.
        assertEquals(View.GONE, member.findViewById(R.id.recycler_view).findViewById(R.id.button_join_request).getVisibility());

        // Nor may a member open the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamRequestListActivity.class).putExtra("gid", g.gid);
        TeamRequestListActivity requests = Robolectric.buildActivity(TeamRequestListActivity.class, intent).setup().get();
        // A member opening the list by intent gets the NoAccessRight toast.
        waitUntil("refused", () -> str(R.string.NoAccessRight).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(findText(requests.findViewById(R.id.recycler_view), shown(OUTSIDER)));
        // The refused member leaves the outsider's request pending.
        assertTrue(StudyGroups.group(g.gid).requests.containsKey(OUTSIDER));
    }
}
