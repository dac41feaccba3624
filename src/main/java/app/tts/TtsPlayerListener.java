/*
 * Callbacks for a playback's lifecycle, each tagged with the playId of the playback concerned.
 */
package app.tts;

import app.logging.PlayOptions;

public interface TtsPlayerListener {

  void onFinish(String playId);

  void onResult(String playId, PlayOptions resultInfo);

  void onPlay(String playId);

  void onStop(String playId);

  void onPause(String playId);

  void onResume(String playId);

  void onProgress(String playId, double progress);
}
