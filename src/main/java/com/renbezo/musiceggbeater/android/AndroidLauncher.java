/*
 * Hosts the libGDX game view inside a RelativeLayout and answers the game's GameSettings queries,
 * mostly by reading app resources, and connects the game to Google Play Games sign-in and
 * leaderboards, in-app billing, AdMob banner and interstitial ads, sharing and external links.
 * When the user asks for something while the GoogleApiClient is disconnected, flags such as
 * connectRequested, showLeaderboardsOnConnect, submitScorePending and pendingScore record it, and
 * onConnected replays it once a connection succeeds. Purchase state lives in removeAds and
 * backgroundBought, filled at startup from SharedPreferences and then by the billing inventory
 * query. onCreate must run first, because it builds the billing helper, Games client, game view
 * and ad views that the other methods use.
 */
package com.renbezo.musiceggbeater.android;

import billing.BillingHelper;
import billing.BillingResult;
import billing.Inventory;
import billing.Purchase;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.b.a.settings.GameApp;
import com.b.a.settings.GameSettings;
import com.game.core.util.GameScore;
import com.game.util.Screenshot;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.io.File;

public class AndroidLauncher extends AndroidApplication implements GameSettings,
		//Games
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener


		{

	//Games
	private GoogleApiClient googleApiClient;
	/**
	 * Set true on connect and saved as WAS_SIGNED_IN, then restored in onCreate, so it can be true
	 * before any connection has been made in this session; toggleSetting clears it.
	 */
	public boolean signedIn;

	/**
	 * The "GOOGLE_PLAY" preferences file, which also stores the sign-in flag and the
	 * per-background purchase flags written by the purchase listeners.
	 */
	SharedPreferences preferences;

	/**
	 * Created only when the admob_interstitial_on resource is true; showInterstitial checks the
	 * same resource before using it.
	 */
	private InterstitialAd interstitialAd;


	//admob

	AdView adView;
	/**
	 * Used only for the first interstitial load in onCreate; later reloads build fresh requests.
	 */
	AdRequest adRequest;
	static RelativeLayout rootLayout;
	/**
	 * Message codes sent to adHandler as msg.what by setBannerVisible.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;

	//purchases
	BillingHelper billingHelper;
    /**
     * One listener per background slot, built by createPurchaseListeners; the index matches
     * backgroundKeys and requestCodes.
     */
    private BillingHelper.OnPurchaseFinishedListener[] purchaseListeners = new BillingHelper.OnPurchaseFinishedListener[4];
	/**
	 * Read from resources in onCreate and compared with purchase SKUs to recognise the remove-ads
	 * product.
	 */
	static String iapProductId;
	/**
	 * Slot 0 is the background owned from the start; inventory checks and saved preferences cover
	 * only slots 1 to 3.
	 */
	static String[] backgroundKeys = new String[]{"notNeedToBybackground0", "background1", "background2", "background3"};
	/**
	 * Per-slot request codes passed to launchPurchaseFlow; the remove-ads purchase uses 1337
	 * instead.
	 */
	final static int[] requestCodes = new int[]{1338, 1339, 1340, 1341};
	/**
	 * Set at runtime by the inventory query or a finished purchase, not restored from preferences;
	 * it blocks banner showing and interstitials.
	 */
	boolean removeAds = false;
	/**
	 * Slot 0 starts owned. getBackgroundBought returns this same array, so the game sees later
	 * changes made by preferences, inventory or purchases.
	 */
	private boolean[] backgroundBought = new boolean[]{true, false, false, false};

	///Games
	private static final int RC_SIGN_IN = 9001; //для авторизации
	/**
	 * True while a BaseGameUtils sign-in resolution is running; onConnectionFailed ignores
	 * failures until onActivityResult with RC_SIGN_IN clears it.
	 */
	private boolean resolvingConnectionError = false;
	/**
	 * Set by every user-triggered connect so that a following connection failure starts sign-in
	 * resolution instead of being ignored.
	 */
	private boolean connectRequested = false;
	/**
	 * Lets the first connection failure of the session start resolution even if connectRequested
	 * is false.
	 */
	private boolean firstConnectAttempt = true;
	private boolean connecting = false;
	/**
	 * Tells onConnected to open the leaderboards once the connection succeeds.
	 */
	private boolean showLeaderboardsOnConnect = false;
	/**
	 * With pendingScore, holds a score given to submitScoreWhenConnected while disconnected until
	 * onConnected submits it.
	 */
	private boolean submitScorePending = false;
	private int pendingScore = 0;

	/**
	 * Starts at 1 and rises on each showInterstitial call while interstitials are active; an ad is
	 * shown when it divides evenly by the frequency, so with frequency 3 the calls at counts 3, 6,
	 * 9 show ads.
	 */
	private int interstitialCounter = 1;
	private boolean interstitialClosed = false;
	private boolean loaded = false;

	/* проверка покупок************************************************************************************************************************************** */
	BillingHelper.QueryInventoryFinishedListener mGotInventoryListener = new BillingHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
            // On success this overwrites removeAds and backgrounds 1 to 3 with what the store
            // reports, so a background marked owned from preferences becomes false if the
            // inventory lacks it; on failure the values from preferences stay. Nothing is written
            // back to preferences here.
            if (!result.isFailure()) {
				removeAds = inventory.hasPurchase(iapProductId);
				System.out.println("Checking purcchase via web. REMOVEADS: " + removeAds);
				for (int i = 1; i < 4; i++){
					System.out.println("Checking purcchase via web. Background number: "+" "+i+"  status:   " +" "+ inventory.hasPurchase(backgroundKeys[i]));
					backgroundBought[i] = inventory.hasPurchase(backgroundKeys[i]);
				}
			} else {
				System.out.println("Checking purcchase via web FAILURE");
			}
		}
	};

	BillingHelper.OnPurchaseFinishedListener mPurchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener(){
		@Override
		public void onPurchaseFinished(BillingResult result, Purchase purchase){
            // Only a successful purchase whose SKU is the remove-ads product changes state: ads
            // are flagged removed and the banner is hidden. The flag is not saved, so the next
            // launch depends on the inventory query.
            if (!result.isFailure()) {
				if (purchase.getSku().equals(iapProductId)) {
					removeAds = true;
					setBannerVisible(false);
				}
			}
		}
	};

	 /**
	  * Each listener captures its own index. Slot 0 ignores results because that background is
	  * free; the others, on success with a matching SKU, mark the slot owned and save
	  * "BackgroundBought" plus the index, which onCreate reads back at the next start.
	  */
	 private void createPurchaseListeners() {
		 for (int i = 0; i < 4; i++) {
			 final int index = i;
			 purchaseListeners[i] = new BillingHelper.OnPurchaseFinishedListener() {
				 @Override
				 public void onPurchaseFinished(BillingResult result, Purchase purchase) {
					 if (index == 0) {
						 return;
					 }
					 else {
                       if (!result.isFailure()) {
							 if (purchase.getSku().equals(backgroundKeys[index])) {
								 backgroundBought[index] = true;
								 SharedPreferences.Editor editor = getSharedPreferences("GOOGLE_PLAY", MODE_PRIVATE).edit();
								 editor.putBoolean("BackgroundBought"+index, true);
								 editor.apply();}
						 }
					 }
				 }
			 };
		 }
	 }

	//показ сообщений
	 private void showToast(final String message) {
		 // Posted to the UI thread so it can be called from any thread.
		 runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
				 Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
			 }
		 });
	 }

	/**
	 * This getter and the similar ones below read from app resources on every call without
	 * caching.
	 */
	@Override
	public String getScorePrefix() {
		return getResources().getString(R.string.scorePrefix);
	}

	@Override
	public String getCountdownReady() {
		return getResources().getString(R.string.countdownReady);
	}

	@Override
	public String getCountdownGo() {
		return getResources().getString(R.string.countdownGo);
	}

	@Override
	public String getHeroList() {
		return getResources().getString(R.string.heroList);
	}

	@Override
	public String getButtonBackgroundType() {
		return getResources().getString(R.string.buttonBackgroundType);
	}

	@Override
	public String getButtonBackgroundColor() {
		return getResources().getString(R.string.buttonBackgroundColor);
	}

	@Override
	public String getTrophyIconColor() {
		return getResources().getString(R.string.trophyIconColor);
	}

	@Override
	public String getPlayIconColor() {
		return getResources().getString(R.string.playIconColor);
	}

	@Override
	public String getReplayIconColor() {
		return getResources().getString(R.string.replayIconColor);
	}

	@Override
	public String getHomeIconColor() {
		return getResources().getString(R.string.homeIconColor);
	}

	@Override
	public String getAudioOnIconColor() {
		return getResources().getString(R.string.audioOnIconColor);
	}

	@Override
	public String getAudioOffIconColor() {
		return getResources().getString(R.string.audioOffIconColor);
	}

	@Override
	public String getSoundOnIconColor() {
		return getResources().getString(R.string.soundOnIconColor);
	}

	@Override
	public String getSoundOffIconColor() {
		return getResources().getString(R.string.soundOffIconColor);
	}

	@Override
	public String getGoogleIconColor() {
		return getResources().getString(R.string.googleIconColor);
	}

	@Override
	public String getStarIconColor() {
		return getResources().getString(R.string.starIconColor);
	}

	@Override
	public String getScoreIconColor() {
		return getResources().getString(R.string.scoreIconColor);
	}

	@Override
	public String getShareIconColor() {
		return getResources().getString(R.string.shareIconColor);
	}

	@Override
	public String getSettingsIconColor() {
		return getResources().getString(R.string.settingsIconColor);
	}

	@Override
	public String getAdsIconColor() {
		return getResources().getString(R.string.adsIconColor);
	}

	@Override
	public String getInfoIconColor() {
		return getResources().getString(R.string.infoIconColor);
	}

	@Override
	public String getDataPrivacyIconColor() {
		return getResources().getString(R.string.dataPrivacyIconColor);
	}

	@Override
	public Boolean isTitleImageUsed() {
		return getResources().getBoolean(R.bool.useTitleImage);
	}

	@Override
	public Boolean isHighScoreImageUsed() {
		return getResources().getBoolean(R.bool.useHighScoreImage);
	}

	@Override
	public Boolean isGameOverImageUsed() {
		return getResources().getBoolean(R.bool.useGameOverImage);
	}

	@Override
	public Boolean isSettingsImageUsed() {
		return getResources().getBoolean(R.bool.useSettingsImage);
	}

	@Override
	public String getAppName() {
	    return getResources().getString(R.string.app_name);
	}


	@Override
	public void showAchievements(){
		// When connected, opens the achievements screen with request code 69. Otherwise it only
		// starts a connection and records no pending action, so the user has to ask again after
		// signing in.
		if (googleApiClient.isConnected()) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(googleApiClient), 69);
		} else {
			connectRequested = true;
			googleApiClient.connect();
			connecting = true;
		}
	}

	@Override
	public void submitScore(int score){
		// The score is dropped when not connected; submitScoreWhenConnected keeps it for later
		// instead.
		if(googleApiClient.isConnected()){
			Games.Leaderboards.submitScore(googleApiClient, getString(R.string.leaderboard_leaders), score);
		}
	}

	@Override
	public boolean isMusicUsed(){
		return getResources().getBoolean(R.bool.useMusic);
	}

	@Override
	public int getBallSpeed() {
		return getResources().getInteger(R.integer.ballSpeed);
	}

	@Override
	public int getBallCount() {
		return getResources().getInteger(R.integer.ballCount);
	}

	@Override
	public int getGameSpeedIncrement() {
		return getResources().getInteger(R.integer.gameSpeedIncrement);
	}

	@Override
	public int getGameSpeedIncrementIncrease() {
		return getResources().getInteger(R.integer.gameSpeedIncrementIncrease);
	}

	 @Override
	public boolean isEnglish() {
	 		return getResources().getBoolean(R.bool.inEnglish);
	 }

	 @Override
	 public Boolean isInfoImageUsed() {
	 	return getResources().getBoolean(R.bool.useInfoImage);
	 }

	@Override
	public boolean isIapEnabled() {
		return getResources().getBoolean(R.bool.use_IAP);
	}

	 @Override
	 public boolean[] getBackgroundBought() {
	 	return backgroundBought;
	 }

	/**
	 * Used as the modulus in showInterstitial, so a value of 0 would throw ArithmeticException
	 * there.
	 */
	public int getInterstitialFrequency() {
		return getResources().getInteger(R.integer.InterstitialAd_frequency);
	}

	public void showLeaderboards() {
		System.out.println("Проверка вывода до начала");
		// Opens the all-leaderboards screen with request code 1; does nothing when disconnected.
		if (googleApiClient.isConnected()) {
			System.out.println("Проверка вывода после начала");
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(googleApiClient), 1);
		}
	}

	public void submitScoreNow(int score){
		if(googleApiClient.isConnected()){
			// Submits right away and opens the leaderboards in the callback, so the new score can
			// appear; the result status is not checked.
			Games.Leaderboards.submitScoreImmediate(googleApiClient, getString(R.string.leaderboard_leaders), score).setResultCallback(new ResultCallback<Leaderboards.SubmitScoreResult>(){
				@Override
				public void onResult(final Leaderboards.SubmitScoreResult result){
					showLeaderboards();
				}
			});
		}
	}

	@Override
	public void showLeaderboardsWhenSignedIn(boolean when_signed_in){
		// The flag is stored before connecting, so onConnected can open the leaderboards once
		// sign-in finishes.
		showLeaderboardsOnConnect = when_signed_in;
		if(!googleApiClient.isConnected()){
			connectRequested = true;
			googleApiClient.connect();
			connecting = true;
		} else {
			showLeaderboards();
		}
	}

	@Override
	public void submitScoreWhenConnected(int score){
		// Cleared first so a score left from an earlier call is not submitted again when the
		// client is already connected.
		submitScorePending = false;
		if(!googleApiClient.isConnected()) {
		    System.out.println("вошли ли в коннекшн");
			// Both flags are set, but onConnected checks the score first and clears this one,
			// because submitScoreNow opens the leaderboards itself.
			showLeaderboardsOnConnect = true;
			connectRequested = true;
			submitScorePending = true;
			pendingScore = score;
			googleApiClient.connect();
			connecting = true;
		}
		else{
            System.out.println("всеподключено");
			submitScoreNow(score);
		}
	}

	@Override
	public boolean isSignedIn() {
		return signedIn;
	}

	 @Override
	 public void showInterstitial() {

	 	if (getResources().getBoolean(R.bool.admob_interstitial_on))  {
			if (!removeAds){
				runOnUiThread(new Runnable() {
			@Override
					public void run() {
						// If no ad is loaded the call is skipped for showing, but the counter
						// below still advances.
						if (interstitialAd.isLoaded()) {
							if (interstitialCounter % getInterstitialFrequency() == 0) {
								interstitialAd.show();
                           }
						}
						// Each call puts in a close listener that reloads the ad, so the next show
						// has a fresh one.
						interstitialAd.setAdListener((new AdListener() {
							@Override
							public void onAdClosed() {
								interstitialAd.loadAd(new AdRequest.Builder().build());
								interstitialClosed = true;
							}}));
						interstitialCounter++;
					}
				});
			}
	 	}
	}

	 @Override
	 public void shareScreenshot() {

		 // Screenshot.takeScreenshot is expected to leave screenshot.png at the root of external
		 // storage; if that file is missing the method does nothing.
		 Screenshot.takeScreenshot(); //создание скриншота

		 /* находим файл, который планируем постить */
		 String filePath = Gdx.files.getExternalStoragePath()
								 + "screenshot" + ".png";
		 File file = new File(filePath);

		 if  (file.exists()) {                     //проверка на существоввание файла

		 //настраиваем интент
		 int score = GameScore.getLastScore(); //присваивание счета в конце игры

		 // Fills the shareMsg resource's placeholders: with a last score of 42, "@score@" becomes
		 // "42", while "@appName@" gets the app name and "@gameUrl@" gets the store page for this
		 // package.
		 String shareMessage = getResources().getString(R.string.shareMsg)
				 .replace("@score@", String.valueOf(score))
				 .replace("@appName@", getAppName())
				 .replace("@gameUrl@", "http://play.google.com/store/apps/details?id=" + getPackageName());

		 Intent share = new Intent(android.content.Intent.ACTION_SEND);
		 share.setType("image/*");

		 // The image is shared as a file URI with the message and the app name as subject.
		 share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		 share.putExtra(Intent.EXTRA_SUBJECT, getAppName());

		 share.putExtra(Intent.EXTRA_TEXT, shareMessage);

		 startActivity(Intent.createChooser(share, "Share via"));
		}
	 }

	 @Override
	 public void rateApp() {
		 // Tries the store app's market scheme first; if no activity handles it, the catch opens
		 // the store's web page instead.
		 Uri uri = Uri.parse("market://details?id=" + getPackageName());
		 System.out.println("PakageName:" + getPackageName());
		 Intent i = new Intent(Intent.ACTION_VIEW, uri);
		 try {
			 startActivity(i);
		 } catch (ActivityNotFoundException e) {
			 startActivity(new Intent(Intent.ACTION_VIEW,
					 Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		 }
	 }

	 @Override
	 public void openWebsite() {
		 Uri uri = Uri.parse("https://game-site.example/home");
		 System.out.println("PakageName:" + getPackageName());
		 Intent i = new Intent(Intent.ACTION_VIEW, uri);
		 try {
			 startActivity(i);
		 } catch (ActivityNotFoundException e) {
			 startActivity(new Intent(Intent.ACTION_VIEW,
					 Uri.parse("https://game-site.example/home")));
		 }
	 }

	/* Admob ************************************************************************************************************************************** */
	@Override
	public void showExitToast() {
		// The text is fixed English, not read from resources.
		showToast("Press back again to exit");
	}

	/**
	 * баннер
	 */
	@Override
	public void setBannerVisible(boolean visible) {
		// The change goes through adHandler, so view changes run on the handler's thread whatever
		// thread the game calls from.
		if (getResources().getBoolean(R.bool.admob_banner_on)) {
			adHandler.sendEmptyMessage(visible ? SHOW_ADS : HIDE_ADS);
		}
	}

	/**
	 * Built with no Looper argument during activity construction, so it is bound to the main
	 * thread.
	 */
	protected Handler adHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HIDE_ADS:
					// Hiding also pauses the banner so it stops refreshing while unseen.
					adView.setVisibility(View.GONE);
					adView.pause();
					break;
				case SHOW_ADS:
					// After ads are removed, show requests are ignored and the banner stays
					// hidden.
					if (!removeAds) {
					adView.setVisibility(View.VISIBLE);
					adView.resume();}
					break;
			}
		}
	};

	/* Games************************************************************************************************************************************** */
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// When billing is enabled the helper gets the result first; the sign-in check below runs
		// either way.
		if (isIapEnabled()) {
			super.onActivityResult(requestCode, responseCode, intent);
		if (!billingHelper.handleActivityResult(requestCode, responseCode, intent)) {
			super.onActivityResult(requestCode, responseCode, intent);}
		}
		// Both flags are reset whatever the outcome, so a later user request can start resolution
		// again; on success the client reconnects, which leads to onConnected.
		if(requestCode == RC_SIGN_IN){
			connectRequested = false;
			resolvingConnectionError = false;
			if(responseCode == RESULT_OK){ googleApiClient.connect(); }
		}
	}

	 @Override
	 public void purchaseRemoveAds() {
		 // A Games connection is needed before billing; when disconnected this only starts
		 // connecting and the user has to tap again.
		 if (removeAds) {showToast("You have already removed ads");
		 }
		 else {
		 if (!googleApiClient.isConnected()) {
			 connectRequested = true;
			 googleApiClient.connect();
			 connecting = true;
		 } else {
		 	billingHelper.flagEndAsync();
			 billingHelper.launchPurchaseFlow(this, iapProductId, 1337, mPurchaseFinishedListener, "");
		 }}
	}


	 @Override
	 public void purchaseBackground(int number) {
		// number indexes backgroundKeys, requestCodes and purchaseListeners, so it must be 0 to 3;
		// slot 0 is always owned, so it never reaches the purchase flow.
		if (backgroundBought[number]) {
		} else {

			if (!googleApiClient.isConnected()) {
				connectRequested = true;
				googleApiClient.connect();
				connecting = true;
			} else {
				billingHelper.flagEndAsync();
				billingHelper.launchPurchaseFlow(this, backgroundKeys[number], requestCodes[number], purchaseListeners[number], "");
			}
		}
	}

	@Override
	public void onConnected(Bundle connectionHint){
		// Signed-in state is saved only on the first connection after being signed out.
		if(!signedIn){
			SharedPreferences.Editor editor = getSharedPreferences("GOOGLE_PLAY", MODE_PRIVATE).edit();
			editor.putBoolean("WAS_SIGNED_IN", true);
			editor.apply();
			signedIn = true;
		}
        System.out.println("onconnected");
		// A pending score takes priority: it is submitted and the leaderboards open from its
		// callback, so the separate leaderboard request is cleared.
		if(submitScorePending) {
			submitScorePending = false;
			showLeaderboardsOnConnect = false;
			submitScoreNow(pendingScore);
		}
		else if(showLeaderboardsOnConnect){ showLeaderboards(); }
	}

	@Override
    public void onConnectionFailed(ConnectionResult result) {
        System.out.println("onConnectionFailed");
		// While a resolution is running, further failures are ignored.
		if (resolvingConnectionError){ return; }
		else if (connectRequested || firstConnectAttempt) {
			firstConnectAttempt = false;
			connectRequested = false;
			resolvingConnectionError = BaseGameUtils.resolveConnectionFailure(this, googleApiClient, result, RC_SIGN_IN, getString(R.string.signin_other_error));
		}
	}

	@Override
	public void onConnectionSuspended( int cause ) {
        System.out.println("onConnectionSuspended");
		// Reconnects straight away after a suspension.
		googleApiClient.connect();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 200 matches the request made in onCreate; the grant result is read but not acted
		// on.
		switch (requestCode) {
			case 200:
				if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)){

				}
				break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects when the activity stops; onStart does not reconnect, so the next Games
        // action reconnects on demand.
        if (googleApiClient.isConnected()) { googleApiClient.disconnect(); }
    }



	@Override
	protected void onCreate (Bundle savidedStanceState){

		String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
		// Runtime permission requests exist only from API 23; earlier versions grant permissions
		// at install.
		if (Build.VERSION.SDK_INT>=23) {
			requestPermissions(perms, 200);
		}

		preferences = getSharedPreferences("GOOGLE_PLAY", MODE_PRIVATE);

		signedIn = preferences.getBoolean("WAS_SIGNED_IN", false);
		System.out.println("signed" + signedIn);

		// Backgrounds saved as bought in earlier sessions are restored before billing setup, so
		// the later inventory query can confirm or overwrite them.
		for (int i = 1; i < 4; i++) {
			boolean status = preferences.getBoolean("BackgroundBought"+i, false);
			System.out.println("Checking purcchase via PREFFERENCES. Background number: "+" "+i+"  status:    " + status);
			if (status) { backgroundBought[i] = true;}
		}

			iapProductId = getResources().getString(R.string.IAP_product_id);
		String base64EncodedPublicKey = getResources().getString(R.string.IAP_public_key);
		///purchases
		billingHelper = new BillingHelper(this, base64EncodedPublicKey);

		// The inventory is queried whether or not setup succeeded.
		billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
			@Override
			public void onSetupFinished(BillingResult result) {
				result.isSuccess();
				billingHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});

		createPurchaseListeners();

		// The window is made fullscreen and title-less before super.onCreate and setContentView,
		// because requestWindowFeature must come before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		super.onCreate(savidedStanceState);

		// The Games client is only built here; it connects later when a user action asks for it.
		googleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN)
				.addApi(Games.API)
				.addScope(Games.SCOPE_GAMES)
				.build();

		rootLayout = new RelativeLayout(this);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Asks for 2 multisample anti-aliasing samples on the game's GL surface.
		config.numSamples = 2;
		// Passing this activity as the settings object means the game calls back into the methods
		// of this class.
		View gameRender = initializeForView(new GameApp(new AndroidSongLoader(this), this, new AndroidFileHandler(this), new AndroidNoOpService()), config);
		rootLayout.addView(gameRender);

		if (getResources().getBoolean(R.bool.admob_banner_on)) {
			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.admob_id));
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					Log.d("Admob", "Error code: " + errorCode);
					System.out.println("ОшибкаВзагрузкеРекламы");
				}
			});

			// Only the banner request carries the family and child-directed flags; interstitial
			// requests use a plain builder.
			Bundle extras = new Bundle();
            extras.putBoolean("is_designed_for_families", true);

            AdRequest request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .tagForChildDirectedTreatment(true)
                    .build();
			adView.loadAd(request);
		}

		 if (getResources().getBoolean(R.bool.admob_banner_on)) {

				 RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
						 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				 // The top and bottom resource flags choose vertical placement, and the banner is
				 // always aligned right.
				 if (getResources().getBoolean(R.bool.admob_banner_top)) {adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				 }
				 if (getResources().getBoolean(R.bool.admob_banner_bottom)) {adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				 }
				adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rootLayout.addView(adView, adParams);

			// The banner starts hidden until the game calls setBannerVisible(true).
			adView.setVisibility(View.GONE);
			}


		if (getResources().getBoolean(R.bool.admob_interstitial_on)) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.InterstitialAd_unit_id));

			adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);

			// Reloads after each close; showInterstitial later replaces this listener with its
			// own.
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					interstitialAd.loadAd(new AdRequest.Builder().build());
				}
			});
		}
		setContentView(rootLayout);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Finishes and then ends the whole process after super.onDestroy.
        finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		if (billingHelper != null) {
			billingHelper.dispose();
		}
		billingHelper = null;

	}

	 @Override
	 public  String getMainTitleColor()
	 {
		 return getResources().getString(R.string.mainTitleColor);
	 }

	 @Override
	 public  String getSubTitleColor() {
		 return getResources().getString(R.string.subTitleColor);
	 }

	 @Override
	 public String getTitleFontFile()
	 {
		 return getResources().getString(R.string.titleTitleFontFile);
	 }

	 @Override
	 public String getSubTitleFontFile()
	 {
		 return getResources().getString(R.string.subTitleFontFile);
	 }

	 @Override
	 public int getTitleFontSize()
	 {
		 return getResources().getInteger(R.integer.titleTitleFontSize);
	 }

		 @Override
		 public int getSubTitleFontSize()
		 {
			 return getResources().getInteger(R.integer.subTitleFontSize);
		 }

		 @Override
		 public int getHeroSize()
		 {
			 return getResources().getInteger(R.integer.heroSize);
		 }

		 @Override
		 public boolean isHeroImageUsed()
		 {
			 return getResources().getBoolean(R.bool.useHeroImage);
		 }

	 @Override
	 public String getBestScorePrefix() {
		 return getResources().getString(R.string.bestScorePrefix);
	 }

	 @Override
	 public String getSplashBackgroundColor() {
		 return getResources().getString(R.string.splashBackgroundColor);
	 }

	 @Override
	 public String getGameBackgroundColor() {
		 return getResources().getString(R.string.gameBackgroundColor);
	 }

	 @Override
	 public boolean isBackgroundImageUsed() {
		 return getResources().getBoolean(R.bool.useBackgroundImage);
	 }

	 @Override
	 public String getSettingsTitle() {
		 return getResources().getString(R.string.settingsTitle);
	 }

	 @Override
	 public boolean isAdsRemoved() {
		 // Reports the runtime flag only, so until the inventory query returns it is false even
		 // for a buyer.
		 return removeAds;
	 }

	 @Override
	 public String getAppVersion() {
		 return getResources().getString(R.string.appVersion);
	 }

	 @Override
	 public void setLoaded(boolean loaded) {
		 this.loaded = loaded;
	 }

	 @Override
	 public void setConnecting(boolean connecting) {
		 this.connecting = connecting;
	 }

	 @Override
	 public void toggleSetting() {
		 // Signing out disconnects and clears the saved flag. Signing in sets connectRequested so
		 // that a failure starts the sign-in resolution.
		 if (googleApiClient.isConnected()) {
			 googleApiClient.disconnect();
			 signedIn = false;
			 preferences.edit().putBoolean("WAS_SIGNED_IN", false).apply();
		 } else {
			 connectRequested = true;
			 googleApiClient.connect();
			 connecting = true;
		 }
	 }

	 @Override
	 public void showCredits() {
		 openWebsite();
	 }

	 @Override
	 public void onExitPressed() {
		 // Finishing leads to onDestroy, which ends the process.
		 finish();
	 }

}
