/*
 * Lets a circular reveal be driven by a property animator. REVEAL_INFO reads and writes the
 * implementer's RevealInfo, and REVEAL_EVALUATOR blends two RevealInfo values for each animation
 * fraction. The implementer keeps the value; the property only forwards to getRevealInfo and
 * setRevealInfo.
 */
package ui.reveal;

import android.animation.TypeEvaluator;
import android.util.Property;

/**
 * Something revealed through a circle whose centre and radius RevealInfo holds.
 */
public interface Revealable {
    void onRevealStart();

    void onRevealEnd();

    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);

    /**
     * Immutable: each animation frame gets a new instance rather than a changed old one.
     */
    final class RevealInfo {
        public final float x;
        public final float y;
        public final float radius;

        public RevealInfo(float x, float y, float radius) {
            this.x = x;
            this.y = y;
            this.radius = radius;
        }
    }

    /**
     * The revealer's RevealInfo as an animatable property.
     */
    final class RevealProperties {
        public static final Property<Revealable, RevealInfo> REVEAL_INFO =
                new Property<Revealable, RevealInfo>(RevealInfo.class, "revealInfo") {
                    @Override
                    public RevealInfo get(Revealable revealer) {
                        return revealer.getRevealInfo();
                    }

                    @Override
                    public void set(Revealable revealer, RevealInfo value) {
                        revealer.setRevealInfo(value);
                    }
                };
    }

    /**
     * Moves centre and radius together in a straight line from start to end.
     */
    final class RevealEvaluators {
        /**
         * At fraction 0.5 from (0, 0, 0) to (100, 50, 200) it gives (50, 25, 100). A fraction
         * outside 0 to 1, as an overshooting interpolator gives, extrapolates past the ends.
         */
        public static final TypeEvaluator<RevealInfo> REVEAL_EVALUATOR = (fraction, start, end) ->
                new RevealInfo(start.x + (end.x - start.x) * fraction,
                        start.y + (end.y - start.y) * fraction,
                        start.radius + (end.radius - start.radius) * fraction);
    }
}
