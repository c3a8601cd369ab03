/*
 * Records microphone audio to a WAV file, using one button to start and stop. Starting builds an
 * AudioRecord from the WaveRecorder's config and runs writeAudioDataToStorage on its own thread.
 * That thread streams raw samples to filePath and posts each buffer's peak to AmplitudeCallback
 * for the visualizer. Stopping clears the volatile isRecording flag, stops the recorder and joins
 * the thread, then overwrites the file's first 44 bytes with a header built from the file length
 * and config before opening a preview. timerRunnable updates the elapsed-time label each second
 * through the shared handler, and onDestroyView tears down a recording that is still running.
 */
package app.recording;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.audio.RecorderVisualizerView;
import au.com.dortelio.us.R;

import app.ids.ViewIds;

import app.util.MediaUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

import com.github.squti.androidwaverecorder.WaveConfig;
import com.github.squti.androidwaverecorder.WaveRecorder;

import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AudioRecordFragment extends BaseFragment {
    /**
     * Created lazily in findCachedView and cleared in onDestroyView; maps view ids to the views
     * found for them.
     */
    public HashMap viewCache;
    /**
     * Set in initViews from the media directory plus a timestamp name. The recording thread
     * truncates and writes this file, and the stop path reads its length and patches its header.
     */
    public String filePath = "";
    /**
     * Used here only to hold the WaveConfig and the amplitude listener; its config sets the sample
     * rate, channel mask and encoding of every AudioRecord built below.
     */
    public WaveRecorder waveRecorder;
    // The recording state is kept here: the recording loop runs on its own thread below
    public AudioRecord audioRecorder;
    /**
     * Attached to the current recorder's audio session when the WaveRecorder asks for noise
     * suppression; the recording thread releases it after its loop ends.
     */
    public NoiseSuppressor noiseSuppressor;
    /**
     * Volatile because the UI thread clears it to end the loop while the recording thread reads it
     * on every pass.
     */
    public volatile boolean isRecording;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; timer ticks and amplitude updates both run there.
     */
    public final Handler handler = new Handler();
    /**
     * Each timer tick recomputes elapsed time from this base, so delays in the handler do not
     * accumulate.
     */
    public long recordStartTime;
    /**
     * Time of the last start tap, used to ignore a stop tap that arrives less than a second later.
     */
    public long lastTapTime;
    /**
     * Joined before the recorder is released, so the loop never reads from a released AudioRecord
     * and the file is closed before its header is written.
     */
    private Thread recordingThread;

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void initViews() {
        String fileName = System.currentTimeMillis() + ".mp3";
        new DecimalFormat("#.##");
        BaseActivity ctx = mAct;
        Intrinsics.checkNotNullExpressionValue(ctx, "mAct");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // If the directory is null, path stays null and new File(null, fileName) resolves to
        // fileName alone, relative to the working directory.
        File file = new MediaUtils().getMediaDirectory(false, ctx);
        String path = null;
        if (file != null) {
            path = file.getPath();
        }
        try {
            // Removes any file already at this path; a failure here is swallowed.
            new File(path, fileName).delete();
        } catch (Exception e) {
            e.getMessage();
        }
        Uri uri = Uri.fromFile(new File(path, fileName));
        Intrinsics.checkNotNullExpressionValue(uri, "Uri.fromFile(file)");
        String uriPath = uri.getPath();
        Intrinsics.checkNotNull(uriPath);
        // Holds the path part of the file URI, which both the recording thread and the header
        // writer open.
        filePath = uriPath;
        waveRecorder = new WaveRecorder(uriPath);
        waveRecorder.setNoiseSuppressorActive(true);
        // Stored on the WaveRecorder and fetched later by writeAudioDataToStorage, which calls it
        // on the handler's thread.
        waveRecorder.setOnAmplitudeListener(new AmplitudeCallback());
        ((ImageButton) findCachedView(ViewIds.audio_btn_take)).setOnClickListener(view -> {
                    // The button's selected state acts as the mode: selected means a recording is
                    // running and this tap stops it; unselected means this tap starts one.
                    try {
                        if (((ImageButton) findCachedView(ViewIds.audio_btn_take)).isSelected()) {
                            long tapTime = System.currentTimeMillis();
                            // Debounce: lastTapTime is set on start, so a stop tap 600 ms after
                            // starting is dropped and recording carries on.
                            if (tapTime - lastTapTime < 1000) {
                                return;
                            }
                            ((CustomTextView) findCachedView(ViewIds.audio_tv_timer)).setText("00:00");
                            WaveRecorder recorder = waveRecorder;
                            if (recorder == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mWaveRecorder");
                                throw null;
                            }
                            // The order matters. Clearing the flag lets the loop exit, stop() ends
                            // the blocking read, and join() waits until the output stream is
                            // closed; only then is the recorder released and the header written.
                            if (isRecording) {
                                isRecording = false;
                                AudioRecord audioRecord = audioRecorder;
                                if (audioRecord == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("audioRecorder");
                                    throw null;
                                }
                                audioRecord.stop();
                                recordingThread.join();
                                AudioRecord stoppedRecorder = audioRecorder;
                                if (stoppedRecorder == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("audioRecorder");
                                    throw null;
                                }
                                stoppedRecorder.release();
                                String filePath = this.filePath;
                                WaveConfig waveConfig = recorder.getWaveConfig();
                                Intrinsics.checkParameterIsNotNull(filePath, "filePath");
                                Intrinsics.checkParameterIsNotNull(waveConfig, "waveConfig");
                                File wavFile = new File(filePath);
                                // The file holds raw PCM from offset 0, and the header will cover
                                // its first 44 bytes. For example, an 88,244-byte file gives
                                // totalAudioLen 88,200 and totalDataLen 88,236.
                                long totalAudioLen = wavFile.length() - 44;
                                long totalDataLen = totalAudioLen + 36;
                                // CHANNEL_IN_MONO counts as one channel; any other value is
                                // written as two.
                                int channels = waveConfig.getChannels() == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
                                // Bytes per second equals sample rate × bits per sample × channels
                                // / 8; for example, 16,000 Hz 16-bit mono gives 16,000 × 16 × 1 /
                                // 8 = 32,000.
                                long byteRate = waveConfig.getSampleRate() * (waveConfig.getAudioEncoding() != AudioFormat.ENCODING_PCM_16BIT && waveConfig.getAudioEncoding() == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16) * channels / 8;
                                // ENCODING_PCM_8BIT is written as 8 bits per sample; every other format as
                                // 16.
                                int bitPerSample = waveConfig.getAudioEncoding() != AudioFormat.ENCODING_PCM_16BIT && waveConfig.getAudioEncoding() == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
                                // Multi-byte size and rate fields below are written least
                                // significant byte first, shifting 8 bits for each byte.
                                byte[] output = new byte[44];
                                output[0] = 82;
                                output[1] = 73;
                                output[2] = 70;
                                output[3] = 70;
                                // Only the low 32 bits of the length are written.
                                output[4] = (byte) (totalDataLen & 255);
                                output[5] = (byte) ((totalDataLen >> 8) & 255);
                                output[6] = (byte) ((totalDataLen >> 16) & 255);
                                output[7] = (byte) ((totalDataLen >> 24) & 255);
                                output[8] = 87;
                                output[9] = 65;
                                output[10] = 86;
                                output[11] = 69;
                                output[12] = 102;
                                output[13] = 109;
                                output[14] = 116;
                                output[15] = 32;
                                output[16] = 16;
                                output[17] = 0;
                                output[18] = 0;
                                output[19] = 0;
                                output[20] = 1;
                                output[21] = 0;
                                // Written as a 16-bit little-endian value with a zero high byte.
                                output[22] = (byte) channels;
                                output[23] = 0;
                                output[24] = (byte) (waveConfig.getSampleRate() & 255);
                                output[25] = (byte) ((waveConfig.getSampleRate() >> 8) & 255);
                                output[26] = (byte) ((waveConfig.getSampleRate() >> 16) & 255);
                                output[27] = (byte) ((waveConfig.getSampleRate() >> 24) & 255);
                                output[28] = (byte) (byteRate & 255);
                                output[29] = (byte) ((byteRate >> 8) & 255);
                                output[30] = (byte) ((byteRate >> 16) & 255);
                                output[31] = (byte) ((byteRate >> 24) & 255);
                                // Bytes per sample frame; for example, 16-bit stereo gives 16 / 8
                                // × 2 = 4.
                                output[32] = (byte) (bitPerSample / 8 * channels);
                                output[33] = 0;
                                output[34] = (byte) bitPerSample;
                                output[35] = 0;
                                output[36] = 100;
                                output[37] = 97;
                                output[38] = 116;
                                output[39] = 97;
                                output[40] = (byte) (totalAudioLen & 255);
                                output[41] = (byte) ((totalAudioLen >> 8) & 255);
                                output[42] = (byte) ((totalAudioLen >> 16) & 255);
                                output[43] = (byte) ((totalAudioLen >> 24) & 255);
                                // Opening in "rw" mode keeps the existing bytes, and only the
                                // first 44 are replaced.
                                RandomAccessFile randomAccessFile = new RandomAccessFile(wavFile, "rw");
                                randomAccessFile.seek(0L);
                                randomAccessFile.write(output);
                                randomAccessFile.close();
                            }
                            // Stops the label from ticking; this runs whether or not a recording
                            // was active.
                            handler.removeCallbacks(timerRunnable);
                            MediaEntity media = new MediaEntity();
                            media.setMediaType("audio");
                            // The same path is passed as both data and thumbnail to the preview.
                            media.setData(filePath);
                            media.setThumbnail(filePath);
                            ((CustomTextView) findCachedView(ViewIds.audio_tv_timer)).setText(R.string.hold_for_record);
                            // The preview opens only after the header has been written.
                            AppUtils.openMediaPreview(mAct, media, true, true);
                            ((ImageButton) findCachedView(ViewIds.audio_btn_take)).setSelected(false);
                            ((ImageButton) findCachedView(ViewIds.audio_btn_take))
                                    .setColorFilter(ContextCompat.getColor(mAct, R.color.white), PorterDuff.Mode.MULTIPLY);
                        } else {
                            ((ImageButton) findCachedView(ViewIds.audio_btn_take)).setSelected(true);
                            ((ImageButton) findCachedView(ViewIds.audio_btn_take))
                                    .setColorFilter(ContextCompat.getColor(mAct, R.color.red), PorterDuff.Mode.MULTIPLY);
                            ((RecorderVisualizerView) findCachedView(ViewIds.audio_visualizer)).values.clear();
                            WaveRecorder recorder = waveRecorder;
                            if (recorder == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mWaveRecorder");
                                throw null;
                            }
                            // This guard stops a second thread from starting while one is running;
                            // otherwise each start creates a fresh AudioRecord.
                            if (!isRecording) {
                                WaveConfig config = recorder.getWaveConfig();
                                // The buffer is the platform minimum for this config, and
                                // writeAudioDataToStorage reads in chunks of the same size.
                                AudioRecord audioRecord = new AudioRecord(
                                        MediaRecorder.AudioSource.MIC,
                                        config.getSampleRate(),
                                        config.getChannels(),
                                        config.getAudioEncoding(),
                                        AudioRecord.getMinBufferSize(
                                                config.getSampleRate(), config.getChannels(), config.getAudioEncoding()));
                                audioRecorder = audioRecord;
                                // Set before the thread starts, so the loop's first check sees
                                // true.
                                isRecording = true;
                                audioRecord.startRecording();
                                if (recorder.getNoiseSuppressorActive()) {
                                    AudioRecord sessionRecorder = audioRecorder;
                                    if (sessionRecorder != null) {
                                        // Tied to this recorder's session id; the field is
                                        // overwritten on each start.
                                        noiseSuppressor = NoiseSuppressor.create(sessionRecorder.getAudioSessionId());
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("audioRecorder");
                                        throw null;
                                    }
                                }
                                // Run the recording loop on its own thread
                                recordingThread = new Thread(() -> writeAudioDataToStorage(recorder, audioRecord));
                                recordingThread.start();
                            }
                            ((CustomTextView) findCachedView(ViewIds.audio_tv_timer)).setText("00:00");
                            // Starts the debounce window and the elapsed-time base; the first tick
                            // is posted one second later.
                            lastTapTime = System.currentTimeMillis();
                            recordStartTime = System.currentTimeMillis();
                            handler.postDelayed(timerRunnable, 1000);
                        }
                    } catch (Throwable thrown) {
                        // Checked exceptions from join() and the file I/O leave the listener
                        // unwrapped.
                        throw sneakyThrow(thrown);
                    }
                }

        );
    }

    /**
     * Reschedules itself each second until removeCallbacks on stop or removeCallbacksAndMessages
     * in onDestroyView.
     */
    public final Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            long elapsedMillis = System.currentTimeMillis() - recordStartTime;
            // Integer division truncates; for example, 75,900 ms gives 75 s, which splits into 1
            // minute 15 seconds, shown as "1:15".
            int totalSeconds = (int) (elapsedMillis / 1000);
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            // Locale.US keeps ASCII digits whatever the device locale; minutes are not
            // zero-padded, unlike the "00:00" placeholder.
            String formattedTime = String.format(Locale.US, "%d:%02d", minutes, seconds);
            TextView textView = (CustomTextView) findCachedView(ViewIds.audio_tv_timer);
            Intrinsics.checkNotNullExpressionValue(textView, "audio_tv_timer");
            textView.setText(formattedTime);
            handler.postDelayed(this, 1000);
        }
    };

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null entry counts as a miss, so an id whose lookup failed is looked up again next
        // time.
        if (view == null) {
            View rootView = getView();
            // When the root view is null, nothing is cached and null is returned.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Appends each buffer read from the recorder to the file while recording is on, and hands the
     * buffer's largest sample magnitude to the amplitude listener on the main thread. The first 44
     * bytes are overwritten by the header once recording stops.
     */
    private void writeAudioDataToStorage(WaveRecorder recorder, AudioRecord audioRecord) {
        WaveConfig config = recorder.getWaveConfig();
        int bufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), config.getChannels(), config.getAudioEncoding());
        // One buffer is reused for every read; the posted amplitude lambda captures only the
        // computed int.
        byte[] data = new byte[bufferSize];
        // FileOutputStream truncates the file, so each recording starts empty; try-with-resources
        // closes the stream before the thread ends, which the join in the stop path waits for.
        try (FileOutputStream outputStream = new FileOutputStream(new File(filePath))) {
            while (isRecording) {
                // Blocks until data arrives; a zero or negative result is skipped and the flag is
                // checked again.
                int operationStatus = audioRecord.read(data, 0, bufferSize);
                if (operationStatus > 0) {
                    outputStream.write(data, 0, operationStatus);
                    // Samples are read as 16-bit little-endian whatever the configured encoding,
                    // and an odd trailing byte is left out.
                    short[] samples = new short[operationStatus / 2];
                    ByteBuffer.wrap(data, 0, operationStatus).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
                    int max = 0;
                    for (short sample : samples) {
                        // Math.abs receives the short widened to int, so -32,768 yields 32,768
                        // rather than overflowing.
                        max = Math.max(max, Math.abs(sample));
                    }
                    final int amplitude = max;
                    if (recorder.getOnAmplitudeListener() != null) {
                        // Posted so the listener runs on the handler's thread rather than the
                        // recording thread.
                        handler.post(() -> recorder.getOnAmplitudeListener().invoke(amplitude));
                    }
                }
            }
        } catch (Exception e) {
            // An I/O or read failure ends the loop silently, and the suppressor is still released
            // below.
            e.getMessage();
        }
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
        }
    }

    // Rethrows checked exceptions from the file I/O without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Kotlin function object given to setOnAmplitudeListener; the 1 passed to Lambda is its arity.
     */
    private final class AmplitudeCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
        AmplitudeCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Integer value) {
            int amplitude = value.intValue();

            RecorderVisualizerView visualizerView = (RecorderVisualizerView) findCachedView(
                    ViewIds.audio_visualizer);
            visualizerView.values.add((float) amplitude);
            // Caps the list at half the view width; for example, width 400 keeps at most 199
            // values, dropping the oldest once a 200th is added.
            if (visualizerView.values.size() * 2 >= visualizerView.width) {
                visualizerView.values.remove(0);
            }
            ((RecorderVisualizerView) findCachedView(ViewIds.audio_visualizer)).invalidate();
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onDestroyView() {
        if (isRecording) {
            isRecording = false;
            // Same stop order as the button's stop path, but no header is written, so a file left
            // mid-recording keeps raw audio at its start.
            audioRecorder.stop();
            try {
                recordingThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers further up can see it; the release still
                // follows.
                Thread.currentThread().interrupt();
            }
            audioRecorder.release();
        }
        // The null token removes every pending timer tick and queued amplitude post, so none of
        // them touch views after the views are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            // Cleared because the cached views belong to the destroyed hierarchy; later lookups
            // refill it from the new root.
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_audio;
    }
}
