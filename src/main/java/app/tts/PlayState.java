package app.tts;

/**
 * TtsFilePlayer stores ordinal(), so reordering these constants changes the stored state values.
 */
public enum PlayState {

  /**
   * 闲置
   */
  Idle,

  /**
   * 启动
   */
  Start,

  /**
   * 暂停
   */
  Pause,

  /**
   * 停止
   */
  Stop;
}
