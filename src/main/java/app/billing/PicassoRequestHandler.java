/*
 * Lets Picasso load exercise thumbnails from the app's assets through an icon: URI scheme. Once it
 * is registered with a Picasso instance, canHandleRequest claims those URIs and load opens the
 * matching asset as an Okio source.
 */
package app.billing;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

import okio.Okio;

/**
 * Serves "icon:<imagePath>" requests with the first frame of the exercise, the asset
 * exercises/<imagePath>/1.png.
 */
public final class PicassoRequestHandler extends RequestHandler {
    private final Context context;

    public PicassoRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return data.uri != null && "icon".equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // The scheme-specific part is everything after the colon, so icon:squat maps to
        // exercises/squat/1.png. A missing asset throws IOException, which fails the request.
        String path = "exercises/" + request.uri.getSchemeSpecificPart() + "/1.png";
        return new Result(Okio.source(context.getAssets().open(path)), Picasso.LoadedFrom.DISK);
    }
}
