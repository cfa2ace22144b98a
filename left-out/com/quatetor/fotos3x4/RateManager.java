// The inlined in-app review request in requestReview (now manager.requestReviewFlow()).
            p6.f_2 reviewClient = (p6.f_2) manager.s;
            y1.s_2 logger = p6.f_2.c;
            logger.e("requestInAppReview (%s)", reviewClient.b);
            s6.j_2 request;
            /**
             * Without reviewClient.a the result is a task already failed with k6.a_2(-1, 1), so
             * callers always get a task.
             */
            if (reviewClient.a == null) {
                logger.c("Play Store app is either not installed or not the official version");
                k6.a_2 error = new k6.a_2(-1, 1);
                request = new s6.j_2<>();
                request.d(error);
            } else {
                s6.h_2 taskSource = new s6.h_2<>();
                // Otherwise the request goes through reviewClient.a, and taskSource's task is
                // returned at once and completed later.
                reviewClient.a.b(new n6.h_2(reviewClient, taskSource, taskSource), taskSource);
                request = taskSource.a;
            }
