/*
 * Plays a raw audio file through the audioTrack inherited from HttpConnection, streaming it on a
 * background thread in chunks of minBufferSizeInBytes. playFile stops any current playback,
 * reports onStop for the current playId, then starts a new thread over the chosen file. stop halts
 * the track and sets the stopped flag that ends the read loop. Pause, resume and writeAudio do
 * nothing. One shared instance is obtained through getInstance.
 */
package app.tts;

import android.media.AudioTrack;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.logging.Logger2;

public class TtsFilePlayer extends HttpConnection {

  public static volatile TtsFilePlayer instance;
  public static final String TAG = "TTSFilePlayer";
  /**
   * Holds a PlayState ordinal rather than the enum; after Idle, only Start and Stop are assigned
   * here.
   */
  public int state = PlayState.Idle.ordinal();

  //用于读取的 文件
  public File file;

  //读取文件的线程
  public Thread playThread = null;

  //线程是否在运行
  public boolean running = false;

  //是否被停止
  public volatile boolean stopped = false;

  public Runnable playRunnable = new Runnable() {
    @Override

    public void run() {
      byte[] buffer = new byte[minBufferSizeInBytes];
      try (DataInputStream dis = new DataInputStream(new FileInputStream(file))) {

        // stopped is volatile, so a stop on another thread ends the loop before the next chunk is
        // written.
        while (dis.available() > 0 && !stopped) {
          //循环读取数据
          //文件内容 写入到 buffer中

          int size = dis.read(buffer);
          // A read result equal to any of these codes, or zero, is skipped without writing.
          if (size == AudioTrack.ERROR_INVALID_OPERATION) {
            continue;
          }

          if (size == AudioTrack.ERROR_BAD_VALUE) {
            continue;
          }

          if (size == AudioTrack.ERROR) {
            continue;
          }

          if (size == 0) {
            continue;
          }

          //将数据写入audioTrack
          Logger2.info(TAG, "play2 size=" + size);
          // play is called before every write, so after a stop the next chunk starts the track
          // again.
          audioTrack.play();  //相当于 audioTrack.start()
          //阻塞式
          audioTrack.write(buffer, 0, size);
        }
      } catch (FileNotFoundException e) {
        Logger2.ignore(TAG, "Exception=" + e.toString());
      } catch (IOException e) {
        Logger2.ignore(TAG, "Exception=" + e.toString());
      }

      Logger2.warn(TAG, "thread: exit");
    }
  };

  /**
   * A thread still running gets 500 ms before being interrupted, and the reference is cleared on
   * every path so that startThread always creates a fresh thread.
   */
  private void stopThread() {
    try {
      running = false;
      if (playThread != null) {
        if (Thread.State.RUNNABLE == playThread.getState()) {
          try {
            Thread.sleep(500);
            playThread.interrupt();
          } catch (Exception e) {
            playThread = null;
          }
        }
        playThread = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      playThread = null;
    }
  }

  private void startThread() {
    stopThread();
    running = true;
    stopped = false;
    state = PlayState.Start.ordinal();
    if (playThread == null) {
      playThread = new Thread(playRunnable);
      playThread.start();
    }
  }

  @Override
  public void pause() {
    //todo 无法支持pause
    Logger2.ignore(TAG, "pause not support");
  }

  @Override
  public void resume() {
    //todo 目前不支持暂停
    Logger2.ignore(TAG, "pause not support");
  }

  /**
   * 创建文件中 读取的线程
   */
  @Override
  public void playFile(String path) {

    Logger2.info(TAG, "playFile:=" + path + ", minBufferSizeInBytes=" + minBufferSizeInBytes);

    if (state == PlayState.Start.ordinal()) {
      Logger2.info(TAG, "playFile: StopThread");

      // todo 暂停 无意义
      stop();
    }

    // Reported even when nothing was playing, using the playId held before the new file starts.
    if (null != listener) {
      listener.onStop(playId);
    }

    file = new File(path);
    startThread();
  }

  @Override
  public void stop() {
    audioTrack.stop();
    stopped = true;
    state = PlayState.Stop.ordinal();
    stopThread();
  }

  @Override
  public void writeAudio(byte[] data) {
  }

  public TtsFilePlayer(int sampleRate, int channels, int audioFormat) {
    super(sampleRate, channels, audioFormat);
  }

  /**
   * @param sampleRate 采样率
   * @param channels   双声道、单声道
   */
  public static TtsFilePlayer getInstance(int sampleRate, int channels, int audioFormat) {
    // Double-checked locking on the volatile field; the arguments matter only on the first call,
    // and later calls return the existing instance unchanged.
    if (instance == null) {
      synchronized (TtsFilePlayer.class) {
        if (instance == null) {
          instance = new TtsFilePlayer(sampleRate, channels, audioFormat);
          Logger2.info(TAG, "new TTSFilePlayer");
        }

      }

    }

    return instance;
  }
}
