/*
 * Builds the object graph for the client: the constructor takes five modules, turns their
 * providers into one provider per binding, and publishes each binding as a public final field.
 * Statements run in dependency order, so every factory receives providers that are already
 * assigned. Listener channels (response, load, click, impression, state, visibility, app event,
 * close, request, transport, video, show, render, error, ready) each gather single entries and/or
 * whole sets into a SetProvider that the next binding consumes, usually a dispatcher. The client
 * controller and its handlers depend on each other, and that cycle is closed through a
 * DelegateFactory at the end of the constructor, which clientController() relies on.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import factories.Absent;
import factories.SwitchingFactory;
import requests.Request;
import requests.ServiceConfig;
import timing.Timer;
import tracking.Tracker;
import transport.Transport;

/**
 * Overrides four accessors of ComponentBase; every other binding is read straight from the public
 * fields, so a field's type and name are part of what other code depends on.
 */
public final class AppComponent extends ComponentBase {
    public final AppComponent2 appModule;
    public final ContextModule contextModule;
    /**
     * One buffer instance shared by bufferedResponseListener, bufferedCloseListener and
     * bufferedRequestListener, which all receive this same object.
     */
    public final ResultBuffer resultBuffer;
    public final NetworkModule networkModule;
    public final ClientModule clientModule;
    public final Provider<SessionConfig> sessionConfig;
    public final Provider<UserProfile> userProfile;
    public final Provider<JSONObject> clientJson;
    public final Provider<TimeSource> timeSource;
    public final Provider<ClientSettings> clientSettings;
    public final Provider<JSONObject> settingsJson;
    public final Provider<CacheManager> cacheManager;
    public final Provider<SessionHandler> sessionHandler;
    public final Provider<AnalyticsHandler> analyticsHandler;
    public final Provider<RequestHandler> requestHandler;
    public final Provider<Set<ListenerEntry<ResponseListener>>> responseListeners;
    /**
     * Raw Provider whose element type is not fixed here; it goes to the buffered response and
     * close bindings together with resultBuffer.
     */
    public final Provider profileState;
    public final Provider<ListenerEntry<ResponseListener>> bufferedResponseListener;
    /**
     * Merged response listeners: one buffered entry plus three sets, two from contextModule and
     * responseListeners.
     */
    public final Provider<Set<ListenerEntry<ResponseListener>>> allResponseListeners;
    public final Provider<ResponseDispatcher> responseDispatcher;
    public final Provider<PageLoader> pageLoader;
    public final Provider<ListenerEntry<LoadListener>> pageLoadListener;
    public final Provider<ResultState> resultState;
    public final Provider<ResultConfig> resultConfig;
    public final Provider<RequestSpec> requestSpec;
    public final Provider<View> view;
    public final Provider<ViewController> viewController;
    public final Provider<ListenerEntry<LoadListener>> viewLoadListener;
    public final Provider<Set<ListenerEntry<LoadListener>>> loadListeners;
    public final Provider<LoadDispatcher> loadDispatcher;
    public final Provider<PrimaryRenderer> primaryRenderer;
    public final Provider<SecondaryRenderer> secondaryRenderer;
    public final Provider<ListenerEntry<ClickListener>> rendererClickListener;
    public final Provider<ListenerEntry<ClickListener>> pageClickListener;
    public final Provider<ListenerEntry<ClickListener>> viewClickListener;
    public final Provider<Set<ListenerEntry<ClickListener>>> clickListeners;
    public final Provider<ClickDispatcher> clickDispatcher;
    public final Provider<Set<ListenerEntry<ImpressionListener>>> requestImpressionListeners;
    public final Provider<ListenerEntry<ImpressionListener>> rendererImpressionListener;
    public final Provider<ListenerEntry<ImpressionListener>> pageImpressionListener;
    public final Provider<ListenerEntry<StateListener>> pageStateListener;
    public final Provider<MediaMonitor> mediaMonitor;
    public final Provider<ListenerEntry<StateListener>> mediaStateListener;
    public final Provider<Set<ListenerEntry<StateListener>>> stateListeners;
    public final Provider<StateDispatcher> stateDispatcher;
    public final Provider<ListenerEntry<ImpressionListener>> stateImpressionListener;
    public final Provider<ListenerEntry<ImpressionListener>> viewImpressionListener;
    public final Provider<ConnectionManager> connectionManager;
    public final Provider<ConnectionSettings> connectionSettings;
    public final Provider<ListenerEntry<ImpressionListener>> connectionImpressionListener;
    public final Provider<Set<ListenerEntry<ImpressionListener>>> impressionListeners;
    public final Provider<ImpressionDispatcher> impressionDispatcher;
    public final Provider<VisibilityListener> visibilityListener;
    public final Provider<ListenerEntry<VisibilityListener>> visibilityListenerEntry;
    public final Provider<Set<ListenerEntry<VisibilityListener>>> visibilityListeners;
    public final Provider<VisibilityDispatcher> visibilityDispatcher;
    public final Provider<ListenerEntry<AppEventListener>> pageAppEventListener;
    public final Provider<Set<ListenerEntry<AppEventListener>>> appEventListeners;
    public final Provider<AppEventDispatcher> appEventDispatcher;
    public final Provider<ListenerEntry<CloseListener>> bufferedCloseListener;
    public final Provider<ListenerEntry<CloseListener>> viewCloseListener;
    public final Provider<Set<ListenerEntry<CloseListener>>> closeListeners;
    public final Provider<CloseDispatcher> closeDispatcher;
    public final Provider<LoadMonitor> loadMonitor;
    public final Provider<ListenerEntry<Request>> bufferedRequestListener;
    public final Provider<ListenerEntry<Request>> pageRequestListener;
    public final Provider<Set<ListenerEntry<Request>>> requestListeners;
    public final Provider<RequestDispatcher> requestDispatcher;
    public final Provider<Set<ListenerEntry<Transport.Listener>>> transportListeners;
    public final Provider<TransportDispatcher> transportDispatcher;
    public final Provider<ListenerEntry<VideoListener>> rendererVideoListener;
    public final Provider<Set<ListenerEntry<VideoListener>>> videoListeners;
    public final Provider<VideoDispatcher> videoDispatcher;
    public final Provider<ListenerEntry<ShowListener>> pageShowListener;
    public final Provider<ListenerEntry<ShowListener>> viewShowListener;
    public final Provider<Set<ListenerEntry<ShowListener>>> showListeners;
    public final Provider<ShowDispatcher> showDispatcher;
    public final Provider<ListenerEntry<RenderListener>> rendererRenderListener;
    public final Provider<Set<ListenerEntry<RenderListener>>> renderListeners;
    public final Provider<RenderMonitor> renderMonitor;
    /**
     * Feeds resultReporter and the message, command and event handlers.
     */
    public final Provider<String> resultId;
    public final Provider<ResultReporter> resultReporter;
    public final Provider<Set<ListenerEntry<ErrorListener>>> errorListeners;
    public final Provider<ErrorDispatcher> errorDispatcher;
    public final Provider<ResultSession> resultSession;
    public final Provider<ClientOptions> clientOptions;
    public final Provider<TimedOptions> timedOptions;
    public final Provider<Set<ListenerEntry<ReadyListener>>> requestReadyListeners;
    public final Provider<Set<ListenerEntry<ReadyListener>>> readyListeners;
    public final Provider<ReadyNotifier> readyNotifier;
    public final Provider<ClientCore> clientCore;
    public final Provider<ClientWrapper> clientWrapper;
    /**
     * Second cache manager built only from eventLogger and the shared cache default, without
     * userProfile or settingsJson; it backs cacheLoader, while cacheManager backs sessionHandler
     * and analyticsHandler.
     */
    public final Provider<CacheManager> fallbackCacheManager;
    public final Provider<CacheLoader> cacheLoader;
    public final Provider<ClientLoader> clientLoader;
    public final Provider<LoaderOptions> loaderOptions;
    public final Provider<ConnectionMonitor> connectionMonitor;
    public final Provider<ConnectionWatcher> connectionWatcher;
    public final Provider<ClientRunner> clientRunner;
    /**
     * Holds a DelegateFactory rather than a plain factory, because the message, command, event,
     * action and status handlers need it before the real controller factory, which needs them, can
     * be built.
     */
    public final Provider<ClientController> clientController;
    public final Provider<MessageHandler> messageHandler;
    public final Provider<CommandHandler> commandHandler;
    public final Provider<EventHandler> eventHandler;
    public final Provider<ActionHandler> actionHandler;
    public final Provider<StatusHandler> statusHandler;
    /**
     * The same object is also passed, typed as its concrete factory, straight into
     * ClientControllerFactory.
     */
    public final Provider<NetworkContext> networkContext;
    public final Provider<OutcomeReporter> outcomeReporter;
    public final Provider<ReadyNotifier> profileReadyNotifier;
    public final Provider<CacheNotifier> cacheNotifier;
    public final Provider<OutcomeTracker> outcomeTracker;

    // Scoped bindings are wrapped in DoubleCheck unless the factory already is one.
    public AppComponent(AppComponent2 appModule, ContextModule contextModule,
            ResultModule resultModule,
            NetworkModule networkModule, ClientModule clientModule) {
        // Modules are stored before any binding is built; later statements read their providers
        // both from the parameters and from these fields, e.g. appModule.executor and
        // this.appModule.executor name the same provider.
        this.appModule = appModule;
        this.contextModule = contextModule;
        this.resultBuffer = new ResultBuffer(5);
        this.networkModule = networkModule;
        this.clientModule = clientModule;
        Provider<SessionSource> sessionSource = appModule.sessionSource;
        // sessionConfig is the first scoped binding; it depends only on appModule.sessionSource
        // and is later consumed by analyticsHandler and requestHandler.
        SingleArgFactory sessionConfigFactory = new SingleArgFactory(sessionSource, 11);
        Object uninitialized = DoubleCheck.UNINITIALIZED;
        // Casting to Object keeps the instanceof legal whatever the static factory type is; the
        // raw double cast then converts the provider to the generic field type.
        sessionConfig = (Object) sessionConfigFactory instanceof DoubleCheck ? (Provider<SessionConfig>) (Provider) sessionConfigFactory : new DoubleCheck<>(sessionConfigFactory);
        // userProfile stays unscoped and is the most widely shared input: the time source, cache
        // manager, renderers, state dispatcher, readiness and reporting bindings all take it.
        userProfile = new ProfileFactory(resultModule);
        clientJson = new ClientJsonFactory(clientModule);
        // The time source combines the profile and client JSON and feeds clientSettings, so
        // settings, settingsJson and connectionSettings all sit downstream of userProfile and
        // clientModule.
        Provider timeSourceFactory = new CombinedFactory(userProfile, clientJson, 14);
        timeSource = !(timeSourceFactory instanceof DoubleCheck) ? new DoubleCheck<>(timeSourceFactory) : timeSourceFactory;
        // clientSettings is unscoped yet reused by settingsJson, connectionSettings, clientRunner
        // and the client controller factory.
        this.clientSettings = new ConfigFactory(clientModule, timeSource);
        PairFactory settingsJsonFactory = new PairFactory(clientModule, this.clientSettings);
        settingsJson = (Object) settingsJsonFactory instanceof DoubleCheck ? (Provider<JSONObject>) (Provider) settingsJsonFactory : new DoubleCheck<>(settingsJsonFactory);
        Provider<EventLogger> eventLogger = appModule.eventLogger;
        // cacheDefault is reused by fallbackCacheManager further down, so both cache managers are
        // built on the same CacheDefaults instance.
        Absent cacheDefault = CacheDefaults.INSTANCE;
        // The trailing integer is sometimes the only argument that differs between bindings of the
        // same factory class: responseListeners, requestImpressionListeners and
        // requestReadyListeners all pass requestHandler, responseDefault and settingsJson, with 6,
        // 5 and 7. Keep each value with its binding when editing.
        MultiFactory cacheManagerFactory = new MultiFactory(userProfile, eventLogger, settingsJson, cacheDefault, 0);
        cacheManager = (Object) cacheManagerFactory instanceof DoubleCheck ? cacheManagerFactory : new DoubleCheck<>(cacheManagerFactory);
        Provider<Context> context = contextModule.context;
        // sessionHandler needs cacheManager, so the cache manager has to be assigned first; the
        // same ordering rule holds for every statement in this constructor.
        Provider sessionHandlerFactory = new MappedFactory(context, cacheManager, 1);
        sessionHandler = !(sessionHandlerFactory instanceof DoubleCheck) ? new DoubleCheck<>(sessionHandlerFactory) : sessionHandlerFactory;
        DefaultSource requestDefault = RequestDefaults.INSTANCE;
        // analyticsHandler combines the scoped cacheManager and sessionConfig with
        // RequestDefaults; requestHandler right after takes both handlers plus appModule's
        // executor and timer.
        Provider analyticsHandlerFactory = new SwitchingFactory(cacheManager, sessionConfig, requestDefault, 4);
        analyticsHandler = !(analyticsHandlerFactory instanceof DoubleCheck) ? new DoubleCheck<>(analyticsHandlerFactory) : analyticsHandlerFactory;
        Provider<Executor> executor = appModule.executor;
        Provider<Timer> timer = appModule.timer;
        Provider requestHandlerFactory = new DispatchFactory(sessionConfig, sessionHandler, executor, analyticsHandler, timer, 1);
        this.requestHandler = !(requestHandlerFactory instanceof DoubleCheck) ? new DoubleCheck<>(requestHandlerFactory) : requestHandlerFactory;
        // One ResponseDefaults instance, passed to many factories below and even cast to a plain
        // Provider for ClientRunnerFactory, so all of them share it rather than getting their own.
        Absent responseDefault = ResponseDefaults.INSTANCE;
        // requestHandler contributes whole sets, not single entries: this binding,
        // requestImpressionListeners and requestReadyListeners are each added to a channel's list
        // of sets.
        Provider responseListenersFactory = new SwitchingFactory(this.requestHandler, responseDefault, settingsJson, 6);
        this.responseListeners = !(responseListenersFactory instanceof DoubleCheck) ? new DoubleCheck<>(responseListenersFactory) : responseListenersFactory;
        Provider<Context> appContext = contextModule.appContext;
        Provider<AppState> appState = appModule.appState;
        // profileState combines appContext, userProfile and appState; bufferedResponseListener and
        // bufferedCloseListener both take it along with resultBuffer.
        Provider profileStateFactory = new SwitchingFactory(appContext, userProfile, appState, 18);
        this.profileState = !(profileStateFactory instanceof DoubleCheck) ? new DoubleCheck<>(profileStateFactory) : profileStateFactory;
        Provider bufferedResponseFactory = new PairFactory(this.resultBuffer, this.profileState);
        bufferedResponseListener = !(bufferedResponseFactory instanceof DoubleCheck) ? new DoubleCheck<>(bufferedResponseFactory) : bufferedResponseFactory;
        int sizeHint = SetProvider.SIZE_HINT;
        // Each channel builds two lists, single ListenerEntry providers and providers of whole
        // sets, which SetProvider merges into one set provider. Initial capacities equal the
        // number of items added, here 1 and 3; they are only sizing hints, so adding a contributor
        // still works without changing them.
        ArrayList responseEntries = new ArrayList<>(1);
        ArrayList responseSets = new ArrayList<>(3);
        responseSets.add(contextModule.primaryResponseListeners);
        responseSets.add(contextModule.secondaryResponseListeners);
        responseSets.add(this.responseListeners);
        responseEntries.add(bufferedResponseListener);
        // Response channel: one buffered entry plus contextModule's two sets and
        // responseListeners, four sources in all, feeding responseDispatcher.
        this.allResponseListeners = new SetProvider<>(responseEntries, responseSets);
        Provider responseDispatcherFactory = new SingleArgFactory(this.allResponseListeners, 19);
        responseDispatcher = !(responseDispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(responseDispatcherFactory) : responseDispatcherFactory;
        Provider pageLoaderDefault = PageLoaderDefaults.INSTANCE;
        // pageLoader wraps the shared PageLoaderDefaults instance and is paired with the executor
        // for the page-side entry of the load, click, impression, state, app event, request and
        // show channels; resultSession also takes it.
        pageLoader = !(pageLoaderDefault instanceof DoubleCheck) ? new DoubleCheck<>(pageLoaderDefault) : pageLoaderDefault;
        CombinedFactory pageLoadListenerFactory = new CombinedFactory(pageLoader, appModule.executor, 8);
        pageLoadListener = (Object) pageLoadListenerFactory instanceof DoubleCheck ? (Provider<ListenerEntry<LoadListener>>) (Provider) pageLoadListenerFactory : new DoubleCheck<>(pageLoadListenerFactory);
        this.resultState = new ResultStateFactory(resultModule);
        resultConfig = new ResultConfigFactory(resultModule);
        // requestSpec gathers device state, version info, userProfile and resultConfig, and
        // viewController is its only consumer.
        MultiFactory requestSpecFactory = new MultiFactory(appModule.deviceState, appModule.versionInfo, userProfile, resultConfig, 28);
        requestSpec = (Object) requestSpecFactory instanceof DoubleCheck ? (Provider<RequestSpec>) (Provider) requestSpecFactory : new DoubleCheck<>(requestSpecFactory);
        // view comes unscoped from networkModule and is used only by viewController.
        view = (Provider<View>) (Provider) new ViewFactory(networkModule);
        Provider<ScheduledExecutorService> scheduler = appModule.scheduler;
        Provider<ServiceConfig> serviceConfig = appModule.serviceConfig;
        // viewController takes twelve providers plus a trailing integer, then contributes entries
        // to the load, click, impression, close and show channels.
        Provider viewControllerFactory = new ViewControllerFactory(contextModule.context, responseDefault, appModule.executor, scheduler, this.resultState, userProfile, contextModule.screenInfo, requestSpec, view, appModule.packageInfoSource, contextModule.pageSettings, serviceConfig, 0);
        viewController = !(viewControllerFactory instanceof DoubleCheck) ? new DoubleCheck<>(viewControllerFactory) : viewControllerFactory;
        // The view-side entries built from viewController are left unscoped, unlike most page-side
        // entries, which are wrapped.
        viewLoadListener = (Provider<ListenerEntry<LoadListener>>) (Provider) new MappedFactory(viewController, responseDefault, 4);
        ArrayList loadEntries = new ArrayList<>(3);
        ArrayList loadSets = new ArrayList<>(2);
        loadEntries.add(contextModule.primaryLoadListener);
        loadSets.add(contextModule.primaryLoadListeners);
        loadSets.add(contextModule.secondaryLoadListeners);
        loadEntries.add(pageLoadListener);
        loadEntries.add(viewLoadListener);
        // Load channel: three single entries, contextModule's primary one plus the page and view
        // entries, and two contextModule sets, feeding loadDispatcher, which loadMonitor and both
        // outcome bindings later take.
        loadListeners = new SetProvider<>(loadEntries, loadSets);
        Provider loadDispatcherFactory = new SingleArgFactory(loadListeners, 20);
        loadDispatcher = !(loadDispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(loadDispatcherFactory) : loadDispatcherFactory;
        Provider primaryRendererFactory = new RendererFactory(this.contextModule.context, this.appModule.rendererConfig, this.appModule.rendererPool, this.resultState, userProfile, this.appModule.deviceState, 1);
        // The two renderers are always used as a pair with responseDefault through
        // SwitchingFactory, giving the click, impression, video and render entries, distinguished
        // by 15, 16, 14 and 13.
        primaryRenderer = !(primaryRendererFactory instanceof DoubleCheck) ? new DoubleCheck<>(primaryRendererFactory) : primaryRendererFactory;
        Provider secondaryRendererFactory = new ContentFactory(this.contextModule.context, this.appModule.rendererConfig, this.resultState, userProfile, this.appModule.deviceState, this.appModule.urlBuilder, this.contextModule.packageName, 2);
        secondaryRenderer = !(secondaryRendererFactory instanceof DoubleCheck) ? new DoubleCheck<>(secondaryRendererFactory) : secondaryRendererFactory;
        Provider rendererClickFactory = new SwitchingFactory(primaryRenderer, responseDefault, secondaryRenderer, 15);
        rendererClickListener = !(rendererClickFactory instanceof DoubleCheck) ? new DoubleCheck<>(rendererClickFactory) : rendererClickFactory;
        Provider pageClickFactory = new MappedFactory(pageLoader, this.appModule.executor, 6);
        pageClickListener = !(pageClickFactory instanceof DoubleCheck) ? new DoubleCheck<>(pageClickFactory) : pageClickFactory;
        viewClickListener = (Provider<ListenerEntry<ClickListener>>) (Provider) new CombinedFactory(viewController, responseDefault, 5);
        ArrayList clickEntries = new ArrayList<>(5);
        ArrayList clickSets = new ArrayList<>(2);
        clickEntries.add(this.contextModule.primaryClickListener);
        clickEntries.add(this.contextModule.secondaryClickListener);
        clickSets.add(this.contextModule.primaryClickListeners);
        clickSets.add(this.contextModule.secondaryClickListeners);
        clickEntries.add(rendererClickListener);
        clickEntries.add(pageClickListener);
        clickEntries.add(viewClickListener);
        // Click channel: five single entries and two sets, seven sources merged for
        // clickDispatcher, which clientCore and both outcome bindings use.
        clickListeners = new SetProvider<>(clickEntries, clickSets);
        Provider clickDispatcherFactory = new SingleArgFactory(clickListeners, 17);
        clickDispatcher = !(clickDispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(clickDispatcherFactory) : clickDispatcherFactory;
        Provider requestImpressionFactory = new SwitchingFactory(this.requestHandler, responseDefault, settingsJson, 5);
        requestImpressionListeners = !(requestImpressionFactory instanceof DoubleCheck) ? new DoubleCheck<>(requestImpressionFactory) : requestImpressionFactory;
        Provider rendererImpressionFactory = new SwitchingFactory(primaryRenderer, responseDefault, secondaryRenderer, 16);
        rendererImpressionListener = !(rendererImpressionFactory instanceof DoubleCheck) ? new DoubleCheck<>(rendererImpressionFactory) : rendererImpressionFactory;
        Provider pageImpressionFactory = new CombinedFactory(pageLoader, this.appModule.executor, 9);
        pageImpressionListener = !(pageImpressionFactory instanceof DoubleCheck) ? new DoubleCheck<>(pageImpressionFactory) : pageImpressionFactory;
        Provider pageStateFactory = new CombinedFactory(pageLoader, this.appModule.executor, 11);
        pageStateListener = !(pageStateFactory instanceof DoubleCheck) ? new DoubleCheck<>(pageStateFactory) : pageStateFactory;
        Provider mediaMonitorDefault = MediaDefaults.INSTANCE;
        // mediaMonitor is scoped and is also passed to the client controller factory, so the state
        // entry and the controller share this one binding.
        mediaMonitor = !(mediaMonitorDefault instanceof DoubleCheck) ? new DoubleCheck<>(mediaMonitorDefault) : mediaMonitorDefault;
        mediaStateListener = (Provider<ListenerEntry<StateListener>>) (Provider) new MappedFactory(mediaMonitor, responseDefault, 13);
        ArrayList stateEntries = new ArrayList<>(2);
        ArrayList stateSets = new ArrayList<>(1);
        stateSets.add(this.contextModule.primaryStateListeners);
        stateEntries.add(pageStateListener);
        stateEntries.add(mediaStateListener);
        // State channel: two entries and one contextModule set, feeding stateDispatcher together
        // with userProfile.
        stateListeners = new SetProvider<>(stateEntries, stateSets);
        Provider stateDispatcherFactory = new MappedFactory(stateListeners, userProfile, 10);
        stateDispatcher = !(stateDispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(stateDispatcherFactory) : stateDispatcherFactory;
        // stateDispatcher is turned into an impression entry, so the state channel has to be
        // complete before impressionListeners is built.
        stateImpressionListener = (Provider<ListenerEntry<ImpressionListener>>) (Provider) new MappedFactory(stateDispatcher, responseDefault, 2);
        viewImpressionListener = (Provider<ListenerEntry<ImpressionListener>>) (Provider) new MappedFactory(viewController, responseDefault, 5);
        // connectionManager is unscoped and is taken by connectionSettings, clientCore,
        // connectionMonitor, clientRunner, all five handlers and the controller factory.
        connectionManager = new ConnectionManagerFactory(networkModule);
        Provider connectionSettingsFactory = new CombinedFactory(connectionManager, this.clientSettings, 16);
        connectionSettings = !(connectionSettingsFactory instanceof DoubleCheck) ? new DoubleCheck<>(connectionSettingsFactory) : connectionSettingsFactory;
        connectionImpressionListener = (Provider<ListenerEntry<ImpressionListener>>) (Provider) new ImpressionListenerFactory(clientModule, connectionSettings);
        ArrayList impressionEntries = new ArrayList<>(7);
        ArrayList impressionSets = new ArrayList<>(3);
        impressionEntries.add(this.contextModule.primaryImpressionListener);
        impressionEntries.add(this.contextModule.secondaryImpressionListener);
        impressionSets.add(this.contextModule.primaryImpressionListeners);
        impressionSets.add(this.contextModule.secondaryImpressionListeners);
        impressionSets.add(requestImpressionListeners);
        impressionEntries.add(rendererImpressionListener);
        impressionEntries.add(pageImpressionListener);
        impressionEntries.add(stateImpressionListener);
        impressionEntries.add(viewImpressionListener);
        impressionEntries.add(connectionImpressionListener);
        // Impression channel, the largest: seven single entries and three sets; its dispatcher
        // goes into clientCore.
        impressionListeners = new SetProvider<>(impressionEntries, impressionSets);
        Provider impressionDispatcherFactory = new SingleArgFactory(impressionListeners, 18);
        impressionDispatcher = !(impressionDispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(impressionDispatcherFactory) : impressionDispatcherFactory;
        Provider visibilityListenerFactory = new CombinedFactory(userProfile, this.appModule.versionInfo, 12);
        visibilityListener = !(visibilityListenerFactory instanceof DoubleCheck) ? new DoubleCheck<>(visibilityListenerFactory) : visibilityListenerFactory;
        visibilityListenerEntry = (Provider<ListenerEntry<VisibilityListener>>) (Provider) new MappedFactory(visibilityListener, responseDefault, 3);
        ArrayList visibilityEntries = new ArrayList<>(1);
        ArrayList visibilitySets = new ArrayList<>(1);
        visibilitySets.add(this.contextModule.primaryVisibilityListeners);
        visibilityEntries.add(visibilityListenerEntry);
        visibilityListeners = new SetProvider<>(visibilityEntries, visibilitySets);
        Provider visibilityDispatcherFactory = new WrapperFactory(visibilityListeners, 1);
        // The visibility and app event dispatchers use WrapperFactory, with 1 and 0, instead of
        // SingleArgFactory like most other channels.
        this.visibilityDispatcher = !(visibilityDispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(visibilityDispatcherFactory) : visibilityDispatcherFactory;
        Provider pageAppEventFactory = new MappedFactory(pageLoader, this.appModule.executor, 9);
        pageAppEventListener = !(pageAppEventFactory instanceof DoubleCheck) ? new DoubleCheck<>(pageAppEventFactory) : pageAppEventFactory;
        ArrayList appEventEntries = new ArrayList<>(1);
        ArrayList appEventSets = new ArrayList<>(1);
        appEventSets.add(this.contextModule.primaryAppEventListeners);
        appEventEntries.add(pageAppEventListener);
        appEventListeners = new SetProvider<>(appEventEntries, appEventSets);
        Provider appEventDispatcherFactory = new WrapperFactory(appEventListeners, 0);
        appEventDispatcher = !(appEventDispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(appEventDispatcherFactory) : appEventDispatcherFactory;
        // BufferedFactory is used twice with resultBuffer: here with profileState and 1 for a
        // close entry, and below with loadMonitor and 0 for a request entry, which is left
        // unscoped.
        Provider bufferedCloseFactory = new BufferedFactory(this.resultBuffer, this.profileState, 1);
        bufferedCloseListener = !(bufferedCloseFactory instanceof DoubleCheck) ? new DoubleCheck<>(bufferedCloseFactory) : bufferedCloseFactory;
        viewCloseListener = (Provider<ListenerEntry<CloseListener>>) (Provider) new CombinedFactory(viewController, responseDefault, 7);
        ArrayList closeEntries = new ArrayList<>(6);
        ArrayList closeSets = new ArrayList<>(3);
        closeEntries.add(this.contextModule.primaryCloseListener);
        closeEntries.add(this.contextModule.secondaryCloseListener);
        closeEntries.add(this.contextModule.tertiaryCloseListener);
        closeSets.add(this.contextModule.primaryCloseListeners);
        closeSets.add(this.contextModule.secondaryCloseListeners);
        closeSets.add(this.contextModule.extraCloseListeners);
        closeEntries.add(this.contextModule.extraCloseListener);
        closeEntries.add(bufferedCloseListener);
        closeEntries.add(viewCloseListener);
        // Close channel: six single entries and three sets; closeDispatcher goes into
        // resultSession.
        this.closeListeners = new SetProvider<>(closeEntries, closeSets);
        SingleArgFactory closeDispatcherFactory = new SingleArgFactory(this.closeListeners, 21);
        this.closeDispatcher = (Object) closeDispatcherFactory instanceof DoubleCheck ? (Provider<CloseDispatcher>) (Provider) closeDispatcherFactory : new DoubleCheck<>(closeDispatcherFactory);
        Provider loadMonitorFactory = new SingleArgFactory(loadDispatcher, 15);
        // loadMonitor wraps loadDispatcher, so the load channel must exist before the request
        // channel; bufferedRequestListener then pairs that monitor with resultBuffer as a request
        // entry.
        loadMonitor = !(loadMonitorFactory instanceof DoubleCheck) ? new DoubleCheck<>(loadMonitorFactory) : loadMonitorFactory;
        bufferedRequestListener = new BufferedFactory(this.resultBuffer, loadMonitor, 0);
        Provider pageRequestFactory = new CombinedFactory(pageLoader, this.appModule.executor, 10);
        pageRequestListener = !(pageRequestFactory instanceof DoubleCheck) ? new DoubleCheck<>(pageRequestFactory) : pageRequestFactory;
        ArrayList requestEntries = new ArrayList<>(2);
        ArrayList requestSets = new ArrayList<>(1);
        requestSets.add(this.contextModule.primaryRequestListeners);
        requestEntries.add(bufferedRequestListener);
        requestEntries.add(pageRequestListener);
        // Request channel: two entries and one set; requestDispatcher feeds outcomeReporter and
        // outcomeTracker.
        requestListeners = new SetProvider<>(requestEntries, requestSets);
        Provider requestDispatcherFactory = new SingleArgFactory(requestListeners, 24);
        this.requestDispatcher = !(requestDispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(requestDispatcherFactory) : requestDispatcherFactory;
        // Transport channel has no single entries, only contextModule's set, so an empty list
        // stands for the entries.
        List transportEntries = Collections.emptyList();
        ArrayList transportSets = new ArrayList<>(1);
        transportSets.add(this.contextModule.primaryTransportListeners);
        this.transportListeners = new SetProvider<>(transportEntries, transportSets);
        Provider transportDispatcherFactory = new TransportDispatcherFactory(this.transportListeners);
        transportDispatcher = !(transportDispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(transportDispatcherFactory) : transportDispatcherFactory;
        Provider rendererVideoFactory = new SwitchingFactory(primaryRenderer, responseDefault, secondaryRenderer, 14);
        rendererVideoListener = !(rendererVideoFactory instanceof DoubleCheck) ? new DoubleCheck<>(rendererVideoFactory) : rendererVideoFactory;
        ArrayList videoEntries = new ArrayList<>(1);
        // Video and render channels each take one renderer entry and no sets, so they pass an
        // empty list of sets.
        List videoSets = Collections.emptyList();
        videoEntries.add(rendererVideoListener);
        videoListeners = new SetProvider<>(videoEntries, videoSets);
        Provider videoDispatcherFactory = new SingleArgFactory(videoListeners, 26);
        videoDispatcher = !(videoDispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(videoDispatcherFactory) : videoDispatcherFactory;
        Provider pageShowFactory = new MappedFactory(pageLoader, this.appModule.executor, 7);
        pageShowListener = !(pageShowFactory instanceof DoubleCheck) ? new DoubleCheck<>(pageShowFactory) : pageShowFactory;
        this.viewShowListener = (Provider<ListenerEntry<ShowListener>>) (Provider) new CombinedFactory(viewController, responseDefault, 6);
        ArrayList showEntries = new ArrayList<>(2);
        ArrayList showSets = new ArrayList<>(1);
        showSets.add(this.contextModule.primaryShowListeners);
        showEntries.add(pageShowListener);
        showEntries.add(this.viewShowListener);
        showListeners = new SetProvider<>(showEntries, showSets);
        // showDispatcher is unscoped and used only by renderMonitor, together with the render
        // channel, responseDefault and the scheduler.
        showDispatcher = new ShowDispatcherFactory(showListeners);
        Provider rendererRenderFactory = new SwitchingFactory(primaryRenderer, responseDefault, secondaryRenderer, 13);
        rendererRenderListener = !(rendererRenderFactory instanceof DoubleCheck) ? new DoubleCheck<>(rendererRenderFactory) : rendererRenderFactory;
        ArrayList renderEntries = new ArrayList<>(1);
        List renderSets = Collections.emptyList();
        renderEntries.add(rendererRenderListener);
        renderListeners = new SetProvider<>(renderEntries, renderSets);
        Provider renderMonitorFactory = new MultiFactory(showDispatcher, renderListeners, responseDefault, this.appModule.scheduler, 5);
        renderMonitor = !(renderMonitorFactory instanceof DoubleCheck) ? new DoubleCheck<>(renderMonitorFactory) : renderMonitorFactory;
        resultId = new ResultIdFactory(resultModule);
        Provider<ReportSettings> reportSettings = this.contextModule.reportSettings;
        // resultReporter, resultId and errorDispatcher come straight from their factories without
        // scoping; resultSession takes the reporter and the error dispatcher.
        resultReporter = new ResultReporterFactory(userProfile, resultId, reportSettings, resultConfig);
        ArrayList errorEntries = new ArrayList<>(1);
        ArrayList errorSets = new ArrayList<>(1);
        errorSets.add(this.contextModule.primaryErrorListeners);
        errorEntries.add(this.contextModule.primaryErrorListener);
        errorListeners = new SetProvider<>(errorEntries, errorSets);
        errorDispatcher = new ErrorDispatcherFactory(errorListeners);
        Provider<SessionTracker> sessionTracker = this.contextModule.sessionTracker;
        // resultSession ties result state, userProfile, the response and close dispatchers, the
        // session tracker, the reporter, pageLoader and the error dispatcher together, and is the
        // first argument of the client controller factory.
        resultSession = new ResultSessionFactory(this.resultState, userProfile, responseDispatcher, this.closeDispatcher, sessionTracker, resultReporter, pageLoader, errorDispatcher);
        clientOptions = new ClientOptionsFactory(clientModule);
        CombinedFactory timedOptionsFactory = new CombinedFactory(clientOptions, this.appModule.timer, 15);
        // timedOptions pairs clientOptions with the timer and is passed, along with the timer
        // again, to clientCore.
        timedOptions = (Object) timedOptionsFactory instanceof DoubleCheck ? (Provider<TimedOptions>) (Provider) timedOptionsFactory : new DoubleCheck<>(timedOptionsFactory);
        Provider requestReadyFactory = new SwitchingFactory(this.requestHandler, responseDefault, settingsJson, 7);
        requestReadyListeners = !(requestReadyFactory instanceof DoubleCheck) ? new DoubleCheck<>(requestReadyFactory) : requestReadyFactory;
        List readyEntries = Collections.emptyList();
        ArrayList readySets = new ArrayList<>(2);
        readySets.add(this.contextModule.primaryReadyListeners);
        readySets.add(requestReadyListeners);
        // Ready channel collects only sets, contextModule's and the one from requestHandler;
        // readyNotifier then adds appContext and userProfile.
        readyListeners = new SetProvider<>(readyEntries, readySets);
        Provider readyNotifierFactory = new SwitchingFactory(this.contextModule.appContext, readyListeners, userProfile, 19);
        readyNotifier = !(readyNotifierFactory instanceof DoubleCheck) ? new DoubleCheck<>(readyNotifierFactory) : readyNotifierFactory;
        Provider<ClientLayout> clientLayout = this.contextModule.clientLayout;
        Provider<ResultSettings> resultSettings = this.contextModule.resultSettings;
        // clientCore takes seventeen providers, including the impression, click and app event
        // dispatchers and readyNotifier, so those channels must be complete before this line.
        Provider clientCoreFactory = new ClientCoreFactory(this.contextModule.appContext, clientLayout, clientJson, clientOptions, connectionManager, this.appModule.packageInfoSource, impressionDispatcher, clickDispatcher, appEventDispatcher, userProfile, this.appModule.eventLogger, resultSettings, this.requestHandler, timedOptions, this.appModule.timer, readyNotifier, this.appModule.versionInfo, 0);
        clientCore = !(clientCoreFactory instanceof DoubleCheck) ? new DoubleCheck<>(clientCoreFactory) : clientCoreFactory;
        // clientWrapper wraps clientCore through clientModule and is shared by clientLoader and
        // the controller factory.
        clientWrapper = new ClientWrapperFactory(clientModule, clientCore);
        CombinedFactory fallbackCacheFactory = new CombinedFactory(this.appModule.eventLogger, cacheDefault, 13);
        fallbackCacheManager = (Object) fallbackCacheFactory instanceof DoubleCheck ? (Provider<CacheManager>) (Provider) fallbackCacheFactory : new DoubleCheck<>(fallbackCacheFactory);
        // cacheLoader uses fallbackCacheManager rather than cacheManager, with the executor,
        // appContext and timer; it feeds clientLoader and cacheNotifier.
        Provider cacheLoaderFactory = new MultiFactory(fallbackCacheManager, this.appModule.executor, this.contextModule.appContext, this.appModule.timer, 7);
        cacheLoader = !(cacheLoaderFactory instanceof DoubleCheck) ? new DoubleCheck<>(cacheLoaderFactory) : cacheLoaderFactory;
        Provider<LoaderConfig> loaderConfig = this.contextModule.loaderConfig;
        // clientLoader and loaderOptions both read contextModule.loaderConfig and clientOptions
        // and stay unscoped; clientRunner takes both.
        clientLoader = (Provider<ClientLoader>) (Provider) new MultiFactory(loaderConfig, clientOptions, cacheLoader, clientWrapper, 8);
        loaderOptions = (Provider<LoaderOptions>) (Provider) new MappedFactory(this.contextModule.loaderConfig, clientOptions, 14);
        connectionMonitor = new ConnectionMonitorFactory(connectionManager);
        Provider connectionWatcherFactory = new WrapperFactory(connectionMonitor, 7);
        connectionWatcher = !(connectionWatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(connectionWatcherFactory) : connectionWatcherFactory;
        Provider<Tracker> tracker = this.contextModule.tracker;
        // clientRunner is unscoped yet passed to statusHandler and to the controller factory; it
        // receives responseDefault as a raw Provider and the scoped connectionWatcher.
        clientRunner = new ClientRunnerFactory(tracker, this.contextModule.resultSettings, this.clientSettings, connectionManager, clientLoader, loaderOptions, this.appModule.executor, (Provider) responseDefault, connectionWatcher);
        // The controller is bound late: its handlers below depend on it.
        clientController = new DelegateFactory<>();
        // The three SwitchingFactory handlers share resultId, clientController and
        // connectionManager and differ only by 23, 22 and 24; they receive the DelegateFactory
        // before its delegate exists, which is what lets the cycle close.
        Provider messageHandlerFactory = new SwitchingFactory(resultId, clientController, connectionManager, 23);
        messageHandler = !(messageHandlerFactory instanceof DoubleCheck) ? new DoubleCheck<>(messageHandlerFactory) : messageHandlerFactory;
        Provider commandHandlerFactory = new SwitchingFactory(resultId, clientController, connectionManager, 22);
        commandHandler = !(commandHandlerFactory instanceof DoubleCheck) ? new DoubleCheck<>(commandHandlerFactory) : commandHandlerFactory;
        Provider eventHandlerFactory = new SwitchingFactory(resultId, clientController, connectionManager, 24);
        eventHandler = !(eventHandlerFactory instanceof DoubleCheck) ? new DoubleCheck<>(eventHandlerFactory) : eventHandlerFactory;
        CombinedFactory actionHandlerFactory = new CombinedFactory(clientController, connectionManager, 17);
        actionHandler = (Object) actionHandlerFactory instanceof DoubleCheck ? (Provider<ActionHandler>) (Provider) actionHandlerFactory : new DoubleCheck<>(actionHandlerFactory);
        // statusHandler is the only handler that also takes context and clientRunner.
        Provider statusHandlerFactory = new MultiFactory(this.contextModule.context, connectionManager, clientRunner, clientController, 9);
        this.statusHandler = !(statusHandlerFactory instanceof DoubleCheck) ? new DoubleCheck<>(statusHandlerFactory) : statusHandlerFactory;
        NetworkContextFactory networkContextFactory;
        // The chained assignment keeps a NetworkContextFactory-typed reference, so the object
        // stored in networkContext is the same one passed to ClientControllerFactory.
        networkContext = networkContextFactory = new NetworkContextFactory(networkModule, this.contextModule.context, this.contextModule.resultSettings);
        Provider<ControllerSettings> controllerSettings = this.appModule.controllerSettings;
        // ClientControllerFactory receives all five handlers, each of which holds
        // clientController, which completes the dependency cycle.
        Provider clientControllerFactory = new ClientControllerFactory(resultSession, this.appModule.executor, connectionManager, clientWrapper, clientRunner, this.clientSettings, this.contextModule.clientLayout, messageHandler, commandHandler, eventHandler, actionHandler, this.statusHandler, networkContextFactory, this.appModule.packageInfoSource, this.appModule.eventLogger, this.contextModule.context, connectionWatcher, mediaMonitor, controllerSettings);
        // The real controller binding is wrapped like the other scoped ones and installed in the
        // DelegateFactory; this has to happen after the factory above exists and before anything
        // resolves clientController.
        DelegateFactory.setDelegate(clientController, !(clientControllerFactory instanceof DoubleCheck) ? new DoubleCheck<>(clientControllerFactory) : clientControllerFactory);
        Provider<ReportChannel> reportChannel = this.contextModule.reportChannel;
        Provider<ReportFilter> reportFilter = this.contextModule.reportFilter;
        // ContentFactory and RendererFactory are reused here with a trailing 0 and different
        // inputs from the renderer bindings above, so the class name alone doesn't show what a
        // binding produces.
        Provider outcomeReporterFactory = new ContentFactory(clickDispatcher, loadDispatcher, reportChannel, this.requestDispatcher, reportFilter, userProfile, resultConfig, 0);
        this.outcomeReporter = !(outcomeReporterFactory instanceof DoubleCheck) ? new DoubleCheck<>(outcomeReporterFactory) : outcomeReporterFactory;
        // profileReadyNotifier uses MappedFactory with appContext and userProfile but no listener
        // set, unlike readyNotifier, and feeds cacheNotifier together with cacheLoader and the
        // executor.
        Provider profileReadyFactory = new MappedFactory(this.contextModule.appContext, userProfile, 12);
        this.profileReadyNotifier = !(profileReadyFactory instanceof DoubleCheck) ? new DoubleCheck<>(profileReadyFactory) : profileReadyFactory;
        Provider cacheNotifierFactory = new SwitchingFactory(this.appModule.executor, cacheLoader, this.profileReadyNotifier, 21);
        this.cacheNotifier = !(cacheNotifierFactory instanceof DoubleCheck) ? new DoubleCheck<>(cacheNotifierFactory) : cacheNotifierFactory;
        // outcomeTracker takes the same click, load and request dispatchers and report channel and
        // filter as outcomeReporter, but appEventDispatcher in place of userProfile and
        // resultConfig.
        Provider outcomeTrackerFactory = new RendererFactory(clickDispatcher, loadDispatcher, this.contextModule.reportChannel, this.requestDispatcher, this.contextModule.reportFilter, appEventDispatcher, 0);
        outcomeTracker = !(outcomeTrackerFactory instanceof DoubleCheck) ? new DoubleCheck<>(outcomeTrackerFactory) : outcomeTrackerFactory;
    }

    @Override
    public final ResponseDispatcher responseDispatcher() {
        throw null;
    }

    @Override
    public final ResultProcessor resultProcessor() {
        throw null;
    }

    @Override
    public final ResultHandler resultHandler() {
        throw null;
    }

    /**
     * Resolves through the DelegateFactory, which the constructor has already pointed at the
     * scoped controller binding.
     */
    @Override
    public final ClientController clientController() {
        return clientController.get();
    }
}
