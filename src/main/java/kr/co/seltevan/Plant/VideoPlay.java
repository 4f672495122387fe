/*
 * Shows a fullscreen intro video read from a fixed path on external storage, then returns to the
 * caller with result code 5. The sound_on preference from gameInfo (default 1) decides whether the
 * music stream is muted during playback. Completion and a click on the video view both stop
 * playback, unmute if muted and finish. A touch the activity receives only finishes, leaving
 * onDestroy to unmute.
 */
package kr.co.seltevan.Plant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

public class VideoPlay extends Activity {
	VideoView video = null;
	int sound;
	AudioManager am;
	/**
	 * Gates the click handler; onTouchEvent does not check it.
	 */
	boolean touch = true;
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		//그래픽을 꽉차게 설정
		super.onCreate(savedInstanceState);
		//상단 타이틀을 없애준다.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//상단바를 없애준다.
		getWindow().setFlags(
		   WindowManager.LayoutParams.FLAG_FULLSCREEN,
		   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		  //레이아웃의 XML문서를 불러온다.
		setContentView(R.layout.video);
		video = (VideoView)findViewById(R.id.video_view);
		
		SharedPreferences pref = getSharedPreferences("gameInfo", MODE_PRIVATE);
		// 0 means sound off; a missing key counts as on.
		sound = pref.getInt("sound_on", 1);
		Log.i("tag", "video sound"+sound); 
		  // AudioManager Value값을 받아들인다
		am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		
		//if sound option is off, this code needs
		if(sound == 0)
			am.setStreamMute(AudioManager.STREAM_MUSIC, true);
		  //비디오 View가 null이 아니면
		if(video != null){
		  //비디오를 동작시킬 파일을 Uri변수에 넣는다.
			Uri uri = Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/intro.dat");
			  video.setVideoURI(uri);
		  // 비디오 실행
			video.start();
		  
			//비디오가 완료되면 실행되는 listener
		  video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		      @Override
		      public void onCompletion(MediaPlayer mp) {
		         video.pause();
 		      	// pause() and then stopPlayback() end playback on the view before the activity
 		      	// finishes.
 		      	video.stopPlayback();
		      	// Restores the stream that onCreate muted when sound is off.
		      	if(sound == 0)
					am.setStreamMute(AudioManager.STREAM_MUSIC, false);
		      	Log.i("tag", "setOnCompletionListener");
		         // 인텐트를 가져온다.
		         Intent resultIntent = getIntent();
		         
		         //결과값 전송을 위한 부분
		         setResult(5, resultIntent);
		         //종료
		         finish();
		      }
		   });
		  
		  video.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("tag", "setOnClickListener");
		  		    // With touch true, a click ends the video the same way completion does.
		  		    if(touch){
		  		    	video.pause();
		  		    	video.stopPlayback();
				      	if(sound == 0)
							am.setStreamMute(AudioManager.STREAM_MUSIC, false);
		  		   
		  		      // 인텐트를 가져온다.
				         Intent resultIntent = getIntent();
				         //결과값 전송을 위한 부분
				         setResult(5, resultIntent);
				         //종료
				         finish();
		  		    }
			}
		});
		} else {
			//비디오가 없으면 종료
			Intent resultIntent = getIntent();
			// Without a video view, the activity finishes at once with the same result 5 as a
			// played video.
			setResult(5, resultIntent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		if(sound == 0)
			am.setStreamMute(AudioManager.STREAM_MUSIC, false);
		  // This second call unmutes the music stream whatever sound holds, so the stream is
		  // always unmuted once onDestroy runs.
		  am.setStreamMute(AudioManager.STREAM_MUSIC, false);
		super.onDestroy();
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch delivered to the activity finishes it with result 5. It does not check touch
		// or stop playback here; the stream is unmuted later in onDestroy.
		Intent resultIntent = getIntent();
        //결과값 전송을 위한 부분
        setResult(5, resultIntent);
        //종료
        finish();
		return super.onTouchEvent(event);

	}


}
