/*
 * Declared order matters: reordering the constants changes which plan each mode loads.
 */
package app.util;

/**
 * The ordinal picks the plan file: NORMAL min_15.json, BEGINNER min_10.json, BEAST min_30.json.
 */
public enum WorkoutMode {
    NORMAL,
    BEGINNER,
    BEAST
}
