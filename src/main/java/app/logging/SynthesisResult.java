/*
 * Holds one synthesis outcome: the text, the audio bytes with their channel count and sample rate,
 * the speed, a PlayOptions status and a few request settings. The fields are public and are also
 * reached through plain getters and setters that do no checking.
 */
package app.logging;

public class SynthesisResult  {
    public String text;
    /**
     * Stays null until setAudioData is called, so readers have to check it before using the bytes.
     */
    public byte[] audioData = null;
    public int channels = 1;

    /**
     * Defaults to 1, which is not a usable audio rate. setSampleRate supplies the real value.
     */
    public int sampleRate = 1;

    public void setStatus(PlayOptions status) {
        this.status = status;
    }

    public double speed = 0;
    public boolean saveToFile = false;
    public int timeout = 0;
    public String voice = "";

    /**
     * Starts as PlayOptions.OK_NO until setStatus replaces it.
     */
    public PlayOptions status = PlayOptions.OK_NO;

    public void setText(String text) {
        this.text = text;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setAudioData(byte[] audioData) {
        this.audioData = audioData;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public byte[] getAudioData() {

        return audioData;
    }

    public double getSpeed() {
        return speed;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getText() {
        return text;
    }

    public PlayOptions getStatus() {
        return status;
    }

    public int getChannels() {
        return channels;
    }
}
