/*
 * Enumerates two audio sample-rate options, Audio16K and Audio24K, with no attached values.
 */
package app.tts;

public enum AudioSampleRate {

  Audio16K,

  Audio24K;
}
