/*
 * Creates one HttpProxyCacheServer for the container's Context; lazy keeps it a single instance.
 */
package app.di

import com.danikula.videocache.HttpProxyCacheServer

class VideoProxyProvider(private val dependencies: Dependencies) : () -> HttpProxyCacheServer {
    override fun invoke(): HttpProxyCacheServer = HttpProxyCacheServer(dependencies.context)
}
