/*
 * Reads the userId argument of the host fragment, throwing if it has no arguments.
 */
package app.profile.feed

internal class UserIdProvider(
    private val host: ProfileHostFragment
) : () -> Int {

    override fun invoke(): Int {
        return host.arguments?.getInt("userId")!!
    }
}
