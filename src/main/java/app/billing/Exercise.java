/*
 * A Serializable value holder for one exercise. Every String field starts empty rather than null,
 * so reads need no null check unless a caller assigns null.
 */
package app.billing;

import java.io.Serializable;

/**
 * One exercise of a plan day, with the values StartUpActivity.initExerciseItems reads from the
 * plan JSON.
 */
public class Exercise implements Serializable {
   public int id;
   public String name = "";
   public String desc = "";
   /** Link of the exercise video; empty when there is none. */
   public String video = "";
   /**
    * Passed to AppUtils.exerciseCalories by both exercise timers, together with the weight and the
    * seconds.
    */
   public float metValue;
   /** Empty for an exercise counted in repetitions, otherwise timed in seconds. */
   public String unit = "";
   /** Folder under assets/exercises holding the exercise frames. */
   public String imagePath = "";
   /** The repetitions or seconds, as the plan JSON holds them. */
   public String time = "";
   /** Seconds of rest before the exercise. */
   public int restTime;
}
