/*
 * A screen that checks connectivity on creation and, if a network is up or coming up, plays an
 * intro clip whose end opens Booster. It also loads a banner, an interstitial and a StartApp ad.
 * The button shows the interstitial when one is loaded, and closing that ad opens Booster.
 * Otherwise the button opens Booster directly. The StartApp ad is created in initAds and then
 * driven from onResume, onPause and onBackPressed, so it must exist before those run.
 */
package comm.stackapps.wifibooster;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class CheckConnection extends ActionBarActivity {

	VideoView mVideoView;
	RelativeLayout rl;
	Button b1;
	ImageView img;

	private AdView adview;
	private LinearLayout adLayout;

	private InterstitialAd interstitialAd;
	private StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_connection);

		// SDK setup precedes initAds, which builds the StartAppAd object from this activity.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");

		// Creates startAppAd, which onPause, onResume and onBackPressed dereference. It has to run
		// in onCreate before any of those callbacks.
		initAds();

		rl = (RelativeLayout) findViewById(R.id.AddRelativeLayout);

		//AdMob Banner Ad
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));

		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);

		AdRequest request = new AdRequest.Builder().build();
		adview.loadAd(request);
		adview.bringToFront();

		// This test needs some network to be CONNECTED, while checkInternetConnection also accepts
		// CONNECTING. While still connecting, the clip plays but the ad overlay stays hidden.
		if (isConnectingToInternet()) {
			rl.setVisibility(View.VISIBLE);
			rl.bringToFront();
		}

		//Ad Mob Interstitial Full Screen Ad
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.adMobInter));
		requestNewInterstitial();
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				// Closing the ad both reloads it and navigates, so Booster opens after every shown
				// interstitial.
				startActivity(new Intent(CheckConnection.this, Booster.class));
			}
		});

		b1 = (Button) findViewById(R.id.button);
		mVideoView = (VideoView) findViewById(R.id.videoView);
		img = (ImageView) findViewById(R.id.background);
		// Runs once per creation. With a network up or coming up it starts the intro, and the
		// clip's end opens Booster independently of the button.
		checkInternetConnection();

		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An interstitial that has not loaded is skipped. A shown one opens Booster when closed.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					Intent i = new Intent(CheckConnection.this, Booster.class);
					startActivity(i);
				}
			}
		});
	}

	/**
	 * Loads the intro resource, starts it 10 ms in, and hides the background image so the video is
	 * visible.
	 */
	public void showVideo() {
		// Raw video resource id
		String uriPath = "android.resource://" + getPackageName()
				+ "/" + R.raw.intro;
		Uri uri = Uri.parse(uriPath);
		mVideoView.setVideoURI(uri);
		mVideoView.seekTo(10);
		mVideoView.start();
		img.setVisibility(View.GONE);

		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Booster is started before pausing. This activity stays on the back stack, so
				// Back returns here with the clip paused.
				Intent i = new Intent(CheckConnection.this, Booster.class);
				startActivity(i);
				mVideoView.pause();
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	/**
	 * Looks at the mobile and Wi-Fi networks. If either is CONNECTED or CONNECTING, it plays the
	 * clip and returns true.
	 */
	private boolean checkInternetConnection() {
		ConnectivityManager connec = (ConnectivityManager) getBaseContext()
				.getSystemService(CONNECTIVITY_SERVICE);
		// A device without one of these networks (a Wi-Fi-only tablet) gets null for it.
		NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE),
				wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A missing network is mapped to UNKNOWN so the comparisons below never dereference null.
		NetworkInfo.State mobileState = mobile == null ? NetworkInfo.State.UNKNOWN : mobile.getState();
		NetworkInfo.State wifiState = wifi == null ? NetworkInfo.State.UNKNOWN : wifi.getState();

		if (mobileState == NetworkInfo.State.CONNECTED
				|| mobileState == NetworkInfo.State.CONNECTING
				|| wifiState == NetworkInfo.State.CONNECTING
				|| wifiState == NetworkInfo.State.CONNECTED) {

			showVideo();
			return true;
		} else if (mobileState == NetworkInfo.State.DISCONNECTED
				|| wifiState == NetworkInfo.State.DISCONNECTED) {
			Toast.makeText(
					this,
					"OoH Sorry,Plz make sure you are connected to internet",
					Toast.LENGTH_LONG).show();
		}

		return false;
	}

	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Considers only the active network and accepts connected or connecting.
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	//Connection Available to internet
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	//Interstitial Full Screen Ad
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		interstitialAd.loadAd(adRequest);
	}

	//StartApp Ad implementation
	private void initAds() {
		startAppAd = new StartAppAd(this);
		// Called immediately at creation as well as from onResume, which the lifecycle runs after
		// onCreate.
		startAppAd.onResume();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Forwarded after super, so the activity's own back handling runs first.
		startAppAd.onBackPressed();
	}
}
