/*
 * Shows the outcome of a purchase in a dialog. The holder supplies the activity through its click
 * listener, the flag picks the message, and both are handed on to StoreConfirmFinishListener so
 * that OK can act on the same outcome.
 */
package callbacks;

import androidx.appcompat.app.AlertDialog;

import com.quatetor.fotos3x4.PurchaseClickListener;
import com.quatetor.fotos3x4.R;
import com.quatetor.fotos3x4.StoreConfirmFinishListener;

/**
 * Ends a purchase on the main thread: a dialog tells the buyer whether the pro version was bought;
 * its OK closes the store when it was.
 */
public final class PurchaseOutcomeRunnable implements Runnable {
    public final PurchaseClickListener.ConfirmDialogHolder holder;
    public final boolean purchased;

    public PurchaseOutcomeRunnable(PurchaseClickListener.ConfirmDialogHolder holder, boolean purchased) {
        this.holder = holder;
        this.purchased = purchased;
    }

    @Override
    public final void run() {
        // The dialog is built on the activity owned by the holder's click listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.clickListener().owner.activity);
        builder.setTitle(R.string.store_version_pro_title);
        // true shows the success message and false the failure one. The title is the same either
        // way.
        builder.setMessage(purchased ? R.string.store_successful_purchase : R.string.store_unsuccessful_purchase);
        // The same holder and flag go to the OK listener, which decides what to close.
        builder.setPositiveButton(R.string.generic_ok, new StoreConfirmFinishListener(holder, purchased));
        builder.create().show();
    }
}
