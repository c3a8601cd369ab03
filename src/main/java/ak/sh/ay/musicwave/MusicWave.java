package ak.sh.ay.musicwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import lib.wave.render.config.WaveConfig;

/**
 * Custom view that draws waveform bytes as connected line segments across the whole view,
 * using the paint held by its {@link WaveConfig}.
 */
public class MusicWave extends View {

    /**
     * WaveConfig is built with this view as its owner; each constructor must create it, because
     * onDraw reads config.paint without a null check.
     */
    public WaveConfig config; // paint and colour configuration of the view.
    public float[] linePoints; // start and end coordinates of every line segment
    public int valuesPerLine = 4; // number of coordinates stored per line segment

    public Rect bounds = new Rect();// area that view draws in, the full view size.
    public byte[] waveform = null;// waveform bytes to draw.

    /**
     * Programmatic inflation constructor.
     *
     * @param context {@link Context} application or activity context
     */
    public MusicWave(Context context) {
        super(context);
        config = new WaveConfig(context, null, this);
    }

    /**
     * Xml inflation constructor of the view.
     *
     * @param context {@link Context} context of the application
     * @param attrs   {@link AttributeSet} attributes of the AttributeSet
     */
    public MusicWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new WaveConfig(context, attrs, this);
    }

    /**
     * Inflation constructor with a style attribute.
     *
     * @param context      {@link Context} context of the application under which the view is called
     * @param attrs        {@link AttributeSet} attribute set of the view
     * @param defStyleAttr style attribute of the view
     */
    public MusicWave(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config = new WaveConfig(context, attrs, this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No waveform means nothing is drawn; the linePoints from an earlier frame are kept.
        if (waveform == null) //if there is no waveform data return
            return;
        //allocate space for the float array as (waveform length * valuesPerLine)
        if (linePoints == null || linePoints.length < waveform.length * valuesPerLine)
            linePoints = new float[waveform.length * valuesPerLine];
        //drawing area covers the whole view
        bounds.set(0, 0, this.getWidth(), this.getHeight());
        //each line joins two consecutive samples: x and y of its start point, then x and y of its end point
        for (int i = 0; i < waveform.length - 1; i++) {
            //start point x axis
            linePoints[i * valuesPerLine] = bounds.width() * i / (waveform.length - 1);
            //start point y axis: sample shifted by 128 and scaled around the vertical centre
            linePoints[i * valuesPerLine + 1] = (bounds.height() / 2) + ((byte) (waveform[i] + 128) * (bounds.height() / 2) / 128);
            //end point x axis
            linePoints[i * valuesPerLine + 2] = bounds.width() * (i + 1) / (waveform.length - 1);
            //end point y axis: sample shifted by 128 and scaled around the vertical centre
            linePoints[i * valuesPerLine + 3] = (bounds.height() / 2) + ((byte) (waveform[i + 1] + 128) * (bounds.height() / 2) / 128);
        }
        //gradient stroke enabled: refresh the paint and apply a horizontal gradient shader
        if (config.gradientEnabled) {
            config.updatePaint();
            config.paint.setShader(
                    new LinearGradient(0, 0, this.getWidth(
                    ), 0,
                            config.gradientColors, config.gradientPositions,
                            Shader.TileMode.MIRROR));
            // Requests another draw from inside onDraw, so the view redraws continuously while the
            // gradient is enabled.
            invalidate();
        } else {
            config.updatePaint();
        }
        //draw all line segments with the configured paint
        canvas.drawLines(linePoints, 0, Math.max(0, (waveform.length - 1) * valuesPerLine), config.paint);

    }

    /**
     * returns configuration class {@link WaveConfig} of the view.
     *
     * @return config {@link WaveConfig} configuration class of the
     * view.
     */
    public WaveConfig getConfig() {
        return config;
    }

}
