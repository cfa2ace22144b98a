/*
 * Runs a PurchaseQueryTask on the shared BillingManager at once when it is connected; otherwise it
 * connects first and runs the task only after setup succeeds.
 */
package com.quatetor.fotos3x4;

public class BillingReadyRunnable implements Runnable {


    @Override
    public void run() {
        BillingManager instance = BillingManager.instance;
        PurchaseQueryTask task = new PurchaseQueryTask(instance);
        if (instance.connected) {
            task.run();
        } else {
            instance.connect(task);
        }
    }
}
