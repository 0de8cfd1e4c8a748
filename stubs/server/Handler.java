/*
 * Stand-in for the shop's server, which can't be had: one server method ("Module.action") of the
 * replacement server in this package.
 */
package server;

/**
 * Answers one "Module.action" from the request and the shared state. A handler returns a
 * {@link Reply} (usually {@code Reply.ok(result)}) or throws {@link Reply.Failure} for an error the
 * app's callers handle (status and message).
 */
public interface Handler {
    Reply handle(Request request);
}
