// Stand-in for androidx.paging:paging-rxjava2 (not served at a usable version): builds PagedLists with paging-runtime 2.1.2 and emits a new one each time the data source is invalidated.
package androidx.paging;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxPagedListBuilder<Key, Value> {
    private static final Executor FETCH = Executors.newCachedThreadPool();

    private final DataSource.Factory<Key, Value> factory;
    private final PagedList.Config config;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> factory, PagedList.Config config) {
        this.factory = factory;
        this.config = config;
    }

    /**
     * Each subscription builds its first list on a background thread (the initial load runs
     * there) and emits it on the main thread. When that list's data source is invalidated, a new
     * source is created and a fresh list, starting at the old list's last accessed key, is emitted. Disposing
     * stops the chain.
     */
    @SuppressWarnings("unchecked")
    public Observable<PagedList<Value>> buildObservable() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final Executor notify = mainHandler::post;
        return Observable.<PagedList<Value>>create(source0 -> {
            final io.reactivex.ObservableEmitter<PagedList<Value>> emitter = source0.serialize();
            final PagedList<?>[] currentList = {null};
            final DataSource<?, ?>[] current = {null};
            final DataSource.InvalidatedCallback[] onInvalid = new DataSource.InvalidatedCallback[1];
            final Runnable[] build = new Runnable[1];
            onInvalid[0] = () -> {
                if (!emitter.isDisposed()) FETCH.execute(build[0]);
            };
            build[0] = () -> {
                if (emitter.isDisposed()) return;
                final Object lastKey = currentList[0] == null ? null : currentList[0].getLastKey();
                if (current[0] != null) current[0].removeInvalidatedCallback(onInvalid[0]);
                DataSource<Key, Value> source = factory.create();
                current[0] = source;
                source.addInvalidatedCallback(onInvalid[0]);
                if (source.isInvalid()) {
                    onInvalid[0].onInvalidated();
                    return;
                }
                PagedList<Value> list = new PagedList.Builder<>(source, config)
                        .setNotifyExecutor(notify)
                        .setFetchExecutor(FETCH)
                        .setInitialKey((Key) lastKey)
                        .build();
                // An invalidation during the build already queued the next build.
                if (list.isDetached()) return;
                currentList[0] = list;
                emitter.onNext(list);
            };
            emitter.setCancellable(() -> {
                if (current[0] != null) current[0].removeInvalidatedCallback(onInvalid[0]);
            });
            build[0].run();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.from(FETCH))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
