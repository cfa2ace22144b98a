// Imports that only the inlined EventBus code below used.
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

// The inlined EventBus registration in onCreate (now EventBus.getDefault().register(this)).
        ka.b_2 eventBus = ka.b_2.b();
        /**
         * getClass() gives the runtime class, so a subclass of this activity is scanned and cached
         * under its own class.
         */
        Class subscriberClass = getClass();
        ka.m_2 methodFinder = eventBus.i;
        // Subscriber methods are cached per class in a shared map, so later instances of this
        // activity skip the lookup below.
        List subscriberMethods = (List) ((ConcurrentHashMap) ka.m_2.a).get(subscriberClass);
        if (subscriberMethods == null) {
            // findState comes from the finder and is reset here: e is the class being scanned and
            // g is the cached info, cleared for a fresh walk.
            ka.m_2.a_2 findState = methodFinder.c();
            findState.e = subscriberClass;
            findState.f = false;
            findState.g = null;
            // Each pass handles the class held in findState.e. The loop ends once the calls in its
            // body leave e null.
            while (findState.e != null) {
                ma.a_2 currentInfo = findState.g;
                ma.a_2 superInfo;
                // Cached superclass info is used only when it describes exactly the class now in
                // e. Otherwise superInfo is null and methodFinder.a scans that class itself.
                if (currentInfo != null && currentInfo.c() != null) {
                    superInfo = findState.g.c();
                    if (findState.e != superInfo.b()) {
                        superInfo = null;
                    }
                } else {
                    superInfo = null;
                }
                findState.g = superInfo;
                if (superInfo != null) {
                    for (ka.l_2 subscriberMethod : superInfo.a()) {
                        // Only methods that findState.a accepts for their a and c values are added
                        // to the list.
                        if (findState.a(subscriberMethod.a, subscriberMethod.c)) {
                            findState.a.add(subscriberMethod);
                        }
                    }
                } else {
                    methodFinder.a(findState);
                }
                findState.c();
            }
            // methodFinder.b turns the collected state into the final list of subscriber methods.
            subscriberMethods = methodFinder.b(findState);
            // This class must keep at least one public @Subscribe method (onMessageEvent).
            // Otherwise onCreate throws here.
            if (subscriberMethods.isEmpty()) {
                throw new ka.d_2("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            ((ConcurrentHashMap) ka.m_2.a).put(subscriberClass, subscriberMethods);
        }
        // Registration happens under the same lock that onDestroy uses to unregister.
        synchronized (eventBus) {
            for (ka.l_2 subscriberMethod : (List<ka.l_2>) subscriberMethods) {
                // eventBus.j adds one subscription for this activity for each subscriber method.
                eventBus.j(this, subscriberMethod);
            }
        }

// The inlined EventBus unregistration in onDestroy (now EventBus.getDefault().unregister(this)).
        ka.b_2 eventBus = ka.b_2.b();
        synchronized (eventBus) {
            // b_4 maps each subscriber to the event types it registered. Null means this activity
            // is not registered now.
            List subscribedTypes = eventBus.b_4.get(this);
            if (subscribedTypes != null) {
                for (Class eventType : (List<Class>) subscribedTypes) {
                    List subscriptions = eventBus.a.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int i = 0; i < size; i++) {
                            ka.n_2 subscription = (ka.n_2) subscriptions.get(i);
                            if (subscription.a == this) {
                                subscription.c = false;
                                // After a removal, i and size step back so the entry that shifts
                                // into slot i is still checked.
                                subscriptions.remove(i);
                                // Example: this activity sits at slots 1 and 2 of a three-entry
                                // list. Removing slot 1 shifts slot 2 into it, i-- and then i++
                                // check slot 1 again, and size drops from 3 to 2.
                                i--;
                                size--;
                            }
                        }
                    }
                }
                // Removing the map entry last means a second unregister takes the warning branch
                // below.
                eventBus.b_4.remove(this);
            } else {
                // Unregistering twice only logs a warning through eventBus.p. It does not throw.
                eventBus.p.a(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }
