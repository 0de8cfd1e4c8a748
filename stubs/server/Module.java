/*
 * Stand-in for the shop's server, which can't be had: a group of server methods of the
 * replacement server in this package.
 */
package server;

import java.util.Map;

/**
 * A group of server methods (one class per module group: AccountApi, UserApi, ...). ShopServer
 * calls {@link #register} once at start; the module puts one {@link Handler} per "Module.action"
 * into routes and may keep the state for hooks of its own (see State.counters).
 */
public interface Module {
    void register(Map<String, Handler> routes, State state);
}
