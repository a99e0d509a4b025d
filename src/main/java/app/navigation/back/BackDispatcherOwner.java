package app.navigation.back;

import app.navigation.dispatch.BackEventDispatcher;

/**
 * Владелец экземпляра диспетчера событий возврата.
 */
public interface BackDispatcherOwner {
    /**
     * Returns the dispatcher instance held by this owner.
     */
    BackEventDispatcher getDispatcher();
}
