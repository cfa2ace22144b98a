/*
 * Wraps one of two UI actions in a Runnable: opening the photo screen for a chosen photo, or
 * showing a confirmation dialog. Each constructor fixes kind together with the matching target and
 * arg types. Those fields are final and set nowhere else, so the casts in run() always match the
 * stored objects.
 */
package app.tasks;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.quatetor.fotos3x4.ActivityFinishListener;
import com.quatetor.fotos3x4.MainActivity;
import com.quatetor.fotos3x4.Photo;
import com.quatetor.fotos3x4.PhotoActivity;
import com.quatetor.fotos3x4.PurchaseClickListener;
import com.quatetor.fotos3x4.R;

import java.util.Objects;

/**
 * Runs one of two actions chosen by kind, casting target and arg to the types that kind's
 * constructor stored.
 */
public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object target, arg;

    @Override
    public final void run() {
        switch (this.kind) {
        case 1:
            MainActivity.PhotoAdapter adapter = (MainActivity.PhotoAdapter)this.target;
            Photo ph = (Photo)this.arg;
            Objects.requireNonNull(adapter);
                Intent intent = new Intent(adapter.activity, PhotoActivity.class);
                intent.putExtra("photo", ph);
                // Request code 2 is what comes back with the result when PhotoActivity returns to
                // the adapter's activity.
                adapter.activity.startActivityForResult(intent, 2);
            break;
        case 2:
            PurchaseClickListener.ConfirmDialogHolder pl = (PurchaseClickListener.ConfirmDialogHolder)this.target;
            String message = (String)this.arg;
            AlertDialog.Builder builder = new AlertDialog.Builder(pl.clickListener().owner.activity);
            builder.setTitle(R.string.store_version_pro_title);
            builder.setMessage(message);
            // OK is the dialog's only button, and its click is handled by an
            // ActivityFinishListener built from the holder.
            builder.setPositiveButton(R.string.generic_ok, new ActivityFinishListener(pl));
            AlertDialog dialog = builder.create();
            dialog.show();
            break;
        } // switch
    }

    public MultiActionRunnable(MainActivity.PhotoAdapter adapter, Photo ph) {
        this.kind = 1;
        this.target = adapter;
        this.arg = ph;
    }

    public MultiActionRunnable(PurchaseClickListener.ConfirmDialogHolder pl, String message) {
        this.kind = 2;
        this.target = pl;
        this.arg = message;
    }
}
