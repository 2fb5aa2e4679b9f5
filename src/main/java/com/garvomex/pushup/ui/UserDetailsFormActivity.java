/*
 * A form that shows the profile name, photo, weight and height. Each row and button gets a
 * UserDetailsClickListener or UserDetailsActionListener, built with this activity and an index
 * from 0 to 2. An intent extra sets fromProfile, which picks the Skip or Close label and the back
 * behaviour. Opened that way, back simply closes the screen. Otherwise back saves the
 * welcome_fragment_showed flag and moves on to StartUpActivity. Measurements are shown in kg and
 * cm, or in lb, ft and in, depending on the unit setting read when the screen is created.
 */
package com.garvomex.pushup.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvomex.absworkout.R;

import java.io.File;
import java.text.DecimalFormat;

import app.exercise.FragmentSwitcher;
import app.exercise.UserDetailsClickListener;
import app.exercise.UserDetailsActionListener;
import app.ui.ads.ProfileImageStore;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UserDetailsFormActivity extends FragmentSwitcher {
   public static final int DEFAULT_FLAGS;
   public DecimalFormat format;
   /**
    * True when the intent carries the "profile_fragment_not_from_change_value" extra. Only its
    * presence counts; its value is never read.
    */
   public boolean fromProfile;
   /**
    * Read once in onCreate, so updateMeasurements keeps using the unit chosen at that time.
    */
   public boolean isMetric;
   public ConstraintLayout nextContainer;
   public AppCompatTextView nameText;
   public ImageView profileImage;
   public AppCompatTextView skipText;
   public AppCompatTextView heightText;
   public AppCompatTextView weightText;

   static {
      DEFAULT_FLAGS = 0;
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.user_details_form_activity);
      View view = this.findViewById(R.id.profileImage);
      this.profileImage = (ImageView)view;
      view = this.findViewById(R.id.skip_text);
      this.skipText = (AppCompatTextView)view;
      view = this.findViewById(R.id.name_text);
      this.nameText = (AppCompatTextView)view;
      view = this.findViewById(R.id.weight_text);
      this.weightText = (AppCompatTextView)view;
      view = this.findViewById(R.id.height_text);
      this.heightText = (AppCompatTextView)view;
      view = this.findViewById(R.id.next_container);
      this.nextContainer = (ConstraintLayout)view;
      Intent intent = this.getIntent();
      boolean hasExtra = false;
      // A null intent is treated like one without the extra.
      if (intent != null) {
         hasExtra = intent.hasExtra("profile_fragment_not_from_change_value");
      }

      this.fromProfile = hasExtra;
      String skipLabel;
      if (hasExtra) {
         skipLabel = "Close";
      } else {
         skipLabel = "Skip";
      }

      this.skipText.setText(skipLabel);
      DecimalFormat decimalFormat = new DecimalFormat();
      this.format = decimalFormat;
      // With the default pattern and this setting, whole values drop the decimal point. For
      // example, 70.0 shows as "70" and 72.5 as "72.5".
      decimalFormat.setDecimalSeparatorAlwaysShown(false);
      this.isMetric = AppUtils.isWeightStoredInKg(this);
      this.nameText.setText(AppUtils.getProfileName(this));
      // -1 is opaque white. The name only turns white when the stored name differs from the "Your
      // Name" placeholder; areEqual compares the strings safely even when one is null.
      if (!Intrinsics.areEqual(AppUtils.getProfileName(this), "Your Name")) {
         this.nameText.setTextColor(-1);
      }

      // The measurements and photo are filled in before the listeners are attached, which lets
      // those listeners call the same public methods to refresh the view.
      this.updateMeasurements();
      this.loadProfileImage();
      // Each listener class takes this activity plus an index. The class and index together set
      // what the tapped row does.
      this.profileImage.setOnClickListener(new UserDetailsClickListener(this, 0));
      this.findViewById(R.id.name_layout).setOnClickListener(new UserDetailsActionListener(this, 0));
      this.findViewById(R.id.weight_layout).setOnClickListener(new UserDetailsClickListener(this, 1));
      this.findViewById(R.id.height_layout).setOnClickListener(new UserDetailsActionListener(this, 1));
      this.nextContainer.setOnClickListener(new UserDetailsClickListener(this, 2));
      this.findViewById(R.id.skip_layout).setOnClickListener(new UserDetailsActionListener(this, 2));
   }

   @Override
   public final void onBackPressed() {
      // Back closes the screen normally only when it was opened with the profile extra. Otherwise
      // it completes the flow through finishOnboarding.
      if (this.fromProfile) {
         super.onBackPressed();
      } else {
         this.finishOnboarding();
      }

   }

   @SuppressLint("SetTextI18n")
   public final void updateMeasurements() {
      float weight = AppUtils.getWeightValue(this);
      // Nothing entered yet, so the placeholders stay.
      if (weight == 0.0F) {
         return;
      }

      // -1 is opaque white. Both texts switch from placeholder styling once a weight is stored;
      // height is not checked on its own.
      this.weightText.setTextColor(-1);
      this.heightText.setTextColor(-1);
      if (this.isMetric) {
         this.weightText.setText(new StringBuilder().append(this.format.format(weight)).append(" kg").toString());
         this.heightText.setText(new StringBuilder().append(this.format.format(AppUtils.getHeightValue(this))).append(" cm").toString());
      } else {
         this.weightText.setText(new StringBuilder().append(this.format.format(weight)).append(" lb").toString());
         // For example, 5 feet and 10 inches shows as "5 ft, 10 in", and metric values such as
         // 72.5 and 180 show as "72.5 kg" and "180 cm".
         StringBuilder heightBuilder = new StringBuilder().append(this.format.format(AppUtils.getHeightValueFeet(this))).append(" ft, ");
         this.heightText.setText(heightBuilder.append(this.format.format(AppUtils.getHeightValueInch(this))).append(" in").toString());
      }
   }

   /**
    * The flag is applied, which updates memory at once and writes to disk in the background. The
    * activity then starts StartUpActivity and finishes itself, so back does not return to this
    * form.
    */
   public final void finishOnboarding() {
      SharedPreferences preferences = AppUtils.getPreferences(this);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean("welcome_fragment_showed", true);
      editor.apply();
      this.startActivity(new Intent(this, StartUpActivity.class));
      this.finish();
   }

   /**
    * Loads the saved photo if a file exists at the stored path, and otherwise shows the bundled
    * placeholder. It can be called again to refresh the image after the path's file changes.
    */
   public final void loadProfileImage() {
      ProfileImageStore store = ProfileImageStore.INSTANCE;
      String imagePath = ProfileImageStore.getImagePath();
      if ((new File(imagePath)).exists()) {
         AppUtils.loadLocalImage(this, this.profileImage, ProfileImageStore.getImagePath());
      } else {
         this.profileImage.setImageResource(R.drawable.start_1_profile);
      }

   }
}
