/*
 * Stand-in for Android-Wave-Recorder's WaveRecorder (com.github.squti.androidwaverecorder),
 * because the library is not served by the registry. startRecording() reads PCM from the
 * microphone with AudioRecord on a background thread and writes it after a 44-byte header;
 * stopRecording() fills in the RIFF/WAVE header, so the file is a playable WAV. The amplitude
 * listener gets the largest sample of each buffer on the main thread.
 */
package com.github.squti.androidwaverecorder;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class WaveRecorder {

    private final String filePath;
    private WaveConfig waveConfig = new WaveConfig();
    private boolean noiseSuppressorActive;
    private Function1<Integer, Unit> onAmplitudeListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean isRecording;
    private AudioRecord audioRecorder;
    private NoiseSuppressor noiseSuppressor;
    private Thread writer;

    public WaveRecorder(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public WaveConfig getWaveConfig() {
        return waveConfig;
    }

    public void setWaveConfig(WaveConfig waveConfig) {
        this.waveConfig = waveConfig;
    }

    public boolean getNoiseSuppressorActive() {
        return noiseSuppressorActive;
    }

    public void setNoiseSuppressorActive(boolean noiseSuppressorActive) {
        this.noiseSuppressorActive = noiseSuppressorActive;
    }

    public Function1<Integer, Unit> getOnAmplitudeListener() {
        return onAmplitudeListener;
    }

    public void setOnAmplitudeListener(Function1<Integer, Unit> onAmplitudeListener) {
        this.onAmplitudeListener = onAmplitudeListener;
    }

    public void startRecording() {
        if (isRecording) {
            return;
        }
        int bufferSize = AudioRecord.getMinBufferSize(
                waveConfig.getSampleRate(), waveConfig.getChannels(), waveConfig.getAudioEncoding());
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, waveConfig.getSampleRate(),
                waveConfig.getChannels(), waveConfig.getAudioEncoding(), bufferSize);
        audioRecorder = recorder;
        isRecording = true;
        recorder.startRecording();
        if (noiseSuppressorActive && NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(recorder.getAudioSessionId());
        }
        writer = new Thread(() -> writeAudioData(recorder, bufferSize), "wave-recorder");
        writer.start();
    }

    public void stopRecording() {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        try {
            if (writer != null) {
                writer.join();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecorder.stop();
        audioRecorder.release();
        audioRecorder = null;
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
            noiseSuppressor = null;
        }
        try {
            writeHeader(new File(filePath), waveConfig);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot finish " + filePath, e);
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    private void writeAudioData(AudioRecord recorder, int bufferSize) {
        byte[] data = new byte[bufferSize];
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            // Room for the header, which stopRecording writes once the length is known.
            out.write(new byte[44]);
            while (isRecording) {
                int read = recorder.read(data, 0, bufferSize);
                if (read > 0) {
                    out.write(data, 0, read);
                    int amplitude = largestSample(data, read);
                    Function1<Integer, Unit> listener = onAmplitudeListener;
                    if (listener != null) {
                        mainHandler.post(() -> listener.invoke(amplitude));
                    }
                }
            }
        } catch (IOException e) {
            isRecording = false;
        }
    }

    private int largestSample(byte[] data, int length) {
        if (waveConfig.bitsPerSample() == 8) {
            int max = 0;
            for (int i = 0; i < length; i++) {
                max = Math.max(max, Math.abs((data[i] & 0xff) - 128));
            }
            return max;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, 0, length - length % 2).order(ByteOrder.LITTLE_ENDIAN);
        int max = 0;
        while (buffer.remaining() >= 2) {
            max = Math.max(max, Math.abs((int) buffer.getShort()));
        }
        return max;
    }

    /** Writes the 44-byte RIFF/WAVE header for the PCM data that follows it in the file. */
    static void writeHeader(File file, WaveConfig config) throws IOException {
        long audioLength = Math.max(0, file.length() - 44);
        int channels = config.channelCount();
        int bits = config.bitsPerSample();
        int byteRate = config.getSampleRate() * channels * bits / 8;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        header.putInt((int) (audioLength + 36));
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) channels);
        header.putInt(config.getSampleRate());
        header.putInt(byteRate);
        header.putShort((short) (channels * bits / 8));
        header.putShort((short) bits);
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt((int) audioLength);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.seek(0);
            out.write(header.array());
        }
    }
}
