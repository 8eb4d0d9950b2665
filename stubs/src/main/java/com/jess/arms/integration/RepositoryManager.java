// Stand-in for MVPArms (com.jess.arms, not served here): creates Retrofit services on the given
// Retrofit and keeps one instance per service interface.
package com.jess.arms.integration;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public RepositoryManager(@NonNull Retrofit retrofit) {
        if (retrofit == null) {
            throw new NullPointerException("retrofit == null");
        }
        this.retrofit = retrofit;
    }

    @NonNull
    @Override
    public <T> T obtainRetrofitService(@NonNull Class<T> service) {
        return service.cast(services.computeIfAbsent(service, retrofit::create));
    }
}
