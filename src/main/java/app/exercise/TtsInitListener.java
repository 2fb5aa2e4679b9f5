/*
 * Shared TextToSpeech init callback. Only on SUCCESS does it set the engine held by
 * StartUpActivity.Companion to US English, logging when DebugFlags.enabled; any other status is
 * ignored.
 */
package app.exercise;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.garvomex.pushup.ui.StartUpActivity;

import app.common.DebugFlags;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public static final TtsInitListener INSTANCE = new TtsInitListener();

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            StartUpActivity.Companion.getTts().setLanguage(Locale.US);
            if (DebugFlags.enabled) {
                Log.i("TAG", "@@@@@@ TTS initialized");
            }
        }
    }
}
