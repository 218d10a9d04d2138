/*
 * Screen that uploads the locally stored words to a server, restores them back, and opens a backup
 * history panel. onCreate registers this activity as the receiver for every BackupServer callback,
 * wires three buttons to one click handler that tells them apart by integer view tags, and asks
 * the server for its backed-up word count. Each button tap confirms through a dialog, checks slot
 * limits locally, then calls backup or restore. The server answers through the callback methods,
 * which toast an error or, on success, reload the count and record an "up" or "down" date.
 * backedUpCount, filled by the count callback, is read later by the restore check.
 */
package com.example.Onevoca.Activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.CustomViews.TopViewDelegate;
import com.example.Onevoca.Fragments.BackupHistoryFragment;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.BackupServer;

public class BackupActivity extends AppCompatActivity implements TopViewDelegate, BackupServer.GetDataCountCallBack, BackupServer.BackupCallBack, BackupServer.RestoreCallBack, BackupServer.SetDateCallBack, View.OnClickListener {

    FragmentManager fm;
    FragmentTransaction tran;
    BackupHistoryFragment backupHistoryFrag;
    BackupServer backupServer;
    private int backedUpCount;
    TopNavigationView topView;
    ImageButton backupButton,restoreButton,historyButton;
    TextView countLabel;
    Window window;

    /**
     * Optional hook that takes over the back press; while it is set, pressing back no longer
     * finishes the activity.
     */
    private OnBackPressedListener mBackListener;

    public interface OnBackPressedListener {
        public void onBackBackup();
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        mBackListener = listener;
    }

    @Override
    public void onBackPressed() {
        if (mBackListener != null) {
            mBackListener.onBackBackup();
        }
        else {
            finish();
        }
    }

    /**
     * Tag values used to identify the tapped view; KEY_BACK is only matched in
     * topViewPressedButton, the other three are set on the buttons in onCreate.
     */
    private final int KEY_BACK = 100;
    private final int KEY_BACKUP = 200;
    private final int KEY_RESTORE = 201;
    private final int KEY_HISTORY = 202;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);

        window = getWindow();

        backupHistoryFrag = new BackupHistoryFragment();

        //변수 초기화
        backupServer = new BackupServer();
        // The callbacks are assigned before the first server call so that the count requested at
        // the end of onCreate has a receiver.
        backupServer.getDataCountCallBack = this;
        backupServer.backupCallBack = this;
        backupServer.restoreCallBack = this;
        backupServer.setDateCallBack = this;

        topView = findViewById(R.id.topview);
        topView.setTitle(getString(R.string.menu_backup));
        topView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topView.setTopNavigationLeftImageButton(() -> {
            setResult(RESULT_CANCELED);
            finish();
        });


        countLabel = findViewById(R.id.count_value);
        backupButton = findViewById(R.id.backup);
        restoreButton = findViewById(R.id.restore);
        historyButton = findViewById(R.id.history);
        backupButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        // onClick tells the buttons apart only by these tags; a clickable view without an Integer
        // tag would fail the int cast there with a NullPointerException.
        backupButton.setTag(KEY_BACKUP);
        restoreButton.setTag(KEY_RESTORE);
        historyButton.setTag(KEY_HISTORY);
        backupButton.setColorFilter(getColor(R.color.textPrimary));
        restoreButton.setColorFilter(getColor(R.color.textPrimary));
        historyButton.setColorFilter(getColor(R.color.textPrimary));

        reloadBackupCount();



    }



    @Override
    public void topViewPressedButton(View sender) {
        int tag = (int) sender.getTag();
        switch (tag) {
            case KEY_BACK:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * The count is not returned here; it arrives later in getDataCountCallBack.
     */
    private void reloadBackupCount(){
        backupServer.getDataCount();
    }


    /**
     * A non-null result is an error message shown as is; only null means success, in which case
     * the count is both kept for the restore check and shown in countLabel.
     */
    @Override
    public void getDataCountCallBack(String result, int word_count) {

        if(result != null){
            Faster.toast(this,result);
        } else {
            backedUpCount = word_count;
            countLabel.setText(String.valueOf(word_count));
        }

    }

    /**
     * Null means success: the count is reloaded and the upload date is recorded as "up". The error
     * code "999" is replaced by the over-count message before toasting; any other string is shown
     * unchanged.
     */
    @Override
    public void backupCallBack(String result) {

        if(result == null){

            Faster.toast(this,getString(R.string.backed_up));

            reloadBackupCount();

            backupServer.setUpDownDate("up");

        } else {

            if(result.equals("999")){
                result = getString(R.string.backup_over_count);
            }
            Faster.toast(this,result);

        }

    }

    /**
     * Same convention as backupCallBack, recording "down" after a successful restore.
     */
    @Override
    public void restoreCallBack(String result) {

        if(result != null){

            if(result.equals("999")){
                result = getString(R.string.backup_over_count);
            }
            Faster.toast(this,result);

        } else{

            Faster.toast(this,getString(R.string.restored));

            reloadBackupCount();

            backupServer.setUpDownDate("down");
        }

    }

    /**
     * A failure to record the date is only logged, never shown to the user.
     */
    @Override
    public void setDateCallBack(String result) {
        if(result != null){
            Log.e("Set Date Call Back",result);

        }
    }

    @Override
    public void onClick(View view) {

        int tag = (int) view.getTag();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (tag){
            case KEY_BACKUP:

                builder.setTitle(getString(R.string.backup));
                builder.setMessage(getString(R.string.backup_desc));
                builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {

                    WordDM manager = new WordDM(this);
                    // With no local words the backup request is not sent at all.
                    if(manager.getWordCount() == 0){ //동기화할 데이터가 없는 경우,
                        Toast.makeText(this, this.getString(R.string.no_data_to_backup), Toast.LENGTH_LONG).show();
                    } else{
                        WordDM wordDM = new WordDM(this);
                        // The local word count may not exceed the slot count from
                        // SharedPrefManager; for example 120 words with 100 slots shows
                        // noslotmessage and returns from the lambda without calling backup.
                        if (wordDM.getWordCount() > new SharedPrefManager(this).getSlot()) {
                            Faster.toast(this, getString(R.string.noslotmessage));
                            return;
                        }
                        backupServer.backup();
                    }

                });
                builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

                });
                builder.show();

                break;
            case KEY_RESTORE:

                builder.setTitle(getString(R.string.restore));
                builder.setMessage(getString(R.string.restore_desc));
                builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {

                    // Restore compares the server-side count saved by getDataCountCallBack with
                    // the same slot limit; backedUpCount stays 0 until a count arrives, so before
                    // that this check always passes.
                    if (backedUpCount > new SharedPrefManager(this).getSlot()) {
                        Faster.toast(this, getString(R.string.noslotmessage));
                        return;
                    }
                    // An empty count label is taken to mean there is no backed-up data.
                    if(countLabel.getText().equals("")){
                        Toast.makeText(this, this.getString(R.string.no_backed_up_data), Toast.LENGTH_LONG).show();
                        return;
                    }
                    backupServer.restore(this);
                });
                builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                });
                builder.show();
                break;
            case KEY_HISTORY:

                fm = getSupportFragmentManager();
                // Running pending transactions first makes isAdded reflect a commit from an
                // earlier tap, so a quick second tap does not add the same fragment instance
                // twice.
                fm.executePendingTransactions();
                if (backupHistoryFrag.isAdded()) {
                    break;
                }
                tran = fm.beginTransaction();
                // The same fragment instance is reused on every tap, so it is added to the back
                // stack only when it is not already attached.
                tran.add(R.id.main_frame, backupHistoryFrag).addToBackStack(null).commit();

                break;
        }
    }
}
