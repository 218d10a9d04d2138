/*
 * Checks the library home against stub server data. Its sections must show a fresh post, a term
 * and its author. The seven-day choice must drop an older post from the popular list while the
 * recent list keeps it. The avatar must show the stored profile picture loaded through Picasso.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.example.Onevoca.Fragments.LibraryFragment;

import org.junit.Test;

import java.time.LocalDateTime;

import stubserver.Accounts;
import stubserver.Library;
import stubserver.Terms;

public class LibraryHomeTest extends LibraryTestBase {
    @Test
    public void homeShowsHotTermsPopularRecentAndSupporters() {
        String me = signIn("me@example.com");
        Accounts.user("bob").name = "Bob";
        Terms.addTerm("bob", "fruit", "apple", "사과");
        Terms.addTerm(me, "food", "apple", "사과");
        Library.Post fresh = Library.share("bob", "Fruit words", "apple", "사과", "pear", "배");
        Library.Post old = Library.share("bob", "Old list", "dog", "개");
        // Backdated 40 days, outside a seven-day range, so after the switch it must leave the
        // popular list but stay in the recent one.
        old.uploaded = LocalDateTime.now().minusDays(40);
        Library.download(me, old.id, 1);

        LibraryFragment library = openLibrary();
        View view = library.requireView();
        waitUntil("the library sections", () -> shows(view, "Fruit words") && shows(view, "apple") && shows(view, "Bob"));
        System.out.println(visibleTexts(view));
        assertTrue(shows(view, "Old list"));

        clickText(view, main.getString(R.string.SevenDaysItemTitle));
        waitUntil("the week's posts", () -> !shows(view.findViewById(R.id.recycler_view_popular), "Old list"));
        assertTrue(shows(view.findViewById(R.id.recycler_view_popular), "Fruit words"));
        assertTrue(shows(view.findViewById(R.id.recycler_view_recent), "Old list"));
    }

    @Test
    public void avatarShowsMyStoredProfileImage() {
        String me = signIn("me@example.com");
        // An 8 by 8 picture stored as JPEG; the last assertion expects that width back from the
        // avatar.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        Library.putProfileImage(me, jpeg.toByteArray());
        // Robolectric doesn't start the manifest's provider, which gives Picasso its context.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);

        View view = openLibrary().requireView();
        de.hdodenhof.circleimageview.CircleImageView avatar = view.findViewById(R.id.my_profile_button);
        // Picasso hands its result over after a short batching delay, so the clock has to move on.
        for (int i = 0; i < 100 && !(avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); i++) {
            // Each round moves the main looper 100 ms and sleeps 20 ms of real time, which
            // Picasso's background decoding needs; at most 100 rounds run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // If the picture never arrived, the drawable is not a BitmapDrawable and this cast fails
        // the test.
        assertEquals(8, ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
    }
}
