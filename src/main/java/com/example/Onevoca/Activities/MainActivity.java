/*
 * Hosts a four-tab home screen in which each bottom-bar tap restyles the bar and runs one fragment
 * transaction that hides all four tab fragments, then adds the chosen one if needed and shows it.
 * At creation, fragments are looked up by tag so that a recreated activity reuses restored
 * instances instead of adding duplicates. Notification extras in the launch Intent can switch tabs
 * or open other screens. Back presses pop the fragment back stack, or require two presses within
 * two seconds to exit. On startup and after request code 999 returns, the online state from UserDM
 * is written into SharedPrefManager.
 */
package com.example.Onevoca.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.Onevoca.Fragments.LearningSelectFragment;
import com.example.Onevoca.Fragments.LibraryFragment;
import com.example.Onevoca.Fragments.SettingFragment;
import com.example.Onevoca.Fragments.TermListFragment;
import com.example.Onevoca.Items.FirebaseBrain;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.LanguageManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.VibratorManager;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.UserDM;

public class MainActivity extends AppCompatActivity {
    /**
     * Switch labels passed from pressedBottomButton to setFrag; they only need to differ from one
     * another.
     */
    private final int KEY_TERM_LIST_FRAG = 230;
    private final int KEY_LEARNING = 235;
    private final int KEY_SHARE_FRAG = 233;
    private final int KEY_MENU_FRAG = 232;

    public static int KEY_TERM_LIST_RELOAD = 1234948;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. At 0, the first
     * press always shows the toast, because the current time is far above 2000.
     */
    private long backKeyPressedTime = 0;
    /**
     * Kept so that the second press can cancel the still-visible toast before finishing.
     */
    private Toast toast;
    /**
     * Both fields are replaced on every setFrag call; a transaction cannot be reused after commit,
     * so a new one is begun each time.
     */
    FragmentManager fm;
    FragmentTransaction tran;

    TextView homeTextView, learningTextView, shareTextView, menuTextView;
    ImageView homeimg, learningImage, menuImage, shareImage;
    LinearLayout bottomView;
    ConstraintLayout homeButton, learningButton, menuButton, shareButton;
    TermListFragment termListFrag;
    LearningSelectFragment learningFrag;
    SettingFragment menuFrag;
    LibraryFragment shareFrag;
    SharedPrefManager manager;
    View divider;

    /**
     * The cast in the listener holds because the listener is registered on the ConstraintLayout
     * passed in, and that same view is handed back on click.
     */
    public void imgSet(ConstraintLayout imgV){
        imgV.setOnClickListener((view)->{
            pressedBottomButton((ConstraintLayout) view);
        });
    }
    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Reads the "type" extra and routes by it. Unknown types do nothing, but "type" is still
     * removed so that a later read of the same Intent object does not route again. Missing id
     * extras are passed on as null.
     */
    private void openNotificationIntent(){
        if(getIntent().getExtras() != null){
            String type = getIntent().getExtras().getString("type");
            if(type != null) {
                switch (type) {
                    // Selects the settings tab, which also triggers updateSlot through setFrag.
                    // This runs after onCreate has already selected home, so two transactions are
                    // committed back to back.
                    case "slot_presented":
                        pressedBottomButton(menuButton);
                        break;
                    case "team_request":
                        Intent intent = new Intent(this, TeamRequestListActivity.class);
                        intent.putExtra("gid",getIntent().getExtras().getString("team_id"));
                        startActivity(intent);
                        break;
                    case "word":
                    {
                        Intent intent2 = new Intent(this, TermNotificationActivity.class);
                        intent2.putExtra("nid",getIntent().getExtras().getString("nid"));
                        startActivity(intent2);
                    }
                    break;
                    case "team_response":
                    {
                        Intent intent3 = new Intent(this, StudyGroupActivity.class);
                        intent3.putExtra("tid",getIntent().getExtras().getString("team_id"));
                        intent3.putExtra("subject",getIntent().getExtras().getString("team_name"));
                        intent3.putExtra("mid",getIntent().getExtras().getString("master_id"));
                        startActivity(intent3);
                    }
                    break;
                }
                getIntent().removeExtra("type");
            }
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Volume keys adjust the media stream, not the ringer, while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_main);
        // With edge-to-edge drawing, the root would sit under the status and navigation bars, so
        // it is padded by their insets. The insets are returned unconsumed so that children still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        //본인 만든 이벤트 처리
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @SuppressLint({"StringFormatInvalid", "ShowToast"})
            @Override
            public void handleOnBackPressed() {
                System.out.println("!!!!!!!!! stack count: " + getSupportFragmentManager().getBackStackEntryCount());
            // Tab switches never call addToBackStack, so only entries pushed by other code are
            // popped here.
            if(getSupportFragmentManager().getBackStackEntryCount() > 0){
                getSupportFragmentManager().popBackStack();
            } else {
                // 2초 이내에 다시 누르지 않을 경우
                if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
                    backKeyPressedTime = System.currentTimeMillis();
                    toast = Toast.makeText(MainActivity.this, getString(R.string.app_exit_message), Toast.LENGTH_SHORT);
                    toast.show();
                } else { // 2초 이내에 다시 눌렀을 경우
                    if (toast != null) {
                        toast.cancel();
                    }
                    finish();
                }
            }
            }
        };
        // Registered with this activity as lifecycle owner, so the callback is only active while
        // the activity is at least started.
        this.getOnBackPressedDispatcher().addCallback(this, callback);

        new WordDM(this);

        divider = findViewById(R.id.divider);
        divider.setBackground(DrawableManager.makeBackgroundWithColorAndRadiusAndAlpha(this,R.color.borderSecondary,0f,0.5f));

        manager = new SharedPrefManager(this);
        bottomView = findViewById(R.id.bottomView);
        homeButton = findViewById(R.id.homeButton);
        homeimg = findViewById(R.id.home_image);
        homeTextView = findViewById(R.id.text_view_home);
        imgSet(homeButton);
        learningButton = findViewById(R.id.learning_button);
        learningImage = findViewById(R.id.learning_image);
        learningTextView = findViewById(R.id.text_view_learning);
        imgSet(learningButton);
        shareButton = findViewById(R.id.share_button);
        shareImage = findViewById(R.id.share_image);
        shareTextView = findViewById(R.id.text_view_share);
        imgSet(shareButton);
        menuButton = findViewById(R.id.menuButton);
        menuImage = findViewById(R.id.menu_image);
        menuTextView = findViewById(R.id.text_view_menu);
        imgSet(menuButton);

        // These tags must match the ones used in setFrag. After recreation, the FragmentManager
        // already holds the added fragments, and creating new ones would stack a second copy in
        // the same container.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("tab_term_list");
        termListFrag = restored instanceof TermListFragment ? (TermListFragment) restored : new TermListFragment();
        restored = getSupportFragmentManager().findFragmentByTag("tab_learning");
        learningFrag = restored instanceof LearningSelectFragment ? (LearningSelectFragment) restored : new LearningSelectFragment();
        restored = getSupportFragmentManager().findFragmentByTag("tab_share");
        shareFrag = restored instanceof LibraryFragment ? (LibraryFragment) restored : new LibraryFragment();
        restored = getSupportFragmentManager().findFragmentByTag("tab_menu");
        menuFrag = restored instanceof SettingFragment ? (SettingFragment) restored : new SettingFragment();

        // Runs before the first tab selection, so a hidden share button is never shown, even
        // briefly.
        setVisibleShareTab();
        // The initial selection also vibrates, because pressedBottomButton always calls
        // VibratorManager.selection.
        pressedBottomButton(homeButton);
        openNotificationIntent();

        FirebaseBrain.reload(this, null);

        if(LoginServer.getName().equals("Unknown")) {
            Handler handler = new Handler();
            // Posting to a Handler built on this thread's looper delays the call until onCreate
            // has returned.
            handler.post(() -> {
                FirebaseBrain.setTemporaryName(MainActivity.this);
            });
        }
        // The callback stores the online flag whether it is true or false; only when online does
        // it also push the FCM token, with an empty completion.
        UserDM.is_asyn(isOnline -> {

            if(isOnline) {
                UserDM.updateFcmToken(MainActivity.this, () -> {

                });
            }
            manager.setIsOnlineAccount(isOnline);
        }, manager);
    }

    private void setVisibleShareTab(){
        if(LanguageManager.isKorean(this)) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every fragment the manager holds, including hidden tabs, so a
        // fragment that started the request receives it whichever tab is showing.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        //로그인들어갔다가 돌아온경우
        if(requestCode == 999){
            // Detaching and reattaching termListFrag destroys and rebuilds its view, so it redraws
            // against the newly stored online state. This runs inside the async callback, after
            // the flag is saved.
            UserDM.is_asyn(isOnline -> {
                manager.setIsOnlineAccount(isOnline);
                getSupportFragmentManager().beginTransaction().detach(termListFrag).attach(termListFrag).commit();
            },manager);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void pressedBottomButton(ConstraintLayout layout){
        VibratorManager.selection(this);
        switch (layout.getId()){
            case R.id.homeButton:
                homeimg.setImageDrawable(getDrawable(R.drawable.icon_img_tab_voca_abled));
                homeTextView.setTextColor(getColor(R.color.iconActive));
                learningImage.setImageDrawable(getDrawable(R.drawable.icon_img_tab_study_disabled));
                learningTextView.setTextColor(getColor(R.color.textTertiary));
                shareImage.setImageDrawable(getDrawable(R.drawable.icon_img_tab_share_disabled));
                shareTextView.setTextColor(getColor(R.color.textTertiary));
                menuImage.setImageDrawable(getDrawable(R.drawable.icon_img_tab_set_disabled));
                menuTextView.setTextColor(getColor(R.color.textTertiary));
                setFrag(KEY_TERM_LIST_FRAG);
                break;
            case R.id.learning_button:
                homeimg.setImageDrawable(getDrawable(R.drawable.icon_img_tab_voca_disabled));
                homeTextView.setTextColor(getColor(R.color.textTertiary));
                learningImage.setImageDrawable(getDrawable(R.drawable.icon_img_tab_study_abled));
                learningTextView.setTextColor(getColor(R.color.iconActive));
                shareImage.setImageDrawable(getDrawable(R.drawable.icon_img_tab_share_disabled));
                shareTextView.setTextColor(getColor(R.color.textTertiary));
                menuImage.setImageDrawable(getDrawable(R.drawable.icon_img_tab_set_disabled));
                menuTextView.setTextColor(getColor(R.color.textTertiary));
                setFrag(KEY_LEARNING);
                break;
            case R.id.share_button:
                homeimg.setImageDrawable(getDrawable(R.drawable.icon_img_tab_voca_disabled));
                homeTextView.setTextColor(getColor(R.color.textTertiary));
                learningImage.setImageDrawable(getDrawable(R.drawable.icon_img_tab_study_disabled));
                learningTextView.setTextColor(getColor(R.color.textTertiary));
                shareImage.setImageDrawable(getDrawable(R.drawable.icon_img_tab_share_abled));
                shareTextView.setTextColor(getColor(R.color.iconActive));
                menuImage.setImageDrawable(getDrawable(R.drawable.icon_img_tab_set_disabled));
                menuTextView.setTextColor(getColor(R.color.textTertiary));
                setFrag(KEY_SHARE_FRAG);
                break;
            case R.id.menuButton:
                homeimg.setImageDrawable(getDrawable(R.drawable.icon_img_tab_voca_disabled));
                homeTextView.setTextColor(getColor(R.color.textTertiary));
                learningImage.setImageDrawable(getDrawable(R.drawable.icon_img_tab_study_disabled));
                learningTextView.setTextColor(getColor(R.color.textTertiary));
                shareImage.setImageDrawable(getDrawable(R.drawable.icon_img_tab_share_disabled));
                shareTextView.setTextColor(getColor(R.color.textTertiary));
                menuImage.setImageDrawable(getDrawable(R.drawable.icon_img_tab_set_abled));
                menuTextView.setTextColor(getColor(R.color.iconActive));
                setFrag(KEY_MENU_FRAG);
                break;
        }
    }

    /**
     * Hides all four fragments first, then shows one in the same transaction, so after commit only
     * the chosen tab is visible.
     */
    public void setFrag(int lastKey){
        fm = getSupportFragmentManager();
        tran = fm.beginTransaction();
        tran.hide(termListFrag);
        tran.hide(learningFrag);

        tran.hide(shareFrag);
        tran.hide(menuFrag);
        switch(lastKey){
            case  KEY_TERM_LIST_FRAG:
                if(!(termListFrag.isAdded())) { //termListFrag가 Added 상태가 아니면
                    tran.add(R.id.mainFrmae,termListFrag,"tab_term_list"); //Activity에 add 해줌
                }
                // isVisible is read before this transaction runs, so it is true only when the term
                // tab was already showing; tapping home again then scrolls the list to the top.
                if(termListFrag.isVisible()) termListFrag.scrollToTop();
                tran.show(termListFrag); //termListFrag 보여줌
                break;
            case KEY_LEARNING:
                if(!(learningFrag.isAdded())) { //learningFrag가 Added 상태가 아니면
                    tran.add(R.id.mainFrmae,learningFrag,"tab_learning"); //Activity에 add 해줌
                }
                tran.show(learningFrag); //learningFrag 보여줌
                break;
            case KEY_MENU_FRAG:
                if(!(menuFrag.isAdded())){ //same with above comment
                    tran.add(R.id.mainFrmae,menuFrag,"tab_menu");
                }
                tran.show(menuFrag);
                // Called on every selection of the settings tab. It runs before the transaction
                // executes, because commit only schedules the transaction.
                menuFrag.updateSlot();
                break;
            case KEY_SHARE_FRAG:
                if(!(shareFrag.isAdded())){
                    tran.add(R.id.mainFrmae,shareFrag,"tab_share");
                }
                tran.show(shareFrag);
                break;
        }
        // Committing after the activity state has been saved throws IllegalStateException.
        tran.commit();
    }
    /**
     * Lets other code refresh the term list through the fragment instance held here, even while
     * another tab is showing.
     */
    public void reloadTermList(){
        termListFrag.reload();
    }
}
