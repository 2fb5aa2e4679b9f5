/*
 * A started service that plays one bundled audio track on a loop while it runs, and keeps a static
 * reference to itself. onCreate builds the looping player, and each start request goes through
 * startPlayback, which only plays if the music setting is on. onDestroy stops and releases the
 * player and clears the static reference. Binding is not supported.
 */
package com.garvomex.pushup.fragments;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.garvomex.absworkout.R;

import app.common.DebugFlags;
import app.common.Logger;

import app.util.AppUtils;

public final class MusicService extends Service {
   public static final Companion companion = new Companion();
   /**
    * Set in onCreate and cleared in onDestroy, so it is null whenever the service is not alive.
    */
   public static MusicService instance;
   public MediaPlayer mediaPlayer;

   @Override
   public final void onCreate() {
      super.onCreate();
      instance = this;
      MediaPlayer player = MediaPlayer.create(this, R.raw.audio);
      this.mediaPlayer = player;
      player.setLooping(true);
      this.mediaPlayer.setVolume(100.0F, 100.0F);
      if (DebugFlags.enabled) {
         Logger.log("@@@@@@ ", "Music service started", "TAG");
      }
   }

   @Override
   public final void onDestroy() {
      if (DebugFlags.enabled) {
         Logger.log("@@@@@@ ", "MusicService destroyed", "TAG");
      }

      this.mediaPlayer.stop();
      this.mediaPlayer.release();
      instance = null;
   }

   @Override
   public final IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      this.startPlayback();
      // START_STICKY asks the system to recreate the service after it is killed. The intent is not
      // read here, so a restart with a null intent is handled the same way.
      return START_STICKY;
   }

   // Plays only when music is switched on in the settings.
   public final void startPlayback() {
      if (AppUtils.isMusicOn(this)) {
         this.mediaPlayer.start();
      }
   }

   public static final class Companion {
   }
}
