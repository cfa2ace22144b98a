// Imports that only the inlined sign-in below used.
import w4.ec;
import w4.ld;
import w4.rb;

// The inlined progress HUD sizing and showing in the background removal (now hud.setSize(210, 100) and hud.show()).
            com.kaopiz.kprogresshud.e_2.a_2 hudDialog = hud.a;
            /**
             * The HUD size is set to 210 by 100 through A and B.
             */
            hudDialog.A = 210;
            hudDialog.B = 100;
            /**
             * The dialog is updated at once only when z is non-null.
             */
            if (hudDialog.z != null) {
                hudDialog.c();
            }
            Dialog shownDialog = hud.a;
            /**
             * show runs only if the dialog is not already visible, so a second call does not show
             * it again. h is cleared first.
             */
            if (!(shownDialog != null && shownDialog.isShowing())) {
                hud.h = false;
                hud.a.show();
            }

// The inlined admin sign-in in verifyAdminLogin (now FirebaseAuth.getInstance().signInWithEmailAndPassword(username, password)).
            FirebaseAuth auth = FirebaseAuth.getInstance();
            /**
             * Both credentials go through a_2.e before any request is built.
             */
            com.google.android.gms.common.internal.a_2.e(username);
            com.google.android.gms.common.internal.a_2.e(password);
            rb authApi = auth.e;
            x6.d_2 firebaseApp = auth.a;
            String tenantId = auth.i;
            d7.q0_2 resultCallback = new d7.q0_2(auth);
            /**
             * The request carries the credentials and tenant id. It then gets the app and
             * resultCallback before authApi.a sends it and returns the task.
             */
            ld request = new ec(username, password, tenantId);
            request.e(firebaseApp);
            request.c(resultCallback);
            h5.h_2 task = authApi.a(request);
            ((h5.q_2) task).p(h5.j_2.a, new PhotoResultCallback(this, listener));
