/*
 * Shows a list of ten titles and streams the remote audio file at the same index when a row is
 * tapped, with play, pause and stop buttons acting on one shared MediaPlayer, while a banner ad
 * and an interstitial ad are loaded and shown around those actions. onCreate builds the ads, the
 * player and the list. A tap calls playSong, which resets the player, points it at the matching
 * URL, prepares it in the background and rebinds the three buttons to that song. Until the first
 * tap the buttons have no click handlers, and the player is released in onDestroy.
 */
package com.ixlazo.zawamilissalayth;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class MainActivity extends Activity {

	private ListView mainList;
		
    private MediaPlayer mp;
    private InterstitialAd interstitial;
    private AudioManager audio;
    private Button play,pause,stop;
    private Thread Thread;
    ImageView imgmore;
	/**
	 * Titles shown in the list; entry i must match entry i of url, since the tapped row position
	 * picks the stream directly.
	 */
	private final String[] listContent={"صدق الوعود","رد صبيان يام وبني شاكر","شيعة الكرار","شهيدنا","ذمار المجد","المعلم","قــوة الايمان","ارعدي يابندقي","كل معبر ومجرى","حالة طوارئ"};
    /**
     * One stream address per title, in the same order as listContent; an index past its ten
     * entries would throw ArrayIndexOutOfBoundsException in playSong.
     */
    private final String[] url={"https://media-files.example/resources/%D8%B2%D8%A7%D9%85%D9%84%20%D8%B5%D8%AF%D9%82%20%D8%A7%D9%84%D9%88%D8%B9%D9%88%D8%AF%20%D8%B9%D9%8A%D8%B3%D9%89%20%D8%A7%D9%84%D9%84%D9%8A%D8%AB.mp3","https://media-files.example/resources/%D8%B1%D8%AF%20%D8%B5%D8%A8%D9%8A%D8%A7%D9%86%20%D9%8A%D8%A7%D9%85%20%D9%88%D8%A8%D9%86%D9%8A%20%D8%B4%D8%A7%D9%83%D8%B1%20%D8%B9%D9%8A%D8%B3%D9%89%20%D8%A7%D9%84%D9%84%D9%8A%D8%AB.mp3","https://media-files.example/resources/%D8%B2%D8%A7%D9%85%D9%84%20%D8%B4%D9%8A%D8%B9%D8%A9%20%D8%A7%D9%84%D9%83%D8%B1%D8%A7%D8%B1%20%D8%B9%D9%8A%D8%B3%D9%89%20%D8%A7%D9%84%D9%84%D9%8A%D8%AB.mp3","https://media-files.example/resources/%D8%B2%D8%A7%D9%85%D9%84%20%D8%B4%D9%87%D9%8A%D8%AF%D9%86%D8%A7%20%D8%B9%D9%8A%D8%B3%D9%89%20%D8%A7%D9%84%D9%84%D9%8A%D8%AB.mp3","https://media-files.example/resources/%D8%B2%D8%A7%D9%85%D9%84%20%D8%B0%D9%85%D8%A7%D8%B1%20%D8%A7%D9%84%D9%85%D8%AC%D8%AF%20%D8%B9%D9%8A%D8%B3%D9%89%20%D8%A7%D9%84%D9%84%D9%8A%D8%AB.mp3","https://media-files.example/resources/%D8%B2%D8%A7%D9%85%D9%84%20%D8%A7%D9%84%D9%85%D8%B9%D9%84%D9%85%20%D8%B9%D9%8A%D8%B3%D9%89%20%D8%A7%D9%84%D9%84%D9%8A%D8%AB.mp3","https://media-files.example/resources/%D8%B2%D8%A7%D9%85%D9%84%20%D9%82%D9%88%D8%A9%20%D8%A7%D9%84%D8%A5%D9%8A%D9%85%D8%A7%D9%86%20%D8%B9%D9%8A%D8%B3%D9%89%20%D8%A7%D9%84%D9%84%D9%8A%D8%AB.mp3","https://media-files.example/resources/%D8%B2%D8%A7%D9%85%D9%84%20%D8%A7%D8%B1%D8%B9%D8%AF%D9%8A%20%D9%8A%D8%A7%D8%A8%D9%86%D8%AF%D9%82%D9%8A%20%D8%B9%D9%8A%D8%B3%D9%89%20%D8%A7%D9%84%D9%84%D9%8A%D8%AB.mp3","https://media-files.example/resources/%D8%B2%D8%A7%D9%85%D9%84%20%D9%83%D9%84%20%D9%85%D8%B9%D8%A8%D8%B1%20%D9%88%D9%85%D8%AC%D8%B1%D9%89%20%D8%B9%D9%8A%D8%B3%D9%89%20%D8%A7%D9%84%D9%84%D9%8A%D8%AB.mp3","https://media-files.example/resources/%D8%B2%D8%A7%D9%85%D9%84%20%D8%AD%D8%A7%D9%84%D8%A9%20%D8%B7%D9%88%D8%A7%D8%B1%D8%A6%20%D8%B9%D9%8A%D8%B3%D9%89%20%D8%A7%D9%84%D9%84%D9%8A%D8%AB.mp3"};
		@Override
	 protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.activity_main);
		
	    AdView adView = this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    // Create an interstitial.
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getResources().getString(R.string.Interstitial_ad_unit_id));
	    // Set an AdListener.
	    interstitial.setAdListener(new AdListener() {
	      @Override
	      public void onAdClosed() {
	        requestNewInterstitial();
	      }
	    });
	    requestNewInterstitial();
		play=findViewById(R.id.play);
		pause=findViewById(R.id.pause);
		stop=findViewById(R.id.stop);
		imgmore=findViewById(R.id.imgmore);
		
		imgmore.setOnClickListener(new View.OnClickListener(){
			public void onClick (View view){				
				Intent intent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("https://play.google.com/store/apps/developer?id=Sample+App+Studio"));
				startActivity(intent);
				interstitial.show();
	      }
		});
		
			
		// This single instance is reused for every song through reset, rather than creating a new
		// player per tap.
		mp = new MediaPlayer();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// A stream that can't be fetched or played is told to the user.
		mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer player, int what, int extra) {
			Toast.makeText(MainActivity.this, R.string.play_error, Toast.LENGTH_SHORT).show();
			// Returning true marks the error as handled, so MediaPlayer does not go on to call an
			// OnCompletionListener.
			return true;
		}
		});
		
		mainList = findViewById(R.id.listView1);
		

		// simple_list_item_1 shows each string as one text row, so row position equals array
		// index.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,listContent);
		mainList.setAdapter(adapter);
		

		mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// For example, tapping the third row passes 2, which selects url[2].
			playSong(position);
			interstitial.show();
		}
		});
}
	  /**
	   * Builds a new default request each time, so an ad can be loaded ahead of the next show.
	   */
	  private void requestNewInterstitial() {
		    AdRequest adRequest = new AdRequest.Builder().build();

		    interstitial.loadAd(adRequest);
		  }
	
public void playSong(final int songIndex){
	// reset returns the player to the idle state from any state, which setDataSource needs, so
	// picking a new song drops whatever was playing or preparing.
	mp.reset();
	try {
		mp.setDataSource(url[songIndex]);
	} catch (IllegalArgumentException e) {
		// Failures are only logged; execution still goes on to prepareAsync.
		e.printStackTrace();
	} catch (SecurityException e) {
		e.printStackTrace();
	} catch (IllegalStateException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}

	// The remote stream is prepared in the background, and the song starts once it is ready.
	mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
	}
	});
	try {
		mp.prepareAsync();
	} catch (IllegalStateException e) {
		e.printStackTrace();
	}


	// Listeners are replaced on each playSong call, so every button acts on the songIndex most
	// recently chosen.
	play.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View arg0) {
		displayInterstitial();
		// On a paused player, start resumes from the current position.
		mp.start();
			}
		});
	pause.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View arg0) {
		displayInterstitial();
		mp.pause();
		}
	});	
		


	stop.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View arg0) {
		displayInterstitial();
		// A stopped player cannot start again until it is prepared, so the source is loaded and
		// prepared again here for the same song, in the background and without starting it.
		mp.stop();
		
		try {
			mp.setDataSource(url[songIndex]);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Clearing the prepared listener keeps the stopped song from starting by itself when
		// preparation ends; a new list tap sets it again.
		mp.setOnPreparedListener(null);
		try {
			mp.prepareAsync();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		}
		});
}

@Override
public void onDestroy() {
	super.onDestroy();
	// Frees the player's native resources; mp must not be used after this.
	mp.release();
   }

@Override
public boolean onCreateOptionsMenu(Menu menu) {
               // Returning true lets the inflated menu be shown.
               getMenuInflater().inflate(R.menu.main, menu);
               return true;
               }


/**
 * Shows the interstitial only if an ad has finished loading; otherwise nothing happens and the
 * caller's button action still runs.
 */
public void displayInterstitial() {
    if (interstitial.isLoaded()) {
      interstitial.show();
    }
  }

}
