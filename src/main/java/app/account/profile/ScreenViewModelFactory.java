/*
 * Creates a new AmberUiHolder on every get call. A single eagerly built factory instance is
 * shared, because the factory holds no state.
 */
package app.account.profile;

public final class ScreenViewModelFactory implements dagger.internal.Factory<AmberUiHolder> {
    private final static ScreenViewModelFactory instance = new ScreenViewModelFactory();

    public static ScreenViewModelFactory getInstance() {
        return instance;
    }

    @Override
    public AmberUiHolder get() {
        return new AmberUiHolder();
    }
}
