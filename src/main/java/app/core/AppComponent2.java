/*
 * Assembles the application-wide dependency graph. The constructor creates a provider for every
 * shared service and feeds providers assigned earlier into the factories of later ones. Most
 * providers are wrapped in DoubleCheck, so a service is built on its first get() and reused
 * afterwards. Services are reached only through get(), so the first get() on a provider pulls in
 * its whole dependency chain. The override methods either return those shared instances or create
 * fresh handle objects that receive this component, and the static getters give other classes the
 * providers themselves rather than their values.
 */
package app.core;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class AppComponent2 extends AppComponent {
  /**
   * Assigned by the field initializer, which runs before the constructor body, so it is already
   * non-null when the constructor wraps it in InstanceProvider and when the handle methods pass it
   * on.
   */
  public final AppComponent2 component = this;

  /**
   * The same module instance handed to the module-backed factories in the constructor.
   */
  public final AppModule module;

  /**
   * Left unwrapped, so any reuse of the settings value depends on ComponentModuleFactory itself.
   */
  public final Provider<prefs.Settings> settings;

  public final Provider<String> appName;

  /**
   * Wrapped with CachedProvider rather than DoubleCheck. It combines settings and appName and is
   * shared by executorSource, networkStack, scheduler and analyticsProvider.
   */
  public final Provider<AppSettings> appSettings;

  /**
   * Raw factory output; only its memoized view, executorHolder, is passed on to other factories.
   */
  public final Provider<ExecutorSource> executorSource;

  public final Provider<ExecutorSource> executorHolder;

  /**
   * Unwrapped and, like preferences, passed to many factories: timerSource, eventBus,
   * requestRouter, taskRunner, pageLoader and others.
   */
  public final Provider<Context> context;

  public final Provider<Preferences> preferences;

  public final Provider<TimerSource> timerSource;

  public final Provider<TimerHolder> timerHolder;

  public final Provider<SchedulerSource> schedulerSource;

  public final Provider<ThreadFactory> threadFactory;

  /**
   * One ScheduledExecutorService built from threadFactory and shared by sessionHolder, dispatcher,
   * loginProvider and getTimer.
   */
  public final Provider<ScheduledExecutorService> scheduledExecutor;

  /**
   * Memoized on top of timerHolder, schedulerSource and scheduledExecutor, so its first get() also
   * creates those three.
   */
  public final Provider<SessionHolder> sessionHolder;

  public final Provider<Executor> executor;

  public final Provider<TaskDispatcher> dispatchSource;

  /**
   * Typed as clock.Clock and backed by clockModule. It feeds imageCache, listenerList,
   * streamListProvider, lockProvider, sessionProvider and getTimer.
   */
  public final Provider<clock.Clock> dispatcherProvider;

  public final Provider<PageCache> pageCache;

  public final Provider<PageCacheManager> cacheProvider;

  public final Provider<Registry<RegistryKey, PageEntry>> appProvider;

  public final Provider<FileStore> fileProvider;

  public final Provider<WeakReference<Context>> weakContext;

  public final Provider<String> packageName;

  public final Provider<NetworkStack> networkStack;

  public final Provider<CacheStore> cacheStore;

  public final Provider<MediaCache> mediaCache;

  /**
   * Memoized interceptor set built from mediaCache. interceptorSet reads it through SetFactory,
   * and interceptorList turns that set into the chain given to dispatcher.
   */
  public final Provider<Set<Registration<Interceptor>>> interceptors;

  public final Provider<Set<Registration<Interceptor>>> interceptorSet;

  public final Provider<InterceptorChain> interceptorList;

  public final Provider<Dispatcher> dispatcher;

  public final Provider<CallbackRegistry> callbackRegistry;

  public final Provider<CookieJar> cookieJar;

  public final Provider<EventBus> eventBus;

  public final Provider<AccountStore> accountStore;

  public final Provider<TokenStore> tokenStore;

  public final Provider<DownloadStore> downloadStore;

  public final Provider<RequestRouter> requestRouter;

  public final Provider<TaskRunner> taskRunner;

  /**
   * Provider that returns this component itself, letting factories built before construction ends
   * still reach the component later.
   */
  public final Provider<AppComponent> componentFactory;

  public final Provider<SessionCache> sessionCache;

  public final Provider<client.TokenHandle> uiHandler;

  public final Provider<ResultCache> resultCache;

  public final Provider<Scheduler> scheduler;

  public final Provider<UserStore> userStore;

  public final Provider<PageLoader> pageLoader;

  public final Provider<ObjectCache<LoadedPage>> mainCache;

  public final Provider<loader.LoginManager> loginProvider;

  public final Provider<loader.LogManager> logProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public final Provider<CrashReporter> crashReporter;

  public final Provider<ImageCache> imageCache;

  /**
   * Same type as dispatchSource but backed by DebugDispatchProvider under its own DoubleCheck, so
   * the two are cached independently.
   */
  public final Provider<TaskDispatcher> debugSettings;

  /**
   * Raw, untyped provider combining sharedProvider and context; listenerList reads from it.
   */
  public final Provider ctxProvider;

  public final Provider<ListenerList<ContextListener>> listenerList;

  public final Provider<SourceHolder> sourceProvider;

  public final Provider<StreamSource> streamProvider;

  public final Provider<ListenerList<StreamListener>> streamListProvider;

  public final Provider<LockManager> lockProvider;

  public final Provider<StorageManager> storageProvider;

  public final Provider<Delegate> delegateProvider;

  public final Provider<support.HttpClient> httpClient;

  public final Provider<Registry<RegistryKey, RouteEntry>> routeProvider;

  /**
   * Typed as AppComponent and built from module plus componentFactory.
   */
  public final Provider<AppComponent> moduleProvider;

  public final Provider<ClockHolder> clockHolder;

  public final Provider<HashMap<String, WebViewEntry>> webViewSource;

  public final Provider<SyncManager> syncProvider;

  public final Provider<ClockService> clockProvider;

  public final Provider<support.PrefsStore> prefsStore;

  /**
   * Factory over the same scheduledExecutor and dispatcherProvider that getTimer combines
   * directly.
   */
  public final Provider<SessionTimer> sessionProvider;

  public final Provider<Notifier> notifier;

  public final Provider<ApiClient> apiProvider;

  public final Provider<PendingQueue> pendingQueue;

  public final Provider<PolicyStore> policyStore;

  public final Provider configStore;

  // Providers that are already a DoubleCheck are kept as they are; all others get wrapped once.
  @SuppressWarnings({"unchecked", "rawtypes"})
  public AppComponent2(AppModule module, ComponentModule componentModule, events.EventConfig eventConfig,
      CallbackModule callbackModule, ClockModule clockModule) {
    // Fields must be assigned in dependency order, because each factory below receives providers
    // assigned above it. Java rejects reading a final field before it is assigned, so moving a
    // line above its dependencies stops the class from compiling.
    this.module = module;
    // The double cast through raw Provider stores the generic factory under the field's element
    // type. A mismatch would only show up as a ClassCastException where a caller uses the value
    // returned by get().
    this.settings = (Provider<prefs.Settings>) (Provider) new ComponentModuleFactory(componentModule, 2);
    Provider appNameFactory = new AppModuleFactory(module, 3);
    Object uninitialized = DoubleCheck.UNINITIALIZED;
    // appName, packageName, sessionCache and crashReporter all come from AppModuleFactory and
    // differ only in the integer passed with the module.
    this.appName = !(appNameFactory instanceof DoubleCheck) ? new DoubleCheck<>(appNameFactory) : appNameFactory;
    this.appSettings = CachedProvider.of(new PairedFactory(this.settings, this.appName, 2));
    loader.SharedProvider sharedProvider = SharedProviders.INSTANCE;
    this.executorSource = (Provider<ExecutorSource>) (Provider) new LinkedFactory(sharedProvider, appSettings, 8);
    // DoubleCheck.provider makes the same keep-or-wrap decision that the inline ternaries spell
    // out.
    this.executorHolder = DoubleCheck.provider(executorSource);
    this.context = new ContextFactory(module);
    this.preferences = new PreferencesFactory(module);
    this.timerSource = new TimerSourceFactory(context, preferences);
    // One shared instance passed to timerHolder, schedulerSource and networkStack.
    TimeProvider timeProvider = TimeProviders.INSTANCE;
    Provider timerHolderFactory = new TripleFactory(executorHolder, timeProvider, timerSource, 19);
    this.timerHolder = !(timerHolderFactory instanceof DoubleCheck) ? new DoubleCheck<>(timerHolderFactory) : timerHolderFactory;
    this.schedulerSource = (Provider<SchedulerSource>) (Provider) new LinkedFactory(timeProvider, timerSource, 9);
    Provider threadFactoryProvider = ThreadFactoryProvider.INSTANCE;
    this.threadFactory = !(threadFactoryProvider instanceof DoubleCheck) ? new DoubleCheck<>(threadFactoryProvider) : threadFactoryProvider;
    Provider scheduledExecutorFactory = new ScheduledExecutorFactory(threadFactory, 1);
    this.scheduledExecutor = !(scheduledExecutorFactory instanceof DoubleCheck) ? new DoubleCheck<>(scheduledExecutorFactory) : scheduledExecutorFactory;
    Provider sessionHolderFactory = new TripleFactory(timerHolder, schedulerSource, scheduledExecutor, 18);
    // The condition is inverted compared with the lines above, but the result is the same:
    // already-wrapped providers are kept, others are wrapped.
    this.sessionHolder = sessionHolderFactory instanceof DoubleCheck ? sessionHolderFactory : new DoubleCheck<>(sessionHolderFactory);
    Provider executorProvider = ExecutorProvider.INSTANCE;
    this.executor = !(executorProvider instanceof DoubleCheck) ? new DoubleCheck<>(executorProvider) : executorProvider;
    Provider dispatchSourceProvider = DispatchSourceProvider.INSTANCE;
    this.dispatchSource = !(dispatchSourceProvider instanceof DoubleCheck) ? new DoubleCheck<>(dispatchSourceProvider) : dispatchSourceProvider;
    Provider clockFactory = new ModuleInstanceFactory(clockModule);
    this.dispatcherProvider = !(clockFactory instanceof DoubleCheck) ? new DoubleCheck<>(clockFactory) : clockFactory;
    Provider pageCacheFactory = PageCacheProviders.INSTANCE;
    this.pageCache = pageCacheFactory instanceof DoubleCheck ? pageCacheFactory : new DoubleCheck<>(pageCacheFactory);
    Provider cacheManagerFactory = new SingleFactory(pageCache, 12);
    this.cacheProvider = cacheManagerFactory instanceof DoubleCheck ? cacheManagerFactory : new DoubleCheck<>(cacheManagerFactory);
    Provider pageRegistryFactory = new PageRegistryFactory(module, cacheProvider);
    this.appProvider = pageRegistryFactory instanceof DoubleCheck ? pageRegistryFactory : new DoubleCheck<>(pageRegistryFactory);
    Provider fileStoreFactory = new SingleFactory(sharedProvider, 19);
    this.fileProvider = fileStoreFactory instanceof DoubleCheck ? fileStoreFactory : new DoubleCheck<>(fileStoreFactory);
    this.weakContext = new WeakContextFactory(module);
    Provider packageNameFactory = new AppModuleFactory(module, 2);
    this.packageName = packageNameFactory instanceof DoubleCheck ? packageNameFactory : new DoubleCheck<>(packageNameFactory);
    Provider networkStackFactory = new NetworkStackFactory(sharedProvider, appSettings, timerSource, timeProvider, 12);
    this.networkStack = !(networkStackFactory instanceof DoubleCheck) ? new DoubleCheck<>(networkStackFactory) : networkStackFactory;
    Provider cacheStoreFactory = new JoinedFactory(packageName, networkStack, 21);
    this.cacheStore = cacheStoreFactory instanceof DoubleCheck ? cacheStoreFactory : new DoubleCheck<>(cacheStoreFactory);
    Provider mediaCacheFactory = new JoinedFactory(packageName, sessionHolder, 27);
    this.mediaCache = !(mediaCacheFactory instanceof DoubleCheck) ? new DoubleCheck<>(mediaCacheFactory) : mediaCacheFactory;
    Provider interceptorFactory = new PairedFactory(mediaCache, sharedProvider, 1);
    this.interceptors = !(interceptorFactory instanceof DoubleCheck) ? new DoubleCheck<>(interceptorFactory) : interceptorFactory;
    int initialSize = SetFactory.INITIAL_SIZE;
    // SetFactory receives an empty list of single-element providers and one collection provider,
    // so the set it yields comes only from interceptors.
    List emptyProviders = Collections.emptyList();
    List setProviders = new ArrayList<>(1);
    setProviders.add(interceptors);
    // Left unwrapped; any reuse of its contents comes from interceptors being memoized.
    this.interceptorSet = new SetFactory<>(emptyProviders, setProviders);
    this.interceptorList = new InterceptorChainFactory(interceptorSet);
    // dispatcher depends on nine providers, including cacheStore (and through it networkStack) and
    // the interceptor chain, so its first get() builds all of them.
    Provider dispatcherFactory = new CompositeFactory(executor, context, weakContext, sharedProvider, cacheProvider,
        scheduledExecutor, cacheStore, preferences, interceptorList, 2);
    this.dispatcher = !(dispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(dispatcherFactory) : dispatcherFactory;
    Provider callbackFactory = new ModuleInstanceFactory(callbackModule);
    this.callbackRegistry = callbackFactory instanceof DoubleCheck ? callbackFactory : new DoubleCheck<>(callbackFactory);
    Provider cookieJarFactory = new SingleFactory(sharedProvider, 13);
    this.cookieJar = cookieJarFactory instanceof DoubleCheck ? cookieJarFactory : new DoubleCheck<>(cookieJarFactory);
    Provider eventBusFactory = new PairedFactory(context, preferences, 27);
    this.eventBus = eventBusFactory instanceof DoubleCheck ? eventBusFactory : new DoubleCheck<>(eventBusFactory);
    Provider accountStoreFactory = new SingleFactory(context, 16);
    this.accountStore = accountStoreFactory instanceof DoubleCheck ? accountStoreFactory : new DoubleCheck<>(accountStoreFactory);
    Provider tokenStoreFactory = new SingleFactory(context, 15);
    this.tokenStore = tokenStoreFactory instanceof DoubleCheck ? tokenStoreFactory : new DoubleCheck<>(tokenStoreFactory);
    // Depends on dispatcher, so requestRouter, which needs downloadStore, indirectly creates the
    // dispatcher too.
    Provider downloadStoreFactory = new JoinedFactory(dispatcher, pageCache, 25);
    this.downloadStore = downloadStoreFactory instanceof DoubleCheck ? downloadStoreFactory : new DoubleCheck<>(downloadStoreFactory);
    Provider requestRouterFactory = new RequestRouterFactory(eventBus, accountStore, tokenStore, context, preferences, downloadStore, 2);
    this.requestRouter = !(requestRouterFactory instanceof DoubleCheck) ? new DoubleCheck<>(requestRouterFactory) : requestRouterFactory;
    // taskRunner depends on both dispatcher and requestRouter, so the first newServiceHandle call
    // builds most of the network-facing graph.
    Provider taskRunnerFactory = new CompositeFactory(context, preferences, cacheProvider, appProvider, fileProvider,
        dispatcher, callbackRegistry, cookieJar, requestRouter, 0);
    this.taskRunner = !(taskRunnerFactory instanceof DoubleCheck) ? new DoubleCheck<>(taskRunnerFactory) : taskRunnerFactory;
    // Passing this through a provider lets loginManagerFactory and moduleProvider depend on the
    // component without requiring the component to be fully built first.
    this.componentFactory = InstanceProvider.of(this.component);
    Provider sessionCacheFactory = new AppModuleFactory(module, 1);
    this.sessionCache = sessionCacheFactory instanceof DoubleCheck ? sessionCacheFactory : new DoubleCheck<>(sessionCacheFactory);
    this.uiHandler = new ComponentModuleFactory(componentModule, 0);
    Provider resultCacheFactory = new CombinedFactory(context, sharedProvider, 2);
    this.resultCache = !(resultCacheFactory instanceof DoubleCheck) ? new DoubleCheck<>(resultCacheFactory) : resultCacheFactory;
    Provider schedulerFactory = new LinkedFactory(sharedProvider, appSettings, 10);
    this.scheduler = !(schedulerFactory instanceof DoubleCheck) ? new DoubleCheck<>(schedulerFactory) : schedulerFactory;
    Provider userStoreFactory = new JoinedFactory(networkStack, sharedProvider, 20);
    this.userStore = userStoreFactory instanceof DoubleCheck ? userStoreFactory : new DoubleCheck<>(userStoreFactory);
    PageLoaderConfig pageLoaderConfig = PageLoaderConfigs.INSTANCE;
    // PageLoaderConfigs.INSTANCE is passed as a plain value rather than as a provider, unlike the
    // other ten dependencies.
    Provider pageLoaderFactory = new PageLoaderFactory(context, executor, sessionCache, preferences, uiHandler,
        pageLoaderConfig, resultCache, scheduler, userStore, sessionHolder, 1);
    this.pageLoader = !(pageLoaderFactory instanceof DoubleCheck) ? new DoubleCheck<>(pageLoaderFactory) : pageLoaderFactory;
    // Built from pageLoader, so the first getMainStore call also constructs pageLoader and
    // everything it needs, including sessionHolder and userStore.
    Provider mainCacheFactory = new JoinedFactory(pageLoader, sharedProvider, 0);
    this.mainCache = mainCacheFactory instanceof DoubleCheck ? mainCacheFactory : new DoubleCheck<>(mainCacheFactory);
    Provider loginManagerFactory = new loader.LoginManagerFactory(componentFactory, context, sessionCache, mainCache,
        sharedProvider, scheduledExecutor, userStore, sessionHolder, 0);
    this.loginProvider = loginManagerFactory instanceof DoubleCheck ? loginManagerFactory : new DoubleCheck<>(loginManagerFactory);
    Provider logManagerProvider = loader.LogManagerFactory.INSTANCE;
    this.logProvider = !(logManagerProvider instanceof DoubleCheck) ? new DoubleCheck<>(logManagerProvider) : logManagerProvider;
    Provider analyticsFactory = new AnalyticsTrackerFactory(context, resultCache, appSettings, userStore, sessionHolder, 8);
    this.analyticsProvider = !(analyticsFactory instanceof DoubleCheck) ? new DoubleCheck<>(analyticsFactory) : analyticsFactory;
    Provider crashReporterFactory = new AppModuleFactory(module, 0);
    this.crashReporter = !(crashReporterFactory instanceof DoubleCheck) ? new DoubleCheck<>(crashReporterFactory) : crashReporterFactory;
    Provider imageCacheFactory = new SingleFactory(dispatcherProvider, 14);
    this.imageCache = !(imageCacheFactory instanceof DoubleCheck) ? new DoubleCheck<>(imageCacheFactory) : imageCacheFactory;
    Provider debugDispatchProvider = DebugDispatchProvider.INSTANCE;
    this.debugSettings = !(debugDispatchProvider instanceof DoubleCheck) ? new DoubleCheck<>(debugDispatchProvider) : debugDispatchProvider;
    // sharedProvider is cast to raw Provider here and for streamProvider, so its element type is
    // not checked at these two sites.
    this.ctxProvider = new ListenerSourceFactory((Provider) sharedProvider, context);
    Provider listenerListFactory = new CombinedFactory(ctxProvider, dispatcherProvider, 4);
    this.listenerList = !(listenerListFactory instanceof DoubleCheck) ? new DoubleCheck<>(listenerListFactory) : listenerListFactory;
    Provider sourceHolderProvider = SourceHolderProvider.INSTANCE;
    this.sourceProvider = !(sourceHolderProvider instanceof DoubleCheck) ? new DoubleCheck<>(sourceHolderProvider) : sourceHolderProvider;
    this.streamProvider = new StreamSourceFactory((Provider) sharedProvider, context);
    Provider streamListFactory = new LinkedFactory(streamProvider, dispatcherProvider, 4);
    this.streamListProvider = !(streamListFactory instanceof DoubleCheck) ? new DoubleCheck<>(streamListFactory) : streamListFactory;
    Provider lockManagerFactory = new SingleFactory(dispatcherProvider, 23);
    this.lockProvider = !(lockManagerFactory instanceof DoubleCheck) ? new DoubleCheck<>(lockManagerFactory) : lockManagerFactory;
    this.storageProvider = new StorageManagerFactory(context);
    Provider delegateFactory = DelegateFactory.INSTANCE;
    this.delegateProvider = !(delegateFactory instanceof DoubleCheck) ? new DoubleCheck<>(delegateFactory) : delegateFactory;
    this.httpClient = (Provider<support.HttpClient>) (Provider) new ComponentModuleFactory(componentModule, 1);
    Provider routeRegistryFactory = new RouteRegistryFactory(module, cacheProvider);
    this.routeProvider = !(routeRegistryFactory instanceof DoubleCheck) ? new DoubleCheck<>(routeRegistryFactory) : routeRegistryFactory;
    this.moduleProvider = new ModuleComponentFactory(module, componentFactory);
    this.clockHolder = new ClockHolderFactory(context);
    Provider webViewSourceFactory = WebViewSourceFactory.INSTANCE;
    this.webViewSource = !(webViewSourceFactory instanceof DoubleCheck) ? new DoubleCheck<>(webViewSourceFactory) : webViewSourceFactory;
    this.syncProvider = (Provider<SyncManager>) (Provider) new ComponentModuleFactory(componentModule, 3);
    Provider clockServiceFactory = new ClockServiceFactory(eventConfig, context, preferences);
    this.clockProvider = !(clockServiceFactory instanceof DoubleCheck) ? new DoubleCheck<>(clockServiceFactory) : clockServiceFactory;
    this.prefsStore = (Provider<support.PrefsStore>) (Provider) new ComponentModuleFactory(componentModule, 4);
    // Unwrapped, so reuse of the SessionTimer depends on SessionTimerFactory.
    this.sessionProvider = new SessionTimerFactory(scheduledExecutor, dispatcherProvider);
    Provider notifierFactory = NotifierFactory.INSTANCE;
    this.notifier = !(notifierFactory instanceof DoubleCheck) ? new DoubleCheck<>(notifierFactory) : notifierFactory;
    Provider apiClientFactory = ApiClientFactory.INSTANCE;
    this.apiProvider = !(apiClientFactory instanceof DoubleCheck) ? new DoubleCheck<>(apiClientFactory) : apiClientFactory;
    Provider pendingQueueFactory = new PendingQueueFactory(context, 0);
    this.pendingQueue = !(pendingQueueFactory instanceof DoubleCheck) ? new DoubleCheck<>(pendingQueueFactory) : pendingQueueFactory;
    Provider policyStoreFactory = PolicyStoreFactory.INSTANCE;
    this.policyStore = !(policyStoreFactory instanceof DoubleCheck) ? new DoubleCheck<>(policyStoreFactory) : policyStoreFactory;
    Provider configStoreFactory = new SingleFactory(context, 27);
    this.configStore = !(configStoreFactory instanceof DoubleCheck) ? new DoubleCheck<>(configStoreFactory) : configStoreFactory;
  }

  @Override
  public final RequestRouter getAnalyticsStore() {
    // Returns the memoized RequestRouter. The first call builds eventBus, accountStore, tokenStore
    // and downloadStore, and through downloadStore the dispatcher.
    return requestRouter.get();
  }

  @Override
  public final SessionComponent newSessionComponent(session.SessionParams sessionParams) {
    // A new SessionComponent on every call, sharing this component's singletons; sessionParams is
    // not kept here.
    return new SessionComponent(component, sessionParams);
  }

  @Override
  public final ComponentHandle newNetworkHandle() {
    // newMediaHandle builds the same ComponentHandle type with 9 instead of 8.
    return new ComponentHandle(component, 8);
  }

  @Override
  public final SessionHolder getExecutorService() {
    return sessionHolder.get();
  }

  @Override
  public final Executor getSettings() {
    return executor.get();
  }

  @Override
  public final ScheduledExecutorService getScheduledExecutor() {
    return scheduledExecutor.get();
  }

  @Override
  public final TaskDispatcher getClock() {
    return dispatchSource.get();
  }

  @Override
  public final SessionTimer getTimer() {
    // A fresh SessionTimer on every call. Both arguments are memoized, so all timers share one
    // executor and one clock.
    ScheduledExecutorService service = scheduledExecutor.get();
    clock.Clock timeSource = dispatcherProvider.get();
    return new SessionTimer(service, timeSource);
  }

  @Override
  public final PageCacheManager getRouterStore() {
    return cacheProvider.get();
  }

  @Override
  public final TaskRunner newServiceHandle() {
    // Returns the memoized TaskRunner, so repeated calls yield the same object.
    return taskRunner.get();
  }

  @Override
  public final LoginHandle newLoginHandle() {
    // A new LoginHandle on every call, each bound to this component.
    return new LoginHandle(component);
  }

  @Override
  public final AccountHandle newAccountHandle() {
    // newAnalyticsHandle builds the same AccountHandle type with 1 instead of 0.
    return new AccountHandle(component, 0);
  }

  @Override
  public final SyncHandle newSyncHandle() {
    // newUploadHandle and newPolicyHandle build the same SyncHandle type with 0 and 2.
    return new SyncHandle(component, 1);
  }

  @Override
  public final SyncHandle newUploadHandle() {
    return new SyncHandle(component, 0);
  }

  @Override
  public final CacheHandle newCacheHandle() {
    // newConfigHandle builds the same CacheHandle type with 1 instead of 0.
    return new CacheHandle(component, 0);
  }

  @Override
  public final client.TokenHandle newTokenHandle() {
    return new client.TokenHandle(component);
  }

  @Override
  public final AccountHandle newAnalyticsHandle() {
    return new AccountHandle(component, 1);
  }

  @Override
  public final DebugHandle newDebugHandle() {
    return new DebugHandle(component);
  }

  @Override
  public final SyncHandle newPolicyHandle() {
    return new SyncHandle(component, 2);
  }

  @Override
  public final CacheHandle newConfigHandle() {
    return new CacheHandle(component, 1);
  }

  @Override
  public final ComponentHandle newMediaHandle() {
    return new ComponentHandle(component, 9);
  }

  @Override
  public final loader.LoginManager getLoginProvider() {
    // Memoized; the first call creates the login manager together with mainCache, userStore and
    // sessionHolder.
    return loginProvider.get();
  }

  @Override
  public final loader.LogManager getLogProvider() {
    return logProvider.get();
  }

  @Override
  public final AnalyticsTracker getAnalyticsProvider() {
    return analyticsProvider.get();
  }

  @Override
  public final ObjectCache<LoadedPage> getMainStore() {
    return mainCache.get();
  }

  /**
   * Each static getter returns the provider itself rather than its value, so callers can defer or
   * repeat get(). For DoubleCheck-wrapped providers every get() yields the shared instance.
   */
  public static Provider getExecutor(AppComponent2 component) {
    return component.executor;
  }

  public static Provider getPreferences(AppComponent2 component) {
    // Unwrapped provider, so a caller's get() goes straight back to PreferencesFactory.
    return component.preferences;
  }

  public static Provider getDispatcherProvider(AppComponent2 component) {
    return component.dispatcherProvider;
  }

  public static Provider getResultCache(AppComponent2 component) {
    return component.resultCache;
  }

  public static Provider getScheduler(AppComponent2 component) {
    return component.scheduler;
  }

  public static Provider getScheduledExecutor(AppComponent2 component) {
    return component.scheduledExecutor;
  }

  public static Provider getSessionCache(AppComponent2 component) {
    return component.sessionCache;
  }

  public static Provider getHttpClient(AppComponent2 component) {
    // Unwrapped ComponentModuleFactory output, so reuse of the value depends on that factory.
    return component.httpClient;
  }

  public static Provider getDelegateProvider(AppComponent2 component) {
    return component.delegateProvider;
  }

  public static Provider getUserStore(AppComponent2 component) {
    return component.userStore;
  }

  public static Provider getSessionHolder(AppComponent2 component) {
    return component.sessionHolder;
  }

  public static Provider getContext(AppComponent2 component) {
    return component.context;
  }

  public static Provider getComponentFactory(AppComponent2 component) {
    // Its get() returns this component.
    return component.componentFactory;
  }

  public static Provider getRequestRouter(AppComponent2 component) {
    return component.requestRouter;
  }

  public static Provider getDebugSettings(AppComponent2 component) {
    return component.debugSettings;
  }

  public static Provider getPackageName(AppComponent2 component) {
    return component.packageName;
  }

  public static Provider getLockProvider(AppComponent2 component) {
    return component.lockProvider;
  }

  public static Provider getStorageProvider(AppComponent2 component) {
    // Unwrapped StorageManagerFactory, so caching is left to the factory.
    return component.storageProvider;
  }

  public static Provider getPageCache(AppComponent2 component) {
    return component.pageCache;
  }

  public static Provider getUiHandler(AppComponent2 component) {
    return component.uiHandler;
  }

  public static Provider getRouteProvider(AppComponent2 component) {
    return component.routeProvider;
  }

  public static Provider getModuleProvider(AppComponent2 component) {
    return component.moduleProvider;
  }

  public static Provider getClockHolder(AppComponent2 component) {
    return component.clockHolder;
  }

  public static Provider getWebViewSource(AppComponent2 component) {
    return component.webViewSource;
  }

  public static Provider getSessionProvider(AppComponent2 component) {
    return component.sessionProvider;
  }

  public static Provider getMainCache(AppComponent2 component) {
    return component.mainCache;
  }

  public static Provider getAppProvider(AppComponent2 component) {
    // Memoized registry backed by module and cacheProvider.
    return component.appProvider;
  }
}
