/*
 * Drives a two-tab screen: the first tab shows four server-fed sections of shared word lists (hot
 * terms, popular posts filtered by a day range, recent posts, and top users), and the second tab
 * lists study groups with a debounced search box. onAttach registers every activity-result
 * launcher. onViewCreated then binds the views, wires adapters and listeners, and starts all
 * fetches, in that order, because fetch results are pushed into adapters that setView creates.
 * Each term, post, user and group fetch clears and refills a list field already handed to its
 * adapter, and re-checks isAdded both in the server callback and in the UI-thread runnable it
 * posts. Screens opened from here report back through result codes, which decide which sections
 * are refetched and whether the host MainActivity reloads its term list.
 */
package com.example.Onevoca.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Activities.BestSupportersListActivity;
import com.example.Onevoca.Activities.HotTermsListActivity;
import com.example.Onevoca.Activities.LibrarySearchAct;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.PopularTermsListActivity;
import com.example.Onevoca.Activities.RecentTermsListActivity;
import com.example.Onevoca.Activities.ShareActivity;
import com.example.Onevoca.Activities.ShareTermsActivity;
import com.example.Onevoca.Activities.ShareUserPageActivity;
import com.example.Onevoca.Activities.StudyGroupActivity;
import com.example.Onevoca.Activities.TeamCreateActivity;
import com.example.Onevoca.Activities.TermActivity;
import com.example.Onevoca.Adapters.BestSupportersAdapter;
import com.example.Onevoca.Adapters.HotTermAdapter;
import com.example.Onevoca.Adapters.SharePostAdapter;
import com.example.Onevoca.Adapters.StudyGroupAdapter;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.MoreTitleView;
import com.example.Onevoca.CustomViews.PopularTermsDaySelectView;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.CustomViews.SearchView;
import com.example.Onevoca.CustomViews.TabBar;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Decirations.PopularTermItemDecoration;
import com.example.Onevoca.Items.PopularTerm;
import com.example.Onevoca.Items.PopularUser;
import com.example.Onevoca.Items.ProfileImage;
import com.example.Onevoca.Items.ShareContent;
import com.example.Onevoca.Items.ShareGroupItem;
import com.example.Onevoca.Items.ShareReport;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.TermTestFromActivity;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.GroupShareServer;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.ShareServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class LibraryFragment extends Fragment {
    /**
     * Set in onAttach by casting the host activity, so hosting this fragment in any other activity
     * throws ClassCastException there. The launcher callbacks use it to reload the term list.
     */
    MainActivity mainActivity;
    /**
     * This animation and the overlay below are shown and hidden together, only through setLoading.
     */
    LottieAnimationView loadingAnim;
    FrameLayout blockView;

    TopNavigationView topNavigationView;
    private CircleImageView myProfileButton;
    private Button searchButton;
    TabBar tabBar;

    ConstraintLayout publicLayout;
    MoreTitleView hotTitleView;
    RecyclerView hotRecyclerView;
    HotTermAdapter hotTermAdapter;
    /**
     * This list object is handed to its adapter in setView and is afterwards only cleared and
     * refilled in place, never reassigned. The same holds for popularTerms, recentTerms,
     * bestSupporters and studyGroups.
     */
    ArrayList<PopularTerm> hotTerms = new ArrayList<>();

    MoreTitleView popularTitleView;
    PopularTermsDaySelectView popularTermsDaySelectView;
    RecyclerView popularRecyclerView;
    SharePostAdapter popularTermAdapter;
    ArrayList<ShareContent> popularTerms = new ArrayList<>();

    MoreTitleView recentTitleView;
    RecyclerView recentRecyclerView;
    SharePostAdapter recentTermAdapter;
    ArrayList<ShareContent> recentTerms = new ArrayList<>();

    MoreTitleView bestSupportersTitleView;
    RecyclerView bestSupportersRecylerView;
    BestSupportersAdapter bestSupportersAdapter;
    ArrayList<PopularUser> bestSupporters = new ArrayList<>();

    BigButton shareButton;

    ConstraintLayout privateLayout;
    SearchView searchView;
    /**
     * Holds the current debounced text subscription. observeTextChanges and searchViewTextReturned
     * dispose it, so at most one subscription held here is live at a time.
     */
    private Disposable textChangesDisposable;

    SwipeRefreshLayout studyGroupSwipeRefreshLayout;
    RecyclerView studyGroupRecyclerView;
    TextView studyGroupNoListTextView;
    StudyGroupAdapter studyGroupAdapter;
    ArrayList<ShareGroupItem> studyGroups = new ArrayList<>();
    BigButton studyGroupCreateButton;

    // activity results
    ActivityResultLauncher<Intent> termLauncher;
    ActivityResultLauncher<Intent> downloadLauncher;
    ActivityResultLauncher<Intent> hotMoreLauncher;
    ActivityResultLauncher<Intent> popularMoreLauncher;
    ActivityResultLauncher<Intent> recentMoreLauncher;
    ActivityResultLauncher<Intent> bestSupportersMoreLauncher;
    ActivityResultLauncher<Intent> userPageLauncher;

    // team ActivityLaunchers
    ActivityResultLauncher<Intent> studyGroupTeamLauncher;
    ActivityResultLauncher<Intent> studyGroupCreatelauncher;
    ActivityResultLauncher<Intent> librarySearchLauncher;
    ActivityResultLauncher<Intent> shareLauncher;

    /**
     * Registers all eleven launcher fields. Each callback reads the returned result code to decide
     * which sections to refetch and whether MainActivity reloads its term list.
     */
    void initLauncher() {

        // Reloads only when the term screen returns MainActivity.KEY_TERM_LIST_RELOAD; any other
        // code, including a cancelled result, leaves the list as it is.
        termLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == MainActivity.KEY_TERM_LIST_RELOAD) {
                mainActivity.reloadTermList();
            }
        });

        hotMoreLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == MainActivity.KEY_TERM_LIST_RELOAD) {
                mainActivity.reloadTermList();
            }
        });

        // On result code 999 both post feeds are refetched. The term list in MainActivity is
        // reloaded for every result code, 999 or not.
        popularMoreLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 999) {
                fetchPopularTerms();
                fetchRecentTerms();
            }
            mainActivity.reloadTermList();
        });

        recentMoreLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 999) {
                fetchPopularTerms();
                fetchRecentTerms();
            }
            mainActivity.reloadTermList();
        });

        // Reloads unconditionally, whatever code the supporters list returns.
        bestSupportersMoreLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            mainActivity.reloadTermList();
        });

        // Used for every post tap in both feeds; only KEY_TERM_LIST_RELOAD triggers a reload.
        downloadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == MainActivity.KEY_TERM_LIST_RELOAD) {
                mainActivity.reloadTermList();
            }
        });

        // Same rule as popularMoreLauncher. All three showUserProfile overloads launch through
        // here, so any profile visit can refresh both feeds on code 999.
        userPageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 999) {
                fetchPopularTerms();
                fetchRecentTerms();
            }
            mainActivity.reloadTermList();
        });
        // On code 100 the group list is refetched with the overlay; the term list is reloaded for
        // any result code.
        studyGroupTeamLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 100) {
                fetchStudyGroup(true);
            }
            mainActivity.reloadTermList();
        });
        // Unlike the team launcher, this one never reloads the term list; only code 100 triggers a
        // group refetch.
        studyGroupCreatelauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 100) {
                fetchStudyGroup(true);
            }
        });
        // The search screen's result code is ignored; returning from it always reloads the term
        // list.
        librarySearchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            mainActivity.reloadTermList();
        });

        // After sharing, code 999 refetches only the recent feed; popular posts are left
        // unchanged.
        shareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 999) {
                fetchRecentTerms();
            }
        });
    }

    // 生命周期
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) getActivity();
        // Launchers are registered here, before the fragment is created, because the Activity
        // Result API requires registration before the fragment reaches the started state.
        initLauncher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_term_share, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // connectView must run first so the fields are filled. setView then creates the adapters
        // and selects the day range, and only after that can the fetches run. fetchStudyGroup
        // touches its adapter synchronously, and the others touch theirs in callbacks.
        connectView();
        setView();
        fetchMyProfileImage();
        fetchHotTerms();
        // setView has just selected ALL, so this first request sends the range "all".
        fetchPopularTerms();
        fetchRecentTerms();
        fetchBestSupporters();
        fetchStudyGroup(true);
    }

    /**
     * Loads the signed-in user's avatar into the profile button. With no uid the method returns at
     * once, and the button keeps whatever drawable the layout gave it.
     */
    private void fetchMyProfileImage() {
        if (LoginServer.getUid() == null) return;
        ProfileImage.downloadProfileImage(requireContext(), LoginServer.getUid(), (error, bitmap) -> {
            // The download can finish after the fragment is detached, when requireContext would
            // throw, so the callback stops early then.
            if (!isAdded()) return;

            // A null bitmap falls back to the default profile drawable, and the error argument is
            // never shown.
            if (bitmap != null) {
                myProfileButton.setImageDrawable(new BitmapDrawable(requireContext().getResources(), bitmap));
            } else {
                myProfileButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.img_profile_user_default));
            }
        });
    }

    /**
     * Runs on each text change reported by SearchView, disposing the old subscription before
     * creating a new one on the same edit text.
     */
    private void observeTextChanges() {
        if (textChangesDisposable != null && !textChangesDisposable.isDisposed())
            textChangesDisposable.dispose();

        // RxTextView.textChanges emits the current text on subscription and then every change.
        // With the 500 ms debounce, typing "ab" then "abc" within half a second emits only "abc",
        // which is searched on the main thread with the overlay. Empty text is dropped inside
        // searchStudyGroup.
        textChangesDisposable = RxTextView
                .textChanges(searchView.editText)
                .map(CharSequence::toString)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> searchStudyGroup(text, true,false));

    }

    private void showLibrarySearch() {
        // The launcher behind this reloads the term list on return regardless of result.
        Intent intent = new Intent(requireContext(), LibrarySearchAct.class);
        librarySearchLauncher.launch(intent);
    }
    void fetchHotTerms() {
        // A new random int in [0, 1000000) is passed on each call together with 0 and 10. On
        // success the reply replaces the whole hotTerms list.
        Word.getTermsMustLearn(requireContext(), new Random().nextInt(1000000), 0, 10, (error, terms, reachedEnd) -> {
            if (!isAdded()) return;
            // isAdded is checked again inside the posted runnable, because the fragment can detach
            // between the server callback and the moment the runnable runs on the UI thread.
            requireActivity().runOnUiThread(() -> {
                if (!isAdded()) return;
                if (error != null) {
                    // On error the old hot terms stay on screen and only a toast appears.
                    Faster.toast(requireContext(), error);
                } else {
                    hotTerms.clear();
                    hotTerms.addAll(terms);

                    hotTermAdapter.notifyDataSetChanged();
                }
            });
        });
    }

    void fetchPopularTerms() {
        // The selector's item maps to the range string sent to the server; for example, MONTH
        // sends "month". If no case matches, the empty string set here is sent.
        String day = "";
        switch (popularTermsDaySelectView.getSelectedItem()) {
            case WEEK:
                day = "week";
                break;
            case MONTH:
                day = "month";
                break;
            case YEAR:
                day = "year";
                break;
            case ALL:
                day = "all";
                break;
        }

        // Requests with -1 and 20 and the chosen range, then replaces popularTerms with the reply
        // on success.
        ShareServer.getPosts(requireContext(), -1, 20, day, (error, posts, reachedEnd) -> {
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> {
                if (!isAdded()) return;
                if (error != null) {
                    Faster.toast(requireContext(), error);
                } else {
                    popularTerms.clear();
                    popularTerms.addAll(posts);
                    popularTermAdapter.notifyDataSetChanged();
                }
            });
        });
    }

    void fetchRecentTerms() {
        // Same endpoint as the popular feed, with "Recent" as the range argument. A null posts
        // list without an error leaves the current recent list untouched.
        ShareServer.getPosts(requireContext(), -1, 20, "Recent", (error, posts, reachedEnd) -> {
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> {
                if (!isAdded()) return;
                if (error != null) {
                    Faster.toast(requireContext(), error);
                } else if (posts != null) {
                    recentTerms.clear();
                    recentTerms.addAll(posts);
                    recentTermAdapter.notifyDataSetChanged();
                }
            });
        });
    }

    void fetchBestSupporters() {
        // Requests with 0; the third callback argument is not read. On success the whole
        // supporters list is replaced.
        ShareServer.getPopularUsers(requireContext(), 0, (error, supporters, b) -> {
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> {
                if (!isAdded()) return;
                if (error != null) {
                    Faster.toast(getContext(), error);
                } else {
                    bestSupporters.clear();
                    bestSupporters.addAll(supporters);
                    bestSupportersAdapter.notifyDataSetChanged();
                }
            });
        });
    }

    /**
     * Menu for posts by other users, offering report or block. Every exit resets isLongTapping on
     * both post adapters, so neither adapter stays in the long-tap state after the sheet closes.
     */
    private void showPostReportMenuBottomSheet(ShareContent content) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView;
        // The dismiss listener runs however the sheet closes, including the dismiss calls made by
        // the item actions below.
        bottomSheetDialog.setOnDismissListener(dialogInterface -> {
            // Reset the long-tap state
            popularTermAdapter.isLongTapping = false;
            recentTermAdapter.isLongTapping = false;
        });

        menuItemSelectView = new MenuItemSelectView(requireContext(), null);
        menuItemSelectView.setTitle(content.getSubject());
        // The item clears the long-tap flags before opening the report-reason sheet, so the flags
        // are reset before the next sheet appears.
        menuItemSelectView.insertItem(getString(R.string.reportshare), ContextCompat.getDrawable(requireContext(), R.drawable.icon_img_all_report), () -> {
            bottomSheetDialog.dismiss();
            // Reset the long-tap state
            popularTermAdapter.isLongTapping = false;
            recentTermAdapter.isLongTapping = false;
            showReportPostBottomSheetWithPost(content);
        });
        // Blocking goes through a confirmation dialog first; nothing is sent to the server from
        // this tap alone.
        menuItemSelectView.insertItem(getString(R.string.ShareUserBlock), ContextCompat.getDrawable(requireContext(), R.drawable.icon_img_all_block), () -> {
            bottomSheetDialog.dismiss();
            // Reset the long-tap state
            popularTermAdapter.isLongTapping = false;
            recentTermAdapter.isLongTapping = false;
            showUserBlockConfirmMessageDialog(content);
        });
        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();
    }

    /**
     * Shared by both post adapters. If the post's uid equals the signed-in uid, the owner gets the
     * delete sheet; otherwise the report/block menu appears. With no signed-in uid, equals gets
     * null and returns false, so the report menu is shown.
     */
    private void longTappedAction(ShareContent content) {
        if (content.getUid().equals(LoginServer.getUid()))
            showPostDeleteBottomSheet(content);
        else
            showPostReportMenuBottomSheet(content);
    }

    /**
     * Opens the signed-in user's own page. The three overloads differ only in where uid and
     * username come from.
     */
    private void showUserProfile() {
        Intent intent = new Intent(requireContext(), ShareUserPageActivity.class);
        intent.putExtra("uid", LoginServer.getUid());
        intent.putExtra("username", LoginServer.getName());
        userPageLauncher.launch(intent);
    }

    /**
     * Opens the page of a post's author, reached from the author button in either feed.
     */
    private void showUserProfile(ShareContent content) {
        Intent intent = new Intent(requireContext(), ShareUserPageActivity.class);
        intent.putExtra("uid", content.getUid());
        intent.putExtra("username", content.getUsername());
        userPageLauncher.launch(intent);
    }

    /**
     * Opens the page of a best supporter, using the public uid and uname fields of PopularUser.
     */
    private void showUserProfile(PopularUser user) {
        Intent intent = new Intent(requireContext(), ShareUserPageActivity.class);
        intent.putExtra("uid", user.uid);
        intent.putExtra("username", user.uname);
        userPageLauncher.launch(intent);
    }

    /**
     * The overlay stays up from the request until the server replies. On success both feeds are
     * refetched, since the deleted post may sit in either.
     */
    private void deletePost(ShareContent content) {
        setLoading(true);
        ShareServer.delete(content.getPostId(), error -> {
            setLoading(false);

            // On failure only a toast is shown and both feeds keep the deleted post's row.
            if (error != null)
                Faster.toast(requireContext(), error);
            else {
                fetchPopularTerms();
                fetchRecentTerms();
            }
        });
    }

    /**
     * Shown only for the user's own posts via longTappedAction. The single delete item dismisses
     * the sheet before the request starts.
     */
    private void showPostDeleteBottomSheet(ShareContent content) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView;
        menuItemSelectView = new MenuItemSelectView(requireContext(), null);
        menuItemSelectView.setTitle(content.getSubject());
        menuItemSelectView.insertItem(getString(R.string.delete), ContextCompat.getDrawable(requireContext(), R.drawable.icon_img_all_delete), () -> {
            bottomSheetDialog.dismiss();
            deletePost(content);
        });
        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();
    }

    /**
     * Builds the report from the post id, the signed-in uid and the chosen type. Both success and
     * failure end with a toast and the overlay hidden.
     */
    private void reportWithPostAndWithReportType(ShareContent content, ShareReport.ReportType type) {
        ShareReport report = new ShareReport();
        report.postId = content.getPostId();
        report.reporterId = LoginServer.getUid();
        report.reportType = type;

        setLoading(true);
        ShareServer.report(report, error -> {
            if (error != null) {
                Faster.toast(getContext(), error);
            } else {
                Faster.toast(getContext(), getString(R.string.ShareUserReportComplete));
            }
            setLoading(false);
        });
    }

    /**
     * Each of the three reasons starts unchecked (false). Picking one dismisses the sheet and
     * sends a report with the matching ReportType, for example the second row sends inappropriate.
     */
    private void showReportPostBottomSheetWithPost(ShareContent content) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialog);
        RadioItemSelectView radioItemSelectView;
        radioItemSelectView = new RadioItemSelectView(requireContext(), null);
        radioItemSelectView.setTitle(content.getSubject());
        radioItemSelectView.insertItem(getString(R.string.ShareUserReportAbusive), false, () -> {
            bottomSheetDialog.dismiss();
            reportWithPostAndWithReportType(content, ShareReport.ReportType.abusive);
        });
        radioItemSelectView.insertItem(getString(R.string.ShareUserReportInappropriate), false, () -> {
            bottomSheetDialog.dismiss();
            reportWithPostAndWithReportType(content, ShareReport.ReportType.inappropriate);
        });
        radioItemSelectView.insertItem(getString(R.string.ShareUserReportReckless), false, () -> {
            bottomSheetDialog.dismiss();
            reportWithPostAndWithReportType(content, ShareReport.ReportType.reckless);
        });
        bottomSheetDialog.setContentView(radioItemSelectView);
        bottomSheetDialog.show();
    }

    /**
     * Blocks the post's author by uid. On success a toast appears and both feeds are refetched; on
     * failure only the error toast appears.
     */
    private void blockUserWithPost(ShareContent content) {
        setLoading(true);
        ShareServer.userBlock(content.getUid(), error -> {
            setLoading(false);

            if (error != null) {
                Faster.toast(requireContext(), error);
            } else {
                Faster.toast(requireContext(), getString(R.string.ShareUserBlockCompleteMessage));
                fetchPopularTerms();
                fetchRecentTerms();
            }
        });
    }

    /**
     * Only the primary button goes on to block; the secondary button just dismisses the dialog.
     */
    private void showUserBlockConfirmMessageDialog(ShareContent content) {
        Dialog dialog = new Dialog(requireContext(), R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(requireContext(), null);
        alertDialogView.setTitle(getString(R.string.ShareUserBlockMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), view1 -> {
            dialog.dismiss();
            blockUserWithPost(content);
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), view12 -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * Clears the list and hides the empty label before the request, so stale rows vanish at once.
     * When the reply arrives, the empty label is shown whenever the list is still empty, which
     * includes the error path. Pull-to-refresh passes false so only its own spinner shows.
     */
    void fetchStudyGroup(boolean isShowLoading) {
        studyGroups.clear();
        studyGroupAdapter.notifyDataSetChanged();
        studyGroupNoListTextView.setVisibility(View.GONE);
        if (isShowLoading) setLoading(true);
        GroupShareServer.getgroups(requireContext(), (error, groups) -> {
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> {
                if (!isAdded()) return;
                if (isShowLoading) setLoading(false);
                // Stops the pull-to-refresh spinner no matter which path started this load.
                if (studyGroupSwipeRefreshLayout.isRefreshing()) {
                    studyGroupSwipeRefreshLayout.setRefreshing(false);
                }
                if (error != null) {
                    Faster.toast(requireContext(), error);
                } else {
                    // The list was already cleared before the request, so this fills it without
                    // duplicating rows.
                    studyGroups.addAll(groups);
                }
                if (studyGroups.isEmpty())
                    studyGroupNoListTextView.setVisibility(View.VISIBLE);
                studyGroupAdapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * An empty name returns before any request, only stopping the refresh spinner and leaving the
     * current list as it is. Otherwise the list is cleared and refilled with the search results.
     */
    private void searchStudyGroup(String name, boolean isShowLoading,boolean isClickSearch) {
        if (name.isEmpty()) {
            if (studyGroupSwipeRefreshLayout.isRefreshing()) {
                studyGroupSwipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        studyGroups.clear();
        studyGroupAdapter.notifyDataSetChanged();
        if (isShowLoading) setLoading(true);
        GroupShareServer.search(requireContext(), name, (error, groups) -> {
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> {
                if (!isAdded()) return;

                if (isShowLoading) setLoading(false);
                if (studyGroupSwipeRefreshLayout.isRefreshing()) {
                    studyGroupSwipeRefreshLayout.setRefreshing(false);
                }
                if (error != null) {
                    Faster.toast(requireContext(), error);
                } else {
                    studyGroups.addAll(groups);
                }
                // The empty label follows the reply's groups rather than studyGroups: a null or
                // empty reply shows it, and any non-empty reply hides it.
                if(groups != null && !groups.isEmpty()) {
                    studyGroupNoListTextView.setVisibility(View.GONE);
                }else {
                    studyGroupNoListTextView.setVisibility(View.VISIBLE);
                }
                studyGroupAdapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Called when the search box gains focus, so the list stays empty while typing until a search
     * returns.
     */
    void clearStudyGroups() {
        studyGroups.clear();
        studyGroupAdapter.notifyDataSetChanged();
    }

    /**
     * Called from onViewCreated, where getView() returns the view built in onCreateView. If it
     * were null, every field here would stay null.
     */
    private void connectView() {
        if (getView() != null) {
            loadingAnim = getView().findViewById(R.id.loading_anim);
            blockView = getView().findViewById(R.id.block_view);
            topNavigationView = getView().findViewById(R.id.top_navigation_view);
            searchButton = getView().findViewById(R.id.search_button);
            myProfileButton = getView().findViewById(R.id.my_profile_button);
            tabBar = getView().findViewById(R.id.tab_bar);
            publicLayout = getView().findViewById(R.id.layout_public);
            hotTitleView = getView().findViewById(R.id.more_title_hot);
            hotRecyclerView = getView().findViewById(R.id.recycler_view_hot);
            popularTitleView = getView().findViewById(R.id.more_title_popular);
            popularTermsDaySelectView = getView().findViewById(R.id.popular_terms_day_select_view);
            popularRecyclerView = getView().findViewById(R.id.recycler_view_popular);
            recentTitleView = getView().findViewById(R.id.more_title_recent);
            recentRecyclerView = getView().findViewById(R.id.recycler_view_recent);
            bestSupportersTitleView = getView().findViewById(R.id.more_title_best_supporters);
            bestSupportersRecylerView = getView().findViewById(R.id.recycler_view_best_supporters);
            shareButton = getView().findViewById(R.id.button_share);
            privateLayout = getView().findViewById(R.id.layout_private);
            searchView = getView().findViewById(R.id.search_view);
            studyGroupSwipeRefreshLayout = getView().findViewById(R.id.swipe_refresh_study_group);
            studyGroupRecyclerView = getView().findViewById(R.id.recycler_view_study_group);
            studyGroupNoListTextView = getView().findViewById(R.id.text_view_study_group_no_list);
            studyGroupCreateButton = getView().findViewById(R.id.button_create_team);
        }
    }

    /**
     * Wires every view and creates all adapters. Must run after connectView and before any fetch,
     * since fetch results are delivered to the adapters made here.
     */
    private void setView() {
        // TopNavigationView
        topNavigationView.setBigTitle(getString(R.string.TermShareTitle));

        // Search Button
        searchButton.setOnClickListener(v-> showLibrarySearch());

        // My Profile Button
        myProfileButton.setOnClickListener(v -> showUserProfile());

        // TabBar
        tabBar.setFirstMenuTitle(getString(R.string.TermShareMenuTitle));
        tabBar.setSecondMenuTitle(getString(R.string.StudyGroup));
        // Index 0 shows the public layout and the right image button; index 1 shows the study
        // group layout and hides that button. INVISIBLE keeps the hidden layout measured in place,
        // and any other index is ignored.
        tabBar.setTabBarSelectChanged(index -> {
            if (index == 0) {
                publicLayout.setVisibility(View.VISIBLE);
                privateLayout.setVisibility(View.INVISIBLE);

                topNavigationView.showRightImageButton();
            } else if (index == 1) {
                publicLayout.setVisibility(View.INVISIBLE);
                privateLayout.setVisibility(View.VISIBLE);

                topNavigationView.hideRightImageButton();
            }
        });
        // Starts on the public tab; the listener is registered just above so this selection goes
        // through it.
        tabBar.select(0);

        // Hot Title View
        hotTitleView.setTitle(getString(R.string.ShareSectionTitleBestDownloadList));
        hotTitleView.setValueButtonTappedAction(() -> {
            Intent intent = new Intent(requireContext(), HotTermsListActivity.class);
            hotMoreLauncher.launch(intent);
        });

        // Hot Recycler View
        hotTermAdapter = new HotTermAdapter(requireContext(), hotTerms);
        hotTermAdapter.setTappedAction(term -> {
            Intent intent = new Intent(requireContext(), TermActivity.class);
            // The term screen receives the source as the enum constant's name string plus the term
            // itself; termLauncher handles what it returns.
            intent.putExtra("fromActivity", TermTestFromActivity.popularTerm.name());
            intent.putExtra("term", term);
            termLauncher.launch(intent);
        });
        hotRecyclerView.setAdapter(hotTermAdapter);
        // Horizontal row with prefetching off. The item spacing comes from marginMedium, truncated
        // to whole pixels.
        LinearLayoutManager hotRecyclerViewLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        hotRecyclerViewLayoutManager.setItemPrefetchEnabled(false);
        hotRecyclerView.setLayoutManager(hotRecyclerViewLayoutManager);
        hotRecyclerView.addItemDecoration(new PopularTermItemDecoration((int) getResources().getDimension(R.dimen.marginMedium), 10));

        // Most Popular Title View
        popularTitleView.setTitle(getString(R.string.PopularTermsTitle));
        popularTitleView.setValueButtonTappedAction(() -> {
            Intent intent = new Intent(requireContext(), PopularTermsListActivity.class);
            // The more screen receives the same range string that fetchPopularTerms sends, under
            // "day_range". If no case matches, no range extra is put.
            switch (popularTermsDaySelectView.getSelectedItem()) {
                case WEEK:
                    intent.putExtra("day_range", "week");
                    break;
                case MONTH:
                    intent.putExtra("day_range", "month");
                    break;
                case YEAR:
                    intent.putExtra("day_range", "year");
                    break;
                case ALL:
                    intent.putExtra("day_range", "all");
                    break;
            }
            popularMoreLauncher.launch(intent);
        });

        // Most Popular Recycler View
        popularTermAdapter = new SharePostAdapter(requireContext(), popularTerms, SharePostAdapter.SharePostType.SINGLE, null);
        // Tapping a post opens its term list with the post id, subject and term count;
        // downloadLauncher reloads the term list only on KEY_TERM_LIST_RELOAD.
        popularTermAdapter.setTappedAction(content -> {
            Intent intent = new Intent(requireContext(), ShareTermsActivity.class);
            intent.putExtra("pid", content.getPostId());
            intent.putExtra("subject", content.getSubject());
            intent.putExtra("terms_count", content.getTermCount());
            downloadLauncher.launch(intent);
        });
        // Both feeds share longTappedAction and the author-profile action.
        popularTermAdapter.setLongTappedAction(this::longTappedAction);
        popularTermAdapter.setUserButtonTappedAction(this::showUserProfile);
        popularRecyclerView.setAdapter(popularTermAdapter);
        LinearLayoutManager popularRecyclerViewLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        popularRecyclerViewLayoutManager.setItemPrefetchEnabled(false);
        popularRecyclerView.setLayoutManager(popularRecyclerViewLayoutManager);

        // Most Popular Day Select View
        popularTermsDaySelectView.setSelectedItem(PopularTermsDaySelectView.SelectedItem.ALL);
        popularTermsDaySelectView.setSelectedAction(item -> {
            fetchPopularTerms();
        });

        // Recent Term Title View
        recentTitleView.setTitle(getString(R.string.ShareSectionTitleRecentList));
        recentTitleView.setValueButtonTappedAction(() -> {
            Intent intent = new Intent(requireContext(), RecentTermsListActivity.class);
            recentMoreLauncher.launch(intent);
        });

        // Recent Term Recycler View
        recentTermAdapter = new SharePostAdapter(requireContext(), recentTerms, SharePostAdapter.SharePostType.SINGLE, null);
        recentTermAdapter.setTappedAction(content -> {
            Intent intent = new Intent(requireContext(), ShareTermsActivity.class);
            intent.putExtra("pid", content.getPostId());
            intent.putExtra("subject", content.getSubject());
            intent.putExtra("terms_count", content.getTermCount());
            downloadLauncher.launch(intent);
        });
        recentTermAdapter.setLongTappedAction(this::longTappedAction);
        recentTermAdapter.setUserButtonTappedAction(this::showUserProfile);
        recentRecyclerView.setAdapter(recentTermAdapter);
        LinearLayoutManager recentRecyclerViewLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        recentRecyclerViewLayoutManager.setItemPrefetchEnabled(false);
        recentRecyclerView.setLayoutManager(recentRecyclerViewLayoutManager);

        // Best Supporters Title View
        bestSupportersTitleView.setTitle(getString(R.string.BestSupporters));
        bestSupportersTitleView.setValueButtonTappedAction(() -> {
            Intent intent = new Intent(requireContext(), BestSupportersListActivity.class);
            bestSupportersMoreLauncher.launch(intent);
        });

        // Best Supporters Recycler View
        bestSupportersAdapter = new BestSupportersAdapter(requireContext(), bestSupporters);
        // Tapping a supporter goes to the PopularUser overload of showUserProfile.
        bestSupportersAdapter.setTappedAction(this::showUserProfile);
        bestSupportersRecylerView.setAdapter(bestSupportersAdapter);
        LinearLayoutManager bestSupportersRecyclerViewLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        bestSupportersRecyclerViewLayoutManager.setItemPrefetchEnabled(false);
        bestSupportersRecylerView.setLayoutManager(bestSupportersRecyclerViewLayoutManager);
        bestSupportersRecylerView.addItemDecoration(new PopularTermItemDecoration((int) getResources().getDimension(R.dimen.marginMedium),10));


        // Share Button
        shareButton.setTitle(getString(R.string.UploadPostToTeam));
        shareButton.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), ShareActivity.class);
            shareLauncher.launch(intent);
        });

        // Study group pull-to-refresh
        studyGroupSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (searchView.isSearching) {
                searchStudyGroup(searchView.editText.getText().toString(), false,true);
            } else {
                fetchStudyGroup(false);
            }
        });

        // SearchView
        searchView.editText.setHint(getString(R.string.FindGroupNamePlaceHolderMessage));
        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void searchViewFocusChanged(SearchView searchView, boolean isFocused) {
                // Gaining focus empties the list. Losing focus reloads the full list with the
                // overlay, replacing any search results.
                if(isFocused) {
                    clearStudyGroups();
                } else {
                    fetchStudyGroup(true);
                }
            }

            @Override
            public void searchViewTextChanged(SearchView searchView, String text) {
                // Resubscribes on every text change the SearchView reports; the debounce in
                // observeTextChanges decides when a search actually runs.
                observeTextChanges();
            }

            @Override
            public void searchViewTextReturned(SearchView searchView, String text) {
                // Disposing first stops a pending debounced search from sending a second request
                // for the same text after this explicit one.
                if (textChangesDisposable != null && !textChangesDisposable.isDisposed()) {
                    textChangesDisposable.dispose();
                }
                searchView.hideKeyboard();

                // The explicit return search shows the overlay; an empty text returns before any
                // request.
                searchStudyGroup(text, true,true);
            }
        });

        // my teams
        studyGroupAdapter = new StudyGroupAdapter(requireContext(), studyGroups);
        // Tapping a group opens it with its id under "tid"; studyGroupTeamLauncher handles the
        // result.
        studyGroupAdapter.setStudyGroupAdapterListener(item -> {
            Intent intent = new Intent(requireContext(), StudyGroupActivity.class);
            intent.putExtra("tid", item.getGid());

            studyGroupTeamLauncher.launch(intent);
        });
        LinearLayoutManager studyGroupRecyclerViewLayoutManager = new LinearLayoutManager(requireContext());
        studyGroupRecyclerViewLayoutManager.setItemPrefetchEnabled(false);
        studyGroupRecyclerView.setLayoutManager(studyGroupRecyclerViewLayoutManager);
        studyGroupRecyclerView.setAdapter(studyGroupAdapter);
        studyGroupRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Runs on any scroll state change, including the start of a drag. isFocusable
                // tests whether the field can take focus, so the field loses focus and the
                // keyboard is hidden on those changes while the field can take focus.
                if (searchView.editText.isFocusable()) {
                    searchView.editText.clearFocus();
                    Faster.hideKeyboardInEditText(requireContext(), searchView.editText);
                }
            }
        });
        studyGroupCreateButton.setTitle(getString(R.string.CreateStudyGroupButton));
        // Group creation results come back through studyGroupCreatelauncher, which refetches the
        // list only on code 100.
        studyGroupCreateButton.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), TeamCreateActivity.class);
            studyGroupCreatelauncher.launch(intent);
        });
    }

    /**
     * Toggles the animation and the block view together. There is no counter, so with two requests
     * in flight the first setLoading(false) hides the overlay while the second is still pending.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        } else {
            // Pauses the animation and hides both views with GONE, so they take no layout space
            // while idle.
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
    }
}
