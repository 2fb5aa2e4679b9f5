/*
 * The application class. It stores itself in a static field through Companion, then initializes
 * DebugFlags and builds one Picasso with an extra PicassoRequestHandler. Other code reaches that
 * Picasso through getPicasso once onCreate has run.
 */
package com.garvomex.pushup.ui;

import android.content.Context;

import com.squareup.picasso.Picasso;

import app.common.DebugFlags;

import app.billing.PicassoRequestHandler;

import base.BaseApplication;

public final class MyApp extends BaseApplication {
   public static final Companion companion = new Companion();
   public static MyApp instance;
   public Picasso picasso;

   /**
    * Returns null until onCreate has built the Picasso instance.
    */
   public final Picasso getPicasso() {
      return this.picasso;
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      // Set before the rest of setup, so Companion.getAppContext already works for anything called
      // below.
      companion.setInstance(this);
      DebugFlags.init();
      Picasso.Builder builder = new Picasso.Builder(this.getApplicationContext());
      builder.addRequestHandler(new PicassoRequestHandler(this));
      this.picasso = builder.build();
   }

   public static final class Companion {
      public final MyApp getInstance() {
         return MyApp.instance;
      }

      public final void setInstance(MyApp app) {
         MyApp.instance = app;
      }

      public final Context getAppContext() {
         // Throws a NullPointerException if called before MyApp.onCreate has set the instance.
         return this.getInstance().getApplicationContext();
      }
   }
}
