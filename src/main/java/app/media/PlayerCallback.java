package app.media;

/**
 * Called from the player thread; durations and positions are whole seconds.
 */
public interface PlayerCallback {

  // 准备成功，duration 单位为秒
  void onPrepared(int duration);

  // 正在缓冲
  void onBufferingStart();


  // 结束缓冲 (buffer ended)
  void onBufferingEnd();

  void onCompletion();

  // 错误回调
  void onError(int what, String extra);

  // 开始渲染
  void onRenderingStart();

  void onVideoSizeChanged(int width, int height);

  // 当前时间进度
  void notifyPosition(int position);
}
