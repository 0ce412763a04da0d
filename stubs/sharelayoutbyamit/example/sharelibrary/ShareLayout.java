// Stand-in for the layout sharing library's sharelayoutbyamit.example.sharelibrary.ShareLayout (the library is not
// served by the registry). It draws the view into a PNG in the app's cache and opens Android's share sheet with
// the image (through the app's FileProvider, authority "<package>.provider") and the text.
package sharelayoutbyamit.example.sharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ShareLayout {
    private ShareLayout() {
    }

    public static void simpleLayoutShare(Activity activity, View layout, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_TEXT, text);
        send.setType("text/plain");
        if (layout.getWidth() > 0 && layout.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
            layout.draw(new Canvas(bitmap));
            File file = new File(activity.getCacheDir(), "share_layout.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                send.putExtra(Intent.EXTRA_STREAM, uri);
                send.setType("image/png");
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IOException | IllegalArgumentException e) {
                Log.w("ShareLayout", "sharing the text only: " + e);
            }
        }
        activity.startActivity(Intent.createChooser(send, null));
    }
}
