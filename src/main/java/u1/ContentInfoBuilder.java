package u1;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builder for content info that takes a link URI and extras.
 */
public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
