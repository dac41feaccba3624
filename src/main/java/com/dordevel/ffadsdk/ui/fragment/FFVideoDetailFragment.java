/*
 * Plays a video ad inside a TextureView-based view, with a tap-to-show controls overlay, a bottom
 * progress bar, an optional download button and a web fragment filling the space below. Player
 * callbacks are turned into handler messages (1 poll position, 2 position, 3 completion, 4 error,
 * 5 duration, 9 video size, 10 hide controls), and handleMessage updates fields and views from
 * them. The duration field doubles as a state flag: setting it to FINISHED stops position polling
 * and makes pause, resume and the play button act differently. Results go out as local broadcasts
 * tagged with the ad uuid. An orientation sensor listener switches between portrait and landscape,
 * and the close button first returns to portrait before closing.
 */
package com.dordevel.ffadsdk.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordevel.ffadsdk.Common.Downloader.FFAdBitmap;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFDensityUtil;
import com.dordevel.ffadsdk.Common.Util.FFShapeUtil;
import com.dordevel.ffadsdk.Common.Util.FileDownloadUtils;
import com.dordevel.ffadsdk.FFCore.R;
import com.dordevel.ffadsdk.FFCore.layout.FFVideoView;

import app.http.NetworkChecker;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.VideoPlayer;
import app.media.PlayerCallback;

public class FFVideoDetailFragment extends FFAdBaseFragment implements View.OnClickListener {

	/**
	 * Stored into duration when playback completes or fails; onPause, onResume, the play button
	 * and messages 1 and 3 all test duration against it.
	 */
	public final static int FINISHED = -1;

	public FFVideoView videoView;

	public String uuid;
	public String videoUrl;
	public String title;
	public String desc;
	public String cover;
	public String buttonText;
	public int clickType;

	public ProgressBar progressBar;
	/**
	 * Starts as the JSON value (default 15) and is replaced through message 5 when the player
	 * reports more than 5. Progress is playedPosition * 100 / duration, so both must be in the
	 * same unit; position 6 with duration 15 gives 40.
	 */
	public int duration;
	/**
	 * Grows only through message 2 and is reset to 0 for a new player, on surface loss and on
	 * replay.
	 */
	public int playedPosition = 0;

	public ImageView playButton;
	public ImageView volumeButton;
	public ImageView closeButton;
	/**
	 * Mute state that is applied to each new player, so a toggle carries over when the surface is
	 * recreated.
	 */
	public boolean soundEnabled;

	/**
	 * Last size delivered by message 9; while zero, onSurfaceTextureSizeChanged uses the surface
	 * size instead.
	 */
	public int videoWidth;
	public int videoHeight;

	public VideoPlayer player;
	public Surface videoSurface;

	public FrameLayout controlsLayout;
	public TextView zoomButton;

	public OrientationEventListener orientationListener;

	/**
	 * Adds errCode only when it is nonzero, so a receiver sees no errCode extra for 0. Codes sent
	 * from this class are 2 for download, 3 for completion, 4 for close and 5 for error.
	 */
	public void sendResult(int callback, int errCode) {
		Intent intent = new Intent("FFNativeVideoAd");
		intent.putExtra("uuid", uuid);
		intent.putExtra("callback", callback);
		if (errCode != 0) {
			intent.putExtra("errCode", errCode);
		}
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
	}

	@Override
	public void parseArguments(Intent intent) {
		// A null intent leaves every field at its default. If the JSON fails to parse, the error
		// is logged and clickType and uuid are still read.
		if (intent != null) {
			String data = intent.getStringExtra("data");
			try {
				JSONObject json = new JSONObject(data);
				videoUrl = json.optString("videourl");
				title = json.optString("title");
				desc = json.optString("desc");
				buttonText = json.optString("btn", "点击下载");
				duration = json.optInt("duration", 15);
				cover = json.optString("cover");
			} catch (JSONException e) {
				FFAdLogger.e(e.getMessage());
			}

			this.clickType = intent.getIntExtra("clickType", 0);
			this.uuid = intent.getStringExtra("uuid");
		}
	}

	@Override
	public View createView() {
		// Builds a column with the video, a weighted frame that loadBottomFragment fills, and the
		// download button. clickType must already be set by parseArguments, or the button is left
		// out.
		LinearLayout linear = new LinearLayout(activity);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// videoView
		View video = createVideoView();
		linear.addView(video);

		//bottom fragment
		FrameLayout layout = new FrameLayout(activity);
		layout.setId(R.id.video_bottom);
		// A height of 0 with weight 1 gives the frame whatever height the video and the button
		// leave.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		llp.weight = 1;
		linear.addView(layout, llp);

		// download button
		addDownloadButton(linear);

		return linear;
	}

	private View createVideoView() {
		soundEnabled = true;

		videoView = new FFVideoView(activity);
		videoView.setCanInterrupt(true);
		videoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Initial 16:9 shape until the real size arrives through message 9.
		videoView.setVideoSize(16, 9);

		// Tapping the video shows the overlay and starts its auto-hide timer.
		videoView.setOnChildClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showControls();
			}
		});

		videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
			@Override
			public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

				// Runs each time a surface becomes available. It wraps the surface, stops and
				// releases any earlier player, and opens a fresh one from videoUrl starting at
				// position 0. The loading view stays up until rendering starts or buffering ends.
				videoSurface = new Surface(surface);
				if (player != null) {
					player.stop();
					player.release();
					player = null;
				}
				playedPosition = 0;

				player = new VideoPlayer();

				final View loadingView = videoView.getLoadingView();

				loadingView.setVisibility(View.VISIBLE);
				player.setMuted(!soundEnabled);

				// Each callback passes its data to the handler as a message or a posted runnable,
				// so fields and views are changed there and not inside the callback.
				player.setCallback(new PlayerCallback() {

					@Override
					public void onVideoSizeChanged(int w, int h) {
						Message msg = getHandler().obtainMessage(9);
						msg.arg1 = w;
						msg.arg2 = h;
						msg.sendToTarget();
					}

					@Override
					public void onRenderingStart() {
						getHandler().post(new Runnable() {
							@Override
							public void run() {
								loadingView.setVisibility(View.GONE);
							}
						});
					}

					@Override
					public void onPrepared(int duration) {

						// A reported duration of 5 or less is ignored and the JSON value kept.
						// Position polling (message 1) starts either way.
						if (duration>5) {
							Message msg = getHandler().obtainMessage(5);
							msg.arg1 = duration;
							msg.sendToTarget();
						}

						getHandler().sendEmptyMessage(1);
					}

					@Override
					public void onError(int what, String extras) {
						Message msg = getHandler().obtainMessage(4);
						msg.obj = extras;
						msg.arg1 = what;
						msg.sendToTarget();
					}

					@Override
					public void onCompletion() {
						getHandler().sendEmptyMessage(3);
					}

					@Override
					public void onBufferingStart() {
						getHandler().post(new Runnable() {
							@Override
							public void run() {
								loadingView.setVisibility(View.VISIBLE);
							}
						});
					}

					@Override
					public void onBufferingEnd() {
						getHandler().post(new Runnable() {
							@Override
							public void run() {
								loadingView.setVisibility(View.GONE);
							}
						});
					}

					@Override
					public void notifyPosition(int position) {
						Message msg = getHandler().obtainMessage(2);
						msg.arg1 = position;
						msg.sendToTarget();
					}
				});
				// open must come before start.
				player.open(videoUrl, videoSurface);

				player.start();
			}

			@Override
			public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
				// Refits using the known video size when one is stored, otherwise the new surface
				// dimensions.
				Message msg = getHandler().obtainMessage(9);
				msg.arg1 = videoWidth != 0 ? videoWidth : width;
				msg.arg2 = videoHeight != 0 ? videoHeight : height;
				msg.sendToTarget();
			}

			@Override
			public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
				// Drops the player and the played position so the next onSurfaceTextureAvailable
				// starts cleanly.
				if (player != null) {
					player.stop();
					player.release();
					player = null;
				}

				playedPosition = 0;

				// true lets the TextureView release the SurfaceTexture; the Surface made on it is
				// released here.
				if (videoSurface != null) {
					videoSurface.release();
					videoSurface = null;
				}
				return true;
			}

			@Override
			public void onSurfaceTextureUpdated(SurfaceTexture surface) {
			}
		});

		// progress bar
		progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setBackgroundColor(0);
		// The ClipDrawable is revealed from the left in proportion to progress out of the max of
		// 100, over a transparent track.
		progressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#aa4488")), Gravity.LEFT, ClipDrawable.HORIZONTAL));
		progressBar.setMax(100);
		progressBar.setProgress(0);
		// A 3dp strip placed along the bottom edge of the video view.
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FFDensityUtil.dip2px(activity, 3));
		flp.gravity = Gravity.BOTTOM;
		videoView.addView(progressBar, flp);

		initOverlay();

		return videoView;
	}

	private void initOverlay() {
		// The overlay covers the whole video and starts hidden; close, volume, play and zoom are
		// added to it in that order.
		controlsLayout = new FrameLayout(activity);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		videoView.addView(controlsLayout, flp);
		controlsLayout.setVisibility(View.GONE);

		// tapping the overlay hides the controls
		controlsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing first leaves a single pending hide message, which here runs at once.
				getHandler().removeMessages(10);
				getHandler().sendEmptyMessage(10);
			}
		});

		//close button
		addCloseButton(controlsLayout);
		//volume button
		initVolumeButton(controlsLayout);
		//replay button
		initReplayButton(controlsLayout);

		//zoom button
		initZoomButton(controlsLayout);
	}

	private void addCloseButton(final FrameLayout overlayLayout) {
		// An existing close button that still has a parent is moved into the given layout and
		// keeps its listener. Otherwise a new one is built: 31dp square, padded a quarter of its
		// size and inset a third of it (93 px gives padding 23 and margin 31).
		if (closeButton != null && closeButton.getParent() != null) {
			((ViewGroup) closeButton.getParent()).removeView(closeButton);
			overlayLayout.addView(closeButton);
		} else {
			closeButton = new ImageView(activity);
			GradientDrawable shape = FFShapeUtil.createCycleRectangleShape(activity, "#7f444444", "#7fffffff", 1.5f, 31);
			closeButton.setBackgroundDrawable(shape);
			closeButton.setId(R.id.video_close);
			closeButton.setImageResource(R.drawable.ff_close);
			int h = FFDensityUtil.dip2px(activity, 31);
			closeButton.setPadding(h / 4, h / 4, h / 4, h / 4);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(h, h);
			lp.topMargin = lp.leftMargin = h / 3;

			closeButton.setLayoutParams(lp);
			overlayLayout.addView(closeButton);

			closeButton.setOnClickListener(this);
		}
	}

	/**
	 * Same size and style as the close button, placed top-right. It shows the sound icon because
	 * soundEnabled starts true.
	 */
	private void initVolumeButton(final FrameLayout overlayLayout) {
		int h = FFDensityUtil.dip2px(activity, 31);

		GradientDrawable bgDrawable = FFShapeUtil.createCycleRectangleShape(activity, "#7f444444", "#7fffffff", 1.5f, 31);

		volumeButton = new ImageView(activity);
		volumeButton.setId(R.id.video_volume);
		volumeButton.setPadding(h / 4, h / 4, h / 4, h / 4);
		volumeButton.setBackgroundDrawable(bgDrawable);

		volumeButton.setImageResource(R.drawable.btn_sound);
		volumeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(h, h);
		lp.topMargin = lp.rightMargin = h / 3;
		lp.gravity = Gravity.RIGHT;
		overlayLayout.addView(volumeButton, lp);

		volumeButton.setOnClickListener(this);
	}

	/**
	 * A 60dp centred toggle that starts with the pause icon because playback starts on its own.
	 */
	private void initReplayButton(final FrameLayout overlayLayout) {
		playButton = new ImageView(activity);
		GradientDrawable bgDrawable = FFShapeUtil.createCycleRectangleShape(activity, "#00000000", "#7fffffff", 2f, 60);

		playButton.setBackgroundDrawable(bgDrawable);
		playButton.setId(R.id.video_replay);
		playButton.setOnClickListener(this);

		playButton.setImageResource(R.drawable.ff_pause);
		int h = FFDensityUtil.dip2px(activity, 60);
		playButton.setPadding(h / 4, h / 4, h / 4, h / 4);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(h, h);
		lp.gravity = Gravity.CENTER;
		overlayLayout.addView(playButton, lp);
	}

	/**
	 * A 24dp button at the bottom-right, inset half its size. onConfigurationChanged hides it in
	 * landscape.
	 */
	private void initZoomButton(final FrameLayout overlayLayout) {
		zoomButton = new TextView(activity);
		zoomButton.setBackgroundResource(R.drawable.ff_zoom);
		zoomButton.setId(R.id.video_zoom);
		zoomButton.setOnClickListener(this);

		int h = FFDensityUtil.dip2px(activity, 24);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(h, h);
		lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		lp.bottomMargin = lp.rightMargin = h / 2;
		overlayLayout.addView(zoomButton, lp);
	}

	private void addDownloadButton(LinearLayout videoDetailLayout) {
		// only shown for download ads
		if (clickType != 2) return;

		View line =  new View(activity);
		line.setBackgroundColor(FFShapeUtil.getColor("#dddddd"));
		videoDetailLayout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

		TextView btn = new TextView(activity);
		btn.setText(buttonText);
		btn.setGravity(Gravity.CENTER);
		btn.setTextColor(FFShapeUtil.getColor("#4169E1"));
		btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		btn.setTypeface(Typeface.DEFAULT_BOLD);
		btn.setBackgroundColor(Color.WHITE);
		btn.setId(R.id.video_download);
		btn.setOnClickListener(this);
		int h = FFDensityUtil.dip2px(activity, 48);
		videoDetailLayout.addView(btn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.video_download) {

				// Off Wi-Fi, callback 2 is sent only if the dialog reports R.id.dialog_ok, and the
				// return skips the direct send below.
				if (NetworkChecker.isNotWifi(activity)) {
						FileDownloadUtils.showNetWorkNotWifiDialog(activity, new DialogInterface.OnClickListener() {
								@Override
						public void onClick(DialogInterface dialog, int which) {
								if (which == R.id.dialog_ok) {
								sendCallback(2);
								}
						}
				});
						return;
						}
			sendCallback(2);


		}else if(id == R.id.video_replay){
			if(player!=null){
			
				// A finished video restarts from the beginning: the cover is cleared, the overlay
				// hidden and duration reset to 15 so it no longer equals FINISHED. Otherwise the
				// button toggles between pause and play.
				if (duration == FINISHED) {
				
					player.restart();					
				    videoView.getLoadingView().setVisibility(View.VISIBLE);
				    videoView.showVideo();
				    videoView.getBackgroundImageView().setImageBitmap(null);
				    hideControls();
			    	duration = 15;
			    	playedPosition = 0;
			    	playButton.setImageResource(R.drawable.ff_pause);
				} else if (player.isPlaying()) {
					player.pause();
					// Hides a spinner left from buffering so it does not stay over the paused
					// frame.
					if (videoView.getLoadingView().isShown()) {
						videoView.getLoadingView().setVisibility(View.GONE);
					}
			    	playButton.setImageResource(R.drawable.ff_play);
				} else {
					player.start();
			    	playButton.setImageResource(R.drawable.ff_pause);
				}
			}
		}else if(id == R.id.video_volume){
			// The toggle only happens when a player exists, and the icon follows the new state.
			if(player!=null){
				soundEnabled = !soundEnabled;
			    player.setMuted(!soundEnabled);
			    
			    if (soundEnabled) {
			    	volumeButton.setImageResource(R.drawable.btn_sound);
			    } else {
			    	volumeButton.setImageResource(R.drawable.btn_nosound);
			    }
			
			}
		}else if(id == R.id.video_close){
			// Any requested orientation other than SCREEN_ORIENTATION_PORTRAIT, including
			// unspecified, is only rotated back to portrait. A second press sends callback 4 and
			// closes the activity.
			if (restorePortrait()) return;
			sendCallback(4);
			activity.finish();
		}else if(id == R.id.video_zoom){
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	public void sendCallback(int callback) {
		sendResult(callback, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releasing in both onDestroyView and onDestroy is harmless because the null check makes
		// the second call do nothing.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// orientationListener is created in onActivityCreated, so this relies on that having
		// already run.
		orientationListener.disable();

		// Pauses and removes pending poll messages. onResume plays again and restarts polling. A
		// finished video is left alone so the cover stays shown.
		if (player != null && duration != FINISHED) {
			player.pause();
			getHandler().removeMessages(1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		orientationListener.enable();

		if (player != null && duration != FINISHED) {
			player.play();
			getHandler().sendEmptyMessage(1);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// In landscape the window may lay out past screen decorations, the zoom button is hidden
		// and close shows a back icon; portrait undoes all three.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			zoomButton.setVisibility(View.GONE);
			closeButton.setImageResource(R.drawable.ff_back);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			zoomButton.setVisibility(View.VISIBLE);
			closeButton.setImageResource(R.drawable.ff_close);
		}
	}

	private boolean restorePortrait() {
		// Returns true when it had to request portrait, telling the caller to stop.
		int orientation = activity.getRequestedOrientation();
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) return false;
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		return true;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener reports degrees from 0 to 359. The bands 250–290 give landscape, 340–20 and
		// 160–200 give portrait, and 70–110 gives reverse landscape.
		orientationListener = new OrientationEventListener(activity) {
			public int lastOrientation = 0;

			@Override
			public void onOrientationChanged(int orientation) {
				if (orientation == ORIENTATION_UNKNOWN) {
					return;
				}
				synchronized (orientationListener) {
					// switch orientation only when the angle enters a new range
					int cur = -1;
					// A switch happens only when the angle enters a band from outside it. With
					// last 200 and now 270 it picks landscape, and a following 275 changes
					// nothing. lastOrientation starts at 0, so early readings near 0 never ask for
					// portrait.
					if (orientation < 290 && orientation > 250
							&& (lastOrientation >= 290 || lastOrientation <= 250)) {
						cur = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					} else if ((orientation < 20 || orientation > 340)
							&& lastOrientation >= 20 && lastOrientation <= 340) {
						cur = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					} else if (orientation < 200 && orientation > 160
							&& (lastOrientation <= 160 || lastOrientation >= 200)) {
						cur = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					} else if (orientation < 110 && orientation > 70
							&& (lastOrientation >= 110 || lastOrientation <= 70)) {
						cur = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
					}
					lastOrientation = orientation;

					if (cur == -1) {
						return;
					}
					// Requests a change only when it differs from the current request; this also
					// overrides a choice made by the zoom or close button.
					if (cur != activity.getRequestedOrientation()) activity.setRequestedOrientation(cur);
				}
			}

		};

		// Needs the R.id.video_bottom frame that createView added.
		loadBottomFragment();
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (player != null) {
				// The position comes back through notifyPosition as message 2. Polling repeats
				// every 1000 ms until duration becomes FINISHED.
				player.requestPosition();
				if (duration > -1) {
					getHandler().sendEmptyMessageDelayed(1, 1000);
				}
			}
		} else if(msg.what == 2) {
            int position = msg.arg1;
            // A position that is not greater than the last one is ignored, so the bar never moves
            // back; the first advance also hides the spinner. With duration 15, position 6 sets
            // progress to 40 by integer division.
            if (position > playedPosition) {
				if (videoView.getLoadingView().isShown()) {
					videoView.getLoadingView().setVisibility(View.GONE);
				}
                playedPosition = position;
				if (progressBar != null) {
					progressBar.setProgress(playedPosition * 100 / duration);
				}
			}
		} else if(msg.what == 3) {
			// Completion is handled once. Setting FINISHED stops polling, then callback 3 is sent
			// and the cover is shown.
			if (duration == FINISHED) return;
			
			 duration = FINISHED;
			 sendCallback(3);
			 resetPlayback();
			 
           if (player!=null && player.isPlaying()) {
				player.pause();
			}
		} else if(msg.what == 4){
			// Marks playback as finished and sends callback 5 with the player's code as errCode; a
			// code of 0 is sent without an errCode.
			duration = FINISHED;
			videoView.getLoadingView().setVisibility(View.GONE);
			msg.obj.toString();
			
			sendResult(5, msg.arg1);

			resetPlayback();
		} else if(msg.what == 5){
			duration = msg.arg1;
		} else if(msg.what == 9){
			// Stores the reported size and refits the view to it.
			videoHeight = msg.arg2;
			videoWidth = msg.arg1;
			videoView.fitInside(msg.arg1, msg.arg2);
		} else if(msg.what == 10){
			hideControls();
		}
	}

	private void hideControls() {
		getHandler().removeMessages(10);
		controlsLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the cover image loaded from the cover URL in place of the video, and leaves the
	 * overlay visible without scheduling an auto-hide. Replay undoes this by clearing the bitmap
	 * and calling showVideo.
	 */
	public void resetPlayback() {
		progressBar.setProgress(0);
		videoView.getLoadingView().setVisibility(View.GONE);
		playButton.setImageResource(R.drawable.ff_play);
		controlsLayout.setVisibility(View.VISIBLE);
		FFAdBitmap nettask = new FFAdBitmap(videoView.getBackgroundImageView());
		nettask.execute(cover);
		videoView.hideVideo();

	}

	private void loadBottomFragment() {

		// Puts a FFWebFragment into the bottom frame in place of anything already there.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		Fragment fragment = Fragment.instantiate(activity, FFWebFragment.class.getName());
		transaction.replace(R.id.video_bottom, fragment);
		transaction.commit();
	}

	private void showControls() {
		controlsLayout.setVisibility(View.VISIBLE);
		// auto-hide after 4 seconds
		getHandler().removeMessages(10);
		getHandler().sendEmptyMessageDelayed(10, 4000);
	}
}
