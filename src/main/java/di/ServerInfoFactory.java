/*
 * Dagger Factory that delegates each get() to provideServerInfo on the held module with no
 * caching; AppComponent2 shares one instance via DoubleCheck.
 */
package di;

import com.syvolin.base.http.ServerInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} providing the {@link ServerInfo} of a {@link BaseModule}.
 */
public final class ServerInfoFactory implements Factory<ServerInfo> {
    public final BaseModule module;

    public ServerInfoFactory(BaseModule module) {
        this.module = module;
    }

    @Override
    public ServerInfo get() {
        return provideServerInfo(module);
    }

    public static ServerInfoFactory create(BaseModule module) {
        return new ServerInfoFactory(module);
    }

    /**
     * Also usable statically without a factory instance; a null result from the module throws
     * NullPointerException carrying the message.
     */
    public static ServerInfo provideServerInfo(BaseModule module) {
        return Preconditions
            .checkNotNull(module.provideServerInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
