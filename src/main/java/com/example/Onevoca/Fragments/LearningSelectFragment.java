/*
 * Hub screen for learning inside MainActivity. It shows today's goal progress, the user's flame
 * count and one card per learning mode, and it launches the activities behind them. onAttach
 * registers four activity result launchers. onViewCreated finds and styles the views, then starts
 * three fetches (flames, today's goal terms, saved continue state) whose results are kept in
 * fields. A mode card opens LearningStartActivity, and that screen's result code decides whether
 * the mode starts fresh or resumes. Returning from a mode, or from history with a refresh request,
 * repeats all three fetches and reloads MainActivity's term list.
 */
package com.example.Onevoca.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Activities.AutoPlayActivity;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Activities.CountPickerActivity;
import com.example.Onevoca.Activities.FlashcardsActivity;
import com.example.Onevoca.Activities.LearningHistoryAct;
import com.example.Onevoca.Activities.LearningStartActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.MultipleChoiceActivity;
import com.example.Onevoca.Activities.SpellingQuizActivity;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.LearningSelectCardView;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.CountPickerViewType;
import com.example.Onevoca.Items.Learning;
import com.example.Onevoca.Items.LearningHistoryTerms;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.LearningContinueResult;
import com.example.Onevoca.Models.LearningDataHolder;
import com.example.Onevoca.Models.LearningHistoryTermsRange;
import com.example.Onevoca.Models.LearningManager;
import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class LearningSelectFragment extends Fragment {

    // ACT
    MainActivity mainActivity;

    // CONTEXT
    Context context;

    // NAVIGATION
    TopNavigationView topNavigationView;

    // LAUNCHER
    ActivityResultLauncher<Intent> settingLauncher;
    ActivityResultLauncher<Intent> gameLauncher;
    ActivityResultLauncher<Intent> historyLauncher;
    ActivityResultLauncher<Intent> countPickerLauncher;

    // GOAL LAYOUT
    LinearLayout goalLayout;
    TextView goalValueTextView;
    TextView goalMessageTextView;
    /**
     * Tinted with the flame color once today's goal is met, and with the disabled color otherwise.
     */
    ImageView goalFlameImageView;
    /**
     * Played while goal data loads or saves, and shown in place of goalLayout during that time.
     */
    LottieAnimationView goalLoadingAnimationView;
    private LinearLayout flameContainerView;
    ImageView flameImageView;
    TextView flameTextView;

    // LEARNING CARD
    LearningSelectCardView flashCardView;
    LearningSelectCardView multipleChoiceView;
    LearningSelectCardView spellingQuizView;
    LearningSelectCardView blinkerView;

    // CONTINUE CARD
    private LearningSelectCardView learningHistoryView;
    private ConstraintLayout learningSelectContainerView;

    // DATA
    LearningHistoryTerms learningHistoryTerms;
    /**
     * Latest saved resume state. It is null until fetchLearningContinue completes, and it is
     * handed to the settings screen through LearningDataHolder.
     */
    LearningContinueResult learningContinueResult;

    /**
     * Last fetched flame count, read by the flame dialog. It is 0 until a fetch succeeds and keeps
     * its value when a fetch fails.
     */
    private int myFlameCount = 0;

    public LearningSelectFragment() {
        super();
    }

    //----------------------------------------------------------------------------------------------
    // override methods


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
        // This assumes the host is MainActivity; any other host makes the cast throw
        // ClassCastException.
        this.mainActivity = (MainActivity) getActivity();

        // Launchers are registered here because registerForActivityResult must be called before
        // the fragment is created, which rules out onViewCreated.
        initLauncher();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_learning_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // view init
        connectView();
        setView();

        // The three requests run independently, and each one updates its own views or fields
        // whenever it completes.
        fetchMyFlames();
        fetchLearningTerms();
        fetchLearningContinue();
    }

    /**
     * 프래그먼트가 재시작 되었을 때 호출
     * <p>
     * 뒤로가기 동작을 다시 등록한다
     */
    @Override
    public void onResume() {
        super.onResume();
        // The callback is added again on each resume and is bound to the view lifecycle, so it
        // goes away with the view.
        registerOnBackPressedDispatcher();
    }

    /**
     * 뒤로가기 동작 등록
     * <p>
     * 1. ChildFragment가 존재할 경우에는 popBackStack(); Fragment매니저 동작 구현
     * 2. ChildFragment가 존재하지 않는다면, requireActivity().getOnBackPressedDispatcher().onBackPressed(); 메인프래그먼트 뒤로가기 동작 실행
     */
    private void registerOnBackPressedDispatcher() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                FragmentManager fragmentManager = getChildFragmentManager();

                // A child back stack entry is popped first, so a back press closes an open child
                // screen before leaving this fragment.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    // The callback disables itself before re-dispatching; otherwise onBackPressed
                    // would call this same callback again and never reach the next handler.
                    setEnabled(false);
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
            }
        };
        // Registered with getViewLifecycleOwner so the callback is removed when the view is
        // destroyed, not only when the fragment is.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }


    //----------------------------------------------------------------------------------------------
    // private methods

    /**
     * 학습 계속하기 데이터 업데이트
     *
     * @param learningContinueResult 학습 계속하기 데이터
     */
    private void updateLearningContinueResult(LearningContinueResult learningContinueResult) {
        this.learningContinueResult = learningContinueResult;
    }

    /**
     * 학습 계속하기 데이터 fetch
     * <p>
     * 불러온 데이터를 저장하고, 실패하면 에러 메시지를 표시함
     * </p>
     */
    private void fetchLearningContinue() {
        Learning.fetchLearningContinue(this.context, new Learning.FetchLearningContinueListener() {
            @Override
            public void onComplete(LearningContinueResult learningContinueResult) {
                updateLearningContinueResult(learningContinueResult);
            }

            @Override
            public void onError(String localizedDescription) {
                // On failure the previous continue data stays in learningContinueResult, and only
                // a toast is shown.
                Faster.toast(context, localizedDescription);
            }
        });
    }


    /**
     * 내 불꽃 갯수 조회, 업데이트
     */
    private void fetchMyFlames() {
        Learning.fetchMyFlames(this.context, new Learning.FetchMyFlamesListener() {
            @Override
            public void onComplete(int flamesCount) {
                flameTextView.setText(StringManager.toDecimal(flamesCount));
                myFlameCount = flamesCount;
            }

            // Errors are ignored, so both the flame label and myFlameCount keep their last values.
            @Override
            public void onError(String localizedDescription) {
            }
        });
    }

    /**
     * 특성 기간 동안 맞춘 단어 갯수, goal갯수를 불러와 goalLayout에 표시하는 메소드
     */
    private void fetchLearningTerms() {
        // The loading animation hides goalLayout until the reply arrives. It is stopped before the
        // error check, so a failure still restores the layout.
        startGoalLayoutAnimation();
        Learning.fetchLearningHistoryTerms(this.getContext(), LearningHistoryTermsRange.day, (errorString, result) -> {
            stopGoalLayoutAnimation();

            // Stored before the error check, so whatever the call returns on failure replaces the
            // previous value used by the goal bottom sheet.
            learningHistoryTerms = result;

            if (errorString != null) {
                Faster.toast(getContext(), errorString);
                return;
            }

            // Guards against the fragment being detached before the reply, because the string and
            // color lookups below need a context.
            if (getContext() == null) return;

            String message = LearningManager.makeGoalMessage(getContext(), result.getCorrectTermsCount(), result.getGoalCount());
            // Correct count over goal count, each formatted by StringManager.toDecimal; for
            // example, 12 correct out of a goal of 20 reads as 12/20.
            String valueString = StringManager.toDecimal(result.getCorrectTermsCount()) + "/" + StringManager.toDecimal(result.getGoalCount());

            // Completion is detected by comparing the generated message with the day-complete
            // string. The count is hidden and the flame lit only when makeGoalMessage returns
            // exactly that text.
            if (message.equals(getString(R.string.LearningGoalMessageDayComplete))) {
                goalValueTextView.setVisibility(View.GONE);
                goalFlameImageView.setColorFilter(ContextCompat.getColor(context, R.color.onevoca_flame));
            } else {
                goalValueTextView.setVisibility(View.VISIBLE);
                goalValueTextView.setText(valueString);
                goalFlameImageView.setColorFilter(ContextCompat.getColor(context, R.color.iconDisabled));
            }
            goalMessageTextView.setText(message);
        });
    }

    /**
     * view 연결
     * xml과 코드를 연결시키는 메소드
     * View가 생성되고 실행됨
     */
    private void connectView() {
        // Without a view, every lookup is skipped and all of these fields stay null.
        if (getView() == null) return;
        topNavigationView = getView().findViewById(R.id.top_navigation_view);

        flameContainerView = getView().findViewById(R.id.my_flame_container_view);
        goalLoadingAnimationView = getView().findViewById(R.id.goal_loading_anim);
        goalLayout = getView().findViewById(R.id.layout_goal);
        goalFlameImageView = getView().findViewById(R.id.image_goal_flame);
        goalValueTextView = getView().findViewById(R.id.text_goal_value);
        goalMessageTextView = getView().findViewById(R.id.text_goal_message);
        flameImageView = getView().findViewById(R.id.image_view_flame);
        flameTextView = getView().findViewById(R.id.text_view_flame);

        flashCardView = getView().findViewById(R.id.view_flash_cards);
        multipleChoiceView = getView().findViewById(R.id.view_mutliple_choice);
        spellingQuizView = getView().findViewById(R.id.view_spelling_quiz);
        blinkerView = getView().findViewById(R.id.view_blinker);
        learningHistoryView = getView().findViewById(R.id.view_learning_history);
        learningSelectContainerView = getView().findViewById(R.id.learning_card_container_view);
    }

    /**
     * goal layout에 적용될 애니메이션 시작하는 메소드
     */
    private void startGoalLayoutAnimation() {
        // INVISIBLE rather than GONE keeps the goal layout's space, so the screen does not shift
        // while loading.
        goalLayout.setVisibility(View.INVISIBLE);
        goalLoadingAnimationView.playAnimation();
        goalLoadingAnimationView.setVisibility(View.VISIBLE);
    }

    /**
     * goal layout에 적용된 에니메이션 멈추고 삭제하는 메소드
     */
    private void stopGoalLayoutAnimation() {
        goalLayout.setVisibility(View.VISIBLE);
        goalLoadingAnimationView.pauseAnimation();
        // GONE takes the animation view out of the layout once the goal layout is back.
        goalLoadingAnimationView.setVisibility(View.GONE);
    }

    /**
     * View 설정하는 메소드
     * view가 connect되고 styling 및 click listener 지정
     */
    private void setView() {
        topNavigationView.setBigTitle(getString(R.string.LearningSelectTitle));

        goalLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        goalLayout.setOnClickListener(v -> {
            showLearningTargetMenuBottomSheet();
        });

        flameContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(requireContext(), R.color.chipButtonDefaultBackground, Sizes.DEFAULT_CORNER_SIZE));
        flameContainerView.setOnClickListener(v -> {
            showMyFlameCountDialog();
        });
        flameImageView.setColorFilter(ContextCompat.getColor(context, R.color.onevoca_flame));

        // Each mode card first opens the learning settings screen with its type, instead of
        // starting the mode directly.
        flashCardView.setLearningType(LearningType.FLASHCARDS);
        flashCardView.setOnClickListener(v -> {
            showLearningSetting(LearningType.FLASHCARDS);
        });

        multipleChoiceView.setLearningType(LearningType.MULTIPLECHOICE);
        multipleChoiceView.setOnClickListener(v -> {
            showLearningSetting(LearningType.MULTIPLECHOICE);
        });

        spellingQuizView.setLearningType(LearningType.SPELLINGQUIZ);
        spellingQuizView.setOnClickListener(v -> {
            showLearningSetting(LearningType.SPELLINGQUIZ);
        });

        blinkerView.setLearningType(LearningType.BLINKER);
        blinkerView.setOnClickListener(v -> {
            showLearningSetting(LearningType.BLINKER);
        });

        // The history card opens statistics through historyLauncher, whose result can trigger a
        // full refresh.
        learningHistoryView.setLearningType(LearningType.HISTORY);
        learningHistoryView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        learningHistoryView.setOnClickListener(v -> {
            showLearningHistoryAct();
        });

        learningSelectContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
    }

    //-------------------------------------------------------------------------------------------
    // GOAL SETTING

    private void showLearningTargetMenuBottomSheet() {
        // No menu opens until today's terms have loaded, because the picker is seeded with the
        // current goal count.
        if (learningHistoryTerms == null) return;

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(context, null);
        menuItemSelectView.setTitle(getString(R.string.LearningSelectTitle));
        // The sheet is dismissed first, then the picker opens with the current goal.
        menuItemSelectView.insertItem(getString(R.string.LearningTodayGoalSettingDialogTitle), null, () -> {
            bottomSheetDialog.dismiss();
            showCountPickerActivity(learningHistoryTerms.getGoalCount());
        });
        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();
    }


    private void showCountPickerActivity(int currentCount) {
        Intent intent = new Intent(context, CountPickerActivity.class);

        // The picker gets its mode by enum name, bounds of 1 to 9999, a default of 20 and the
        // current goal. Its answer comes back to countPickerLauncher as the count extra.
        intent.putExtra("type", CountPickerViewType.learningGoalSetting.name());
        intent.putExtra("minimumCount", 1);
        intent.putExtra("maximumCount", 9999);
        intent.putExtra("defaultCount", 20);
        intent.putExtra("currentCount", currentCount);

        countPickerLauncher.launch(intent);
    }


    private void updateGoalCount(int count) {
        // On success the animation stops and fetchLearningTerms restarts it to load the new goal.
        // On error the old goal stays on screen.
        startGoalLayoutAnimation();
        Learning.updateLearningGoalSettingValue(mainActivity, count, LearningHistoryTermsRange.day, new Learning.UpdateGoalSettingValueListener() {
            @Override
            public void onComplete() {
                stopGoalLayoutAnimation();
                fetchLearningTerms();
            }

            @Override
            public void onError(String localizedDescription) {
                stopGoalLayoutAnimation();
                Faster.toast(mainActivity, localizedDescription);
            }
        });
    }


    // START LEARNING
    private void startLearning(LearningType learningType, LearningContinueResult learningContinueResult) {
        // Flashcards, multiple choice and spelling quiz get the saved learning type as the
        // learningContinue extra only when resuming. The blinker case never adds it.
        switch (learningType) {
            case FLASHCARDS:
                Intent intent1 = new Intent(context, FlashcardsActivity.class);
                if (learningContinueResult != null) intent1.putExtra("learningContinue", learningContinueResult.getLearningContinue().getLearningType());
                gameLauncher.launch(intent1);
                break;
            case MULTIPLECHOICE:
                Intent intent2 = new Intent(context, MultipleChoiceActivity.class);
                if (learningContinueResult != null) intent2.putExtra("learningContinue", learningContinueResult.getLearningContinue().getLearningType());
                gameLauncher.launch(intent2);
                break;
            case SPELLINGQUIZ:
                Intent intent3 = new Intent(context, SpellingQuizActivity.class);
                if (learningContinueResult != null) intent3.putExtra("learningContinue", learningContinueResult.getLearningContinue().getLearningType());
                gameLauncher.launch(intent3);
                break;
            case BLINKER:
                Intent intent4 = new Intent(context, AutoPlayActivity.class);
                gameLauncher.launch(intent4);
                break;
        }
        // A fresh start (null result) deletes the stored continue data, with no listener, so the
        // outcome of that deletion is not reported; resuming keeps the data.
        if (learningContinueResult == null) {
            Learning.deleteLearningContinue(context, null);
        }
    }

    // SHOW LEARNING STATISTICS
    private void showLearningHistoryAct() {
        Intent intent = new Intent(context, LearningHistoryAct.class);
        historyLauncher.launch(intent);
    }

    // SHOW LEARING SETTING
    private void showLearningSetting(LearningType learningType) {
        // The continue data goes through LearningDataHolder instead of the intent, and
        // settingLauncher reads it back from there for result code 2131's counterpart, 2132.
        Intent intent = new Intent(getContext(), LearningStartActivity.class);
        intent.putExtra("KEY_LEARNING_TYPE", learningType.name());
        LearningDataHolder.setLearningContinue(learningContinueResult);
        settingLauncher.launch(intent);
    }

    // AlertDialogView
    private void showMyFlameCountDialog() {
        Dialog dialog = new Dialog(requireContext(), R.style.TransparentCenterDialog);
        AlertDialogView alertDialog = new AlertDialogView(requireContext(), null);

        alertDialog.setTitle(getString(R.string.LearningTodayGoalCardTitle));
        // The message uses the last fetched flame count, so it reads 0 if no fetch has succeeded
        // yet.
        alertDialog.setMessage(getString(R.string.LearningGoalInProgressMessage, StringManager.toDecimal(myFlameCount)));
        alertDialog.insertPrimaryButton(getString(R.string.confirm), (v) -> {
            dialog.dismiss();
        });

        dialog.setContentView(alertDialog);
        dialog.setCancelable(true);
        dialog.show();
    }

    //-------------------------------------------------------------------------------------------
    // LAUNCHER

    private void initLauncher() {
        // 게임 설정 런처 (2131: 새로 시작, 2132: 이어하기)
        settingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            // Code 2131 starts the chosen mode with no continue data, which also makes
            // startLearning delete the stored resume state.
            if (result.getResultCode() == 2131 && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    LearningType learningType = LearningType.valueOf(bundle.getString("KEY_LEARNING_TYPE"));
                    startLearning(learningType, null);
                }

            } else if (result.getResultCode() == 2132 && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    LearningType learningType = LearningType.valueOf(bundle.getString("KEY_LEARNING_TYPE"));
                    LearningContinueResult learningContinueResult = LearningDataHolder.getLearningContinue();
                    // A resume happens only if the holder still has data; otherwise nothing
                    // starts.
                    if (learningContinueResult != null) startLearning(learningType, learningContinueResult);
                }

            } else {
                // Any other result, such as leaving settings without choosing, only refreshes the
                // continue data.
                fetchLearningContinue();
            }
        });


        // 게임 런처
        gameLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Each return from a mode, whatever its result code, refreshes flames, goal
                    // progress and continue data, then asks MainActivity to reload its term list.
                    fetchMyFlames();
                    fetchLearningTerms();
                    fetchLearningContinue();
                    mainActivity.reloadTermList();
                });

        // History Activity 런처 (10014: 메인 새로고침 요청)
        historyLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // The history screen triggers the same refresh, but only when it returns
                    // 10014.
                    if (result.getResultCode() == 10014) {
                        fetchMyFlames();
                        fetchLearningTerms();
                        fetchLearningContinue();
                        mainActivity.reloadTermList();
                    }
                });

        // Count Picker 런처
        countPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // A cancelled picker or a result without extras leaves the goal unchanged.
                    // Otherwise the count extra becomes the new goal, and getInt yields 0 when
                    // that key is absent.
                    if (result.getData() == null || result.getData().getExtras() == null) return;
                    updateGoalCount(result.getData().getExtras().getInt("count"));
                });
    }


}
