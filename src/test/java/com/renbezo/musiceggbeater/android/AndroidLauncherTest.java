/*
 * Runs the Android launcher activity under Robolectric and checks its platform behaviour: settings
 * read from resources, the media-store song list, Play Games sign-in and scores, billing, sharing,
 * links, toasts and ads. Each test builds a fresh activity with start(), after reset() has cleared
 * the stub store's bought set and the stub leaderboard's last score, so purchases and scores from
 * one test never leak into the next. Private launcher fields are read by reflection through
 * field(). UI work posted to the main looper only runs once idle() drains it. Billing answers come
 * from the stub BillingHelper, which sells only what markBought has named.
 */
package com.renbezo.musiceggbeater.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import billing.BillingHelper;
import com.b.a.settings.GameApp;
import com.b.a.settings.GameSettings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.renbezo.musiceggbeater.GameState;
import com.renbezo.musiceggbeater.SongInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The shadow replaces AndroidGraphics.checkGL20. Robolectric applies shadows only to instrumented
 * classes, so the libGDX Android backend package is listed for instrumentation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    @Before
    public void reset() {
        // Every product is unbought again, so a test that needs a purchase must call markBought
        // itself.
        BillingHelper.reset();
        // -1 marks that no score was sent; tests compare against it to prove a submission did or
        // did not happen.
        Games.Leaderboards.lastSubmittedScore = -1;
    }

    private static AndroidLauncher start() {
        // setup() drives the activity through create, start and resume, so the launcher's start-up
        // work has already run when it is returned.
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    private static void idle() {
        // Banner visibility and interstitials are posted to the main looper, so view state is only
        // asserted after this runs the queued tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object field(Object o, String name) throws Exception {
        // The lookup is on AndroidLauncher itself, so the field must be declared there; otherwise
        // NoSuchFieldException fails the test.
        Field f = AndroidLauncher.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static boolean connected(AndroidLauncher l) throws Exception {
        return ((com.google.android.gms.common.api.GoogleApiClient) field(l, "googleApiClient")).isConnected();
    }

    @Test
    public void startBuildsGameFullscreenWithAdsAndUnpaidBilling() throws Exception {
        AndroidLauncher l = start();
        assertTrue(l.getApplicationListener() instanceof GameApp);
        assertSame(l, GameApp.settings);
        assertTrue(GameApp.songSource instanceof AndroidSongLoader);
        assertTrue(GameApp.platformHandler instanceof AndroidFileHandler);
        assertTrue(GameApp.platformService instanceof AndroidNoOpService);
        // Tests the single fullscreen bit of the window flags rather than comparing the whole flag
        // word.
        assertNotEquals(0, l.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertFalse(l.isAdsRemoved());
        // Background 0 starts owned and the other three start unbought.
        assertArrayEquals(new boolean[]{true, false, false, false}, l.getBackgroundBought());
        // The banner is attached to the root layout but hidden until something asks for it.
        assertSame(AndroidLauncher.rootLayout, l.adView.getParent());
        assertEquals(View.GONE, l.adView.getVisibility());
        assertTrue(((InterstitialAd) field(l, "interstitialAd")).isLoaded());
        assertFalse(l.isSignedIn());
        assertFalse(connected(l));
    }

    @Test
    public void everySettingReadsItsResource() throws Exception {
        AndroidLauncher l = start();
        int n = 0;
        for (Method m : GameSettings.class.getMethods()) {
            String g = m.getName();
            // Skips methods that take arguments, anything that is not a getter, and the three
            // getters whose values come from purchase or sign-in state rather than resources.
            if (m.getParameterTypes().length > 0 || g.equals("getBackgroundBought") || g.equals("isSignedIn")
                    || g.equals("isAdsRemoved") || !(g.startsWith("get") || g.startsWith("is"))) continue;
            // Maps a getter to its resource name. For example, a getter isFooUsed becomes "use" +
            // "Foo" = "useFoo", and getFooBar becomes 'f' + "ooBar" = "fooBar".
            String res = g.equals("getAppName") ? "app_name" : g.equals("isEnglish") ? "inEnglish"
                    : g.equals("isIapEnabled") ? "use_IAP" : g.startsWith("getTitleFont") ? "titleT" + g.substring(4)
                    : g.endsWith("Used") ? "use" + g.substring(2, g.length() - 4)
                    : Character.toLowerCase(g.charAt(3)) + g.substring(4);
            Class<?> t = m.getReturnType();
            // Any return type that is neither String nor int is treated as a boolean resource.
            String type = t == String.class ? "string" : (t == int.class ? "integer" : "bool");
            int id = l.getResources().getIdentifier(res, type, l.getPackageName());
            // getIdentifier returns 0 for a missing resource, and the getter name becomes the
            // failure message.
            assertNotEquals(g, 0, id);
            Object want = type.equals("string") ? l.getResources().getString(id)
                    : type.equals("integer") ? (Object) l.getResources().getInteger(id) : (Object) l.getResources().getBoolean(id);
            assertEquals(g, want, m.invoke(l));
            n++;
        }
        // The fixed count catches a getter that is added or silently skipped by the filter above.
        assertEquals(49, n);
    }

    /**
     * Answers every query with the same two rows, whatever the selection. MatrixCursor.addRow
     * throws unless the projection has exactly three columns, so the values are assumed to line up
     * as title, artist, then path.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"Life.mp3", "Renbezo", "/sdcard/Music/Life.mp3"});
            c.addRow(new Object[]{"Voice.ogg", "Someone", "/sdcard/Music/Voice.ogg"});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void songLibraryListsMp3sFromMediaStore() {
        start();
        // Before a provider is registered under MediaStore.AUTHORITY, the query finds nothing, and
        // the loader returns an empty list rather than failing.
        assertTrue(GameApp.songSource.getSongs().isEmpty()); // no media store: an empty list
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ArrayList<SongInfo> songs = GameApp.songSource.getSongs();
        // Two rows come back but only one is kept: the .ogg entry is dropped and the .mp3 entry
        // survives.
        assertEquals(1, songs.size());
        assertEquals("Life.mp3", songs.get(0).name);
        assertEquals("Renbezo", songs.get(0).author);
        assertEquals("/sdcard/Music/Life.mp3", songs.get(0).filePath);
    }

    @Test
    public void playGamesSignsInOnDemand() throws Exception {
        AndroidLauncher l = start();
        ShadowActivity s = shadowOf(l);
        // Drains the activity started at launch, so later checks see only what sign-in and the
        // game services start.
        s.getNextStartedActivity(); // the storage permission asked at start
        l.submitScore(10);
        assertEquals(-1, Games.Leaderboards.lastSubmittedScore); // not signed in: nothing sent
        l.showAchievements(); // first tap signs in
        assertTrue(l.isSignedIn());
        assertTrue(l.getSharedPreferences("GOOGLE_PLAY", Activity.MODE_PRIVATE).getBoolean("WAS_SIGNED_IN", false));
        // Signing in itself starts no activity; only the second tap opens the achievements screen.
        assertNull(s.getNextStartedActivity());
        l.showAchievements();
        ShadowActivity.IntentForResult shown = s.getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shown.intent.getAction());
        assertEquals(69, shown.requestCode);
        l.submitScore(10);
        assertEquals(10, Games.Leaderboards.lastSubmittedScore);

        // When connected, toggleSetting disconnects the client.
        l.toggleSetting(); // sign out
        assertFalse(connected(l));
        l.submitScoreWhenConnected(42); // signs in, sends the record, shows the boards
        assertEquals(42, Games.Leaderboards.lastSubmittedScore);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", s.getNextStartedActivityForResult().intent.getAction());
        l.submitScoreWhenConnected(50); // signed in: sends the record, shows the boards
        assertEquals(50, Games.Leaderboards.lastSubmittedScore);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", s.getNextStartedActivityForResult().intent.getAction());

        l.toggleSetting();
        l.showLeaderboardsWhenSignedIn(true);
        assertTrue(connected(l));
        // Showing the boards with true first connects the client, then starts the screen with
        // request code 1.
        assertEquals(1, s.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aRecordSentAtSignInIsNotSentAgainAtTheNextSignIn() throws Exception {
        AndroidLauncher l = start();
        ShadowActivity s = shadowOf(l);
        // The launcher starts signed out, so this call both signs in and sends 42 before opening
        // the boards.
        l.submitScoreWhenConnected(42);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", s.getNextStartedActivityForResult().intent.getAction());
        Games.Leaderboards.lastSubmittedScore = -1;
        l.toggleSetting(); // sign out
        l.toggleSetting(); // sign in
        assertEquals(-1, Games.Leaderboards.lastSubmittedScore);
        // The only pending for-result start is the permission request (code 200), proving the
        // re-sign-in neither resent 42 nor opened the boards.
        assertEquals(200, s.getNextStartedActivityForResult().requestCode); // no boards: the permission asked at start
    }

    @Test
    public void purchasesStayUnboughtUntilTheStoreSellsThem() throws Exception {
        AndroidLauncher l = start();
        l.purchaseRemoveAds(); // signs in first
        l.purchaseRemoveAds();
        // Indices 1 to 3 are the sellable backgrounds; none is marked bought yet, so every
        // purchase fails.
        for (int i = 1; i < 4; i++) l.purchaseBackground(i);
        assertFalse(l.isAdsRemoved());
        assertArrayEquals(new boolean[]{true, false, false, false}, l.getBackgroundBought());

        l.setBannerVisible(true);
        idle();
        assertEquals(View.VISIBLE, l.adView.getVisibility());
        // From here the stub's launchPurchaseFlow reports success for these two products.
        BillingHelper.markBought("remove_ads");
        BillingHelper.markBought("background2");
        l.purchaseRemoveAds();
        // Hiding the banner after the ad removal is posted, so the looper must run before
        // visibility is checked.
        idle();
        assertTrue(l.isAdsRemoved());
        assertEquals(View.GONE, l.adView.getVisibility());
        l.purchaseBackground(2);
        assertArrayEquals(new boolean[]{true, false, true, false}, l.getBackgroundBought());
        // A bought background is persisted in the GOOGLE_PLAY preferences under BackgroundBought
        // plus its index.
        assertTrue(l.getSharedPreferences("GOOGLE_PLAY", Activity.MODE_PRIVATE).getBoolean("BackgroundBought2", false));
        l.purchaseRemoveAds();
        assertEquals("You have already removed ads", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchasesFromTheStoreAreRestoredAtStartAndSilenceAds() throws Exception {
        // Marked before start, so the inventory query during setup reports both as owned.
        BillingHelper.markBought("remove_ads");
        BillingHelper.markBought("background3");
        AndroidLauncher l = start();
        assertTrue(l.isAdsRemoved());
        // background3 restores index 3, so only slots 0 and 3 are owned.
        assertArrayEquals(new boolean[]{true, false, false, true}, l.getBackgroundBought());
        l.setBannerVisible(true);
        // Six calls would show two interstitials with ads on; with ads removed, none is shown and
        // the banner stays hidden.
        for (int i = 0; i < 6; i++) l.showInterstitial();
        idle();
        assertEquals(View.GONE, l.adView.getVisibility());
        assertEquals(0, ((InterstitialAd) field(l, "interstitialAd")).timesShown);
    }

    @Test
    public void shareRateWebsiteToastBannerAndInterstitial() throws Exception {
        AndroidLauncher l = start();
        ShadowActivity s = shadowOf(l);
        String pkg = l.getPackageName();

        // share: the frame is read back through GL (a device's GPU; here a GL that leaves the pixels blank)
        Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (p, m, a) -> null);
        GameState.score = 1234;
        l.shareScreenshot();
        // The screenshot is written at the root of libGDX's external storage path.
        File shot = new File(Gdx.files.getExternalStoragePath() + "screenshot.png");
        assertTrue(shot.exists());
        Intent chooser = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("I scored 1234 in Music Egg Beater! http://play.google.com/store/apps/details?id=" + pkg,
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The same file is attached to the share intent as its stream.
        assertEquals(Uri.fromFile(shot), share.getParcelableExtra(Intent.EXTRA_STREAM));

        l.openWebsite();
        assertEquals(Uri.parse("https://game-site.example/home"), s.getNextStartedActivity().getData());
        l.rateApp();
        assertEquals(Uri.parse("market://details?id=" + pkg), s.getNextStartedActivity().getData());
        // no store app: the web page instead
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + pkg);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the browser can resolve the web URI; the market URI resolves to nothing.
        shadowOf(l.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checks on, starting an intent nothing resolves throws
        // ActivityNotFoundException, which makes the launcher fall back to the web page.
        shadowOf(l.getApplication()).checkActivities(true);
        l.rateApp();
        assertEquals(web, s.getNextStartedActivity().getData());

        l.showExitToast();
        // The exit toast only shows text; no activity is started or finished here.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());

        l.setBannerVisible(true);
        idle();
        assertEquals(View.VISIBLE, l.adView.getVisibility());
        l.setBannerVisible(false);
        idle();
        assertEquals(View.GONE, l.adView.getVisibility());

        // The counter is shared across calls, so the six calls below run against a fresh
        // launcher's starting count.
        InterstitialAd ad = (InterstitialAd) field(l, "interstitialAd");
        for (int i = 0; i < 6; i++) l.showInterstitial(); // every 3rd call (the counter starts at 1)
        idle();
        assertEquals(2, ad.timesShown);
    }
}
