/*
 * Builds content info through a platform ContentInfo.Builder created from a clip and a source.
 * setLinkUri, setExtras and build cast info to that builder. The other constructor stores an
 * InputContentHolder in the same field.
 */
package t0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import u1.ContentInfoBuilder;

import w1.InputContentHolder;

public final class InputContentBridge implements ContentInfoBuilder {
    public final Object info;

    public InputContentBridge(InputContentHolder holder) {
        this.info = holder;
    }

    public InputContentBridge(ClipData clip, int source) {
        this.info = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) this.info).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) this.info).setExtras(extras);
    }

    @Override
    public Object build() {
        return ((ContentInfo.Builder) this.info).build();
    }
}
