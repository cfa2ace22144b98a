// Imports that only the kinds below used.
import android.app.job.JobParameters;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import java.util.Collections;
import java.util.Map;

// Kind 0 in run: nothing constructs this kind.
        case 0:
            ((QueryHolder)this.target)
                    .delegate.a((String)this.arg, Collections.emptyList());
            break;

// Kinds 3, 4 and 5 (the default branch) in run: nothing constructs these kinds.
        case 3:
            /**
             * Kind 3 stores the scheduler service in target and the job parameters in arg. The
             * casts here match only what the kind-3 constructor saved.
             */
            JobInfoSchedulerService service = (JobInfoSchedulerService)this.target;
            // Passing false tells the job scheduler this job does not need to be rescheduled.
            service.jobFinished((JobParameters)this.arg, false);
            break;
        case 4:
            g7.t_2 holder = (g7.t_2)this.target;
            f8.b_2 value = (f8.b_2)this.arg;
            f8.b_2 state = holder.b;
            // holder.b still holding the g7.s_2.a sentinel means no value has been provided yet.
            // Any later call throws.
            if (state != g7.s_2.a) {
                throw new IllegalStateException("provide() can be called only once.");
            }
            f8.a_2.a_3 callback;
            // The callback is taken and cleared, and the value stored, under one lock. The
            // callback then runs after the lock is released.
            synchronized (holder) {
                 // The callback taken here is whatever holder.a held when the lock was acquired.
                 // Clearing holder.a in the same block means no later reader of holder.a can get
                 // that callback again.
                 callback = holder.a;
                 holder.a = null;
                 holder.b = value;
             }
            /**
             * The callback receives the same value object that was just stored in holder.b.
             */
            callback.f(value);
            break;
        default:
            Map.Entry entry = (Map.Entry)this.target;
            // Only the entry's key is used, as the handler that receives the event. The entry's
            // value is ignored.
            a8.b_2 handler = (a8.b_2)entry.getKey();
            /**
             * The event from the kind-5 constructor goes to the handler unchanged, and the branch
             * has no result.
             */
            a8.a_2 evt = (a8.a_2)this.arg;
            handler.a(evt);
            break;

// The constructors of kinds 3, 4 and 5: nothing constructs these kinds.
    public MultiActionRunnable(JobInfoSchedulerService service, JobParameters params) {
        // kind selects the branch in run, and run casts target and arg to the types that each
        // constructor takes. A kind value must therefore always be paired with its own
        // constructor's argument types, or the casts in run throw ClassCastException.
        this.kind = 3;
        this.target = service;
        this.arg = params;
    }

    public MultiActionRunnable(g7.t_2 holder, f8.b_2 value) {
        this.kind = 4;
        this.target = holder;
        this.arg = value;
    }

    public MultiActionRunnable(Map.Entry entry, a8.a_2 event) {
        this.kind = 5;
        this.target = entry;
        this.arg = event;
    }
