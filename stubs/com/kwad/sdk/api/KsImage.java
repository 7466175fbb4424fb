// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk) ad image.
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();
}
