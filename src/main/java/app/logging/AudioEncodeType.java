package app.logging;

public enum AudioEncodeType {
    /// <summary>
    /// Not encoded audio data.
    /// </summary>
    AUDIO_ENCODE_PCM,

    /// <summary>
    /// MP3 encoded audio data.
    /// </summary>
    AUDIO_ENCODE_MP3,

    /**
     * Ordinal values follow declaration order, so inserting constants shifts them.
     */
    AUDIO_ENCODE_WAV,

    /// <summary>
    /// OPUS encoded audio data.
    /// </summary>
    AUDIO_ENCODE_OPUS
}
