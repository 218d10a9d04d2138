/*
 * Drives the main vocabulary list screen: it checks maintenance and forced-update status, sends
 * signed-out or unverified users to login, then loads the user's terms for the saved group
 * selection, sort order and seed and shows them in a RecyclerView. Fetched terms land in
 * originTerms, and terms holds the level-filtered subset that the adapter displays; each row
 * change is written to terms first and then copied into originTerms by id through syncOriginTerm,
 * so a later re-filter keeps it. Child screens such as add, edit, group select, search, settings,
 * login and consent are opened through result launchers registered in initLauncher, and several of
 * them refetch the terms when they report a change. Network callbacks that touch the lists are
 * posted back to the UI thread, and rows are found again by id there because the list may have
 * been refetched meanwhile.
 */
package com.example.Onevoca.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.LanguageSelectActivity;
import com.example.Onevoca.Activities.LoginActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.MarkedTermListActivity;
import com.example.Onevoca.Activities.TermAddActivity;
import com.example.Onevoca.Activities.TermEditActivity;
import com.example.Onevoca.Activities.TermListEditActivity;
import com.example.Onevoca.Activities.TermListSearchActivity;
import com.example.Onevoca.Activities.TermListSettingActivity;
import com.example.Onevoca.Activities.TermsConsentActivity;
import com.example.Onevoca.Activities.VoiceSettingActivity;
import com.example.Onevoca.Adapters.TermListAdapter;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.CheckMakrtWithTextView;
import com.example.Onevoca.CustomViews.FloatingButton;
import com.example.Onevoca.CustomViews.LevelSelectView;
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.TermCountLevelDescriptionView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.FirebaseBrain;
import com.example.Onevoca.Items.GroupNameListFetchCompletion;
import com.example.Onevoca.Items.LanguageSelectFromView;
import com.example.Onevoca.Items.Learning;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.Animations;
import com.example.Onevoca.Models.AppManager;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.GroupCleaner;
import com.example.Onevoca.Models.GroupDM;
import com.example.Onevoca.Models.GroupNetworkService;
import com.example.Onevoca.Models.IAPManager;
import com.example.Onevoca.Models.LanguageManager;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.Sentence;
import com.example.Onevoca.Models.SentenceGenerateButtonStatus;
import com.example.Onevoca.Models.SentenceManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SpeechService;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.TermCountLevelManager;
import com.example.Onevoca.Models.TermLevelUtil;
import com.example.Onevoca.Models.TermListEditDataHolder;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.UserDM;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * onAttach casts the host activity to MainActivity, so attaching this fragment to any other
 * activity fails with a ClassCastException.
 */
public class TermListFragment extends Fragment {
    MainActivity mainActivity;
    /**
     * Persisted preferences read by the fetch and filter code: the main sort, the selected group
     * names, the level filter and the online-account flag.
     */
    SharedPrefManager manager;
    SentenceManager sentenceManager;
    /**
     * Used only by updateSelectedGroup, to get the full list of group names that the saved
     * selection is cleaned against.
     */
    private GroupNetworkService groupNetworkService;
    /**
     * Launchers are registered in initLauncher from onViewCreated, and some are set to null in
     * onDestroy; several callers re-run initLauncher when they find one null before launching.
     */
    ActivityResultLauncher<Intent> groupChangeTermLauncher;
    ActivityResultLauncher<Intent> groupSelectLauncher;
    ActivityResultLauncher<Intent> termEditLauncher;
    ActivityResultLauncher<Intent> termAddLauncher;
    ActivityResultLauncher<Intent> termSettingLauncher;
    ActivityResultLauncher<Intent> termListEditLauncher;
    private ActivityResultLauncher<Intent> languageLauncher;
    private ActivityResultLauncher<Intent> markedTermListLauncher;
    ActivityResultLauncher<Intent> searchLauncher;
    ActivityResultLauncher<Intent> termsOfUseLauncher;
    ActivityResultLauncher<Intent> loginLauncher;
    /**
     * Asks for the notification permission; its callback bounces the add button one second later
     * whatever the user answered.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    private ActivityResultLauncher<Intent> termsConsentLauncher;
    private ActivityResultLauncher<Intent> voiceSettingLauncher;
    
    LanguageManager languageManager;
    
    // ==== View ====
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    Button searchButton;
    Button settingsButton;
    RecyclerView recyclerView;
    TextView emptyTermsTextView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shows the current group selection as text and opens the multi-group picker when tapped.
     */
    ListSettingView groupSelectView;
    FloatingButton addButton;
    /**
     * Visible only when more than two terms are shown; see showShuffleButtonIfNeeded.
     */
    FloatingButton shuffleButton;
    /**
     * These four are reassigned each time the settings sheet is built, so they point at the views
     * of the last sheet shown.
     */
    CheckMakrtWithTextView sortRecentCheckBox;
    CheckMakrtWithTextView sortOldCheckBox;
    CheckMakrtWithTextView sortAlphabetCheckBox;
    CheckMakrtWithTextView sortLevelCheckBox;
    
    // ==== Variables ====
    Context context;
    /**
     * Built over the terms list in setView; its row indices are one greater than indices into
     * terms, see getAdapterPosition.
     */
    TermListAdapter adapter;
    private IAPManager iapManager;
    
    /**
     * Every term from the last successful fetch, in the order the server returned them; the level
     * filter reads from this list, not from terms.
     */
    ArrayList<TermItem> originTerms = new ArrayList<>();
    /**
     * The level-filtered subset shown by the adapter; positions that come from adapter callbacks
     * and child screens index into this list.
     */
    ArrayList<TermItem> terms = new ArrayList<>();
    /**
     * Zero until the shuffle button draws a value in the range 0 to 999999; it is sent with every
     * term fetch and handed to the list edit screen.
     */
    int seed = 0;
    /**
     * The term and position for which the language picker was opened, so the language result can
     * regenerate that term's sentence.
     */
    TermItem selectedTerm;
    int selectedPosition = 0;
    
    /**
     * Registers the result launchers on this fragment. AndroidX requires registration before the
     * fragment is started, which is why onViewCreated calls this; the later null-guarded calls
     * re-create launchers that onDestroy cleared.
     */
    void initLauncher() {
        languageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled or data-less result leaves both the language and the sentence unchanged.
            if (result.getResultCode() != Activity.RESULT_OK) return;
            if (result.getData() == null) return;
            Intent data = result.getData();
            // requireNonNull throws if the result Intent carries no extras; a missing return_code
            // key yields null, which is passed on as it is.
            String returnCode = Objects.requireNonNull(data.getExtras()).getString("return_code");

            // 사용자 선택 반영
            languageManager.setLanguageCode(returnCode);

            // Re-requests the sentence for the term remembered when the picker was opened, now in
            // the new language; generateSentence returns at once if that position is no longer
            // valid.
            generateSentence(selectedTerm, selectedPosition);
        });
        groupSelectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A selected_groups list means the user picked groups: it is saved, cleaned by
            // updateSelectedGroup, and the terms are refetched whether cleaning succeeded or not.
            if (result.getData() != null && result.getData().getExtras() != null) {
                ArrayList<String> groups = result.getData().getExtras().getStringArrayList("selected_groups");
                if (groups != null) {
                    manager.setMainSelectedGroup(groups);
                    updateSelectedGroup(new CompactCompletion() {
                        @Override
                        public void onSuccess() {
                            fetchTerms();
                        }
                        
                        @Override
                        public void onError(String errorMessage) {
                            fetchTerms();
                        }
                    });
                    // Returning here skips the result-code check below, so a group pick does not
                    // also cause a reload.
                    return;
                } else if (result.getData().getBooleanExtra("isDeletedGroup", false) == true) {
                    reload();
                }
            }
            // Also reached when the picker returned no extras at all, in which case only the
            // result code decides whether to reload.
            if (result.getResultCode() == MainActivity.KEY_TERM_LIST_RELOAD) {
                reload();
            }
        });
        // Applies an edit made in TermEditActivity: the returned position is checked against the
        // current size of terms, then the edited term replaces that row and is copied into
        // originTerms.
        termEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getData() == null) return;
            
            TermItem afterTerm = (TermItem) result.getData().getSerializableExtra("after_term");
            // Bundle.getInt yields 0 for a missing key, so a result without a position addresses
            // the first row.
            int position = Objects.requireNonNull(result.getData().getExtras()).getInt("position");
            
            if (!ListCalculator.isValidPosition(position, terms.size())) return;
            if (afterTerm == null) return;
            
            terms.set(position, afterTerm);
            adapter.notifyItemChanged(getAdapterPosition(position));
            
            syncOriginTerm(terms.get(position));
        });
        // Moves one term to another group: the first returned group name is sent to Word.edit with
        // the term's other fields unchanged, and the row changes only after the server reports
        // success.
        groupChangeTermLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getData() == null || result.getData().getExtras() == null) return;
            ArrayList<String> newGroups = result.getData().getExtras().getStringArrayList("selected_groups");
            int position = result.getData().getExtras().getInt("position");
            
            if (!ListCalculator.isValidPosition(position, terms.size())) return;
            TermItem term = terms.get(position);
            
            if (newGroups == null) return;
            // An empty pick leaves the term's group as it was and makes no server call.
            if (newGroups.isEmpty()) return;
            
            setLoading(true);
            // The server callback is moved onto the UI thread before the overlay and the lists are
            // touched.
            Word.edit(context, term.getId(), term.getTerm(), term.getDefi(), term.getPron(), term.getDesc(), newGroups.get(0), reason -> requireActivity().runOnUiThread(() -> {
                setLoading(false);
                
                if (reason != null) {
                    Faster.toast(context, reason);
                    return;
                }
                
                // The term is looked up again by id, because a refetch that finishes before this
                // callback could move it to a different position.
                int current = indexOfTerm(term);
                if (current < 0) return;
                terms.get(current).setGroup(newGroups.get(0));
                adapter.notifyItemChanged(getAdapterPosition(current));
                
                syncOriginTerm(terms.get(current));
            }));
        });
        // Child screens report a change with result code 999; any other result, a cancel included,
        // leaves the list as it is.
        termAddLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != 999) return;
            fetchTerms();
        });
        // Same 999 convention for the list settings screen.
        termSettingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != 999) return;
            fetchTerms();
        });
        // The bulk edit screen reports changes with 999 or 998; the static holder is cleared on
        // every return so the list copy handed over in showListEdit is released.
        termListEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 999 || result.getResultCode() == 998) {
                fetchTerms();
            }
            TermListEditDataHolder.clear();
        });
        markedTermListLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The marked-terms screen follows the same 999 convention.
                    if (result.getResultCode() != 999) return;
                    fetchTerms();
                }
        );
        searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != 999) return;
            fetchTerms();
        });
        // Runs on any result from the login screen, cancel included: user information is
        // refreshed, then the sync and learning checks, the notification prompt and the group
        // cleanup run, ending in reload.
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // 로그인 화면 종료 후 사용자 정보 갱신
            setLoading(true);
            // The steps below run whether or not the refresh reported a reason.
            UserDM.update_information(reason -> {
                setLoading(false);
                updateIsAsynAndCheckRealAndLearningExpApply();
                requestNotificationPermission();
                updateSelectedGroup(new CompactCompletion() {
                    @Override
                    public void onSuccess() {
                        reload();
                    }
                    
                    @Override
                    public void onError(String errorMessage) {
                        reload();
                    }
                });
            });
        });
        // The bounce is scheduled with a Handler bound to the main looper here, so it runs on the
        // UI thread after 1000 ms; it happens only when a request was actually launched.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            // 권한 요청 결과와 관계없이 추가 버튼 바운스 애니메이션 실행
            new Handler().postDelayed(() -> Animations.applyBounce(addButton), 1000);
        });
        // Any result from the consent screen, accepted or not, re-runs the sync check and, for an
        // online account, refetches the terms.
        termsConsentLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    updateIsAsync();
                }
        );
        voiceSettingLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                }
        );
    }
    
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The attach context is kept for the later calls that build intents, dialogs, adapters and
        // preferences.
        this.context = context;
        this.mainActivity = (MainActivity) getActivity();
        // Created on attach, before onViewCreated, whose setup and start-up checks use them.
        manager = new SharedPrefManager(context);
        sentenceManager = new SentenceManager(context);
        languageManager = new LanguageManager(context);
        groupNetworkService = new GroupNetworkService(context);
    }
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_term_list, container, false);
    }
    
    /**
     * Public entry for the host; it smooth-scrolls to row 0 only when a layout manager and an
     * adapter are set and the adapter has at least one row.
     */
    public void scrollToTop() {
        if (recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
    
    /**
     * Opens this app's store page: the market scheme targets the store app, and when no activity
     * can handle it, the same page is opened as a web address instead.
     */
    private void openGooglePlayStore() {
        final String packageName = context.getPackageName(); // 현재 앱 패키지 이름
        
        try {
            // Google Play 스토어 앱으로 이동 시도
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Google Play 스토어 앱이 설치되지 않은 경우 웹 브라우저로 이동
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
    
    // 강제 업데이트 안내 다이얼로그 표시
    private void showForceUpdateMessageDialog() {
        // The dialog cannot be cancelled, and confirming opens the store and then builds a fresh
        // copy of this same dialog, so it is on screen again whenever the user comes back to the
        // app.
        Dialog dialog = new Dialog(context, R.style.TransparentCenterDialog);
        AlertDialogView dialogView = new AlertDialogView(context, null);
        
        dialogView.setTitle(getString(R.string.FORCE_UPDATE_MESSAGE));
        dialogView.insertPrimaryButton(getString(R.string.confirm), view -> {
            dialog.dismiss();
            openGooglePlayStore();
            
            showForceUpdateMessageDialog(); // 무한 호출
        });
        
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.show();
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Views must be found before setView wires listeners onto them, and the launchers are
        // registered in the same pass, before the fragment starts.
        connectView();
        setView();
        initLauncher();
        
        // Pending purchases are checked on each view creation, and the shared IAPManager instance
        // is destroyed afterwards on either outcome.
        iapManager = IAPManager.getInstance(getContext(), null, null);
        iapManager.checkConsumePurchases(new CompactCompletion() {
            @Override
            public void onSuccess() {
                IAPManager.destroy();
            }
            
            @Override
            public void onError(String errorMessage) {
                IAPManager.destroy();
            }
        });
        
        // Start-up gate: maintenance (isInspect equal to 1) shows a notice and stops; otherwise a
        // forced update shows the blocking dialog; otherwise a missing uid or an unverified email
        // sends the user to login, and only a signed-in, verified user goes straight to reload.
        AppManager.fetchIsInspect(isInspect -> {
            if (isInspect == 1) {
                DialogUtil.showInspectingMessageDialog(getContext());
            } else {
                AppManager.fetchIsForceUpdate(isImportantUpdate -> {
                    if (isImportantUpdate) {
                        showForceUpdateMessageDialog();
                    } else {
                        if (LoginServer.getUid() == null) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            // Re-registers launchers if onDestroy cleared them, and skips the
                            // launch when the fragment is no longer added, since these checks
                            // answer asynchronously.
                            if (loginLauncher == null) {
                                initLauncher();
                            }
                            if (isAdded() == false) return;
                            loginLauncher.launch(intent);
                        } else {
                            if (FirebaseBrain.is_verified_email()) {
                                reload();
                            } else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                if (loginLauncher == null) {
                                    initLauncher();
                                }
                                if (isAdded() == false) return;
                                loginLauncher.launch(intent);
                            }
                        }
                    }
                });
            }
        });
    }
    
    // 약관 동의 여부 확인, 선택 그룹 정리 후 목록 갱신
    public void reload() {
        // Called with a null callback, so nothing below waits for the user refresh to finish.
        FirebaseBrain.reload(context, null);
        // 이름이 없으면 임시 이름 설정
        if (LoginServer.getName().equals("Unknown")) {
            // Posted to the handler rather than run inline, so the temporary name is set only
            // after the current call stack has returned.
            new Handler().post(() -> FirebaseBrain.setTemporaryName(context));
        }
        
        // The consent screen opens only when the check succeeds and reports no agreement; a failed
        // check shows nothing. It runs alongside the group cleanup below, not before it.
        UserDM.isTermsOfUseAgreement(context, (reason, isTermsOfUseAgree) -> {
            if (reason == null) {
                if (isTermsOfUseAgree == false) {
                    showTermsOfUseDialog();
                }
            }
        });
        
        // Group cleanup finishes before the sync check, which in turn fetches the count and the
        // terms; the sync check runs even when cleanup failed.
        updateSelectedGroup(new CompactCompletion() {
            @Override
            public void onSuccess() {
                updateIsAsynAndCheckRealAndLearningExpApply();
            }
            
            @Override
            public void onError(String errorMessage) {
                updateIsAsynAndCheckRealAndLearningExpApply();
            }
        });
    }
    
    private void showTermsOfUseDialog() {
        Intent intent = new Intent(context, TermsConsentActivity.class);
        termsConsentLauncher.launch(intent);
    }
    
    /**
     * Replaces the static tab title set in setView with an emoji and a text that
     * TermCountLevelManager derives from the total number of terms.
     */
    private void fetchTermCount() {
        Word.getTermsCount(context, null, (reason, count) -> {
            TermCountLevelManager countLevelManager = new TermCountLevelManager(context, count);
            
            topNavigationView.setBigTitle(countLevelManager.getEmoji() + " " + countLevelManager.getText());
        });
    }
    
    /**
     * Full sync after login or reload: it stores the online flag, shows the network prompt for an
     * offline account in no-network mode, grants the first learning experience once, then
     * refreshes the count and the terms. The count and terms are fetched in both the online and
     * the offline case.
     */
    private void updateIsAsynAndCheckRealAndLearningExpApply() {
        // 동기화
        setLoading(true);
        UserDM.is_asyn(is_online -> {
            setLoading(false);
            
            manager.setIsOnlineAccount(is_online);
            
            if (!is_online) {
                checkIsAsyncAccount();
            }
            
            // 첫 러닝 경험치 부여 (최초 1회 한정)
            Learning.learningCheckInitExp(context, (reason, isApllied) -> {
                // Nothing is granted when the check fails or reports the experience as already
                // applied.
                if (reason != null) return;
                if (isApllied) return;
                
                setLoading(true);
                Learning.learningExpInit(context, reason1 -> setLoading(false));
            });
            
            fetchTermCount();
            fetchTerms();
        }, manager);
    }
    
    /**
     * Lighter sync used after consent and from the network dialog: an offline account only gets
     * the no-network check, and only an online one has its flag stored and its terms refetched.
     */
    private void updateIsAsync() {
        setLoading(true);
        UserDM.is_asyn(is_online -> {
            setLoading(false);
            if (!is_online) {
                checkIsAsyncAccount();
            } else {
                manager.setIsOnlineAccount(is_online);
                fetchTerms();
            }
        }, manager);
    }
    
    /**
     * Cannot be cancelled, and confirming re-runs updateIsAsync, so while the account stays
     * offline in no-network mode the dialog keeps coming back.
     */
    private void showNetworkCheckRequestMessageDialog() {
        // The isAdded check comes first because requireContext throws once the fragment is
        // detached.
        if (isAdded() == false) return;
        Dialog dialog = new Dialog(requireContext(), R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(requireContext(), null);
        
        alertDialogView.setTitle(getString(R.string.check_network));
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), view -> {
            dialog.dismiss();
            updateIsAsync();
        });
        dialog.setContentView(alertDialogView);
        dialog.setCancelable(false);
        dialog.show();
    }
    
    // 네트워크 없는 계정 모드면 네트워크 확인 안내
    private void checkIsAsyncAccount() {
        // Other account modes get no prompt even when the sync check reported offline.
        if (UserDM.getAccountMode(context) == UserDM.AccountMode.NONETWORK) {
            showNetworkCheckRequestMessageDialog();
            return;
        }
    }
    
    /**
     * The add-button bounce lives in the permission callback, so it runs only on the path where
     * the request is actually launched.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13부터
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // 설명이 필요한 경우에는 요청하지 않음
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }
    
    /**
     * Clears a generated sentence: the button goes back to inactive and the sentence is dropped in
     * terms and originTerms; no server call is made.
     */
    private void deleteSentence(int position) {
        if (!ListCalculator.isValidPosition(position, terms.size())) return;
        terms.get(position).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.inactive);
        terms.get(position).setSentence(null);
        adapter.notifyItemChanged(getAdapterPosition(position));
        syncOriginTerm(terms.get(position));
    }
    
    /**
     * The row shows a loading button at once; the language code of the term's group is looked up
     * first and then used to request a sentence for the term text. Both outcomes find the row
     * again by id before updating it.
     */
    private void generateSentence(TermItem term, int position) {
        if (term == null || !ListCalculator.isValidPosition(position, terms.size())) return;
        terms.get(position).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.onLoading);
        adapter.notifyItemChanged(getAdapterPosition(position));
        syncOriginTerm(terms.get(position));
        
        SentenceManager.RequestMakeSentenceCompletion completion = new SentenceManager.RequestMakeSentenceCompletion() {
            @Override
            public void success(Sentence sentence) {
                // The callback can run off the main thread, so list and adapter updates are
                // marshalled back to the UI thread. The term is looked up again by id, because the
                // list may have changed meanwhile.
                requireActivity().runOnUiThread(() -> {
                    int current = indexOfTerm(term);
                    if (current < 0) return;
                    terms.get(current).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.active);
                    terms.get(current).setSentence(sentence);
                    adapter.notifyItemChanged(getAdapterPosition(current));
                    syncOriginTerm(terms.get(current));
                });
            }
            
            @Override
            public void failure(String reason) {
                requireActivity().runOnUiThread(() -> {
                    int current = indexOfTerm(term);
                    if (current >= 0) {
                        terms.get(current).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.inactive);
                        adapter.notifyItemChanged(getAdapterPosition(current));
                        syncOriginTerm(terms.get(current));
                    }
                    
                    Faster.toast(context, reason);
                });
            }
        };
        Group.get_language(getContext(), term.getGroup(), (reason, code) -> {
            sentenceManager.fetchSentence(term.getTerm(), code, completion);
        });
    }
    
    /**
     * Reloads the whole list from the server with the saved sort, the current seed and the
     * selected groups, then re-applies the level filter. Pull-to-refresh has its own spinner, so
     * the overlay is shown only for other triggers, and the matching indicator is cleared when the
     * response arrives.
     */
    private void fetchTerms() {
        if (!swipeRefreshLayout.isRefreshing()) {
            setLoading(true);
        }
        
        String sortText;
        // Maps the saved sort to the server's sort key: LEVEL to level, RECENT to asc, OLD to
        // desc, AZ to abc, and any other value to an empty key.
        switch (manager.getMainSort()) {
            case LEVEL:
                sortText = "level";
                break;
            case RECENT:
                sortText = "asc";
                break;
            case OLD:
                sortText = "desc";
                break;
            case AZ:
                sortText = "abc";
                break;
            default:
                sortText = "";
                break;
        }

        // The callback parameter terms shadows the field, which is why the field is reached
        // through this.terms below.
        Word.getTerms(context, sortText, seed, manager.getSelectedGroup(), (reason, terms) -> {
            // The response can arrive after the fragment is detached, when requireActivity would
            // throw, so it returns first.
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    setLoading(false);
                }
                
                // On failure both lists keep their previous contents; only the indicator is
                // cleared and a toast is shown.
                if (reason != null) {
                    Faster.toast(context, reason);
                    return;
                }
                
                // Scrolling is stopped so no scroll pass runs against the lists while they are
                // cleared and refilled.
                recyclerView.stopScroll();
                
                originTerms.clear();
                this.terms.clear();
                
                // Both lists get the full result here; updateTermsWithLevelFilter then narrows
                // terms to the allowed levels.
                this.originTerms.addAll(terms);
                this.terms.addAll(terms);
                
                updateTermsWithLevelFilter();
            });
        });
    }
    
    /**
     * Rebuilds terms from originTerms, keeping each term whose level appears in the saved filter.
     * For example a filter of {0, 2} keeps levels 0 and 2 and hides every level-1 term, and an
     * empty filter array hides all terms. Since the source is originTerms, an order set by the
     * shuffle button is replaced by the fetch order.
     */
    private void updateTermsWithLevelFilter() {
        if (originTerms == null) return;
        int[] levels = manager.getTermLevelListLevelFilter();
        ArrayList<TermItem> filteredTerms = originTerms.stream().filter(term -> Arrays.stream(levels).anyMatch(i -> i == term.getLevel())).collect(Collectors.toCollection(ArrayList::new));
        
        // Same reason as in fetchTerms: no scroll runs while terms is cleared and refilled.
        recyclerView.stopScroll();
        
        terms.clear();
        terms.addAll(filteredTerms);
        
        // The change notification is sent right away, so no layout pass sees the new list before
        // the adapter is told about it.
        adapter.notifyDataSetChanged();
        
        showEmptyTermsTextViewAndScrollToTopIfNeeded(terms);
        showShuffleButtonIfNeeded();
    }
    
    /**
     * A null list returns before the empty label is touched; an empty list issues a zero-distance
     * smooth scroll and shows the label, and a non-empty list hides it.
     */
    private void showEmptyTermsTextViewAndScrollToTopIfNeeded(List<TermItem> terms) {
        if (terms == null) {
            recyclerView.smoothScrollBy(0, 0);
            return;
        }
        if (terms.isEmpty()) {
            recyclerView.smoothScrollBy(0, 0);
        }
        emptyTermsTextView.setVisibility(terms.isEmpty() ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Shuffling needs at least three visible terms; with two or fewer the button is hidden.
     */
    private void showShuffleButtonIfNeeded() {
        if (terms.size() > 2) {
            shuffleButton.setVisibility(View.VISIBLE);
        } else {
            shuffleButton.setVisibility(View.GONE);
        }
    }
    
    /**
     * Prunes the saved group selection. If GroupCleaner names a group to fall back to, the
     * selection becomes that single name with no network call; otherwise all group names are
     * fetched and GroupCleaner cleans the selection against them before it is saved. On a fetch
     * error the selection and label stay as they were and only the completion's onError runs.
     */
    private void updateSelectedGroup(CompactCompletion completion) {
        List<String> selectedGroups = manager.getSelectedGroup();
        String exceptionInducedSelectedGroupName = GroupCleaner.determineCleaningIsNeccessary(selectedGroups);
        
        if (exceptionInducedSelectedGroupName == null) {
            groupNetworkService.fetchGroupNameList(new GroupNameListFetchCompletion() {
                @Override
                public void onSuccess(List<String> allGroupNames) {
                    List<String> cleanedSelectedGroups = GroupCleaner.cleanSelectedGroupNames(selectedGroups, allGroupNames);
                    ArrayList<String> groupsList = new ArrayList<>(cleanedSelectedGroups);
                    
                    manager.setMainSelectedGroup(groupsList);
                    
                    // The label is built from the value read back from preferences after saving,
                    // not from the local list.
                    groupSelectView.setValue(new GroupDM(context).makeGroupsString(manager.getSelectedGroup()));
                    
                    if (completion != null) completion.onSuccess();
                }
                
                @Override
                public void onError(String errorMessage) {
                    if (completion != null) completion.onError(errorMessage);
                }
            });
        } else {
            ArrayList<String> selectedGroupsCopyWithArrayList = new ArrayList<>();
            selectedGroupsCopyWithArrayList.add(exceptionInducedSelectedGroupName);
            
            manager.setMainSelectedGroup(selectedGroupsCopyWithArrayList);
            groupSelectView.setValue(new GroupDM(context).makeGroupsString(manager.getSelectedGroup()));
            
            if (completion != null) completion.onSuccess();
        }
    }
    
    /**
     * Toggles the expanded state of one row; only the upper bound of position is checked here.
     */
    private void cardTap(TermItem term, int position) {
        if (position >= terms.size()) return;
        terms.get(position).setDetail(!term.isDetail());
        adapter.notifyItemChanged(getAdapterPosition(position));
        
        syncOriginTerm(terms.get(position));
    }
    
    /**
     * Flips the mark locally first so the row updates at once, then sends the new value to the
     * server; a failure is reported by toast, and only while the fragment is still added.
     */
    private void onTapMarkButton(TermItem term, int position) {
        if (position >= terms.size()) return;
        terms.get(position).setMarked(!term.isMarked());
        adapter.notifyItemChanged(getAdapterPosition(position));
        
        syncOriginTerm(terms.get(position));
        
        // The value sent is read back from the list after the flip, so it is the new state.
        Word.toggleMarked(context, term.getId(), terms.get(position).isMarked(), new CompactCompletion() {
            @Override
            public void onSuccess() {
            }
            
            @Override
            public void onError(String errorMessage) {
                if (isAdded() == false) return;
                Faster.toast(requireContext(), errorMessage);
            }
        });
    }
    
    /**
     * Cycles the level 0 to 1, 1 to 2, 2 to 0, and any other stored level also goes to 0. The row
     * and originTerms are updated before the server call, whose failure is shown as a toast.
     */
    private void levelChange(TermItem term, int position) {
        int nextLevel;
        if (term.getLevel() == 0) {
            nextLevel = 1;
        } else if (term.getLevel() == 1) {
            nextLevel = 2;
        } else {
            nextLevel = 0;
        }
        terms.get(position).setLevel(nextLevel);
        adapter.notifyItemChanged(getAdapterPosition(position));
        syncOriginTerm(terms.get(position));
        
        Word.edit_level(context, term.getId(), nextLevel, term, reason -> {
            if (reason != null) {
                Faster.toast(context, reason);
            }
        });
    }
    
    /**
     * Plays the term aloud: the row shows a sound spinner, the text is chosen, and SpeechService
     * gets it with the group name. The finishing callback clears the spinner flag on every row in
     * terms, not only this one, and copies each row into originTerms.
     */
    void speak(TermItem term, int position) {
        if (!ListCalculator.isValidPosition(position, terms.size())) return;
        
        // Start loading
        terms.get(position).setSoundLoading(true);
        adapter.notifyItemChanged(getAdapterPosition(position));
        syncOriginTerm(terms.get(position));
        
        // A hiragana-only reading is spoken instead of the term; for example the term 食べる with
        // reading たべる speaks たべる, while a reading that mixes scripts falls back to the term
        // itself.
        String keystring = StringManager.isHiraganaOnly(term.getPron()) ? term.getPron() : term.getTerm();
        String groupName = term.getGroup();
        
        SpeechService.speak_v2(context, keystring, groupName, error -> {
            if (error != null) {
                // The error callback can run off the UI thread, so the toast is posted to it.
                requireActivity().runOnUiThread(() -> Faster.toast(getContext(), error));
            }
        }, () -> {
            requireActivity().runOnUiThread(() -> {
                int index = 0;
                for (TermItem termItem : terms) {
                    terms.get(index).setSoundLoading(false);
                    adapter.notifyItemChanged(getAdapterPosition(index));
                    syncOriginTerm(terms.get(index));
                    index += 1;
                }
            });
        });
    }
    
    /**
     * Opens the picker in single-group mode with no all-groups entry but with the no-group entry,
     * pre-selecting the term's current group; the position travels in the intent and comes back to
     * groupChangeTermLauncher.
     */
    private void changeGroupTerm(TermItem term, int position) {
        Intent intent = new Intent(context, GroupSelectActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("isAllGroup", false);
        intent.putExtra("isNoGroup", true);
        intent.putExtra("isSelectOneGroup", true); // 단일 그룹 선택
        intent.putExtra("isMustSelecteWord", false);
        intent.putExtra("isShowPercentage", false);
        ArrayList<String> selectedGroup = new ArrayList<>();
        selectedGroup.add(term.getGroup());
        intent.putExtra("selectedGroupNames", selectedGroup);
        
        if (groupChangeTermLauncher == null) {
            initLauncher();
        }
        groupChangeTermLauncher.launch(intent);
    }

    /**
     * TermEditActivity gets the term and its index in terms; termEditLauncher replaces the row at
     * the index it returns.
     */
    private void editTerm(TermItem term, int position) {
        Intent intent = new Intent(context, TermEditActivity.class);
        intent.putExtra("term", term);
        intent.putExtra("position", position);
        if (termEditLauncher == null) {
            initLauncher();
        }
        termEditLauncher.launch(intent);
    }
    
    /**
     * Deletes on the server first and changes the lists only on success; a failure leaves the row
     * in place and shows a toast.
     */
    private void deleteTerm(TermItem term, int position) {
        if (!ListCalculator.isValidPosition(position, terms.size())) return;
        
        setLoading(true);
        Word.remove(context, term.getId(), term.getTerm(), term.getDefi(), term.getGroup(), reason -> requireActivity().runOnUiThread(() -> {
            setLoading(false);
            
            if (reason != null) {
                Faster.toast(getContext(), reason);
                return;
            }
            recyclerView.stopScroll();
            // The term is removed by id, because a refetch or filter change finishing first can
            // move it to a different position.
            terms.removeIf(item -> item.getId().equals(term.getId()));
            removeFromOriginTerms(term);
            // A full data-set change is sent because the id-based removal may have matched a
            // different index than position, or none.
            adapter.notifyDataSetChanged();
        }));
    }
    
    /**
     * Cancel only dismisses; Delete dismisses and then calls deleteTerm with the term and position
     * captured when the row menu was opened.
     */
    private void showTermDeleteConfirmMessageDialog(TermItem term, int position) {
        Dialog dialog = new Dialog(context, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(context, null);
        alertDialogView.setTitle(getString(R.string.areyousuremesssage));
        alertDialogView.insertPrimaryButton(getString(R.string.delete), v -> {
            dialog.dismiss();
            deleteTerm(term, position);
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }
    
    /**
     * Does nothing when the fragment has no view; otherwise it fills every view field that setView
     * needs.
     */
    private void connectView() {
        if (getView() == null) return;
        // Loading
        loadingAnim = getView().findViewById(R.id.loading_anim);
        blockView = getView().findViewById(R.id.block_view);
        // Layout
        topNavigationView = getView().findViewById(R.id.top_navigation_view);
        
        searchButton = getView().findViewById(R.id.button_search);
        settingsButton = getView().findViewById(R.id.button_settings);
        recyclerView = getView().findViewById(R.id.recycler_view);
        swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh);
        groupSelectView = getView().findViewById(R.id.group_select_view);
        addButton = getView().findViewById(R.id.button_term_add);
        shuffleButton = getView().findViewById(R.id.button_term_shuffle);
        emptyTermsTextView = getView().findViewById(R.id.text_view_terms_empty);
    }
    
    /**
     * Wires the adapter callbacks to this fragment's row handlers and sets up the list,
     * pull-to-refresh and the floating and toolbar buttons. connectView must have run first, and
     * the adapter is built over the terms field.
     */
    private void setView() {
        topNavigationView.setBigTitle(getString(R.string.TabBarVoca));
        topNavigationView.setTopNavigationViewBigTitleTapped(this::showTermCountLevelDescription);
        
        adapter = new TermListAdapter(context, terms, false);
        adapter.setTapped(this::cardTap);
        adapter.setMarkToggleButtonTapped(this::onTapMarkButton);
        adapter.setMoreButtonTapped(this::showTermMenuBottomSheet);
        adapter.setLevelButtonTapped(this::levelChange);
        // One button toggles the sentence: with none present it generates one, otherwise it
        // removes it locally.
        adapter.setSentenceGenerateButtonTapped((term, position) -> {
            if (term.getSentence() == null) {
                generateSentence(term, position);
            } else {
                deleteSentence(position);
            }
        });
        // The picker is launched before selectedTerm and selectedPosition are stored, which is in
        // time because the result callback runs only after the picker returns.
        adapter.setSentenceLanguageButtonTapped((term, position) -> {
            // 다국어 AI 문장 language 선택 팝업 화면 표시
            presentLanguageSelectActivity();
            selectedTerm = term;
            selectedPosition = position;
        });
        adapter.setSpeakButtonTapped(this::speak);
        // With no item animator, notifyItemChanged redraws a row in place without a change
        // animation; item prefetch is turned off below as well.
        recyclerView.setItemAnimator(null);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        
        // Pull-to-refresh reloads from the server; fetchTerms sees isRefreshing and skips the
        // overlay.
        swipeRefreshLayout.setOnRefreshListener(this::fetchTerms);
        
        groupSelectView.setTitle(getString(R.string.TermListGroupSelectTitle));
        // Multi-select picker with the all-groups and no-group entries, percentages and an add
        // button; its result goes to groupSelectLauncher.
        groupSelectView.setOnClickListener(v -> {
            Intent intent = new Intent(context, GroupSelectActivity.class);
            intent.putExtra("isAllGroup", true);
            intent.putExtra("isNoGroup", true);
            intent.putExtra("isSelectOneGroup", false);
            intent.putExtra("isMustSelecteWord", false);
            intent.putExtra("isShowPercentage", true);
            intent.putExtra("isShowAddButton", true);
            intent.putExtra("selectedGroupNames", manager.getSelectedGroup());
            
            if (groupSelectLauncher == null) {
                initLauncher();
            }
            groupSelectLauncher.launch(intent);
        });
        
        addButton.setImage(context.getDrawable(R.drawable.icon_img_floating_plus));
        addButton.setOnClickListener(v -> {
            Intent intent = new Intent(context, TermAddActivity.class);
            ArrayList<String> selectedGroup = manager.getSelectedGroup();
            
            // Preselects the first selected group for the new term unless it is all, nogroup or
            // empty. For example a selection of [verbs, nouns] opens the add screen with group
            // verbs, while [all] passes no group.
            if (selectedGroup != null && !selectedGroup.isEmpty()) {
                String temp = selectedGroup.get(0);
                if (!temp.equals("all") && !temp.isEmpty() && !temp.equals("nogroup")) {
                    intent.putExtra("group", temp);
                }
            }
            if (termAddLauncher == null) {
                initLauncher();
            }
            termAddLauncher.launch(intent);
        });
        
        shuffleButton.setImage(context.getDrawable(R.drawable.icon_img_all_change));
        shuffleButton.setStyle(FloatingButton.Style.REVERSE);
        // Shows the overlay for one second, then draws a new seed and shuffles terms in place with
        // it. The same seed is sent with later fetches, while originTerms keeps the fetch order.
        shuffleButton.setOnClickListener(v -> {
            setLoading(true);
            
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLoading(false);
                    seed = new Random().nextInt(1000000);
                    Collections.shuffle(terms, new Random(seed));
                    adapter.notifyDataSetChanged();
                }
            }, 1000);
        });
        
        settingsButton.setOnClickListener(v -> showSettingBottomSheet());
        searchButton.setOnClickListener(v -> showTermSearch());
    }
    
    /**
     * Tags the picker as opened for AI sentences; languageLauncher handles its result.
     */
    private void presentLanguageSelectActivity() {
        Intent intent = new Intent(context, LanguageSelectActivity.class);
        intent.putExtra("from_view", LanguageSelectFromView.AI_SENTENCE.name());
        languageLauncher.launch(intent);
    }
    
    /**
     * Row menu with group change, edit and delete, each of which dismisses the sheet before
     * acting; nothing is shown when the fragment has no activity.
     */
    private void showTermMenuBottomSheet(TermItem term, int position) {
        if (getActivity() == null) return;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(context, null);
        
        menuItemSelectView.setTitle(term.getTerm());
        
        menuItemSelectView.insertItem(getString(R.string.group_change), ContextCompat.getDrawable(context, R.drawable.icon_img_all_group), () -> {
            bottomSheetDialog.dismiss();
            changeGroupTerm(term, position);
        });
        menuItemSelectView.insertItem(getString(R.string.Edit), ContextCompat.getDrawable(context, R.drawable.icon_img_all_edit), () -> {
            bottomSheetDialog.dismiss();
            editTerm(term, position);
        });
        menuItemSelectView.insertItem(getString(R.string.delete), ContextCompat.getDrawable(context, R.drawable.icon_img_all_delete), () -> {
            bottomSheetDialog.dismiss();
            showTermDeleteConfirmMessageDialog(term, position);
        });
        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();
    }
    
    /**
     * Explains the count-based title; opened by tapping the big title and cancellable by the user.
     */
    private void showTermCountLevelDescription() {
        Dialog dialog = new Dialog(context, R.style.TransparentCenterDialog);
        TermCountLevelDescriptionView termCountLevelDescriptionView = new TermCountLevelDescriptionView(context, null);
        
        dialog.setContentView(termCountLevelDescriptionView);
        dialog.setCancelable(true);
        dialog.show();
    }
    
    /**
     * Saves the new sort and refetches, since ordering comes from the server through the key
     * chosen in fetchTerms.
     */
    private void updateTermListSort(SharedPrefManager.MainSortType sort) {
        manager.setMainSort(sort);
        fetchTerms();
    }
    
    /**
     * Writes an edited row back into originTerms by replacing the first entry with the same id;
     * when no entry matches, nothing changes. This keeps edits alive when the level filter
     * rebuilds terms from originTerms.
     */
    private void syncOriginTerm(TermItem term) {
        for (int i = 0; i < originTerms.size(); i++) {
            TermItem origin = originTerms.get(i);
            if (origin.getId().equals(term.getId())) {
                originTerms.set(i, term);
                return;
            }
        }
    }
    
    /**
     * Removes the first originTerms entry whose id matches; any later entry with the same id
     * stays.
     */
    private void removeFromOriginTerms(TermItem term) {
        for (int i = 0; i < originTerms.size(); i++) {
            TermItem origin = originTerms.get(i);
            if (origin.getId().equals(term.getId())) {
                originTerms.remove(i);
                return;
            }
        }
    }
    
    /**
     * Index in terms of the first term with the same id, or -1 when none matches. Async callbacks
     * use it instead of a captured position, since a refetch or filter change may have moved or
     * dropped the row.
     */
    private int indexOfTerm(TermItem term) {
        for (int i = 0; i < terms.size(); i++) {
            if (terms.get(i).getId().equals(term.getId())) return i;
        }
        return -1;
    }

    private void showMarkedTermList(){
        Intent intent = new Intent(requireContext(), MarkedTermListActivity.class);
        markedTermListLauncher.launch(intent);
    }
    
    /**
     * Edits the level filter: the saved raw levels are turned into TermLevel values for the
     * picker, and its result is saved back as raw levels. Re-filtering works on originTerms, so no
     * fetch happens.
     */
    private void showLevelSelectBottomSheet() {
        BottomSheetDialog levelSelectBottomSheetDialog = new BottomSheetDialog(context, R.style.TransparentBottomSheetDialog);
        List<TermLevelUtil.TermLevel> termLevels = TermLevelUtil.levelsFrom(manager.getTermLevelListLevelFilter());
        LevelSelectView levelSelectView = new LevelSelectView(context, termLevels, null);
        
        levelSelectView.setTitle(getString(R.string.TermListSettingFilterMenuTitle));
        levelSelectView.setCompletion(termLevels1 -> {
            manager.setTermListLevelFilter(TermLevelUtil.rawLevelsFrom(termLevels1));
            updateTermsWithLevelFilter();
        });
        levelSelectBottomSheetDialog.setContentView(levelSelectView);
        levelSelectBottomSheetDialog.show();
    }
    
    /**
     * Settings sheet built fresh each time: four sort choices with the current one checked, the
     * level filter entry, marked terms, voice settings, bulk edit and list settings. Each entry
     * dismisses the sheet before opening its target.
     */
    private void showSettingBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.TransparentBottomSheetDialog);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.term_list_setting_bottom_sheet, null);
        
        // === sort
        sortRecentCheckBox = bottomSheetView.findViewById(R.id.sort_recent_check_box);
        sortRecentCheckBox.setTitle(getString(R.string.sort_recent));
        sortRecentCheckBox.setChecked(manager.getMainSort() == SharedPrefManager.MainSortType.RECENT);
        sortRecentCheckBox.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            // Only this choice sets its own check mark by hand; the marks are recomputed from the
            // saved sort whenever the sheet is built again.
            sortRecentCheckBox.setChecked(true);
            updateTermListSort(SharedPrefManager.MainSortType.RECENT);
        });
        
        sortOldCheckBox = bottomSheetView.findViewById(R.id.sort_old_check_box);
        sortOldCheckBox.setTitle(getString(R.string.sort_old));
        sortOldCheckBox.setChecked(manager.getMainSort() == SharedPrefManager.MainSortType.OLD);
        sortOldCheckBox.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            updateTermListSort(SharedPrefManager.MainSortType.OLD);
        });
        
        sortAlphabetCheckBox = bottomSheetView.findViewById(R.id.sort_alphabet_check_box);
        sortAlphabetCheckBox.setTitle(getString(R.string.sort_alphabet));
        sortAlphabetCheckBox.setChecked(manager.getMainSort() == SharedPrefManager.MainSortType.AZ);
        sortAlphabetCheckBox.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            updateTermListSort(SharedPrefManager.MainSortType.AZ);
        });
        
        sortLevelCheckBox = bottomSheetView.findViewById(R.id.sort_level_check_box);
        sortLevelCheckBox.setTitle(getString(R.string.TermListSortingItemByTermLevel));
        sortLevelCheckBox.setChecked(manager.getMainSort() == SharedPrefManager.MainSortType.LEVEL);
        sortLevelCheckBox.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            updateTermListSort(SharedPrefManager.MainSortType.LEVEL);
        });
        
        // level filter
        List<TermLevelUtil.TermLevel> termLevels = TermLevelUtil.levelsFrom(manager.getTermLevelListLevelFilter());
        // The level button shows a localized summary of the current filter, and both the title and
        // the button open the level picker.
        TextView levelTitle = bottomSheetView.findViewById(R.id.level_title_text_view);
        levelTitle.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            showLevelSelectBottomSheet();
        });
        
        TextView levelButton = bottomSheetView.findViewById(R.id.level_button);
        levelButton.setText(TermLevelUtil.getLocalizedStringFrom(context, termLevels));
        levelButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            showLevelSelectBottomSheet();
        });

        // marked
        LinearLayout markedTermListView = bottomSheetView.findViewById(R.id.marked_term_container_view);
        markedTermListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                showMarkedTermList();
            }
        });
        
        // voice setting button
        TextView voiceSettingButton = bottomSheetView.findViewById(R.id.voice_setting_button);
        voiceSettingButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            showVoiceSettingView();
        });
        
        TextView editButton = bottomSheetView.findViewById(R.id.edit_button);
        editButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            showListEdit();
        });
        
        // This local settingsButton shadows the toolbar field of the same name.
        TextView settingsButton = bottomSheetView.findViewById(R.id.settings_button);
        settingsButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            showListSetting();
        });
        
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }
    
    private void showVoiceSettingView() {
        Intent intent = new Intent(requireContext(), VoiceSettingActivity.class);
        voiceSettingLauncher.launch(intent);
    }
    
    /**
     * The current shuffle seed travels in the intent, next to the list copy placed in the holder
     * below.
     */
    private void showListEdit() {
        Intent intent = new Intent(context, TermListEditActivity.class);
        intent.putExtra("seed", seed);
        
        if (this.termListEditLauncher == null) {
            initLauncher();
        }
        // A copy of the terms list is handed to the edit screen through a static holder rather than
        // the Intent. It is cleared again in the launcher callback.
        TermListEditDataHolder.setTermList(new ArrayList<>(terms));
        termListEditLauncher.launch(intent);
    }
    
    private void showListSetting() {
        Intent intent = new Intent(context, TermListSettingActivity.class);
        if (termSettingLauncher == null) {
            initLauncher();
        }
        termSettingLauncher.launch(intent);
    }
    
    /**
     * The search screen changes nothing here directly; only a 999 result triggers a refetch.
     */
    private void showTermSearch() {
        Intent intent = new Intent(context, TermListSearchActivity.class);
        if (searchLauncher == null) {
            initLauncher();
        }
        searchLauncher.launch(intent);
    }
    
    /**
     * Shows or hides the loading animation and the covering block view together. Calls are not
     * counted, so the first false hides the overlay even while another request is still running.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        } else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Clears the listed launcher fields; the callers that test for null before launching then
     * re-run initLauncher.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        termEditLauncher = null;
        termAddLauncher = null;
        termSettingLauncher = null;
        termListEditLauncher = null;
        groupChangeTermLauncher = null;
        termsOfUseLauncher = null;
        groupSelectLauncher = null;
        searchLauncher = null;
    }
    
    /**
     * Converts an index in terms to the adapter's row index, which is one higher: terms index 0 is
     * adapter row 1. Each notifyItemChanged call in this fragment goes through this so the
     * intended row is redrawn.
     */
    private int getAdapterPosition(int dataPosition) {
        return dataPosition + 1;
    }
}
