/*
 * Packs one of six deferred jobs into a Runnable so they can run later, wherever the caller
 * schedules them. Kinds 1 to 3 forward to static PhotoManager methods. Kind 4 wires click handling
 * onto option thumbnails, and kind 5 loads up to four thumbnails and posts them to the main
 * thread. Kind 6 resets a button and hides its progress bar. Each constructor sets kind with its
 * own argument types, and the final fields keep run()'s casts consistent with them.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quatetor.fotos3x4.MarkerInterface;
import com.quatetor.fotos3x4.Photo;
import com.quatetor.fotos3x4.PhotoActionClickListener;
import com.quatetor.fotos3x4.PhotoActivity;
import com.quatetor.fotos3x4.PhotoManager;
import com.quatetor.fotos3x4.PhotoViewsUpdateTask;

import java.util.List;
import java.util.Objects;

/**
 * Runs one of several actions chosen by kind, casting target, arg and extra to the types that
 * kind's constructor stored.
 */
public final class MultiCallRunnable implements Runnable {
    public final int kind;
    public final Object target, arg, extra;

    @Override
    public final void run() {
        switch (this.kind) {
        case 1:
            PhotoManager.loadPhotoDetails((PhotoManager)this.target,
                    (Photo)this.arg, (MarkerInterface)this.extra);
            break;
        case 2:
            // The casts to List<String> are unchecked, but the kind 2 constructor is the only
            // place these fields are set, so the element type holds.
            PhotoManager.collectUnitBySymbol((PhotoManager)this.target,
                    (String)this.arg, (List<String>)this.extra);
            break;
        case 3:
            PhotoManager.savePhoto((PhotoManager)this.target,
                    (Photo)this.arg, (Runnable)this.extra);
            break;
        case 4:
            PhotoActivity.PhotoOptionsAdapter adapter = (PhotoActivity.PhotoOptionsAdapter)this.target;
            PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder = (PhotoActivity.PhotoOptionsAdapter.OptionViewHolder)this.arg;
            List<ImageView> imageViews = (List<ImageView>)this.extra;
            Objects.requireNonNull(adapter);
                Log.d("IMAGEWIDTH", "imageWidth: " + holder.viewPhotoThumbnail1.getMeasuredWidth());
                // Each view gets a PhotoActionClickListener carrying its position, so views a, b,
                // c get indices 0, 1, 2. indexOf returns the first match, so a view listed twice
                // gets the earlier index both times.
                for (ImageView imageView : imageViews) {
                    Log.d("IMAGEWIDTH", "imageView: " + imageView);
                    imageView.setClipToOutline(true);
                    int imgIndex = imageViews.indexOf(imageView);
                    imageView.setOnClickListener(new PhotoActionClickListener(adapter, holder, imgIndex));
                }
            break;
        case 5:
            PhotoActivity.PhotoOptionsAdapter adapter1 = (PhotoActivity.PhotoOptionsAdapter)this.target;
            Context ctx = (Context)this.arg;
            PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder1 = (PhotoActivity.PhotoOptionsAdapter.OptionViewHolder)this.extra;
            // Slot 0 is always loaded. Slots 1 to 3 load only when the photo's fileName2,
            // fileName3 or fileName4 is set, and otherwise stay null. Every slot is requested at
            // 200 by 200.
            Bitmap bitmap0 = PhotoManager.loadPhotoBitmap(ctx, adapter1.activity.photo, 0, 200, 200);
            Photo photo = adapter1.activity.photo;
            Bitmap bitmap1 = photo.fileName2 != null ? PhotoManager
                    .loadPhotoBitmap(ctx, photo, 1, 200, 200) : null;
            photo = adapter1.activity.photo;
            Bitmap bitmap2 = photo.fileName3 != null ? PhotoManager
                    .loadPhotoBitmap(ctx, photo, 2, 200, 200) : null;
            photo = adapter1.activity.photo;
            Bitmap bitmap3 = photo.fileName4 != null ? PhotoManager
                    .loadPhotoBitmap(ctx, photo, 3, 200, 200) : null;

            // Bitmaps are decoded here in run(), but the views are updated through a handler on
            // the main looper, since Android allows view changes only on the main thread.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new PhotoViewsUpdateTask(adapter1, holder1, bitmap0, bitmap1, bitmap2, bitmap3));
            break;
        // This kind touches views directly, so it must run on the main thread. INVISIBLE hides the
        // progress bar but keeps its layout space.
        case 6:
            ((Button)this.target).setEnabled(true);
            ((Button)this.target).setText((String)this.arg);
            ((ProgressBar)this.extra).setVisibility(View.INVISIBLE);
            break;
        } // switch
    }

    public MultiCallRunnable(PhotoManager mgr, Photo ph, MarkerInterface binding) {
        this.kind = 1;
        this.target = mgr;
        this.arg = ph;
        this.extra = binding;
    }

    public MultiCallRunnable(PhotoManager mgr, String symbol, List<String> units) {
        this.kind = 2;
        this.target = mgr;
        this.arg = symbol;
        this.extra = units;
    }

    /**
     * This matches the kind 1 constructor except for the third parameter, so a bare null there is
     * ambiguous and needs a cast to choose the overload.
     */
    public MultiCallRunnable(PhotoManager mgr, Photo ph, Runnable r) {
        this.kind = 3;
        this.target = mgr;
        this.arg = ph;
        this.extra = r;
    }

    public MultiCallRunnable(PhotoActivity.PhotoOptionsAdapter adapter,
                             PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder,
                             List<ImageView> imageViews) {
        this.kind = 4;
        this.target = adapter;
        this.arg = holder;
        this.extra = imageViews;
    }

    public MultiCallRunnable(PhotoActivity.PhotoOptionsAdapter adapter, Context ctx,
                             PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder) {
        this.kind = 5;
        this.target = adapter;
        this.arg = ctx;
        this.extra = holder;
    }

    public MultiCallRunnable(Button button, String text, ProgressBar loading) {
        this.kind = 6;
        this.target = button;
        this.arg = text;
        this.extra = loading;
    }
}
