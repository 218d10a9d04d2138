/*
 * Runs the signed-in user's profile screen. It loads the username and account creation date,
 * downloads the profile image, and lets the user replace the image from the camera or the library,
 * remove it, edit the username, copy the email, sign out or delete the account. Each async server
 * call is wrapped in setLoading(true/false), which shows an overlay that blocks touches. Image
 * picks that need a permission first store the route in launchType and then request it; the
 * permission callback retries the same route or offers the app settings. Every successful change
 * calls setResult(RESULT_VALUE_CAHNGED) so the caller can refresh.
 */
package com.example.Onevoca.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.FirebaseBrain;
import com.example.Onevoca.Items.ProfileImage;
import com.example.Onevoca.Items.PublicUser;
import com.example.Onevoca.Models.Date;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.ImageManager;
import com.example.Onevoca.Models.LoginProviderManager;
import com.example.Onevoca.Models.PublicUserInformation;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class MyProfileActivity extends AppCompatActivity {
    /**
     * Records which flow asked for a runtime permission, so the single shared permission callback
     * knows whether to retry camera() or chooseFromLibrary().
     */
    private enum LaunchType {
        CAMERA,
        LIBRARY
    }

    /**
     * Result code returned to the caller after any profile change. usernameEditLauncher also
     * compares against the same value, 999, written as a literal.
     */
    public static final int RESULT_VALUE_CAHNGED = 999;

    LottieAnimationView loadingAnim;
    FrameLayout blockView;

    TopNavigationView topNavigationView;

    private LinearLayout loginInformationContainerView;
    private LinearLayout accountContainerView;

    CircleImageView userImageView;
    Button changeProfileImageButton;

    ListSettingView usernameSettingView;
    ListSettingView emailSettingView;
    ListSettingView providerSettingView;
    private ListSettingView createdAtSettingView;

    ListSettingView logoutSettingView;
    Button deleteAccountButton;

    /**
     * Created with the no-argument constructor during construction on the main thread, so it is
     * bound to the main looper; setLoading posts through it so overlay changes always run on the
     * UI thread.
     */
    Handler handler = new Handler();

    SharedPrefManager manager;
    /**
     * Written only just before permissionLauncher.launch, so the callback never reads it unset in
     * the shown flows; a null value would make the switch statements throw.
     */
    LaunchType launchType;

    /**
     * Handles the system photo picker used on API 33 and above. No permission is needed, and a
     * null uri means the user cancelled, so nothing happens.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> {
                if (uri != null) {
                    // If the bitmap cannot be decoded, the pick is silently ignored and no loading
                    // overlay is shown.
                    Bitmap bitmap = ImageManager.getBitmapFromUri(this, uri);
                    if (bitmap != null) {
                        setLoading(true);
                        // The overlay stays up until the upload callback fires; on error only a
                        // toast is shown, and the result code is left unchanged.
                        ProfileImage.change(this, bitmap, error -> {
                            setLoading(false);
                            if (error != null) {
                                Faster.toast(this, error);
                                return;
                            }
                            updateProfileImage();
                            setResult(RESULT_VALUE_CAHNGED);
                        });
                    }
                }
            });

    /**
     * Shared by the camera capture intent, the pre-33 ACTION_PICK gallery intent and the
     * app-settings screen, so it tells results apart by their payload rather than by request. A
     * result with no data Intent, such as a cancelled capture, returns at once.
     */
    ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() == null)
                    return;
                // The camera returns a small thumbnail Bitmap in the "data" extra, while
                // ACTION_PICK returns a content uri in getData(); the branches below test for
                // each.
                Bundle extras = result.getData().getExtras();
                // A result with neither extras nor a uri is reported with the library-route
                // message instead of being decoded.
                if (extras != null || result.getData().getData() != null) {
                    // 카메라 인텐트를 통한 결과값인 경우
                    Bitmap bitmap = extras != null ? (Bitmap) extras.get("data") : null;
                    // A non-null thumbnail takes priority: if both extras and a uri are present,
                    // the uri is never decoded.
                    if (bitmap != null) {
                        setLoading(true);
                        ProfileImage.change(this, bitmap, error -> {
                            setLoading(false);
                            if (error != null) {
                                Faster.toast(this, error);
                                return;
                            }
                            updateProfileImage();
                            setResult(RESULT_VALUE_CAHNGED);
                        });
                    } else {
                        // 사진 인텐트를 통한 결과값인 경우
                        try {
                            // Reached when there are extras but no thumbnail, or when there is
                            // only a uri. If only extras without "data" arrive, the inner check
                            // fails and nothing happens.
                            if (result.getData().getData() != null) {
                                Bitmap decodedBitmap;
                                // API 28 (Android 9) introduced ImageDecoder; older devices fall
                                // back to MediaStore.Images.Media.getBitmap, which throws
                                // IOException on failure just as the decoder does.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(),
                                            result.getData().getData());
                                    decodedBitmap = ImageDecoder.decodeBitmap(source);
                                } else {
                                    decodedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                                            result.getData().getData());
                                }
                                // The overlay is raised only after decoding succeeds, so a decode
                                // IOException jumps to the catch without leaving the overlay
                                // shown.
                                setLoading(true);
                                ProfileImage.change(this, decodedBitmap, error -> {
                                    setLoading(false);
                                    if (error != null) {
                                        Faster.toast(this, error);
                                        return;
                                    }
                                    updateProfileImage();
                                    setResult(RESULT_VALUE_CAHNGED);
                                });
                            }
                        } catch (IOException e) {
                            // Covers decode failures only; upload errors are reported through the
                            // ProfileImage.change callback instead.
                            Faster.toast(this, getString(R.string.ImageFileUploadFailure));
                        }
                    }
                } else {
                    Faster.toast(this, getString(R.string.LibraryRouteMessage));
                }
            });

    /**
     * On grant, the stored route is simply re-entered. The permission check inside camera() or
     * chooseFromLibrary() now passes, so it launches the intent instead of asking again.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    switch (launchType) {
                        case CAMERA -> camera();
                        case LIBRARY -> chooseFromLibrary();
                    }
                } else {
                    // On denial, a dialog explains the need and offers a jump to the app details
                    // settings, where the user can grant the permission by hand.
                    switch (launchType) {
                        case CAMERA -> showCameraPermissionSelfMessageDialog();
                        case LIBRARY -> showLibraryPermissionSelfMessageDialog();
                    }
                }
            });

    ActivityResultLauncher<Intent> usernameEditLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // 999 matches RESULT_VALUE_CAHNGED. Any other code, including a cancel, leaves the
                // screen untouched and does not change this activity's result.
                if (result.getResultCode() == 999) {
                    Faster.toast(this, getString(R.string.TermEditedToastMessage));
                    fetchUserInformation();
                    setResult(RESULT_VALUE_CAHNGED);
                }
            });

    /**
     * Used after sign-out and account deletion. The result code is ignored: whatever account is
     * signed in afterward, the screen reloads its name, image and email and reports a change
     * upward.
     */
    ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                fetchUserInformation();
                updateProfileImage();

                // 이메일 설정 변경
                emailSettingView.setValue(LoginServer.getEmail());

                // 로그인 변경 코드 추가
                setResult(RESULT_VALUE_CAHNGED);
            });

    /**
     * Builds the screen in a fixed order. Views must be bound in connectView before setView
     * configures them, and both must run before the async fetches, whose callbacks write into
     * those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_my_profile);
        // Edge-to-edge layout draws under the system bars, so the root view is padded by the bar
        // insets to keep content clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        manager = new SharedPrefManager(this);

        connectView();
        setView();

        // fetch user info
        fetchUserInformation();
        updateProfileImage();
    }

    /**
     * Fetches the public record for the current uid. On success it fills only username and
     * creation date; email and provider come from LoginServer in setView instead.
     */
    private void fetchUserInformation() {
        setLoading(true);
        PublicUser.getUserInformation(LoginServer.getUid(), new PublicUser.GetUserInformationCompletion() {
            @Override
            public void onSuccess(PublicUserInformation information) {
                setLoading(false);

                // 정보 설정
                usernameSettingView.setValue(information.getUsername());
                // The creation date is formatted by Date.localizedSimpleString before display;
                // until this callback runs, the row shows the empty string set in setView.
                createdAtSettingView.setValue(Date.localizedSimpleString(information.getCreatedAt()));
            }

            @Override
            public void onError(String error) {
                setLoading(false);
                Faster.toast(MyProfileActivity.this, error);
            }
        });
    }

    /**
     * Does not toggle the loading overlay, so the image can finish after the other fetches without
     * holding the screen blocked. A null bitmap with no error is treated as having no custom
     * image, and the default drawable is shown.
     */
    private void updateProfileImage() {
        ProfileImage.downloadProfileImage(this, LoginServer.getUid(), (error, bitmap) -> {
            if (error != null) {
                Faster.toast(this, error);
                return;
            }
            if (bitmap != null) {
                try {
                    // An IllegalStateException while setting the drawable is swallowed, so the
                    // previously shown image stays in place.
                    userImageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                } catch (IllegalStateException ignored) {

                }
            } else {
                userImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_profile_user_default));
            }
        });
    }

    /**
     * If CAMERA is already granted, the capture intent launches at once. Otherwise the route is
     * recorded and the permission request's callback calls back into this method.
     */
    private void camera() {
        // 이미 권한이 확보된 상태.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraLauncher.launch(intent);
            return;
        }
        launchType = LaunchType.CAMERA;
        permissionLauncher.launch(Manifest.permission.CAMERA);
    }

    /**
     * From API 33 the photo picker needs no storage permission, so it returns early. Older
     * versions must hold READ_EXTERNAL_STORAGE before ACTION_PICK on the external images
     * collection.
     */
    private void chooseFromLibrary() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            photoPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Routed through cameraLauncher, whose uri branch decodes the picked image.
            cameraLauncher.launch(intent);
            return;
        }
        launchType = LaunchType.LIBRARY;
        permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Deletes the stored image, then re-downloads it so the view falls back to the default
     * drawable through updateProfileImage's null-bitmap branch.
     */
    private void removePhoto() {
        setLoading(true);
        ProfileImage.deleteProfileImage(this, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(this, error);
                return;
            }
            updateProfileImage();
            setResult(RESULT_VALUE_CAHNGED);
        });
    }

    /**
     * Opens this app's details page in system settings, built from a package: uri of the app's own
     * package name. The launch goes through cameraLauncher, so a return without a data Intent is
     * ignored there.
     */
    private void presentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        cameraLauncher.launch(intent);
    }

    /**
     * Shown only after a camera permission denial; Cancel just closes it, and Settings hands off
     * to presentSetting.
     */
    private void showCameraPermissionSelfMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);

        alertDialogView.setTitle(getString(R.string.RequestCameraPermissionMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.setting), v -> {
            dialog.dismiss();
            presentSetting();
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
        });

        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * Library counterpart of the camera dialog, shown after READ_EXTERNAL_STORAGE is denied below
     * API 33.
     */
    private void showLibraryPermissionSelfMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);

        alertDialogView.setTitle(getString(R.string.RequestLibraryPermissionMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.setting), v -> {
            dialog.dismiss();
            presentSetting();
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
        });

        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * Has two paths, chosen by the login provider. getProvider() must be non-null here, since
     * equals is called on it. For any provider other than "password" only the server data is
     * deleted before sign-out; password accounts first delete the auth account, then the data.
     */
    void deleteAccount() {
        if (!LoginServer.getProvider().equals("password")) {
            setLoading(true);
            FirebaseBrain.delete_server_data(this, LoginServer.getUid(), error -> {
                setLoading(false);
                if (error != null) {
                    Faster.toast(this, error);
                    return;
                }
                // Signs out with the DELETE token mode and no callback, then moves to login
                // without waiting for sign-out to finish.
                FirebaseBrain.signout(this, FirebaseBrain.RemoveTokenType.DELETE, null);

                Intent intent = new Intent(this, LoginActivity.class);
                // The login screen opens only while the activity is at least STARTED. If the user
                // has already left, the data is deleted but no login screen is launched from here.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    loginLauncher.launch(intent);
                }
            });
            return;
        }

        // The uid is read before the auth account is deleted, so the later server-data deletion
        // uses the id from before, not a value re-read after deletion.
        String uid = LoginServer.getUid();
        setLoading(true);
        FirebaseBrain.delete_account_password(this, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(this, error);
                return;
            }
            // The overlay is lowered and raised again between the two steps; because both are
            // posted to the same handler, they run in order and the screen ends up blocked for the
            // second call.
            setLoading(true);
            FirebaseBrain.delete_server_data(this, uid, error1 -> {
                setLoading(false);
                if (error1 != null) {
                    Faster.toast(this, error1);
                    return;
                }
                FirebaseBrain.signout(this, FirebaseBrain.RemoveTokenType.DELETE, null);

                Intent intent = new Intent(this, LoginActivity.class);
                loginLauncher.launch(intent);
            });
        });
    }

    /**
     * Binds every view field from the layout; it must run before setView or any callback touches
     * these fields.
     */
    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);

        topNavigationView = findViewById(R.id.top_navigation_view);

        loginInformationContainerView = findViewById(R.id.login_information_container_view);
        accountContainerView = findViewById(R.id.account_container_view);

        userImageView = findViewById(R.id.image_view_profile);
        changeProfileImageButton = findViewById(R.id.button_change_profile);

        usernameSettingView = findViewById(R.id.username_setting_view);
        emailSettingView = findViewById(R.id.email_setting_view);
        providerSettingView = findViewById(R.id.provider_setting_view);
        createdAtSettingView = findViewById(R.id.created_at_setting_view);

        logoutSettingView = findViewById(R.id.logout_setting_view);
        deleteAccountButton = findViewById(R.id.button_delete_account);
    }

    /**
     * Offers three actions: take a photo, choose from the library, remove the current photo. Each
     * closes the sheet before starting its flow so the sheet does not sit over the permission or
     * picker UI.
     */
    private void showSelectProfileImageTypeBottomSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);

        menuItemSelectView.setTitle(getString(R.string.UserProfileImage));
        menuItemSelectView.insertItem(getString(R.string.TakePhoto), null, () -> {
            dialog.dismiss();
            camera();
        });
        menuItemSelectView.insertItem(getString(R.string.ChooseFromLibrary), null, () -> {
            dialog.dismiss();
            chooseFromLibrary();
        });
        menuItemSelectView.insertItem(getString(R.string.RemoveCurrentPhoto), null, () -> {
            dialog.dismiss();
            removePhoto();
        });

        dialog.setContentView(menuItemSelectView);
        dialog.show();
    }

    /**
     * Opens login through loginLauncher so that returning from it refreshes this screen.
     */
    private void presentLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        loginLauncher.launch(intent);
    }

    /**
     * Uses the SIGNOUT token mode. The login screen opens only on success; on error the user stays
     * here signed in and sees a toast.
     */
    private void signOut() {
        setLoading(true);
        FirebaseBrain.signout(this, FirebaseBrain.RemoveTokenType.SIGNOUT, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(this, error);
                return;
            }
            presentLoginActivity();
        });
    }

    /**
     * Confirmation guard before signOut; Cancel makes no server call.
     */
    private void showLogoutConfirmMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);

        alertDialogView.setTitle(getString(R.string.sign_out_message));
        alertDialogView.insertPrimaryButton(getString(R.string.sign_out), v -> {
            dialog.dismiss();

            signOut();
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
        });

        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * Confirmation guard before deleteAccount, the only caller shown here; Cancel leaves the
     * account untouched.
     */
    private void showDeleteAccountConfirmMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);

        alertDialogView.setTitle(getString(R.string.deleteaccountmessage));
        alertDialogView.insertPrimaryButton(getString(R.string.deleteaccount), v -> {
            dialog.dismiss();

            deleteAccount();
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
        });

        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * Sets static titles and click handlers. Username and creation date start as empty strings and
     * are filled later by fetchUserInformation; email and provider are read synchronously from
     * LoginServer.
     */
    private void setView() {
        topNavigationView.setTitle(getString(R.string.MyProfileNavTitle));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(() -> finish());

        loginInformationContainerView
                .setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        accountContainerView
                .setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

        changeProfileImageButton.setOnClickListener(v -> showSelectProfileImageTypeBottomSheet());

        usernameSettingView.setTitle(getString(R.string.Username));
        usernameSettingView.setValue("");
        usernameSettingView.setHorizontalMargin(16);
        usernameSettingView.showDivider();
        // Opens the username editor; only a 999 result triggers a refetch (see
        // usernameEditLauncher).
        usernameSettingView.setOnClickListener(v -> {
            Intent intent = new Intent(this, UsernameEditActivity.class);
            usernameEditLauncher.launch(intent);
        });

        emailSettingView.setTitle(getString(R.string.Email));
        // Read once here and refreshed only from loginLauncher's callback, not by
        // fetchUserInformation.
        emailSettingView.setValue(LoginServer.getEmail());
        emailSettingView.setValueColor(ContextCompat.getColor(this, R.color.textTertiary));
        emailSettingView.setValueImage(ContextCompat.getDrawable(this, R.drawable.icon_img_all_copy));
        emailSettingView.setValueImageColor(ContextCompat.getColor(this, R.color.iconSecondary));
        emailSettingView.setHorizontalMargin(16);
        emailSettingView.showDivider();
        emailSettingView.hideArrowImage();
        // Copies whatever value the row currently shows, so after a login change it copies the
        // updated email set in loginLauncher.
        emailSettingView.setOnClickListener(v -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("label", emailSettingView.getValue());
            clipboardManager.setPrimaryClip(clipData);
            Faster.toast(this, getString(R.string.UserEmailCopiedToClipboardMessage));
        });

        providerSettingView.setTitle(getString(R.string.LoginProvider));
        // The raw provider id from LoginServer is turned into a display name by
        // LoginProviderManager.
        providerSettingView.setValue(LoginProviderManager.getProviderName(LoginServer.getProvider()));
        providerSettingView.setHorizontalMargin(16);
        providerSettingView.showDivider();
        providerSettingView.hideArrowImage();

        createdAtSettingView.setTitle(getString(R.string.AccountCreatedAt));
        createdAtSettingView.setValue("");
        createdAtSettingView.setHorizontalMargin(16);
        createdAtSettingView.hideArrowImage();

        logoutSettingView.setTitle(getString(R.string.sign_out));
        logoutSettingView.setValue("");
        logoutSettingView.setHorizontalMargin(16);
        logoutSettingView.setOnClickListener(v -> showLogoutConfirmMessageDialog());
        // Adds the underline flag with a bitwise OR, so other paint flags already on the button
        // are kept.
        deleteAccountButton.setPaintFlags(deleteAccountButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        deleteAccountButton.setOnClickListener(v -> showDeleteAccountConfirmMessageDialog());
    }

    /**
     * Calls are not counted. With two requests in flight, the first one to finish hides the
     * overlay while the other is still running. Because updates are posted, a true/false pair made
     * in a row is applied in call order on the main thread.
     */
    private void setLoading(boolean launch) {
        handler.post(() -> {
            if (launch) {
                loadingAnim.playAnimation();
                loadingAnim.setVisibility(View.VISIBLE);
                blockView.setVisibility(View.VISIBLE);
            } else {
                // Pausing the animation while hiding it keeps the animation from running when
                // nothing is loading.
                loadingAnim.pauseAnimation();
                loadingAnim.setVisibility(View.GONE);
                blockView.setVisibility(View.GONE);
            }
        });
    }
}
