/*
 * Stand-in for Android-Wave-Recorder's WaveConfig (com.github.squti.androidwaverecorder), because
 * the library is not served by the registry. The recording format: 44100 Hz, mono
 * (AudioFormat.CHANNEL_IN_MONO), 16-bit PCM (AudioFormat.ENCODING_PCM_16BIT).
 */
package com.github.squti.androidwaverecorder;

import android.media.AudioFormat;

public class WaveConfig {

    private int sampleRate = 44100;
    private int channels = AudioFormat.CHANNEL_IN_MONO;
    private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

    public WaveConfig() {
    }

    public WaveConfig(int sampleRate, int channels, int audioEncoding) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.audioEncoding = audioEncoding;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getAudioEncoding() {
        return audioEncoding;
    }

    public void setAudioEncoding(int audioEncoding) {
        this.audioEncoding = audioEncoding;
    }

    int channelCount() {
        return channels == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    int bitsPerSample() {
        return audioEncoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }
}
