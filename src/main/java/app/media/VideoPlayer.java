/*
 * Wraps an Android MediaPlayer so that every operation on it runs on one dedicated HandlerThread.
 * The public methods only post integer message codes to the handler, and processMessage makes the
 * matching player call on that thread. open must come first, because it creates the thread and
 * handler and queues the prepare message. Until then, pause, start, stop, requestPosition and
 * setMuted return early. The nested forwarder turns MediaPlayer listener events into
 * PlayerCallback calls, and the playing flag records the last start or pause request.
 */
package app.media;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public class VideoPlayer {

  public MediaPlayer player;
  public String dataSource;
  public Surface surface;
  public boolean playing = false;
  public boolean looping;
  public Handler handler;
  public PlayerCallback callback;
  public HandlerThread playerThread;

  /**
   * Reads the live player state when the lock is obtained, and falls back to the playing flag when
   * it is not or when the query throws.
   */
  public boolean isPlaying() {

    ReentrantLock lock = new ReentrantLock();

    try {
      if (lock.tryLock()) {
        return player != null && player.isPlaying();
      } else {
        return playing;
      }
    } catch (Exception e) {
      return playing;
    } finally {
      lock.unlock();
    }
  }

  /**
   * 暂停播放
   */
  public void pause() {

    // The handler and thread exist only after open, and checking the thread also avoids posting to
    // a looper that release has already quit.
    if (handler == null || !playerThread.isAlive()) {
      return;
    }

    handler.sendEmptyMessage(3);
  }

  /**
   * 开始播放
   */
  public void play() {
    start();
  }

  public void start() {

    if (handler == null || !playerThread.isAlive()) {
      return;
    }

    handler.sendEmptyMessage(2);
  }

  /**
   * 停止播放
   */
  public void stop() {

    if (handler == null || !playerThread.isAlive()) {
      return;
    }

    handler.sendEmptyMessage(4);
  }

  public void restart() {
    // Code 7 resets the existing player, prepares the same data source again and starts from the
    // beginning.
    handler.sendEmptyMessage(7);
  }

  public void requestPosition() {
    if (handler == null || !playerThread.isAlive()) {
      return;
    }

    handler.sendEmptyMessage(6);
  }

  /**
   * Registered on each new player in the prepare step; every event is dropped while no callback is
   * set.
   */
  public class PlayerEventForwarder implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

      // 3, 701 and 702 are MediaPlayer's MEDIA_INFO_VIDEO_RENDERING_START,
      // MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END; returning false leaves the info
      // unhandled.
      if (what == 3) {
        if (null != callback) {
          callback.onRenderingStart();
        }
      } else if (what == 701) {
        if (null != callback) {
          callback.onBufferingStart();
        }
      } else if (what == 702) {
        if (null != callback) {
          callback.onBufferingEnd();
        }
      }
      return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
      if (null != callback) {
        callback.onCompletion();
      }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
      if (null != callback) {
        callback.onError(what, "player error");
      }
      // Returning true marks the error as handled, so MediaPlayer does not follow it with
      // onCompletion.
      return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
      if (null != callback) {
        callback.onVideoSizeChanged(width, height);
      }
    }
  }

  // 消息码: 1 准备, 2 开始, 3 暂停, 4 停止, 5 设置音量, 6 请求进度, 7 重新播放
  private void processMessage(Message msg) {
    // Runs only on playerThread, so player calls never overlap; any unchecked exception escapes to
    // handleMessage, which reports it with error code 1.
    if (msg.what == 1) {

      player = new MediaPlayer();
      PlayerEventForwarder forwarder = new PlayerEventForwarder();
      try {
        player.setSurface(surface);
        player.setDataSource(dataSource);
        player.setOnInfoListener(forwarder);
        player.setOnErrorListener(forwarder);
        player.setOnVideoSizeChangedListener(forwarder);
        player.setOnCompletionListener(forwarder);
        player.setScreenOnWhilePlaying(true);
        player.setLooping(looping);
        player.setVolume(1, 1);
        // prepare is synchronous and blocks the player thread, not the caller's, until the source
        // is ready.
        player.prepare();

        if (null != callback) {
          // The duration goes out in whole seconds by integer division, e.g. 125430 ms is reported
          // as 125.
          callback.onPrepared(player.getDuration() / 1000);
        }

      } catch (IOException e) {
        if (null != callback) {
          // -1004 matches MediaPlayer.MEDIA_ERROR_IO, reusing the platform code for a source that
          // failed to load.
          callback.onError(-1004, e.getMessage());
        }
      }
    } else if (msg.what == 2) {
      // Start is skipped while already playing, but the flag is set either way.
      if (!isPlaying()) {
        player.start();
      }
      playing = true;
    } else if (msg.what == 3) {
      if (isPlaying()) {
        player.pause();
      }
      playing = false;
    } else if (msg.what == 4) {
      // Guarded so that a repeated stop, such as the one release queues after an earlier stop,
      // does nothing once player is null.
      if (null != player) {
        player.stop();
        player.release();

        playing = false;
        player = null;
      }
    } else if (msg.what == 5) {
      if (null != player) {
        // arg1 is 0 or 1 from setMuted, so the volume is either silent or full on both channels.
        int volume = msg.arg1;
        player.setVolume(volume, volume);
      }
    } else if (msg.what == 6) {
      if (null != player && null != callback) {
        // Truncates toward zero, e.g. 9999 ms reports 9.
        int position = (int) (player.getCurrentPosition() / 1000);
        callback.notifyPosition(position);
      }
    } else if (msg.what == 7) {
      try {
        if (null != player && null != dataSource) {
          // reset returns the player to its idle state, where setDataSource is allowed again, so
          // the same instance can be prepared anew.
          player.reset();
          player.setDataSource(dataSource);
          player.prepare();
          if (null != callback) {
            callback.onPrepared(player.getDuration() / 1000);
          }
          player.start();
          playing = true;
        }
      } catch (IOException e) {
        if (null != callback) {
          callback.onError(-1004, e.getMessage());
        }
      }
    }
  }

  /**
   * 设置静音
   *
   * @param muted 是否静音
   */
  public void setMuted(boolean muted) {
    if (null == handler) {
      return;
    }
    final Message msg = handler.obtainMessage(5);
    // Volume 0 mutes and 1 restores full volume.
    msg.arg1 = muted ? 0 : 1;
    msg.sendToTarget();
  }

  public void setCallback(PlayerCallback callback) {
    this.callback = callback;
  }

  /**
   * 播放器
   * 首先播放器线程运行起来，并绑定Surface
   */
  public void open(String dataSource, Surface surface) {

    this.dataSource = dataSource;
    this.surface = surface;
    playerThread = new HandlerThread("FFMediaPlayer");
    playerThread.start();
    // The handler is bound to the new thread's looper, so handleMessage and everything it calls
    // run there.
    handler = new Handler(playerThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        try {
          processMessage(msg);
        } catch (Exception e) {
          if (null != callback) {
            callback.onError(1, e.getMessage());

          }
        }
      }
    };

    // Queues the prepare step; later start or pause messages run after it because the handler
    // processes messages in order.
    handler.sendEmptyMessage(1);
  }

  public void setLooping(boolean looping) {
    this.looping = looping;
  }

  /**
   * 释放
   */
  public void release() {

    try {
      // Clears every queued message, so none runs after the thread quits; a last stop then
      // releases the MediaPlayer on its own thread.
      handler.removeCallbacksAndMessages(null);
      // Queued after the removal, so it is the only message left.
      handler.sendEmptyMessage(4);

      // quitSafely, available from API 18, lets the queued stop run before the looper exits; quit
      // discards pending messages, so the stop may never run.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        playerThread.quitSafely();
      } else {
        playerThread.quit();
      }
    } catch (Exception e) {
      FFAdLogger.e(e.getMessage());
    }

  }
}
