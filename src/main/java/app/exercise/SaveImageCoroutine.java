/*
 * Writes a bitmap to a fixed file in the ProfileImageStore directory and returns a content URI for
 * it from FileProvider, as a Kotlin suspend lambda. invoke and create each build a fresh instance
 * bound to the same activity and bitmap. invokeSuspend does the work in one step with no
 * suspension point. On an IOException it prints the stack trace and returns null, so callers must
 * handle a null URI.
 */
package app.exercise;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.garvomex.pushup.ui.WorkoutFinishedActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.ui.ads.ProfileImageStore;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.garvomex.pushup.ui.WorkoutFinishedActivity$saveImage$2", f = "WorkoutFinishedActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WorkoutFinishedActivity activity;
    public final Bitmap bitmap;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return new SaveImageCoroutine(this.activity, this.bitmap, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        ProfileImageStore profileImageStore = ProfileImageStore.INSTANCE;
        File file = new File(ProfileImageStore.getDirectory());
        Uri uri = null;
        try {
            // The result of mkdirs is ignored; a directory that cannot be made surfaces as a
            // FileNotFoundException, an IOException, when the stream opens.
            file.mkdirs();
            // The file name is fixed, so each save overwrites the previous image.
            File imageFile = new File(ProfileImageStore.getDirectory(), "shared_image.jpg");
            OutputStream outputStream = new FileOutputStream(imageFile);
            try {
                Bitmap imageBitmap = this.bitmap;
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                // PNG is lossless and Bitmap.compress ignores the quality value for it, so 90 does
                // not change the output.
                imageBitmap.compress(format, 90, outputStream);
                outputStream.flush();
            } catch (Throwable e) {
                // Close the stream with the failure as cause, then rethrow it
                CloseableKt.closeFinally(outputStream, e);
                throw e;
            }
            // On success the stream is closed with no cause before the URI is built, so the file
            // is fully written when it is shared.
            CloseableKt.closeFinally(outputStream, null);
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(this.activity, "com.garvomex.absworkout", imageFile);
        } catch (IOException e) {
            e.printStackTrace();
            // uri is still null here, so a failed write returns null.
            return uri;
        }
    }

    public SaveImageCoroutine(WorkoutFinishedActivity workoutFinishedActivity, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.activity = workoutFinishedActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveImageCoroutine(this.activity, this.bitmap, (Continuation) continuation);
    }
}
