package dog.di;

import app.dog.DogBotManager;
import app.robot.RobotRepository;

import com.syvolin.robot.RobotPlayerFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import di.AppComponent;
import di.HttpEngine;

import javax.inject.Provider;

public final class DaggerDogComponent implements DogComponent {
    private final AppComponent appComponent;

    private Provider<HttpEngine> httpEngineProvider;
    private Provider<RobotRepository> botServiceProvider;

    private DaggerDogComponent(DogHttpModule dogHttpModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(dogHttpModule, appComponent);
    }

    public static DogComponent.DogComponentFactory factory() {
        return new Factory();
    }

    private void initialize(final DogHttpModule dogHttpModule, final AppComponent appComponent) {
        this.httpEngineProvider = new HttpEngineProvider(appComponent);
        // DogScope: one RobotRepository per component, built on the first get().
        this.botServiceProvider = DoubleCheck.provider(new BotServiceProvider(dogHttpModule, this.httpEngineProvider));
    }

    @Override
    public void inject(RobotPlayerFragment robotPlayerFragment) {
        // RobotPlayerFragment has no injected members.
    }

    @Override
    public void inject(DogBotManager dogBotManager) {
        dogBotManager.dogService = this.botServiceProvider.get();
    }

    private static final class HttpEngineProvider implements Provider<HttpEngine> {
        private final AppComponent appComponent;

        HttpEngineProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HttpEngine get() {
            return Preconditions.checkNotNull(this.appComponent.httpEngine(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class BotServiceProvider implements Provider<RobotRepository> {
        private final DogHttpModule module;
        private final Provider<HttpEngine> httpEngineProvider;

        BotServiceProvider(DogHttpModule module, Provider<HttpEngine> httpEngineProvider) {
            this.module = module;
            this.httpEngineProvider = httpEngineProvider;
        }

        @Override
        public RobotRepository get() {
            return Preconditions.checkNotNull(module.provideBotService(httpEngineProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        }
    }

    private static final class Factory implements DogComponent.DogComponentFactory {
        @Override
        public DogComponent create(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            return new DaggerDogComponent(new DogHttpModule(), appComponent);
        }
    }
}
