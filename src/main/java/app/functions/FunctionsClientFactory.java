/*
 * Holds five providers (a Context, a region string, FunctionsOptions and two Executors) and
 * combines them with a caller-given region or custom domain into a new b_2 on every forRegion
 * call. Nothing is cached.
 */
package app.functions;

import android.content.Context;

import com.google.firebase.functions.b_2;

import java.util.concurrent.Executor;

/**
 * 通过依赖注入（DI）为 b_2 提供构造所需的各种参数
 */
public final class FunctionsClientFactory{
    private final G7.a_2<Context> contextProvider;
    private final G7.a_2<String> regionProvider;
    private final G7.a_2<FunctionsOptions> optionsProvider;
    /**
     * There are two distinct executors: this one fills the blocking slot of the b_2 constructor,
     * and executorProvider fills the last slot.
     */
    private final G7.a_2<Executor> blockingExecutorProvider;
    private final G7.a_2<Executor> executorProvider;

    public FunctionsClientFactory(G7.a_2<Context> contextProvider, G7.a_2<String> regionProvider, G7.a_2<FunctionsOptions> optionsProvider, G7.a_2<Executor> blockingExecutorProvider, G7.a_2<Executor> executorProvider) {
        this.contextProvider = contextProvider;
        this.regionProvider = regionProvider;
        this.optionsProvider = optionsProvider;
        this.blockingExecutorProvider = blockingExecutorProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static FunctionsClientFactory create(G7.a_2<Context> contextProvider, G7.a_2<String> regionProvider, G7.a_2<FunctionsOptions> optionsProvider, G7.a_2<Executor> blockingExecutorProvider, G7.a_2<Executor> executorProvider) {
        return new FunctionsClientFactory(contextProvider, regionProvider, optionsProvider, blockingExecutorProvider, executorProvider);
    }

    /**
     * defaultRegion and region are separate arguments: forRegion fills defaultRegion from
     * regionProvider and region from its own parameter.
     */
    public static b_2 newInstance(Context context, String defaultRegion, String region, FunctionsOptions options, Executor blockingExecutor, Executor executor) {
        return new b_2(context, defaultRegion, region, options, blockingExecutor, executor);
    }

    // 通过 DI 的 G7.a_2<...> 获取依赖，进而构造并返回一个 b_2 实例。
    public b_2 forRegion(String regionOrCustomDomain) {
        // Each call asks all five providers again, so two calls may receive different values if a
        // provider returns fresh ones.
        return newInstance(contextProvider.get(), regionProvider.get(), regionOrCustomDomain, optionsProvider.get(), blockingExecutorProvider.get(), executorProvider.get());
    }
}
