/*
 * Follows a Path as an easing curve. The constructor samples the path at evenly spaced distances
 * along its length into x and y tables. getInterpolation treats progress as x, finds the two
 * samples around it and blends their y values linearly.
 */
package ui.animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

public final class PathInterpolator implements Interpolator {
    public final float[] xValues;
    public final float[] yValues;

    private static final float PATH_LENGTH_PER_SAMPLE = 0.002f;

    public PathInterpolator(Path path) {
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        // One sample per 0.002 units of path length, plus one so both ends are included.
        int samples = ((int) (length / PATH_LENGTH_PER_SAMPLE)) + 1;

        this.xValues = new float[samples];
        this.yValues = new float[samples];

        float[] position = new float[2];
        for (int i = 0; i < samples; i++) {
            float distance = (i * length) / (samples - 1);
            measure.getPosTan(distance, position, null);
            this.xValues[i] = position[0];
            this.yValues[i] = position[1];
        }
    }

    @Override
    public final float getInterpolation(float progress) {
        if (progress <= 0.0f) {
            return 0.0f;
        }

        if (progress >= 1.0f) {
            return 1.0f;
        }

        int low = 0;
        int high = xValues.length - 1;
        // Binary search assumes xValues never decrease along the path; it narrows low and high to
        // neighbouring samples whose x values enclose progress.
        while (high - low > 1) {
            int mid = (low + high) / 2;
            if (progress < xValues[mid]) {
                high = mid;
            } else {
                low = mid;
            }
        }

        float xRange = xValues[high] - xValues[low];
        if (xRange == 0.0f) {
            return yValues[low];
        }

        // Example: x from 0.4 to 0.5 with y from 0.2 to 0.6 and progress 0.45 gives a fraction of
        // 0.5 and a result of 0.4.
        float fraction = (progress - xValues[low]) / xRange;
        float start = yValues[low];
        return (yValues[high] - start) * fraction + start;
    }
}
