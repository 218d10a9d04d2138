/*
 * Robolectric tests that walk through the account screens the way a user does: email and Google
 * login, sign-up, password reset, terms consent, the profile screen with its photo and username,
 * sign-out and deletion. Each test seeds FirebaseAuth and the stub server's Accounts and Terms
 * records, then clicks and types into real views through inherited helpers. The test follows each
 * move between screens by taking the intent a screen started and opening that activity. Each
 * finished screen's result then goes back to its starter, innermost first. Later work is awaited
 * with waitUntil or waitForToast; instant checks read the latest toast directly.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.Onevoca.Activities.EmailLoginActivity;
import com.example.Onevoca.Activities.FindPasswordActivity;
import com.example.Onevoca.Activities.LoginActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.MyProfileActivity;
import com.example.Onevoca.Activities.SignUpActivity;
import com.example.Onevoca.Activities.SignUpCompleteActivity;
import com.example.Onevoca.Activities.TermsConsentActivity;
import com.example.Onevoca.Activities.UsernameEditActivity;
import com.example.Onevoca.Fragments.TermListFragment;
import com.example.Onevoca.Models.Date;
import com.example.Onevoca.Server.LoginServer;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;

import org.junit.Test;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import stubserver.Accounts;
import stubserver.Terms;

/** The account jobs, each from where the user reaches it, and the checks they rest on. */
public class AccountTest extends Screens {
    /**
     * Also passed to Accounts.user and knownToServer where a uid goes, so in those tests the
     * server record is looked up under this address.
     */
    private static final String EMAIL = "mina@example.com";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** An email account made earlier (on another device), nobody signed in here. */
    private static void emailAccount(String email, boolean verified) {
        // Creating the user also signs it in, so the signOut afterwards is what lets the test
        // start with nobody signed in; idle then drains the queued main-thread work.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, PASSWORD);
        if (verified) FirebaseAuth.markEmailVerifiedForTest(email);
        auth.signOut();
        idle();
    }

    /** What the server knows of an account that signed in before: its email and provider. */
    private static void knownToServer(String uid, String email, String provider) {
        // Edits the record that Accounts.user returns in place; any fields not set here keep
        // whatever the record already held.
        Accounts.User user = Accounts.user(uid);
        user.email = email;
        user.provider = provider;
    }

    /**
     * Sends the Done action to the EditText inside the field's layout, as the keyboard key would,
     * then idles so any dialog this raises is showing before the test looks for it.
     */
    private static void pressReturn(View field) {
        ((EditText) field.findViewById(R.id.edit_text_contents)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private static boolean showsDefaultPhoto(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A null drawable counts as not the default, so a waitUntil on this keeps waiting until
        // something is shown; a picture loaded from a bitmap has no creating resource id and fails
        // the match.
        return drawable != null && shadowOf(drawable).getCreatedFromResId() == R.drawable.img_profile_user_default;
    }

    private static MyProfileActivity openProfile() {
        // Opens the profile straight from an intent, skipping the menu path that
        // myProfileShowsTheAccountAndCopiesTheEmail takes.
        return open(MyProfileActivity.class, new Intent(app(), MyProfileActivity.class));
    }

    @Test
    public void logInWithEmailFromTheStart() {
        emailAccount(EMAIL, true);
        // Because the terms are already accepted, no consent screen comes between login and the
        // main tabs.
        Accounts.user(EMAIL).agreedToTerms = true;
        MainActivity main = startApp();
        // With nobody signed in, the app is expected to send the user to LoginActivity first.
        Intent toLogin = nextStarted(main, LoginActivity.class);
        LoginActivity login = open(LoginActivity.class, toLogin);

        click(login.findViewById(R.id.button_email_login));
        Intent toEmail = nextStarted(login, EmailLoginActivity.class);
        EmailLoginActivity emailLogin = open(EmailLoginActivity.class, toEmail);
        type(emailLogin.findViewById(R.id.edit_text_email), EMAIL);
        type(emailLogin.findViewById(R.id.edit_text_password), PASSWORD);
        click(emailLogin.findViewById(R.id.button_login));
        // Sign-in finishes later, so the test waits for the screen to close before reading the
        // toast.
        waitUntil("the email login to close", emailLogin::isFinishing);
        assertEquals(str(R.string.signedIn), ShadowToast.getTextOfLatestToast());
        // Results go back innermost first: login finishes once the email screen's result reaches
        // it, and only then does main get login's result.
        returnResult(login, toEmail, emailLogin);
        assertTrue(login.isFinishing());
        returnResult(main, toLogin, login);

        // Waiting for the permission request also gives the login's server writes time to land
        // before the record is checked.
        waitUntil("the notification permission request", () -> shadowOf(main).getLastRequestedPermission() != null);
        assertEquals(EMAIL, Accounts.user(EMAIL).email); // told the server
        assertEquals("password", Accounts.user(EMAIL).provider);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));
        assertEquals(TermListFragment.class, shownTab(main));
    }

    @Test
    public void logInWithGoogle() {
        MainActivity main = startApp();
        LoginActivity login = openNext(main, LoginActivity.class);

        // A sign-in that fails after the picker answered leaves the screen usable.
        click(login.findViewById(R.id.button_google_login));
        // This answer carries no email extra, which makes the sign-in fail; block_view going back
        // to GONE shows the screen has left its busy state.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(View.GONE, login.findViewById(R.id.block_view).getVisibility());

        click(login.findViewById(R.id.button_google_login));
        Intent picker = shadowOf(login).getNextStartedActivity();
        // The second attempt checks that the button launches the Google sign-in action, then
        // answers it with an email.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, picker.getAction());
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "gil@example.com"));

        waitUntil("the login to close", login::isFinishing);
        Accounts.User user = Accounts.byEmail("gil@example.com");
        assertEquals("google.com", user.provider);
        // The server's record must carry the same uid that LoginServer holds locally.
        assertEquals(LoginServer.getUid(), user.uid);
        // The push token is sent after login completes, so it is awaited rather than asserted
        // straight away.
        waitUntil("the push token to reach the server", () -> user.fcmToken != null);
    }

    @Test
    public void emailLoginChecks() {
        // The account is left unverified, so the right password at the end still reaches the
        // verification dialog.
        emailAccount(EMAIL, false);
        EmailLoginActivity screen = open(EmailLoginActivity.class, new Intent(app(), EmailLoginActivity.class));
        View email = screen.findViewById(R.id.edit_text_email), password = screen.findViewById(R.id.edit_text_password);
        View login = screen.findViewById(R.id.button_login);

        // The field checks run at once, email first and then password, so each toast is read
        // straight after the click.
        click(login);
        assertEquals(str(R.string.signup_warning_enter_email), ShadowToast.getTextOfLatestToast());
        type(email, EMAIL);
        click(login);
        assertEquals(str(R.string.signup_warning_enter_password), ShadowToast.getTextOfLatestToast());
        type(password, "wrong-one");
        click(login);
        // The sign-in call itself refuses a wrong password and answers later, hence the wait.
        waitForToast(str(R.string.signin_not_fount_user));

        type(password, PASSWORD); // right, but the email is not verified yet
        click(login);
        Dialog dialog = dialogShowing(str(R.string.signup_donot_verify));
        // Pressing resend sends the mail again and keeps the user on this screen.
        clickText(dialog.getWindow().getDecorView(), str(R.string.resend));
        waitForToast(str(R.string.signup_resend_mail));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void signUpWithEmail() {
        String newEmail = "new@example.com";
        LoginActivity login = open(LoginActivity.class, new Intent(app(), LoginActivity.class));
        click(login.findViewById(R.id.button_email_login));
        Intent toEmail = nextStarted(login, EmailLoginActivity.class);
        EmailLoginActivity emailLogin = open(EmailLoginActivity.class, toEmail);
        click(emailLogin.findViewById(R.id.button_sign_up));
        Intent toSignUp = nextStarted(emailLogin, SignUpActivity.class);
        SignUpActivity signUp = open(SignUpActivity.class, toSignUp);

        type(signUp.findViewById(R.id.edit_text_email), newEmail);
        type(signUp.findViewById(R.id.edit_text_password), PASSWORD);
        type(signUp.findViewById(R.id.edit_text_password_confirm), PASSWORD);
        // Sending moves to the completion screen, which must show the address the mail went to.
        click(signUp.findViewById(R.id.button_send_email));
        Intent toComplete = nextStarted(signUp, SignUpCompleteActivity.class);
        SignUpCompleteActivity complete = open(SignUpCompleteActivity.class, toComplete);
        assertTrue(visibleTexts(complete.getWindow().getDecorView()).contains(newEmail));

        // Completing before the link is followed is refused; only after the address is marked
        // verified does the second press close the screen.
        click(complete.findViewById(R.id.button_complete));
        waitForToast(str(R.string.signup_donot_verify));
        FirebaseAuth.markEmailVerifiedForTest(newEmail); // the user follows the link in the email
        click(complete.findViewById(R.id.button_complete));
        waitUntil("the completion screen to close", complete::isFinishing);

        // Each result returns to the screen that started it, innermost first; login then shows the
        // sign-up message and finishes.
        returnResult(signUp, toComplete, complete);
        returnResult(emailLogin, toSignUp, signUp);
        returnResult(login, toEmail, emailLogin);
        assertEquals(str(R.string.SignUpCompleteMessage), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // The server gives the new account a temporary name, here user1, which reaches LoginServer
        // later.
        waitUntil("the temporary name the server gives", () -> "user1".equals(LoginServer.getName()));
    }

    @Test
    public void signUpChecksInOrder() {
        SignUpActivity screen = open(SignUpActivity.class, new Intent(app(), SignUpActivity.class));
        View send = screen.findViewById(R.id.button_send_email);

        // Each click stops at the first failing check, in this order: empty email, empty password,
        // a five-character password, then a confirmation that does not match.
        click(send);
        assertEquals(str(R.string.signup_warning_enter_email), ShadowToast.getTextOfLatestToast());
        type(screen.findViewById(R.id.edit_text_email), "new@example.com");
        click(send);
        assertEquals(str(R.string.signup_warning_enter_password), ShadowToast.getTextOfLatestToast());
        // The confirmation field is still empty here, so the length check must run before the
        // match check for this toast to appear.
        type(screen.findViewById(R.id.edit_text_password), "abc12");
        click(send);
        assertEquals(str(R.string.signup_warning_password_short), ShadowToast.getTextOfLatestToast());
        type(screen.findViewById(R.id.edit_text_password), PASSWORD);
        type(screen.findViewById(R.id.edit_text_password_confirm), PASSWORD + "x");
        click(send);
        assertEquals(str(R.string.signup_warning_miss_password), ShadowToast.getTextOfLatestToast());
        // Since no check passed, no account was created and nobody is signed in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void resetPassword() {
        emailAccount(EMAIL, true);
        // The server record's provider is password, the case in which a reset mail is sent.
        knownToServer(EMAIL, EMAIL, "password");
        EmailLoginActivity emailLogin = open(EmailLoginActivity.class, new Intent(app(), EmailLoginActivity.class));
        click(emailLogin.findViewById(R.id.button_find_password));
        FindPasswordActivity screen = openNext(emailLogin, FindPasswordActivity.class);

        type(screen.findViewById(R.id.edit_text_email), EMAIL);
        click(screen.findViewById(R.id.button_resend));

        waitForToast(str(R.string.signin_sent_email_tosetpassword));
        // The screen closes once the mail has gone.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resetPasswordChecks() {
        knownToServer("1088", "gil@example.com", "google.com");
        FindPasswordActivity screen = open(FindPasswordActivity.class, new Intent(app(), FindPasswordActivity.class));
        View field = screen.findViewById(R.id.edit_text_email), send = screen.findViewById(R.id.button_resend);

        // An empty field brings a prompt for the address; these toasts come from later work and
        // are awaited.
        click(send);
        waitForToast(str(R.string.signin_set_password_content_title));
        // An address that no account has is refused.
        type(field, "nobody@example.com");
        click(send);
        waitForToast(str(R.string.signin_no_email_signin));
        type(field, "gil@example.com");
        click(send);
        // An account whose provider is google.com gets the provider message filled in with google,
        // and the screen stays open.
        waitForToast(str(R.string.AccountProviderMessage, "google"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theTermsOfUseMustBeAccepted() {
        // The server record is set back to not agreed after signIn, so startApp leads to the
        // consent screen.
        String uid = signIn(EMAIL);
        Accounts.user(uid).agreedToTerms = false;
        MainActivity main = startApp();
        TermsConsentActivity consent = openNext(main, TermsConsentActivity.class);

        // Back must not close the screen; only the agree button does, and that is also what
        // records the agreement on the server.
        consent.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(consent.isFinishing());
        click(consent.findViewById(R.id.agree_button));

        waitUntil("the consent screen to close", consent::isFinishing);
        assertTrue(Accounts.user(uid).agreedToTerms);
    }

    @Test
    public void myProfileShowsTheAccountAndCopiesTheEmail() {
        String uid = signIn(EMAIL);
        // The display name is set before the app starts, so the profile has it to show.
        FirebaseAuth.getInstance().getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName("Mina").build());
        MainActivity main = startApp();
        click(main.findViewById(R.id.menuButton));
        click(main.findViewById(R.id.user_information_container_view));
        MyProfileActivity profile = openNext(main, MyProfileActivity.class);

        // The username arrives later, so the test waits for it and checks the other rows once it
        // shows.
        waitUntil("the username", () -> visibleTexts(profile.findViewById(R.id.username_setting_view)).contains("Mina"));
        assertTrue(visibleTexts(profile.findViewById(R.id.email_setting_view)).contains(EMAIL));
        assertTrue(visibleTexts(profile.findViewById(R.id.provider_setting_view)).contains("Email"));
        // The expected date comes from the server's created value, formatted with
        // Date.localizedSimpleString. The non-empty check matters because every string contains
        // the empty string, so contains could not fail.
        String created = Date.localizedSimpleString(Accounts.user(uid).created);
        assertFalse(created.isEmpty());
        assertTrue(visibleTexts(profile.findViewById(R.id.created_at_setting_view)).contains(created));

        // Tapping the email row copies the address as the clipboard's first item and shows a
        // toast.
        click(profile.findViewById(R.id.email_setting_view));
        assertEquals(str(R.string.UserEmailCopiedToClipboardMessage), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(EMAIL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void changeAndRemoveMyPhoto() {
        Robolectric.setupContentProvider(PicassoProvider.class); // Robolectric doesn't start the manifest's provider
        String uid = signIn(EMAIL);
        // Granted up front so that taking a photo runs with the camera permission already in
        // place.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        MyProfileActivity profile = openProfile();
        ImageView photo = profile.findViewById(R.id.image_view_profile);
        waitUntil("the default photo", () -> showsDefaultPhoto(photo));

        click(profile.findViewById(R.id.button_change_profile));
        clickText(dialogShowing(str(R.string.TakePhoto)).getWindow().getDecorView(), str(R.string.TakePhoto));
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A small bitmap in the data extra is how an image-capture intent with no output location
        // returns its picture.
        Bitmap taken = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", taken));

        // The upload reaches the server before the screen shows the new picture, and each is
        // waited on in turn.
        waitUntil("the photo on the server", () -> Accounts.user(uid).image != null);
        // Picasso hands a decoded image over after a short batching delay on the (paused) clock.
        waitUntil("the photo on screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !showsDefaultPhoto(photo);
        });

        click(profile.findViewById(R.id.button_change_profile));
        // Removing the photo shows the default picture again and clears the server's image.
        clickText(dialogShowing(str(R.string.RemoveCurrentPhoto)).getWindow().getDecorView(), str(R.string.RemoveCurrentPhoto));
        waitUntil("the default photo again", () -> showsDefaultPhoto(photo));
        assertNull(Accounts.user(uid).image);
    }

    @Test
    public void editMyUsername() {
        signIn(EMAIL);
        MyProfileActivity profile = openProfile();
        click(profile.findViewById(R.id.username_setting_view));
        Intent toEdit = nextStarted(profile, UsernameEditActivity.class);
        UsernameEditActivity edit = open(UsernameEditActivity.class, toEdit);

        type(edit.findViewById(R.id.text_field_username), "Nova_1");
        // The text button at the top right saves the name.
        click(edit.findViewById(R.id.button_right_text));

        waitUntil("the edit screen to close", edit::isFinishing);
        // LoginServer already holds the new name before the profile hears about it.
        assertEquals("Nova_1", LoginServer.getName());
        // Only once the result reaches the profile does it show the toast and the new name.
        returnResult(profile, toEdit, edit);
        waitForToast(str(R.string.TermEditedToastMessage));
        waitUntil("the new name", () -> visibleTexts(profile.findViewById(R.id.username_setting_view)).contains("Nova_1"));
    }

    @Test
    public void usernameChecks() {
        signIn(EMAIL);
        String before = LoginServer.getName();
        UsernameEditActivity edit = open(UsernameEditActivity.class, new Intent(app(), UsernameEditActivity.class));
        View field = edit.findViewById(R.id.text_field_username), done = edit.findViewById(R.id.button_right_text);

        // An empty name disables the done button; pressing return instead explains the rule in a
        // dialog.
        type(field, "");
        assertFalse(done.isEnabled());
        pressReturn(field);
        dialogShowing(str(R.string.UsernameSort));
        // Twenty-one characters is over the limit, so this is refused in the same two ways.
        type(field, "abcdefghijklmnopqrstu"); // 21 characters
        assertFalse(done.isEnabled());
        pressReturn(field);
        dialogShowing(str(R.string.UsernameLong));
        // Nova! passes every local check, so done is enabled; it is the server that refuses the
        // special character.
        type(field, "Nova!");
        assertTrue(done.isEnabled());
        click(done);
        waitForToast(str(R.string.UsernameSpecialChar)); // the server refuses it

        // A refused name leaves the screen open and LoginServer's name unchanged.
        assertFalse(edit.isFinishing());
        assertEquals(before, LoginServer.getName());
    }

    @Test
    public void signOut() {
        String uid = signIn(EMAIL);
        startApp();
        // The token is awaited first, so the sign-out has a token on the server to clear.
        waitUntil("the push token on the server", () -> Accounts.user(uid).fcmToken != null);
        MyProfileActivity profile = openProfile();

        click(profile.findViewById(R.id.logout_setting_view));
        Dialog confirm = dialogShowing(str(R.string.sign_out_message));
        clickText(confirm.getWindow().getDecorView(), str(R.string.sign_out));

        // Confirming returns to LoginActivity, signs out of FirebaseAuth and drops the server's
        // push token.
        nextStarted(profile, LoginActivity.class);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(Accounts.user(uid).fcmToken);
    }

    @Test
    public void deleteMyAccount() {
        String uid = signIn(EMAIL);
        // A stored term makes the removal of the user's data visible afterwards.
        Terms.addTerm(uid, "Fruit", "apple", "a fruit");
        MyProfileActivity profile = openProfile();

        click(profile.findViewById(R.id.button_delete_account));
        Dialog confirm = dialogShowing(str(R.string.deleteaccountmessage));
        clickText(confirm.getWindow().getDecorView(), str(R.string.deleteaccount));

        nextStarted(profile, LoginActivity.class);
        // Deletion removes the server record, the terms and the FirebaseAuth account, so the old
        // password no longer signs in.
        assertNull(Accounts.byEmail(EMAIL));
        assertTrue(Terms.terms(uid).isEmpty());
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, PASSWORD).isSuccessful());
    }

    @Test
    public void deleteAGoogleAccountRemovesTheServerDataFirst() {
        MainActivity main = startApp();
        LoginActivity login = openNext(main, LoginActivity.class);
        click(login.findViewById(R.id.button_google_login));
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "gil@example.com"));
        // byEmail returns null until the login reaches the server; the && short-circuits, so the
        // token is read only once a record exists.
        waitUntil("the push token on the server", () -> Accounts.byEmail("gil@example.com") != null
                && Accounts.byEmail("gil@example.com").fcmToken != null);
        MyProfileActivity profile = openProfile();

        click(profile.findViewById(R.id.button_delete_account));
        clickText(dialogShowing(str(R.string.deleteaccountmessage)).getWindow().getDecorView(), str(R.string.deleteaccount));

        nextStarted(profile, LoginActivity.class);
        // The server record is already gone when LoginActivity starts. The FirebaseAuth sign-out
        // comes later, after the push token is dropped, so it is awaited.
        assertNull(Accounts.byEmail("gil@example.com"));
        waitUntil("the sign-out once the push token is dropped", () -> FirebaseAuth.getInstance().getCurrentUser() == null);
    }
}
