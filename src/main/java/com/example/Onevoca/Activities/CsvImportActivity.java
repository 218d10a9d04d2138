/*
 * Lets the user pick a CSV file from the Google Drive app, turn its rows into terms, choose one
 * target group, and save those terms. Encoding detection runs first, then header validation, then
 * the mapping of columns t, d, p and e onto term, definition, pronunciation and description. The
 * parsed rows are kept in the terms field between the file-picker result and the group-picker
 * result. An online account uploads through Word.insertTerms, first in checkDuplicate mode, and a
 * duplicates dialog can resend the same terms in another mode; otherwise WordDM stores them on the
 * device. Either success sets MainActivity.KEY_TERM_LIST_RELOAD as the activity result.
 */
package com.example.Onevoca.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.OnevocaDialogView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Fragments.SlotExpandFragment;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Items.TermListUploadMode;
import com.example.Onevoca.Items.TermListUploadResult;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.EncodingDetector;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;

import de.siegmar.fastcsv.reader.CsvContainer;
import de.siegmar.fastcsv.reader.CsvReader;
import de.siegmar.fastcsv.reader.CsvRow;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CsvImportActivity extends AppCompatActivity {

    /**
     * Created in onCreate; the group-picker handler reads it to choose between online upload and
     * local storage.
     */
    SharedPrefManager manager;
    /**
     * Set only after a file yields at least one row with a term, so it holds that list when the
     * group picker returns and when the duplicates dialog retries.
     */
    private ArrayList<TermItem> terms;

    /**
     * Handles the group picker's result: only the first entry of selected_groups is used, and both
     * an empty name and "nogroup" become "" before the save.
     */
    ActivityResultLauncher<Intent> groupSelectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A missing result intent or missing extras, for example when the picker is closed
                // without choosing, ends the import with no message.
                if (result.getData() == null) return;
                if (result.getData().getExtras() == null) return;

                Intent intent = result.getData();
                ArrayList<String> selectedGroups = intent.getExtras().getStringArrayList("selected_groups");
                if (selectedGroups == null) return;

                String groupName;
                if (selectedGroups.get(0).isEmpty()) {
                    groupName = "";
                } else if (selectedGroups.get(0).equals("nogroup")) {
                    groupName = "";
                } else {
                    groupName = selectedGroups.get(0);
                }

                if (manager.isOnlineAccount()) {
                    // Online saves start in checkDuplicate mode, so the server can report
                    // duplicates before anything is written.
                    uploadTermList(terms, groupName, TermListUploadMode.checkDuplicate);
                } else {
                    setLoading(true);
                    WordDM wordDM = new WordDM(CsvImportActivity.this);
                    wordDM.addCsvTerms(terms, groupName, (errorMessage, ids) -> {
                        setLoading(false);
                        if (errorMessage != null) {
                            // A shortage of slots is recognised only by exact equality with the
                            // noslotmessage string, so that text and the error text from WordDM
                            // must stay identical.
                            if (errorMessage.equals(CsvImportActivity.this.getString(R.string.noslotmessage))) {
                                requestSlotPurchaseMessageDialog();
                            } else {
                                Faster.toast(CsvImportActivity.this, errorMessage);
                            }
                            return;
                        }
                        // Tells the calling screen to reload its term list; the activity stays
                        // open after the toast.
                        setResult(MainActivity.KEY_TERM_LIST_RELOAD);
                        Faster.toast(CsvImportActivity.this, CsvImportActivity.this.getString(R.string.downloadsuccess));
                    });
                }
            });
    /**
     * Handles the file picker's result: resolves the file, detects its charset, parses it with the
     * first row as header, and opens the group picker when rows remain.
     */
    ActivityResultLauncher<Intent> fileManagerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled pick returns silently, while an OK result with no URI falls through
                // to the empty-file toast below.
                if (result.getResultCode() == RESULT_CANCELED) return;

                Intent data = result.getData();
                if (data == null || data.getData() == null) {
                    Faster.toast(this, "Empty csv file.");
                    return;
                }
                // The content URI is turned into a file path through a callback, and parsing works
                // on that File.
                Faster.getPath(this, data.getData(), (path, errorMessage) -> {
                    if (errorMessage != null || path == null) {
                        Faster.toast(this, errorMessage);
                        return;
                    }
                    File file = new File(path);
                    // When no charset can be detected, an error dialog is shown and the file is
                    // not read.
                    String detectedEncoding = EncodingDetector.detectFromFile(file);
                    if (detectedEncoding == null) {
                        showCSVErrorDialog(getString(R.string.CSVDetactErrorMessage));
                        return;
                    }
                    CsvReader csvReader = new CsvReader();
                    // The first CSV row becomes the header list, and fields are then looked up by
                    // header name.
                    csvReader.setContainsHeader(true);
                    ArrayList<TermItem> termList = new ArrayList<>();
                    try {
                        Charset charSet = Charset.forName(detectedEncoding);
                        CsvContainer containers = csvReader.read(file, charSet);
                        List<String> headers = containers.getHeader();
                        // Runs before the mapping loop, so by the time rows are read each of t, d,
                        // p and e has been matched by at least one column.
                        validateRequiredHeaders(headers, detectedEncoding);
                        String TermHeader = null;
                        String DefinitionHeader = null;
                        String PronunciationHeader = null;
                        String DescriptionHeader = null;
                        // Map the decoded header keys (t, d, p, e) to the original column names
                        for (String header : headers) {
                            if (header != null && !header.isEmpty()) {
                                String key = URLDecoder.decode(header, detectedEncoding)
                                        .trim()
                                        .toLowerCase();

                                // Keys are trimmed and lower-cased, so a header such as " T " maps
                                // to "t"; when two columns give the same key, the later column
                                // wins because the assignment is overwritten.
                                switch (key) {
                                    case "t" -> TermHeader = header;
                                    case "d" -> DefinitionHeader = header;
                                    case "p" -> PronunciationHeader = header;
                                    case "e" -> DescriptionHeader = header;
                                    // Any extra column that is not one of t, d, p or e is
                                    // ignored.
                                    default -> { }
                                }
                            }
                        }
                        for (CsvRow row : containers.getRows()) {
                            TermItem item = new TermItem();
                            // Empty or null fields are left unset on the item, so only non-empty
                            // values reach the setters.
                            if (row.getField(TermHeader) != null && !row.getField(TermHeader).isEmpty()) {
                                item.setTerm(row.getField(TermHeader));
                            }
                            if (row.getField(DefinitionHeader) != null && !row.getField(DefinitionHeader).isEmpty()) {
                                item.setDefi(row.getField(DefinitionHeader));
                            }
                            if (row.getField(PronunciationHeader) != null && !row.getField(PronunciationHeader).isEmpty()) {
                                item.setPron(row.getField(PronunciationHeader));
                            }
                            if (row.getField(DescriptionHeader) != null && !row.getField(DescriptionHeader).isEmpty()) {
                                item.setDesc(row.getField(DescriptionHeader));
                            }
                            // Rows whose term is empty are dropped; a row with only a definition
                            // is not imported.
                            if (!item.getTerm().isEmpty()) {
                                termList.add(item);
                            }
                        }
                        // When no row has a term, nothing is stored and no message is shown.
                        if (!termList.isEmpty()) {
                            terms = termList;
                            download();
                        }
                    } catch (IOException e) {
                        // Read failures on the resolved file are reported with a message about
                        // using a Google Drive path.
                        Faster.toast(this, "Wrong path. You must use only 'google drive' path.");
                    } catch (NullPointerException e) {
                        Faster.toast(this, "Wrong csv file.");
                    } catch (CSVHeaderException e) {
                        // Header problems get a blocking dialog instead of a toast.
                        showCSVHeaderErrorMessage(this, e.getMessage());
                    }
                });
            });

    /**
     * Checked exception used only to report a missing or empty header row.
     */
    public static class CSVHeaderException extends Exception {
        public CSVHeaderException(String message) {
            super(message);
        }
    }

    /**
     * Static, so it works for any Context, but it shows a dialog only when that context is an
     * Activity that is neither finishing nor destroyed.
     */
    public static void showCSVHeaderErrorMessage(Context context, String message) {
        if (context instanceof Activity activity) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Dialog dialog = new Dialog(context, R.style.TransparentCenterDialog);
            AlertDialogView alertDialogView = new AlertDialogView(context, null);
            alertDialogView.setTitle(message);
            alertDialogView.insertPrimaryButton(context.getString(R.string.confirm), v -> {
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(alertDialogView);
            // Not cancelable, so the confirm button is the only way to close it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Requires a non-empty header list that, after URL-decoding, trimming and lower-casing,
     * contains all of t, d, p and e. Extra columns are allowed. For example, ["T", "d ", "P", "e",
     * "note"] passes, and ["t", "d", "p"] throws CSVHeaderException.
     */
    private void validateRequiredHeaders(List<String> headers, String detectedEncoding) throws CSVHeaderException, UnsupportedEncodingException {
        if (headers == null || headers.isEmpty()) {
            throw new CSVHeaderException(getString(R.string.WrongCSVHeaderErrorMessage));
        }

        // A set, so repeated headers count once and column order does not matter.
        Set<String> normalizedHeaders = new HashSet<>();

        for (String header : headers) {
            if (header != null && !header.isEmpty()) {
                try {
                    String key = URLDecoder.decode(header, detectedEncoding)
                            .trim()
                            .toLowerCase();
                    normalizedHeaders.add(key);
                } catch (UnsupportedEncodingException e) {
                    // The decode failure is wrapped in an unchecked RuntimeException, so it does
                    // not reach the CSVHeaderException branch of the caller.
                    throw new RuntimeException("Wrong encoding." + detectedEncoding, e);
                }
            }
        }

        List<String> requiredHeaders = Arrays.asList("t", "d", "p", "e");
        for (String required : requiredHeaders) {
            if (!normalizedHeaders.contains(required)) {
                throw new CSVHeaderException(getString(R.string.WrongCSVHeaderErrorMessage));
            }
        }
    }

    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    TextView titleTextView;
    BigButton uploadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_csv_import);
        // Pads the root view by the system-bar insets, so content stays clear of the status and
        // navigation bars under edge-to-edge.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        manager = new SharedPrefManager(this);
        connectView();
        setView();
    }

    /**
     * Opens a text-file picker restricted to the Google Drive app package; when that app is
     * missing, launch throws ActivityNotFoundException and a toast explains it.
     */
    private void openFileManager() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setPackage("com.google.android.apps.docs");
        try {
            fileManagerLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Faster.toast(this, getString(R.string.NoFoundGoogleDriveApp));
        }
    }

    /**
     * Uploads the list with the given duplicate-handling mode and shows the loading overlay until
     * the callback. A result that is not uploaded means duplicates were found, and the duplicates
     * dialog may call this method again with another mode.
     */
    private void uploadTermList(ArrayList<TermItem> termList, String groupName, TermListUploadMode mode) {
        setLoading(true);
        Word.insertTerms(this, termList, groupName, mode, new Word.InsertTermsCompletion() {
            @Override
            public void onSuccess(TermListUploadResult result) {
                setLoading(false);
                if (result.isUploaded()) {
                    setResult(MainActivity.KEY_TERM_LIST_RELOAD);
                    showUploadSuccessDialog(result);
                } else {
                    // The group name is passed through so a retry saves into the same group.
                    showDuplicatesDialog(result, groupName);
                }
            }

            @Override
            public void onError(String errorMessage) {
                setLoading(false);
                // Same exact-string check for the slot shortage as in the local-save path.
                if (errorMessage.equals(CsvImportActivity.this.getString(R.string.noslotmessage))) {
                    requestSlotPurchaseMessageDialog();
                } else {
                    Faster.toast(CsvImportActivity.this, errorMessage);
                }
            }
        });
    }

    /**
     * Opens the slot purchase sheet; a finished purchase does nothing more here, so the user
     * starts the import again, and a failed consume shows the pending-purchase message.
     */
    private void presentSlotPurchaseFragment() {
        SlotExpandFragment fragment = new SlotExpandFragment();
        fragment.setPurchasedAction(new SlotExpandFragment.PurchasedAction() {
            @Override
            public void purchased() {
            }

            @Override
            public void consumeFailed() {
                DialogUtil.showPurchasePendingMessageDialog(CsvImportActivity.this);
            }
        });
        fragment.show(getSupportFragmentManager(), "slot_purchase");
    }

    /**
     * Offers to extend slots or cancel; choosing extend closes this dialog before the purchase
     * sheet opens.
     */
    private void requestSlotPurchaseMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.SlotNeedMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.SlotExtendTitle), v -> {
            dialog.dismiss();
            presentSlotPurchaseFragment();
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * Opens the group picker in single-group mode with an add button, and its result arrives in
     * groupSelectLauncher.
     */
    void download() {
        Intent intent = new Intent(this, GroupSelectActivity.class);
        intent.putExtra("isAllGroup", false);
        intent.putExtra("isNoGroup", false);
        intent.putExtra("isSelectOneGroup", true);
        intent.putExtra("isShowAddButton", true);
        intent.putExtra("isShowPercentage", false);
        intent.putExtra("isMustSelecteWord", false);
        groupSelectLauncher.launch(intent);
    }

    /**
     * Skipped when the activity is finishing or destroyed; the done button also closes the import
     * screen.
     */
    private void showUploadSuccessDialog(TermListUploadResult result) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        OnevocaDialogView onevocaDialogView = new OnevocaDialogView(this, null);
        String decimalString = StringManager.toDecimal(result.getUploadedCount());
        onevocaDialogView.setTitle(getString(R.string.CSVUploadSuccessMessage, decimalString), decimalString);
        onevocaDialogView.setImage(ContextCompat.getDrawable(this, R.drawable.dialog_congratulations));
        onevocaDialogView.setButtonTitle(getString(R.string.done));
        onevocaDialogView.setActionButtonTappedAction(new OnevocaDialogView.ActionButtonTappedAction() {
            @Override
            public void onTapActionButton(int tag) {
            }

            @Override
            public void onTapActionButton() {
                dialog.dismiss();
                finish();
            }
        });

        dialog.setContentView(onevocaDialogView);
        dialog.show();
    }

    /**
     * Shows the number of duplicates and three radio choices, with ignore checked by default. The
     * tapped tag chooses the mode for a new upload of the same terms.
     */
    private void showDuplicatesDialog(TermListUploadResult result, String groupName) {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        OnevocaDialogView onevocaDialogView = new OnevocaDialogView(this, null);
        String decimalString = StringManager.toDecimal(result.getDuplicatedList().size());
        onevocaDialogView.setTitle(getString(R.string.CSVUploadDuplicatedListMessage, decimalString), decimalString);
        onevocaDialogView.setImage(ContextCompat.getDrawable(this, R.drawable.dialog_warning));
        onevocaDialogView.setButtonTitle(getString(R.string.done));
        onevocaDialogView.insertRadioButton(getString(R.string.CSVUploadModeIgnore), true);
        onevocaDialogView.insertRadioButton(getString(R.string.CSVUploadModeOverwrite), false);
        onevocaDialogView.insertRadioButton(getString(R.string.CSVUploadModeSaveWithoutDuplicates), false);
        onevocaDialogView.setActionButtonTappedAction(new OnevocaDialogView.ActionButtonTappedAction() {
            @Override
            public void onTapActionButton() {
            }

            @Override
            public void onTapActionButton(int tag) {
                // Tags 0, 1 and 2 are matched to the radio buttons in the order they were inserted
                // above, so adding or reordering choices means updating this switch.
                switch (tag) {
                    case 0 -> uploadTermList(terms, groupName, TermListUploadMode.ignore);
                    case 1 -> uploadTermList(terms, groupName, TermListUploadMode.overwrite);
                    case 2 ->
                            uploadTermList(terms, groupName, TermListUploadMode.uploadWithoutDuplicates);
                }
                // Runs for any tag, so a value outside 0 to 2 closes the dialog without uploading.
                dialog.dismiss();
            }
        });

        dialog.setContentView(onevocaDialogView);
        dialog.show();
    }

    private void showCSVErrorDialog(String message) {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(message);
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), v -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertDialogView);

        dialog.show();
    }

    /**
     * Must run after setContentView and before setView or setLoading, which use these fields.
     */
    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        titleTextView = findViewById(R.id.text_view_title);
        uploadButton = findViewById(R.id.button_upload);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.CSVImportMenu));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        titleTextView.setText(StringManager.setAttributedText(
                this, getString(R.string.CSVImportTitleMessage),
                getString(R.string.CSVImportTitleMessageTargetOne), getColor(R.color.textAccent)));
        uploadButton.setTitle(getString(R.string.file_explorer));
        uploadButton.setOnClickListener(v -> openFileManager());
    }

    /**
     * Shows or hides the animation together with blockView, so the two are always visible or
     * hidden as a pair.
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
}
