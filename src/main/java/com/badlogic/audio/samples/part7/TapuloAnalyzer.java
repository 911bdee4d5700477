/*
 * Turns an mp3 into a list of beat peaks. The song is decoded frame by frame with the JLayer
 * decoder and mixed down to mono floats. Each full 1024-sample window goes through a real FFT, and
 * its spectral flux (the summed rise of every bin over the previous window) is stored. The flux is
 * then thresholded against a local mean, and its local maxima become Tapulo objects. The song
 * length in seconds is also written into forInput.lengOfMusic.
 */
package com.badlogic.audio.samples.part7;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;
import com.game.ForInput;

import org.jtransforms.fft.FloatFFT_1D;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.MP3Decoder;
import javazoom.jl.decoder.OutputBuffer;

//Поиск пиков по badlogic audio analysis, part 7: спектр -> spectral flux -> скользящий порог -> пики
public class TapuloAnalyzer {

    /**
     * FFT length and flux step: one flux value per 1024 mono samples, which is about 23.2 ms at
     * 44100 Hz.
     */
    private static final int SAMPLE_WINDOW = 1024;
    /**
     * Neighbours taken on each side for the local mean, so up to 21 flux values.
     */
    private static final int THRESHOLD_WINDOW_SIZE = 10;
    /**
     * A flux value survives only by the amount it exceeds 1.5 times its local mean.
     */
    private static final float MULTIPLIER = 1.5f;

    public static List<Tapulo> extractTapulos(FileHandle song, ForInput forInput) {
        FloatFFT_1D fft = new FloatFFT_1D(SAMPLE_WINDOW);
        float[] samples = new float[SAMPLE_WINDOW];
        // Starts at zero, so the first window's flux is the sum of all its bin magnitudes.
        float[] lastSpectrum = new float[SAMPLE_WINDOW / 2];
        List<Float> flux = new ArrayList<>();
        // These defaults stand only if the stream has no frames; otherwise the first header sets
        // channels and rate.
        int filled = 0, channels = 1, sampleRate = 44100;
        long sampleCount = 0;

        //Декодируем mp3 в моно и сразу считаем spectral flux для каждого окна
        InputStream input = song.read();
        Bitstream bitstream = new Bitstream(input);
        MP3Decoder decoder = new MP3Decoder();
        OutputBuffer outputBuffer = null;
        try {
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                // The buffer and format are taken once, from the first frame, and reused for every
                // later frame.
                if (outputBuffer == null) {
                    channels = header.mode() == Header.SINGLE_CHANNEL ? 1 : 2;
                    sampleRate = header.frequency();
                    outputBuffer = new OutputBuffer(channels, false);
                    decoder.setOutputBuffer(outputBuffer);
                }
                decoder.decodeFrame(header, bitstream);
                bitstream.closeFrame();
                int length = outputBuffer.reset();
                byte[] bytes = outputBuffer.getBuffer();
                // The bytes hold interleaved 16-bit little-endian samples, 2 * channels bytes per
                // frame; the bound skips a trailing partial frame.
                for (int i = 0; i + 2 * channels <= length; i += 2 * channels) {
                    float sum = 0;
                    for (int c = 0; c < channels; c++)
                        sum += (short) ((bytes[i + 2 * c] & 0xff) | (bytes[i + 2 * c + 1] << 8));
                    // Averages the channels and scales to [-1, 1). For example, stereo values
                    // 16384 and 0 give 8192 / 32768 = 0.25.
                    samples[filled++] = sum / channels / 32768f;
                    sampleCount++;
                    // Windows do not overlap: the FFT overwrites samples in place and filling
                    // restarts at index 0.
                    if (filled == SAMPLE_WINDOW) {
                        filled = 0;
                        fft.realForward(samples);
                        float value = 0;
                        // realForward packs bin k at [2k] (real) and [2k+1] (imaginary); indices 0
                        // and 1 hold DC and Nyquist, so bin 0 is skipped.
                        for (int k = 1; k < SAMPLE_WINDOW / 2; k++) {
                            float spectrum = (float) Math.sqrt(samples[2 * k] * samples[2 * k] + samples[2 * k + 1] * samples[2 * k + 1]);
                            // Only increases in magnitude count, so falling energy adds nothing.
                            value += Math.max(0, spectrum - lastSpectrum[k]);
                            lastSpectrum[k] = spectrum;
                        }
                        flux.add(value);
                    }
                }
            }
            bitstream.close();
        } catch (JavaLayerException e) {
            throw new GdxRuntimeException("Couldn't decode " + song.name(), e);
        } finally {
            // The input stream is closed even when decoding throws.
            StreamUtils.closeQuietly(input);
        }
        // sampleCount counts mono samples, so 2,646,000 at 44100 Hz gives 60 seconds.
        forInput.lengOfMusic = (float) sampleCount / sampleRate;

        //Оставляем от flux только то, что выше среднего по окну, умноженного на MULTIPLIER
        float[] pruned = new float[flux.size()];
        for (int i = 0; i < flux.size(); i++) {
            // The window is clipped at both ends, and the divisor below shrinks with it.
            int start = Math.max(0, i - THRESHOLD_WINDOW_SIZE);
            int end = Math.min(flux.size() - 1, i + THRESHOLD_WINDOW_SIZE);
            float mean = 0;
            for (int j = start; j <= end; j++) mean += flux.get(j);
            mean = mean / (end - start + 1);
            // For example, flux 10 with mean 4 leaves 10 - 6 = 4, while flux 5 with mean 4 leaves
            // 0.
            pruned[i] = Math.max(0, flux.get(i) - mean * MULTIPLIER);
        }

        //Пик -- локальный максимум; время в сотых долях секунды, вес -- его высота
        List<Tapulo> tapulos = new ArrayList<>();
        // The last value is never a peak, and neither is a zero, since pruned values are never
        // negative. On a plateau such as 3, 3, 1, only the last equal value counts. Time is 100 *
        // i * 1024 / sampleRate, so i = 43 at 44100 Hz gives about 99.8 hundredths of a second.
        for (int i = 0; i < pruned.length - 1; i++) {
            if (pruned[i] > pruned[i + 1] && (i == 0 || pruned[i] >= pruned[i - 1]))
                tapulos.add(new Tapulo(100f * i * SAMPLE_WINDOW / sampleRate, pruned[i]));
        }
        return tapulos;
    }
}
