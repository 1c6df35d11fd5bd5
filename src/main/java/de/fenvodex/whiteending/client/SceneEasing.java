package de.fenvodex.whiteending.client;

public final class SceneEasing {
    private SceneEasing() {}

    /**
     * Smoothstep 3t² - 2t³ on the clamped input; for example 0.25 gives 0.15625.
     */
    public static double smooth(double progress) {
        double t = Math.clamp(progress, 0, 1);
        return t * t * (3 - 2 * t);
    }

    /** Normalized horizontal position is -1 at the left edge, 0 centered, and 1 at the right edge. */
    public static double eyeOpening(double progress, double horizontalPosition) {
        double t = Math.clamp(progress, 0, 1);
        double open = smooth(t);
        // Briefly close around 0.55 to imitate blinking.
        double blink = 1 - 0.65 * Math.exp(-Math.pow((t - 0.55) / 0.065, 2));
        // An elliptical curve is closed at the outer columns and fully open only in the center.
        double curve = Math.sqrt(Math.max(0, 1 - horizontalPosition * horizontalPosition));
        double main = 0.55 * open * blink * curve;
        // Adds up to 0.55 after t = 0.75, so at t = 1 even the edge columns exceed half the height
        // and the lids are gone.
        double lidClear = 0.55 * smooth((t - 0.75) / 0.25);
        return main + lidClear;
    }

    public static float walkingSpeed(double ticks) {
        // Ramps from 0 to 0.4 over 30 ticks.
        return (float) (0.4 * smooth(ticks / 30));
    }
}
