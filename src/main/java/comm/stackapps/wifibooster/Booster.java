/*
 * An activity that plays a boost clip once when its button is pressed, shows a banner ad, and
 * keeps an interstitial ad requested. In onCreate, the clip is loaded and parked on an early
 * frame. The first button press resumes it and hides the background image. Each later press only
 * shows a toast. After the first run, every completion jumps back to 8 seconds, so the tail of the
 * clip repeats. The ad overlay layout is shown only when isConnectingToInternet finds a CONNECTED
 * network.
 */
package comm.stackapps.wifibooster;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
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

public class Booster extends Activity {

	Button boost;

	/**
	 * False until the first press starts the clip. Once true it is never reset here, so only the
	 * first press plays the video.
	 */
	Boolean click;
	ImageView img;
	VideoView video1;
	RelativeLayout rl;

	private AdView adview;
	private LinearLayout adLayout;

	private InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booster);

		// Keeps the visibility set in the layout unless a connected network is found below.
		rl = (RelativeLayout) findViewById(R.id.AddRelativeLayout);

		//AdMob Banner Ad
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));

		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		// The banner is built in code and inserted into adLayout rather than declared in XML.
		adLayout.addView(adview);

		AdRequest request = new AdRequest.Builder().build();
		adview.loadAd(request);
		adview.bringToFront();

        if (isConnectingToInternet()) {
            rl.setVisibility(View.VISIBLE);
            rl.bringToFront();
        }

		//Ad Mob Interstitial Full Screen Ad
		interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));
		requestNewInterstitial();
		// Requests a fresh ad after each close, so a loaded interstitial is ready again for the
		// next show.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		boost = (Button) findViewById(R.id.btn1);
		img = (ImageView) findViewById(R.id.back);

		video1 = (VideoView) findViewById(R.id.video1);

		// Raw video resource id
		String uriPath = "android.resource://" + getPackageName()
				+ "/" + R.raw.boost;
		Uri uri = Uri.parse(uriPath);
		video1.setVideoURI(uri);
		// Seeking to 20 ms and briefly starting then pausing makes the view render an early frame
		// instead of staying blank until the button is pressed.
		video1.seekTo(20);
		video1.start();
		video1.pause();
		video1.requestFocus();

		click = false;
		boost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first press plays the clip and removes the image covering it. Every later
				// press only shows a toast.
				if(!click){
					showVideo();
					img.setVisibility(View.GONE);
					click=true;
				}
				else{
					Toast.makeText(getApplicationContext(), "Already Boosted", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}


	/**
	 * Resumes from the paused position set in onCreate. The completion listener is registered
	 * here, so looping begins only after a press.
	 */
	public void showVideo() {
		video1.start();
		video1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Example: with the clip finished, playback restarts at 8000 ms. The first 8
				// seconds play once and everything after them repeats on every completion.
				video1.seekTo(8000);
				video1.start();
			}
		});
	}

	public void showAnotherVideo() {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Returns true at the first network from getAllNetworkInfo whose state is CONNECTED.
	 * CONNECTING does not count. A null manager, a null array or an empty array all give false.
	 */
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
}
