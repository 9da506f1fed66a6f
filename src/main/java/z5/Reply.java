/*
 * Takes the reply value sent back for an invoked method.
 */
package z5;

public interface Reply {
    void reply(Object reply);
}
