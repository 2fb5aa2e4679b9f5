/*
 * A plain Serializable holder for one plan day; exercises starts empty, never null.
 */
package app.billing;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day of the plan; a rest day has no exercises.
 */
public class DayItem implements Serializable {
   public int name;
   public boolean isRest;
   public ArrayList<Exercise> exercises = new ArrayList<>();
}
