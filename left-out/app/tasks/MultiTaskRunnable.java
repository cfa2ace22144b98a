// Imports that only kinds 0 and 3 used.
import java.util.ArrayList;
import java.util.Set;

// Kind 0 in run: nothing constructs this kind.
        case 0:
            ((QueryHolder)this.target).delegate.a((String)this.arg, new ArrayList<>(0));
            /**
             * Kind 0 gives the delegate a new empty list with initial capacity 0 on every run.
             */
            break;

// Kind 3 (the default branch) in run: nothing constructs this kind.
        default:
            /**
             * holder.a and holder.b are both used as Sets. Whether holder.b is still null decides
             * which one receives the add.
             */
            g7.q_2 holder = (g7.q_2)this.target;
            f8.b_2 valueSupplier = (f8.b_2)this.arg;
            Object singleton = valueSupplier;
            // The null check on holder.b and the add happen under the holder's lock, so both see
            // the same state.
            synchronized (holder) {
                Set set;
                // Before the real set exists, the supplier itself is queued
                if (holder.b == null) {
                    set = holder.a;
                } else {
                    set = holder.b;
                    // Once holder.b exists, the supplied value is added instead of the supplier.
                    singleton = valueSupplier.get();
                }
                // Set.add ignores duplicates. Running twice while holder.b is null adds the same
                // supplier object to holder.a only once.
                set.add(singleton);
            }
            break;

// Kind 3's constructor: nothing constructs this kind.
    public MultiTaskRunnable(g7.q_2 holder, f8.b_2 valueSupplier) {
        // Kind 3 keeps the holder in target and the supplier in arg, and the default branch of run
        // casts them back.
        this.kind = 3;
        this.target = holder;
        this.arg = valueSupplier;
    }
