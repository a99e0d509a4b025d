/*
 * Stateless SettingsAction subtype with one shared INSTANCE.
 */
package app.settings;

public final class ResetAction extends SettingsAction {
    public static final ResetAction INSTANCE = new ResetAction();
}
