/*
 * Encodes method-call outcomes as reply lists. Success sends a one-element list, error sends code,
 * message and details, and notImplemented replies with null.
 */
package y5;

import java.util.Arrays;

import z5.Reply;
import z5.Result;

public final class ReplyResult implements Result {
    public final Reply reply;

    public ReplyResult(Reply reply) {
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        this.reply.reply(Arrays.asList(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        this.reply.reply(Arrays.asList(code, message, details));
    }

    @Override
    public void notImplemented() {
        this.reply.reply(null);
    }
}
