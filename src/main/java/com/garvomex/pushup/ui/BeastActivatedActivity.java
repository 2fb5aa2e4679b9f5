/*
 * Shows a screen with the stored profile name and photo. When no saved image file exists at the
 * stored path, it shows a bundled placeholder drawable instead. The done button gets a
 * ButtonClickListener built with this activity and 1. A BeastAnimationTask is posted to the main
 * looper and runs one second after onCreate. The views are kept in public fields once onCreate has
 * found them.
 */
package com.garvomex.pushup.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garvomex.absworkout.R;

import java.io.File;

import app.exercise.BeastAnimationTask;
import app.exercise.FragmentSwitcher;
import app.startup.ButtonClickListener;
import app.ui.ads.ProfileImageStore;
import app.util.AppUtils;

public final class BeastActivatedActivity extends FragmentSwitcher {
   public static final int DEFAULT_FLAGS;
   public LottieAnimationView animationView;
   public AppCompatTextView nameText;
   public ImageView profileImage;

   static {
      DEFAULT_FLAGS = 0;
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.beast_activated_activity);
      View view = this.findViewById(R.id.root_view);
      ConstraintLayout rootView = (ConstraintLayout)view;
      view = this.findViewById(R.id.profileImage);
      this.profileImage = (ImageView)view;
      view = this.findViewById(R.id.profile_name_txt);
      this.nameText = (AppCompatTextView)view;
      view = this.findViewById(R.id.animation_view);
      this.animationView = (LottieAnimationView)view;
      // The name comes from AppUtils, and the photo path from ProfileImageStore. Both are read
      // once here and are not refreshed while the screen stays open.
      this.nameText.setText(AppUtils.getProfileName(this));
      ProfileImageStore store = ProfileImageStore.INSTANCE;
      String imagePath = ProfileImageStore.getImagePath();
      // Checks whether a file exists at the stored path, and only then loads it with
      // AppUtils.loadLocalImage. Otherwise it sets the placeholder resource.
      if ((new File(imagePath)).exists()) {
         AppUtils.loadLocalImage(this, this.profileImage, ProfileImageStore.getImagePath());
      } else {
         this.profileImage.setImageResource(R.drawable.start_1_profile);
      }

      ((ConstraintLayout)this.findViewById(R.id.done_button)).setOnClickListener(new ButtonClickListener(this, 1));
      (new Handler(Looper.getMainLooper())).postDelayed(new BeastAnimationTask(this), 1000L);
   }
}
