/*
 * Lets a team's settings be edited. The group id, name and introduction arrive as Intent extras
 * and fill the text fields. The top bar's done button sends both fields to the server and, after a
 * confirmation dialog, finishes with RESULT_INFO_CHANGED. The profile photo can be replaced from
 * the camera or the image library, or removed; each path ends in a GroupProfileImage call, sets
 * RESULT_INFO_CHANGED on success and downloads the image again to refresh the view. Deleting the
 * team needs a confirm dialog and finishes with RESULT_DELETE_TEAM. launchType records which
 * action a permission request was for, so the permission callback can resume it.
 */
package com.example.Onevoca.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.GroupProfileImage;
import com.example.Onevoca.Items.PermissionManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.ImageManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.GroupShareServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class TeamManageActivity extends AppCompatActivity {

    /**
     * Set whenever the photo is changed or removed, or the name and introduction are saved, so the
     * calling screen can tell that it should reload this team.
     */
    public static final int RESULT_INFO_CHANGED = 100;
    /**
     * Set only after the server reports the group deleted, immediately before finish().
     */
    public static final int RESULT_DELETE_TEAM = 101;

    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    CircleImageView groupProfileImageView;
    Button changePhotoButton;
    PlaceHolderTextFieldView groupNameFieldView;
    PlaceHolderTextFieldView groupIntroductionFieldView;
    Button deleteTeamButton;

    /**
     * Read from the "gid" extra and passed to every server call; it stays null if the Intent had
     * no extras.
     */
    String gid;
    String groupName;
    String groupIntroduction;

    /**
     * Records which flow a runtime permission request belongs to, so permissionLauncher knows what
     * to retry or explain.
     */
    private enum LaunchType {
        CAMERA, LIBRARY
    }
    /**
     * Used by chooseFromLibrary on Android 13 and later. The uri is null when the user closes the
     * picker without a choice, and a bitmap ImageManager cannot decode is skipped; in both cases
     * nothing is uploaded and no message is shown.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
        if (uri != null) {
            Bitmap bitmapFromUri = ImageManager.getBitmapFromUri(TeamManageActivity.this, uri);
            if (bitmapFromUri != null) {
                setLoading(true);
                GroupProfileImage.change(TeamManageActivity.this, gid, bitmapFromUri, error -> {
                    setLoading(false);
                    if (error != null) {
                        Faster.toast(TeamManageActivity.this, error);
                        return;
                    }
                    setResult(RESULT_INFO_CHANGED);
                    updateGroupProfileImage();
                });
            }
        }
    });
    /**
     * Shared by the camera capture, the older ACTION_PICK gallery intent and the app settings
     * screen. The camera returns a thumbnail bitmap in the "data" extra, while the gallery returns
     * a content uri. A result with no Intent, such as returning from settings, does nothing.
     */
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {

                if (result.getData() != null) {
                    Bundle bundle = result.getData().getExtras();
                    if (bundle != null || result.getData().getData() != null) {
                        // If extras exist but hold no "data" bitmap, control falls to the else
                        // branch and the Intent's uri is decoded instead.
                        Bitmap bitmap = bundle != null ? (Bitmap) bundle.get("data") : null;

                        if (bitmap != null) {
                            setLoading(true);
                            GroupProfileImage.change(TeamManageActivity.this, gid, bitmap, error -> {
                                setLoading(false);
                                if (error != null) {
                                    Faster.toast(TeamManageActivity.this, error);
                                    return;
                                }
                                setResult(RESULT_INFO_CHANGED);
                                updateGroupProfileImage();
                            });
                        } else {
                            try {
                                Bitmap source;
                                // ImageDecoder exists only from API 28, so older devices use the
                                // MediaStore.Images.Media.getBitmap call.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    source = ImageDecoder.decodeBitmap(ImageDecoder.createSource(getContentResolver(), result.getData().getData()));
                                } else {
                                    source = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getData().getData());
                                }
                                // Loading starts only after decoding succeeds, so the IOException
                                // path below never has to hide the overlay.
                                setLoading(true);
                                GroupProfileImage.change(TeamManageActivity.this, gid, source, error -> {
                                    setLoading(false);
                                    if (error != null) {
                                        Faster.toast(TeamManageActivity.this, error);
                                        return;
                                    }
                                    setResult(RESULT_INFO_CHANGED);
                                    updateGroupProfileImage();
                                });
                            } catch (IOException e) {
                                Faster.toast(TeamManageActivity.this, getString(R.string.ImageFileUploadFailure));
                            }
                        }
                    } else {
                        // An Intent with no extras and no uri gets this hint instead of an upload
                        // attempt.
                        Faster.toast(TeamManageActivity.this, getString(R.string.LibraryRouteMessage));
                    }
                }
            }
    );
    /**
     * Set by takePhoto and chooseFromLibrary when they request a permission, and read only inside
     * permissionLauncher's callback.
     */
    LaunchType launchType;
    /**
     * On grant, the original action runs again and now passes its permission check. On denial, a
     * dialog offers to open the app's settings page. If launchType were still null here, the
     * switch would throw.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) { // 권한이 존재하는 경우.
            switch (launchType) {
                case CAMERA:
                    takePhoto();
                    break;
                case LIBRARY:
                    chooseFromLibrary();
                    break;
            }
        } else { // 권한이 없는 경우.
            switch (launchType) {
                case CAMERA:
                    showCameraPermissionSelfMessageDialog();
                    break;
                case LIBRARY:
                    showLibraryPermissionSelfMessage();
                    break;
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_team_manage);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Without extras, gid, groupName and groupIntroduction all stay null and the fields start
        // empty.
        if (getIntent().getExtras() != null) {
            gid = getIntent().getExtras().getString("gid");
            groupName = getIntent().getExtras().getString("group_name");
            groupIntroduction = getIntent().getExtras().getString("group_introduction");
        }

        // connectView must run first, because setView and updateGroupProfileImage use the view
        // fields it assigns.
        connectView();
        setView();
        updateGroupProfileImage();
    }

    /**
     * Opens this app's page in system settings so a denied permission can be granted there. It
     * goes through the shared launcher, whose callback ignores the empty result on return.
     */
    private void presentSetting() {
        // Present Setting.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        launcher.launch(intent);
    }
    /**
     * Shown when the camera permission was denied or a rationale is due; the primary button leads
     * to the settings page.
     */
    private void showCameraPermissionSelfMessageDialog() {
        // Create a dialog and insert a CustomView(AlertDialogView).
        Dialog dialog = new Dialog(TeamManageActivity.this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialog = new AlertDialogView(TeamManageActivity.this, null);

        // Set title.
        alertDialog.setTitle(getString(R.string.RequestCameraPermissionMessage));

        // Add buttons at the end of titles.
        alertDialog.insertPrimaryButton(getString(R.string.setting), v -> {
            dialog.dismiss();
            presentSetting();
        });

        // Add a cancel action.
        alertDialog.insertSecondaryButton(getString(R.string.cancel), v -> dialog.dismiss());

        // Connect the CustomView(AlertDialogView) to the dialog.
        dialog.setContentView(alertDialog);

        // Present a dialog.
        dialog.show();
    }
    /**
     * Same dialog as the camera one, shown when READ_EXTERNAL_STORAGE is denied on versions before
     * Android 13.
     */
    private void showLibraryPermissionSelfMessage() {
        // Create a dialog and insert a CustomView(AlertDialogView).
        Dialog dialog = new Dialog(TeamManageActivity.this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialog = new AlertDialogView(TeamManageActivity.this, null);

        // Set title.
        alertDialog.setTitle(getString(R.string.RequestLibraryPermissionMessage));

        // Add buttons at the end of titles.
        alertDialog.insertPrimaryButton(getString(R.string.setting), v -> {
            dialog.dismiss();
            presentSetting();
        });

        // Add a cancel action.
        alertDialog.insertSecondaryButton(getString(R.string.cancel), v -> dialog.dismiss());

        // Connect the CustomView(AlertDialogView) to the dialog.
        dialog.setContentView(alertDialog);

        // Present a dialog.
        dialog.show();
    }
    /**
     * The dialog cannot be cancelled, so after a successful save the only way out is confirm,
     * which sets the result and closes the screen.
     */
    private void showSavedMessageDialog() {
        // Create a dialog and insert a CustomView(AlertDialogView).
        Dialog dialog = new Dialog(TeamManageActivity.this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialog = new AlertDialogView(TeamManageActivity.this, null);

        // Set title.
        alertDialog.setTitle(getString(R.string.saved));

        // Add a confirm action.
        alertDialog.insertPrimaryButton(getString(R.string.confirm), v -> {
            dialog.dismiss();
            setResult(RESULT_INFO_CHANGED);
            finish();
        });

        // Connect the CustomView(AlertDialogView) to the dialog.
        dialog.setContentView(alertDialog);

        // Set cancelable.
        dialog.setCancelable(false);

        // Present a dialog.
        dialog.show();
    }

    /**
     * Sends the current text of both fields as typed. On an error the message is toasted and the
     * screen stays open with the edits intact. On success the saved dialog handles the result and
     * finish.
     */
    private void done() {
        String name = groupNameFieldView.getText();
        String introduction = groupIntroductionFieldView.getText();

        setLoading(true);
        GroupShareServer.updateInformation(TeamManageActivity.this, gid, name, introduction, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(TeamManageActivity.this, error);
                return;
            }
            showSavedMessageDialog();
        });
    }
    /**
     * Has three cases. With permission, the capture intent starts at once. If the system says a
     * rationale is due, the settings dialog is shown instead of a request. Otherwise the
     * permission is requested and launchType is set so the callback resumes this method.
     */
    private void takePhoto() {
        if (PermissionManager.isAllowCamera(this)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            launcher.launch(intent);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            showCameraPermissionSelfMessageDialog();
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA);
            launchType = LaunchType.CAMERA;
        }
    }
    /**
     * From Android 13 the system photo picker needs no storage permission, and the early return
     * keeps the permission check below from running.
     */
    void chooseFromLibrary() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            photoPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
            return;
        }
        // Before Android 13, picking from the gallery needs READ_EXTERNAL_STORAGE; a grant in the
        // callback re-enters this method.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            launcher.launch(intent);
        } else {
            launchType = LaunchType.LIBRARY;
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }
    /**
     * Runs without a confirm step. After the server deletes the image, updateGroupProfileImage
     * gets no image back and shows the default drawable.
     */
    void removePhoto() {
        setLoading(true);
        GroupProfileImage.deleteProfileImage(TeamManageActivity.this, gid, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(TeamManageActivity.this, error);
                return;
            }
            setResult(RESULT_INFO_CHANGED);
            updateGroupProfileImage();
        });
    }
    /**
     * Leaves the screen only on success; on an error the toast shows and the team stays open for
     * another attempt.
     */
    private void deleteGroup() {
        setLoading(true);
        GroupShareServer.delete_group(gid, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(TeamManageActivity.this, error);
                return;
            }
            setResult(RESULT_DELETE_TEAM);
            finish();
        });
    }
    /**
     * Deletion starts only from this dialog's primary button.
     */
    private void showTeamDeleteConfirmMessageDialog() {
        // Create a dialog and insert a CustomView(AlertDialogView).
        Dialog dialog = new Dialog(TeamManageActivity.this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialog = new AlertDialogView(TeamManageActivity.this, null);

        // Set title.
        alertDialog.setTitle(getString(R.string.areyousuremesssage));

        // Add buttons at the end of titles.
        alertDialog.insertPrimaryButton(getString(R.string.breakteam), v -> {
            dialog.dismiss();
            deleteGroup();
        });

        // Add a cancel action.
        alertDialog.insertSecondaryButton(getString(R.string.cancel), v -> dialog.dismiss());

        // Connect the CustomView(AlertDialogView) to the dialog.
        dialog.setContentView(alertDialog);

        // Present a dialog.
        dialog.show();
    }

    /**
     * Has three outcomes. On an error, the toast shows and the current image stays. A null image
     * means the group has none, so the default drawable is shown. Otherwise the bitmap is wrapped
     * and set. An IllegalStateException thrown while setting it is ignored.
     */
    void updateGroupProfileImage() {
        GroupProfileImage.downloadProfileImage(TeamManageActivity.this, gid, (error, image) -> {
            if (error != null) {
                Faster.toast(TeamManageActivity.this, error);
                return;
            }

            if (image == null) {
                groupProfileImageView.setImageDrawable(getDrawable(R.drawable.img_profile_group_default));
                return;
            }

            try {
                groupProfileImageView.setImageDrawable(new BitmapDrawable(getResources(), image));
            } catch (IllegalStateException ignored) {}
        });
    }
    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.layout_block);
        topNavigationView = findViewById(R.id.top_navigation_view);
        groupProfileImageView = findViewById(R.id.image_view_group_profile);
        changePhotoButton = findViewById(R.id.button_photo_change);
        groupNameFieldView = findViewById(R.id.text_field_group_name);
        groupIntroductionFieldView = findViewById(R.id.text_field_group_introduction);
        deleteTeamButton = findViewById(R.id.button_delete_team);
    }
    private void showPhotoSelectBottomSheet() {
        // Create a BottomSheetDialog and insert a CustomView(MenuItemSelectView).
        BottomSheetDialog bottomSheetMessage = new BottomSheetDialog(TeamManageActivity.this, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(TeamManageActivity.this, null);

        // Set title.
        menuItemSelectView.setTitle(getString(R.string.UserProfileImage));

        // Add menu items.
        menuItemSelectView.insertItem(getString(R.string.TakePhoto), null, () -> {
            bottomSheetMessage.dismiss();
            takePhoto();
        });
        menuItemSelectView.insertItem(getString(R.string.ChooseFromLibrary), null, () -> {
            bottomSheetMessage.dismiss();
            chooseFromLibrary();
        });
        menuItemSelectView.insertItem(getString(R.string.RemoveCurrentPhoto), null, () -> {
            bottomSheetMessage.dismiss();
            removePhoto();
        });

        // Connect the CustomView(MenuItemSelectView) to the dialog.
        bottomSheetMessage.setContentView(menuItemSelectView);

        // Present a dialog.
        bottomSheetMessage.show();
    }
    /**
     * The back button finishes without setting a result, but a photo change made earlier has
     * already set RESULT_INFO_CHANGED. The done button calls done(), which saves both text fields.
     */
    private void setView() {
        // Set top bar and it's items.
        topNavigationView.setTitle(getString(R.string.TeamManagementDetail));
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.done));
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        topNavigationView.setTopNavigationViewRightTextButtonTapped(this::done);

        changePhotoButton.setOnClickListener(v -> showPhotoSelectBottomSheet());

        groupNameFieldView.setText(groupName);

        groupIntroductionFieldView.setHint(getString(R.string.TryTypeTeamIntrodiction));
        groupIntroductionFieldView.setText(groupIntroduction);

        deleteTeamButton.setOnClickListener(v -> showTeamDeleteConfirmMessageDialog());
    }
    /**
     * Posts to the main looper so it can be called from server callbacks on any thread. Because it
     * posts, the overlay changes after the current code returns, not at once. blockView is shown
     * together with the animation.
     */
    private void setLoading(boolean isLoading) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if(isLoading) {
                loadingAnim.playAnimation();
                loadingAnim.setVisibility(View.VISIBLE);
                blockView.setVisibility(View.VISIBLE);
            } else {
                loadingAnim.pauseAnimation();
                loadingAnim.setVisibility(View.GONE);
                blockView.setVisibility(View.GONE);
            }
        });
    }

}
