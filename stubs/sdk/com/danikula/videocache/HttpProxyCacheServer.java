// Stand-in for danikula's AndroidVideoCache com.danikula.videocache.HttpProxyCacheServer: caches nothing,
// videos play from their own URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
