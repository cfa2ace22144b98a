// Import that only kind 1 used.
import java.util.logging.Logger;

// Kind 1 in run: nothing constructs this kind.
            default: {
                // The logger is a static field of d3.a_2, not a field of this task.
                Logger logger = d3.a_2.f;
                // Each path ends by calling e on photo. It gets null after scheduling, or the
                // exception, which also covers a failed cast.
                try {
                    // The backend is looked up in the owner's field c by the context's b() name. A
                    // null result is the unregistered case handled below.
                    b3.h_2 backend = ((d3.a_2) owner).c.a(((a3.i_2) context).b());
                    if (backend == null) {
                        // The same message is logged and also carried by the exception that photo
                        // receives.
                        String message = String.format("Transport backend '%s' is not registered", ((a3.i_2) context).b());
                        logger.warning(message);
                        ((x2.h_2) photo).e(new IllegalArgumentException(message));
                    } else {
                        // The backend turns the callback into a transport event. Photo gets null
                        // as soon as the BatchCallback is handed to owner.e, not when that
                        // callback finishes.
                        a3.f_2 transportEvent = backend.a((a3.f_2) callback);
                        ((d3.a_2) owner).e.a(new BatchCallback((d3.a_2) owner, (a3.i_2) context, transportEvent));
                        ((x2.h_2) photo).e(null);
                    }
                } catch (Exception e) {
                    // getMessage can be null, which gives "Error scheduling event null".
                    logger.warning("Error scheduling event " + e.getMessage());
                    ((x2.h_2) photo).e(e);
                }
                return;
            }

// Kind 1's constructor: nothing constructs this kind.
    public FileDeleteOrScheduleTask(d3.a_2 owner, a3.i_2 context, x2.h_2 photo, a3.f_2 callback) {
        // kind selects the branch in run, and 1 picks the scheduling path above.
        this.kind = 1;
        this.owner = owner;
        this.context = context;
        this.photo = photo;
        this.callback = callback;
    }
