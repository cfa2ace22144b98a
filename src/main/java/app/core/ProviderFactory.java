/*
 * Holds twelve providers plus a switchId, and builds one of two objects when get() is called. With
 * switchId 0 it reads each dependency at call time and assembles a ViewComponent. For every other
 * value it reinterprets the same provider fields as different factory types and assembles a
 * TaskBundle. Dependencies are fetched on each get() call, so the result reflects whatever those
 * providers return at that moment.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** Builds one of two objects from the same providers, chosen by {@code switchId}. */
public final class ProviderFactory implements Factory {
  /**
   * 0 selects the ViewComponent branch in get(); every other value, negative ones included,
   * selects the TaskBundle branch.
   */
  public final int switchId;

  public final Provider<Context> contextProvider;

  public final Provider<Executor> executorProvider;

  public final Provider<Executor> backgroundExecutorProvider;

  public final Provider<ScheduledExecutorService> scheduledExecutorProvider;

  public final Provider<ConfigState> configProvider;

  public final Provider<DataStore> storeProvider;

  public final Provider<SessionState> sessionProvider;

  public final Provider<ModuleState> moduleProvider;

  public final Provider<View> viewProvider;

  public final Provider<SessionCache> handleProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<support.HttpClient> cacheProvider;

  @SuppressWarnings("unchecked")
  public ProviderFactory(Provider contextProvider, Provider executorProvider,
      Provider backgroundExecutorProvider, Provider scheduledExecutorProvider,
      Provider configProvider, Provider storeProvider,
      Provider sessionProvider, Provider moduleProvider,
      Provider viewProvider, Provider handleProvider, Provider loggerProvider, Provider cacheProvider,
      int switchId) {
    this.switchId = switchId;
    // Both paths store all twelve providers unchanged; switchId only affects behaviour in get().
    if (switchId != 1) {
      this.contextProvider = contextProvider;
      this.executorProvider = executorProvider;
      this.backgroundExecutorProvider = backgroundExecutorProvider;
      this.scheduledExecutorProvider = scheduledExecutorProvider;
      this.configProvider = configProvider;
      this.storeProvider = storeProvider;
      this.sessionProvider = sessionProvider;
      this.moduleProvider = moduleProvider;
      this.viewProvider = viewProvider;
      this.handleProvider = handleProvider;
      this.loggerProvider = loggerProvider;
      this.cacheProvider = cacheProvider;
      return;
    }
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.scheduledExecutorProvider = scheduledExecutorProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.moduleProvider = moduleProvider;
    this.viewProvider = viewProvider;
    this.handleProvider = handleProvider;
    this.loggerProvider = loggerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final Object get() {
    switch (this.switchId) {
    case 0: {
      // contextProvider must actually be a ContextSource here, or this cast throws
      // ClassCastException. configProvider and storeProvider carry the same requirement for their
      // source types.
      Context context = ((ContextSource) contextProvider).provide();
      TaskDispatcher dispatcher = DispatcherDefaults.DEFAULT;
      // Throws NullPointerException with this message if DEFAULT is null. By then contextProvider
      // has already been read, but none of the executor providers have.
      Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
      // executorProvider is not consulted in this branch; the background executor is the only
      // Executor passed on.
      Executor executor = backgroundExecutorProvider.get();
      ScheduledExecutorService service = scheduledExecutorProvider.get();
      ConfigState config = ((ConfigSource) configProvider).provide();
      DataStore store = ((StoreSource) storeProvider).provide();
      SessionState session = sessionProvider.get();
      ModuleState moduleState = moduleProvider.get();
      View view = viewProvider.get();
      SessionCache handle = handleProvider.get();
      Logger logger = loggerProvider.get();
      // A new HttpClient is built on every call; cacheProvider is not read in this branch.
      support.HttpClient httpClient = new support.HttpClient(3);
      // The final constructor argument is always null in this branch.
      return new ViewComponent(context, dispatcher, executor, service, config, store, session,
          moduleState, view, handle, logger, httpClient, null);
    }
    default: {
      // Here the provider fields are cast to unrelated factory types, so their declared types do
      // not describe what must be supplied for a nonzero switchId. A provider of the wrong type
      // fails with ClassCastException at get() time, not at construction.
      RequestContext requestContext = ((RequestContextFactory) (Object) contextProvider).get();
      ConfigLoader configLoader = ((ConfigLoaderFactory) (Object) executorProvider).provide();
      // The value from backgroundExecutorProvider must itself be a TaskQueue; the same holds for
      // storeProvider (SignalStore), sessionProvider (ConfigState) and cacheProvider
      // (UsageTracker).
      TaskQueue taskQueue = (TaskQueue) backgroundExecutorProvider.get();
      RuntimeInfo runtimeInfo = ((RuntimeInfoFactory) (Object) scheduledExecutorProvider).get();
      LayoutWatcher layoutWatcher = ((LayoutWatcherFactory) configProvider).get();
      SignalStore signalStore = (SignalStore) storeProvider.get();
      ConfigState config = (ConfigState) sessionProvider.get();
      AppModule appModule = ((AppModuleSource) (Object) moduleProvider).get();
      LoginHandle loginHandle = ((LoginHandleFactory) (Object) viewProvider).get();
      TaskDispatcher dispatcher = DispatcherDefaults.DEFAULT;
      // As in the other branch, a null DEFAULT aborts the call here, after nine providers have
      // already been read.
      Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
      VisibilityState visibilityState = ((VisibilityStateFactory) (Object) loggerProvider).get();
      UsageTracker usageTracker = (UsageTracker) cacheProvider.get();
      // handleProvider is not read in this branch; the other eleven providers each contribute one
      // argument.
      return new TaskBundle<>(requestContext, configLoader, taskQueue, runtimeInfo, layoutWatcher,
          signalStore, config, appModule, loginHandle, dispatcher, visibilityState, usageTracker);
    }
    }
  }
}
