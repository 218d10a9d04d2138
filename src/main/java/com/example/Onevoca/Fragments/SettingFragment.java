/*
 * Settings screen hosted by MainActivity. It shows the signed-in user's picture, name with a level
 * emoji, email and a highlighted used/total slot line, and sends each settings row to another
 * activity, a bottom sheet, a link or a share chooser. Result launchers are registered in
 * onAttach. Views are bound and configured in onViewCreated, and the profile and slot displays are
 * refreshed there and again whenever the profile, purchase or gift flows report back.
 * SharedPrefManager.isOnlineAccount decides whether the slot count and the CSV export read from
 * the server or from the local word database.
 */
package com.example.Onevoca.Fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Activities.CsvImportActivity;
import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.MyProfileActivity;
import com.example.Onevoca.Activities.NotificationsSettingActivity;
import com.example.Onevoca.Activities.TermLevelSettingActivity;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.ProfileImage;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.LinkManager;
import com.example.Onevoca.Models.ReviewManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.TermCountLevelManager;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.SlotServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;
import de.siegmar.fastcsv.writer.CsvAppender;
import de.siegmar.fastcsv.writer.CsvWriter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The host must be MainActivity, because onAttach casts the host activity to it and a CSV import
 * reloads its term list. The context, prefs manager and launchers are set in onAttach; the view
 * fields are set in connectView and are used only after onViewCreated.
 */
public class SettingFragment extends Fragment {

    /**
     * Stored in onAttach so that listeners and async callbacks can reach resources and start
     * intents without calling requireContext().
     */
    Context context;
    MainActivity mainActivity;
    /**
     * Holds the online/local account flag, the stored slot total and the saved theme, all of which
     * this screen reads.
     */
    SharedPrefManager manager;
    /**
     * Every launcher is registered in initLauncher. Those with empty callbacks exist only to start
     * an activity whose result is not needed.
     */
    ActivityResultLauncher<Intent> levelSettingsLauncher;
    ActivityResultLauncher<Intent> notificationSettingsLauncher;
    ActivityResultLauncher<Intent> csvImportLauncher;
    /**
     * Used twice: to open group selection, and again to show the share chooser after export. Its
     * callback exports only when the result carries a non-empty selected_groups list.
     */
    ActivityResultLauncher<Intent> csvExportGroupSelectLauncher;
    ActivityResultLauncher<Intent> emailLauncher;
    ActivityResultLauncher<Intent> privacyPolicyLauncher;
    ActivityResultLauncher<Intent> myProfileLauncher;
    private ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * Shown and hidden together with loadingAnim by setLoading while the online export request
     * runs.
     */
    FrameLayout blockView;
    LottieAnimationView loadingAnim;
    ConstraintLayout thisLayout;
    TopNavigationView topNavigationView;

    private ConstraintLayout userInformationContainerView;
    CircleImageView userImageView;
    TextView usernameTextView;
    TextView emailTextView;
    TextView mySlotTextView;
    BigButton slotExpandButton;
    BigButton slotPresentButton;
    private ImageView userContainerRightArrowImageView;

    private LinearLayout settingContainerView;
    ListSettingView darkModeSettingView;
    ListSettingView levelSettingView;
    ListSettingView notificationSettingView;
    private LinearLayout csvContainerView;
    ListSettingView csvImportSettingView;
    ListSettingView csvExportSettingView;
    private LinearLayout supportContainerView;
    ListSettingView webSettingView;
    ListSettingView instagramSettingView;
    ListSettingView contactUsSettingView;
    private ListSettingView announcementSettingView;
    private LinearLayout consentContainerView;
    private ListSettingView termsOfUseSettingView;
    private ListSettingView privacySettingView;

    /**
     * registerForActivityResult must be called before the fragment is created, which is why
     * onAttach calls this. Until it runs, every launcher field is null and any click that launches
     * one would fail.
     */
    void initLauncher(){
        levelSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {
            }
        });

        notificationSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {
            }
        });

        csvImportLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {
                // CsvImportActivity returns this result code when the main term list needs
                // reloading; any other code leaves the list as it is.
                if (activityResult.getResultCode() == MainActivity.KEY_TERM_LIST_RELOAD) {
                    mainActivity.reloadTermList();
                }
            }
        });

        csvExportGroupSelectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {
                // A result without data, without extras or with an empty selected_groups list does
                // nothing, so only a real group choice triggers a new export.
                Intent intent = activityResult.getData();
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        ArrayList<String> groups = extras.getStringArrayList("selected_groups");

                        if (groups != null && !groups.isEmpty()) {
                            export(groups);
                        }
                    }
                }
            }
        });

        emailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
            }
        });

        privacyPolicyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
            }
        });

        myProfileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
            // Only result code 999 from the profile screen refreshes both the picture and the slot
            // line; any other code leaves the display unchanged.
            if (activityResult.getResultCode() == 999){
                updateProfileImage();
                updateSlot();
            }
        });

        // The notification settings open only when the user grants the permission; a denial does
        // nothing.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                showNotificationSettings();
            }
        });
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
        this.manager = new SharedPrefManager(context);

        // Throws ClassCastException if any activity other than MainActivity hosts this fragment.
        this.mainActivity = (MainActivity) getActivity();

        initLauncher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: connectView fills the view fields that setView, updateProfileImage and
        // updateSlot all write to.
        connectView();
        setView();
        updateProfileImage();
        updateSlot();
    }

    /**
     * Downloads the current user's picture asynchronously. An error shows a toast and keeps
     * whatever image is showing. A null bitmap with no error shows the default avatar. Any other
     * bitmap is wrapped as a drawable and displayed.
     */
    void updateProfileImage() {
        ProfileImage.downloadProfileImage(getActivity(), LoginServer.getUid(), (error, bitmap) -> {
            if (error != null) {
                Faster.toast(getContext(), error);
                return;
            }

            if (bitmap == null) {
                userImageView.setImageDrawable(context.getDrawable(R.drawable.img_profile_user_default));
                return;
            }

            // getResources() throws IllegalStateException once the fragment is detached. A
            // download that finishes after the user has left is therefore dropped without updating
            // anything.
            try {
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                userImageView.setImageDrawable(drawable);
            } catch (IllegalStateException e) {}
        });
    }

    /**
     * The term count chooses the level emoji placed before the name, giving "<emoji> <name>". The
     * email line comes straight from the login state.
     */
    void updateUserInformation(int termCount){
        TermCountLevelManager levelManager = new TermCountLevelManager(context, termCount);

        usernameTextView.setText(String.format("%s %s", levelManager.getEmoji(), LoginServer.getName()));
        emailTextView.setText(LoginServer.getEmail());
    }

    /**
     * Fetches subscription and slot data, then draws the "used/total" slot line and the name row.
     * Online accounts ask the server for the term count with an empty group list; local accounts
     * count rows in WordDM. The slot request's error argument goes unused, so the line is drawn
     * from whatever slot total SharedPrefManager holds at that moment.
     */
    public void updateSlot(){
        SlotServer.getsubscribeandslot(getContext(), error -> {
            // The fragment may have been detached while the request ran. Without a context, the
            // string, color and preference lookups below would fail, so the callback stops here.
            if (getContext() == null) return;

            if (manager.isOnlineAccount()) {
                Word.getTermsCount(getContext(), new ArrayList<>(), (error1, count) -> {
                    if (getContext() == null) return;

                    if (error1 != null) {
                        Faster.toast(getContext(), error1);
                        return;
                    }

                    updateUserInformation(count);

                    // Example: a count of 12 and a stored slot total of 50 give targetString
                    // "12/50" and a line of the MySlots text followed by " 12/50", with only
                    // "12/50" colored textAccent. This path formats the numbers with
                    // StringManager.toDecimal, while the local path uses String.valueOf.
                    String mySlotCount = StringManager.toDecimal(count);
                    String mySlot = StringManager.toDecimal(new SharedPrefManager(getContext()).getSlot());

                    String format = context.getString(R.string.MySlots);
                    format += " " + mySlotCount + "/" + mySlot;

                    String targetString = mySlotCount + "/" + mySlot;

                    SpannableStringBuilder mySlot_builder = StringManager.setAttributedText(
                            context, format, targetString, ContextCompat.getColor(context, R.color.textAccent));

                    mySlotTextView.setText(mySlot_builder);
                });

            } else {
                // Local accounts count the words stored on the device synchronously, so no context
                // re-check is needed after this point.
                String mySlotCount = String.valueOf(new WordDM(getContext()).getWordCount());
                String mySlot = String.valueOf(new SharedPrefManager(getContext()).getSlot());

                String format = getString(R.string.MySlots);
                format += " " + mySlotCount + "/" + mySlot;

                String targetString = mySlotCount + "/" + mySlot;

                // The word count is read again here to pick the level emoji for the name row.
                updateUserInformation(new WordDM(getContext()).getWordCount());

                SpannableStringBuilder mySlot_builder = StringManager.setAttributedText(
                        getContext(), format, targetString, requireContext().getColor(R.color.textAccent));

                mySlotTextView.setText(mySlot_builder);
            }
        });
    }

    // ! csv export
    void export(ArrayList<String> groups) {
        // Writes the words of the chosen groups to a CSV file and offers it through a share
        // chooser. The header row holds T, D, P and E. Each following row holds the term,
        // definition, pronunciation and description, in that order.
        File exportDir = context.getFilesDir();

        // Fixed file name in app-private storage. The FileProvider URI later exposes this file to
        // the app picked in the chooser.
        File file = new File(exportDir, "contents.csv");

        CsvWriter csvWriter;

        csvWriter = new CsvWriter();

        // Online accounts fetch every word of the groups in one unpaged server call, with the
        // loading cover shown until the reply arrives. Local accounts read WordDM synchronously in
        // the else branch.
        if (manager.isOnlineAccount()) {
            setLoading(true);
            Word.get_word_list_nopage(getContext(), groups, (error, resp) -> {
                setLoading(false);

                if (error != null) {
                    Faster.toast(getContext(), error);
                    return;
                }

                // An empty reply means there is nothing to export, so no file is written and no
                // chooser opens.
                if (resp.isEmpty()) {
                    Faster.toast(getContext(), getString(R.string.no_group_you_selected));
                    return;
                }

                try (CsvAppender csv = csvWriter.append(file, StandardCharsets.UTF_8)) {
                    csv.appendLine("T", "D", "P", "E");
                    for (TermItem r: resp){

                        String term = r.getTerm();
                        String def = r.getDefi();
                        String pron = r.getPron();
                        String desc = r.getDesc();
                        csv.appendLine(term, def, pron, desc);
                    }
                    csv.endLine();

                } catch (IOException | NoSuchMethodError e) {
                    // An I/O failure, or a NoSuchMethodError raised by the CSV library, stops the
                    // export before sharing and shows the error message.
                    Faster.toast(getContext(), e.getLocalizedMessage());
                    return;
                }

                // The authority must match a FileProvider declared for the app, and that provider
                // must expose the files directory; otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(context, "com.example.Onevoca", file);

                Intent shareIntent = new Intent(Intent.ACTION_SEND); // 인스턴스 생성
                // The grant flags let the receiving app open the content URI, which points into
                // this app's internal storage.
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 읽기 권한 부여쓰기 권한 부여
                shareIntent.setType("text/*"); // text type 설정
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri); // uri 를 intent 에 담음
                Intent shareChooser = Intent.createChooser(shareIntent, null);

                // The chooser goes through the group-select launcher. Its callback ignores any
                // result that lacks a selected_groups list.
                csvExportGroupSelectLauncher.launch(shareChooser);
            });

        } else {
            try (CsvAppender csv = csvWriter.append(file, StandardCharsets.UTF_8)) {
                csv.appendLine("T", "D", "P", "E");
                for (Word word: new WordDM(getContext()).getWordResultsWithGroup(groups)){
                    String term = word.getWord();
                    String def = word.getMean();
                    String pron = word.getPron();
                    String desc = word.getDesc();
                    csv.appendLine(term, def, pron, desc);
                }
                csv.endLine();

            } catch (IOException e) {
                // On the local path a write failure is only logged, and the code continues to
                // share the file in whatever state it is.
                Log.e("csv export", e.toString());
            }

            Uri uri = FileProvider.getUriForFile(context, "com.example.Onevoca", file);

            Intent shareIntent = new Intent(Intent.ACTION_SEND); // 인스턴스 생성
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 읽기 권한 부여쓰기 권한 부여
            shareIntent.setType("text/*"); // text type 설정
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri); // uri 를 intent 에 담음
            Intent shareChooser = Intent.createChooser(shareIntent, null);

            csvExportGroupSelectLauncher.launch(shareChooser);
        }
    }

    private void connectView(){
        // Returns without binding anything if the view does not exist yet; every view field below
        // then stays null.
        if (getView() == null) return;

        loadingAnim = getView().findViewById(R.id.loading_anim);
        blockView = getView().findViewById(R.id.block_view);
        thisLayout = getView().findViewById(R.id.layout_this);
        topNavigationView = getView().findViewById(R.id.top_navigation_view);
        userInformationContainerView = getView().findViewById(R.id.user_information_container_view);
        userImageView = getView().findViewById(R.id.image_view_user);
        usernameTextView = getView().findViewById(R.id.text_view_username);
        userContainerRightArrowImageView = getView().findViewById(R.id.user_right_arrow_image_view);
        emailTextView = getView().findViewById(R.id.text_view_email);
        mySlotTextView = getView().findViewById(R.id.text_view_my_slot);
        slotExpandButton = getView().findViewById(R.id.button_slot_expand);
        slotPresentButton = getView().findViewById(R.id.button_slot_present);
        settingContainerView = getView().findViewById(R.id.setting_container_view);
        csvContainerView = getView().findViewById(R.id.csv_container_view);
        supportContainerView = getView().findViewById(R.id.support_container_view);
        consentContainerView = getView().findViewById(R.id.consent_container_view);
        darkModeSettingView = getView().findViewById(R.id.dark_mode_setting_view);
        levelSettingView = getView().findViewById(R.id.level_setting_view);
        notificationSettingView = getView().findViewById(R.id.notification_setting_view);
        csvImportSettingView = getView().findViewById(R.id.csv_import_setting_view);
        csvExportSettingView = getView().findViewById(R.id.csv_export_setting_view);
        webSettingView = getView().findViewById(R.id.web_setting_view);
        instagramSettingView = getView().findViewById(R.id.instagram_setting_view);
        contactUsSettingView = getView().findViewById(R.id.contact_us_setting_view);
        announcementSettingView = getView().findViewById(R.id.announcement);
        termsOfUseSettingView = getView().findViewById(R.id.terms_of_use_setting_view);
        privacySettingView = getView().findViewById(R.id.privacy_setting_view);

    }

    /**
     * Sets titles, rounded surface backgrounds and click handlers for every row. It relies on
     * connectView having already filled the fields.
     */
    private void setView(){
        // * title view
        topNavigationView.setBigTitle(getString(R.string.TabBarSetting));

        // * user information view
        userInformationContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(requireContext(), R.color.backgroundSurface, 16f));
        // Opens the profile screen through myProfileLauncher, whose callback refreshes the picture
        // and slot line on result code 999.
        userInformationContainerView.setOnClickListener(view -> {
            Intent intent = new Intent(context, MyProfileActivity.class);
            myProfileLauncher.launch(intent);
        });
        userContainerRightArrowImageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.iconSecondary));

        // * my slot expand button
        slotExpandButton.setTitle(getString(R.string.MySlotsExpandButtonText));
        // Opens the purchase sheet as a child fragment. After a purchase, an in-app review is
        // requested and the slot line refreshed. If consuming the purchase fails, a
        // pending-purchase dialog appears and the slot line is still refreshed.
        slotExpandButton.setOnClickListener(view -> {
            SlotExpandFragment fragment = new SlotExpandFragment();
            fragment.setPurchasedAction(new SlotExpandFragment.PurchasedAction() {
                @Override
                public void purchased() {
                    ReviewManager.requestReview(context, getActivity());
                    updateSlot();
                }

                @Override
                public void consumeFailed() {
                    DialogUtil.showPurchasePendingMessageDialog(getContext());
                    updateSlot();
                }
            });
            fragment.show(getChildFragmentManager(), "slot_purchase");
        });

        slotPresentButton.setTitle(getString(R.string.SlotPresentButton));
        slotPresentButton.setStyle(BigButton.ButtonStyle.SECONDARY);
        // The gift sheet only needs its action to refresh the slot line.
        slotPresentButton.setOnClickListener(view -> {
            SlotPresentFragment fragment = new SlotPresentFragment();
            fragment.setPurchasedAction(() -> {
                updateSlot();
            });
            fragment.show(getChildFragmentManager(), "slot_resent");
        });

        // * setting container  view
        settingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(requireContext(), R.color.backgroundSurface, 16f));

        // * csv container  view
        csvContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(requireContext(), R.color.backgroundSurface, 16f));

        // * support container  view
        supportContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(requireContext(), R.color.backgroundSurface, 16f));

        consentContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(requireContext(), R.color.backgroundSurface, 16f));

        // * notification
        notificationSettingView.setTitle(getString(R.string.Notifications));
        notificationSettingView.setValue("");
        notificationSettingView.setHorizontalMargin(16);
        notificationSettingView.showDivider();
        // Goes through the permission check first, which decides whether the settings open at once
        // or only after a grant.
        notificationSettingView.setOnClickListener(view -> {
            requestNotificationPermission();
        });

        // * dark mode
        darkModeSettingView.setTitle(getString(R.string.ThemeSettingTitle));
        darkModeSettingView.setValue("");
        darkModeSettingView.setHorizontalMargin(16);
        darkModeSettingView.showDivider();
        // The theme is chosen in a bottom sheet rather than a separate activity, so no launcher is
        // involved.
        darkModeSettingView.setOnClickListener(view -> {
            showThemeSelectBottomSheet();
        });

        // * level
        levelSettingView.setTitle(getString(R.string.TERM_LEVEL_SETTING_TITLE));
        levelSettingView.setValue("");
        levelSettingView.setHorizontalMargin(16);
        levelSettingView.setOnClickListener(view -> {
            Intent intent = new Intent(context, TermLevelSettingActivity.class);
            levelSettingsLauncher.launch(intent);
        });

        // * csv import
        csvImportSettingView.setTitle(getString(R.string.CSVImportMenu));
        csvImportSettingView.setValue("");
        csvImportSettingView.setHorizontalMargin(16);
        csvImportSettingView.showDivider();
        csvImportSettingView.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), CsvImportActivity.class);
            csvImportLauncher.launch(intent);
        });

        // * csv export
        csvExportSettingView.setTitle(getString(R.string.CSVExportMenu));
        csvExportSettingView.setValue("");
        csvExportSettingView.setHorizontalMargin(16);
        csvExportSettingView.setOnClickListener(view -> {
            // The extras configure GroupSelectActivity. The chosen groups come back as
            // selected_groups and are exported by the launcher callback.
            Intent intent = new Intent(getContext(), GroupSelectActivity.class);
            intent.putExtra("isAllGroup", true);
            intent.putExtra("isNoGroup", true);
            intent.putExtra("isSelectOneGroup", true);
            intent.putExtra("isShowPercentage", false);
            intent.putExtra("isShowAddButton", false);
            intent.putExtra("isMustSelecteWord", true);
            csvExportGroupSelectLauncher.launch(intent);
        });

        // * contact us
        contactUsSettingView.setTitle(getString(R.string.contact_us));
        contactUsSettingView.setValue("");
        contactUsSettingView.setHorizontalMargin(16);
        contactUsSettingView.showDivider();
        contactUsSettingView.setOnClickListener(view -> {
            // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps. The subject
            // and a body holding the app version, UID and reply address are prefilled, so the user
            // only writes the inquiry.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vocab-help.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Onevoca Android Version");
            StringBuilder body = new StringBuilder();
            body.append("App Version: ").append("369").append("\n\n");
            body.append("UID: ").append(LoginServer.getUid()).append("\n\n");
            body.append(getString(R.string.ReceiveContactEmail)).append(": ").append(LoginServer.getEmail()).append("\n\n");
            body.append(getString(R.string.InquiryDetails)).append(": ");
            emailIntent.putExtra(Intent.EXTRA_TEXT, body.toString());

            try {
                // launch throws ActivityNotFoundException when no app handles the email intent; a
                // toast is shown instead.
                emailLauncher.launch(emailIntent);
            } catch (ActivityNotFoundException e) {
                Faster.toast(context, "Found not mail app.");
            }
        });

        // * announcement
        announcementSettingView.setTitle(getString(R.string.Announcement));
        announcementSettingView.setValue("");
        announcementSettingView.setHorizontalMargin(16);
        announcementSettingView.showDivider();
        announcementSettingView.setOnClickListener(v -> {
            // Any exception thrown while opening the link is shown as a toast instead of crashing
            // the screen. The web, terms and privacy rows below follow the same pattern.
            try {
                LinkManager.openAnnouncement(requireContext());
            } catch (Exception e) {
                Faster.toast(requireContext(), e.getLocalizedMessage());
            }
        });

        // * web version
        webSettingView.setTitle(getString(R.string.OnevocaWebSettingViewTitle));
        webSettingView.setValue("");
        webSettingView.setHorizontalMargin(16);
        webSettingView.showDivider();
        webSettingView.setOnClickListener(view -> {
            try {
                LinkManager.openWebVersion(requireContext());
            } catch (Exception e) {
                Faster.toast(requireContext(), e.getLocalizedMessage());
            }
        });

        // * instagram: app first, then browser
        instagramSettingView.setTitle(getString(R.string.Instagram));
        instagramSettingView.setValue("");
        instagramSettingView.setHorizontalMargin(16);
        instagramSettingView.setOnClickListener(view -> {
            // Pinning the package makes the intent resolve only to the Instagram app.
            // resolveActivity returns null when the app is not available, and then the https URL
            // is tried in any viewer. If neither resolves, a toast is shown.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://user?username=vocab_app_demo"));
            intent.setPackage("com.instagram.android");

            PackageManager pm = context.getPackageManager();

            if (intent.resolveActivity(pm) != null) {
                requireContext().startActivity(intent);
            } else {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/vocab_app_demo"));
                if (webIntent.resolveActivity(pm) != null) {
                    requireContext().startActivity(webIntent);
                } else {
                    Faster.toast(requireContext(), "There is no app that can open Instagram.");
                }
            }
        });

        termsOfUseSettingView.setTitle(getString(R.string.TermsOfUseAgreementItem));
        termsOfUseSettingView.setValue("");
        termsOfUseSettingView.setHorizontalMargin(16);
        termsOfUseSettingView.showDivider();
        termsOfUseSettingView.setOnClickListener(view -> {
            try {
                LinkManager.openTermsOfUse(requireContext());
            } catch (Exception e) {
                Faster.toast(requireContext(), e.getLocalizedMessage());
            }
        });

        privacySettingView.setTitle(getString(R.string.privacy_policy));
        privacySettingView.setValue("");
        privacySettingView.setHorizontalMargin(16);
        privacySettingView.setOnClickListener(view -> {
            // requireContext() throws once the fragment is no longer added, so a late click
            // returns here first.
            if (!isAdded()) return;
            try {
                LinkManager.openPrivacyPolicy(requireContext());
            } catch (Exception e) {
                Faster.toast(requireContext(), e.getLocalizedMessage());
            }
        });
    }

    /**
     * From API 33 (TIRAMISU), POST_NOTIFICATIONS is a runtime permission. If it is already
     * granted, the settings open. If it is not granted and a rationale is due, the settings open
     * without a prompt. Otherwise the system prompt appears, and its callback opens the settings
     * only on a grant. Older versions need no runtime grant and open the settings at once.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(), Manifest.permission.POST_NOTIFICATIONS);

                if (shouldShowRationale) {
                    showNotificationSettings();
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            } else {
                showNotificationSettings();
            }
        } else {
            showNotificationSettings();
        }
    }

    /**
     * Saves the choice first so it survives restarts, then sets AppCompat's process-wide night
     * mode, which AppCompat applies to running activities.
     */
    private void applyTheme(SharedPrefManager.Theme theme) {
        manager.setTheme(theme);

        switch (theme) {
            case system -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            case light -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            case dark -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    /**
     * Builds the sheet in code with three radio items, and the item equal to the saved theme
     * starts selected. Each item closes the sheet before applying its theme, because the
     * night-mode change can recreate the host activity.
     */
    private void showThemeSelectBottomSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.TransparentBottomSheetDialog);

        RadioItemSelectView radioItemSelectView = new RadioItemSelectView(context, null);
        radioItemSelectView.setTitle(getString(R.string.ThemeSettingTitle));

        radioItemSelectView.insertItem(getString(R.string.ThemeSettingLightMode), manager.getTheme() == SharedPrefManager.Theme.light, () -> {
            dialog.dismiss();
            applyTheme(SharedPrefManager.Theme.light);
        });

        radioItemSelectView.insertItem(getString(R.string.ThemeSettingDarkMode), manager.getTheme() == SharedPrefManager.Theme.dark, () -> {
            dialog.dismiss();
            applyTheme(SharedPrefManager.Theme.dark);
        });

        radioItemSelectView.insertItem(getString(R.string.ThemeSettingFollowSystem), manager.getTheme() == SharedPrefManager.Theme.system, () -> {
            dialog.dismiss();
            applyTheme(SharedPrefManager.Theme.system);
        });

        dialog.setContentView(radioItemSelectView);
        dialog.show();
    }

    private void showNotificationSettings() {
        Intent intent = new Intent(context, NotificationsSettingActivity.class);
        notificationSettingsLauncher.launch(intent);
    }

    /**
     * Shows or hides the animation and the block view together, so both are visible only while a
     * request runs. The animation is paused rather than cancelled when hidden.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);

        } else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
    }

}
