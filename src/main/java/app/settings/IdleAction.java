/*
 * Stateless SettingsAction subtype with one shared INSTANCE.
 */
package app.settings;

public final class IdleAction extends SettingsAction {
    public static final IdleAction INSTANCE = new IdleAction();
}
